/*
 * Sends one blocking HTTP POST to the URL MiriMex supplies, with the token as a plain UTF-8 body,
 * and turns the reply's suc flag into a DxToken.
 */
package com.mirimex.verify;

import android.util.Log;

import com.mirimex.framework.MiriMex;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the game's token to the auth URL and reads the JSON reply ({"suc": true} on success).
 * Must run off the main thread. Never returns null: any failure gives a DxToken that is not a success.
 */
public class DxVerify {

	private static final String LOG_TAG = "DxVerify";

	public static DxToken auth(String token) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(MiriMex.getInstance().getAuthURL()).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			// A null token is sent as an empty body.
			out.write((token == null ? "" : token).getBytes("UTF-8"));
			// The body must be complete before getResponseCode reads the reply.
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(LOG_TAG, "auth http code " + conn.getResponseCode());
				return new DxToken(false);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder reply = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are joined with no separator, which JSON parsing does not need.
				reply.append(line);
			}
			reader.close();
			// A missing suc key gives false; text that is not a JSON object throws, and the catch
			// below turns that into a failure.
			return new DxToken(new JSONObject(reply.toString()).optBoolean("suc"));
		} catch (Exception e) {
			e.printStackTrace();
			return new DxToken(false);
		} finally {
			if (conn != null) {
				// Disconnect runs on every path, including both early returns.
				conn.disconnect();
			}
		}
	}
}
