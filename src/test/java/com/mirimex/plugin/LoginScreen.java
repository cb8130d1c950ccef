/*
 * Helpers that let the user tests drive the login activity. open checks that the main activity
 * asked for TXYSDKLoginActivity and builds the screen from that very intent; button finds a view
 * by its resource name; loginWithQQ chains both to finish a QQ sign-in.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the YSDK login screen that the user plugin starts. */
class LoginScreen {

	/** Asserts that the activity started the login screen and shows it. */
	static ActivityController<TXYSDKLoginActivity> open(Activity main) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
		// can be opened only once, and a later call sees only newer starts.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull("login screen not started", intent);
		assertEquals(TXYSDKLoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TXYSDKLoginActivity.class, intent).setup();
	}

	/**
	 * Ids are looked up by name at run time; getIdentifier gives 0 for a name that has no id
	 * resource.
	 */
	static Button button(Activity screen, String name) {
		return (Button) screen.findViewById(
				screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
	}

	/** Opens the login screen and signs in with QQ. */
	static void loginWithQQ(Activity main) {
		ActivityController<TXYSDKLoginActivity> screen = open(main);
		button(screen.get(), "txysdk_qq_btn").performClick();
		// Destroying the screen after the click runs the rest of its lifecycle; UserLoginTest
		// shows that this adds no second result.
		screen.destroy();
	}
}
