// Stand-in for Umeng analytics and its online parameters (a remote service that can't be had
// here). The online parameters are one JSON object in the file that the system property
// "umeng.params" names; updateOnlineConfig reads it, keeps it and hands it to the registered
// listener. Analytics calls only log what they are given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static JSONObject params = new JSONObject();
	private static UmengOnlineConfigureListener listener;

	public static void updateOnlineConfig(Context context) {
		String file = System.getProperty("umeng.params");
		try {
			params = file == null ? new JSONObject()
					: new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.e(TAG, "online parameters not read from " + file + ": " + e);
			params = new JSONObject();
		}
		Log.v(TAG, "online parameters: " + params);
		if (listener != null)
			listener.onDataReceived(params);
	}

	public static void updateOnlineConfig(Context context, String appKey, String channel) {
		Log.v(TAG, "appkey " + appKey + " channel " + channel);
		updateOnlineConfig(context);
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener onlineListener) {
		listener = onlineListener;
	}

	/** The kept value as text, "" where there is none. */
	public static String getConfigParams(Context context, String key) {
		return params.optString(key, "");
	}

	public static void onResume(Context context) {
		Log.v(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.v(TAG, "onPause " + context);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.v(TAG, "onEvent " + eventId + ": " + label);
	}
}
