/*
 * Every read and write goes through one private preferences file, "doding_ad", so all callers
 * share the same keys.
 */
package com.velrizo.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps strings and integers in the app's preferences. A missing string reads "", a missing
 * integer 0.
 */
public class IoTools {
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("doding_ad", Context.MODE_PRIVATE);
	}

	public static void saveStringInPreferences(String key, String value, Context context) {
		// commit writes synchronously before returning, so a read right after sees the value; it
		// blocks the calling thread meanwhile.
		preferences(context).edit().putString(key, value).commit();
	}

	public static String getStringInPreferences(String key, Context context) {
		return preferences(context).getString(key, "");
	}

	public static void saveIntegerInPreferences(String key, int value, Context context) {
		preferences(context).edit().putInt(key, value).commit();
	}

	public static int getIntegerInPreferences(String key, Context context) {
		return preferences(context).getInt(key, 0);
	}
}
