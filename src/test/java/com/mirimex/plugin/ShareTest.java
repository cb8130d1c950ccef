/*
 * Drives the share plugin that PluginFactory gives for PLUGIN_TYPE_SHARE and reads each outcome
 * through the base result listener set on MiriMex. A real image, no image, a missing file and null
 * params each end in their own result code.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.ISharePlugin;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.PluginFactory;
import com.mirimex.framework.ShareParams;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make Bitmap.compress write a real PNG file for the plugin to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

	@Test
	public void shareSendsTheImageOrAScreenshot() throws Exception {
		Activity main = Recorder.startApp();
		Recorder recorder = new Recorder();
		MiriMex.getInstance().setBaseResultListener(recorder);
		ISharePlugin plugin = (ISharePlugin) PluginFactory.getInstance().getPlugin(DxConstants.PLUGIN_TYPE_SHARE);
		assertTrue(plugin instanceof TXYSDKSharePlugin);

		File image = new File(main.getFilesDir(), "share.png");
		FileOutputStream out = new FileOutputStream(image);
		// An 8 by 8 bitmap keeps the file small; only the file's presence and format matter to the
		// first share.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ShareParams params = new ShareParams();
		params.setTitle("title");
		params.setContent("content");
		params.setExtension("http://game.example/share");
		params.setImgPath(image.getAbsolutePath());
		plugin.share(params);
		recorder.assertLast(DxResultType.TYPE_SHARE, 0);

		// With no image path, the share still reports code 0.
		params.setImgPath(null);
		plugin.share(params);
		recorder.assertLast(DxResultType.TYPE_SHARE, 0);

		params.setImgPath(new File(main.getFilesDir(), "missing.png").getAbsolutePath());
		plugin.share(params);
		// A path to a file that was never written fails with code 1, and the message ends with
		// that file name.
		assertTrue(recorder.assertLast(DxResultType.TYPE_SHARE, 1).getMsg().endsWith("missing.png"));

		// Null params report code 4.
		plugin.share(null);
		recorder.assertLast(DxResultType.TYPE_SHARE, 4);
	}
}
