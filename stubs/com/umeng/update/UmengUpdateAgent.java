// Stand-in for Umeng's update check (a remote service that can't be had here): logs the request.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.v("UmengUpdateAgent", "update check for " + context.getPackageName());
	}

	public static void update(Context context, String appKey, String channel) {
		Log.v("UmengUpdateAgent", "update check, appkey " + appKey + " channel " + channel);
	}
}
