package com.velrizo.tools;

import android.util.Log;

/**
 * Logs under the simple class name of the object that writes the line.
 */
public class LogTools {
	public static void v(Object who, String msg) {
		Log.v(who.getClass().getSimpleName(), msg);
	}

	public static void e(Object who, String msg) {
		Log.e(who.getClass().getSimpleName(), msg);
	}
}
