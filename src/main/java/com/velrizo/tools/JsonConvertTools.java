/*
 * Each public getter delegates to one generic convert with its model class, sharing a single Gson
 * instance; parse failures are logged under the model's simple name and turned into null.
 */
package com.velrizo.tools;

import android.util.Log;

import com.google.gson.Gson;
import com.velrizo.models.TjBin;
import com.velrizo.models.TjConfig;
import com.velrizo.models.TjTips;
import com.velrizo.platform.PlatformBoss;
import com.velrizo.platform.ShareContentBoss;

/**
 * Turns cached JSON into the models, by field name. Empty or malformed input gives null.
 */
public class JsonConvertTools {
	private static final Gson GSON = new Gson();

	private static <T> T convert(String json, Class<T> type) {
		try {
			// Gson returns null for null or empty input and leaves fields missing from the JSON at
			// their defaults, e.g. "{}" gives a TjBin whose list is null.
			return GSON.fromJson(json, type);
		} catch (RuntimeException e) {
			Log.e("JsonConvertTools", type.getSimpleName() + ": " + e);
			return null;
		}
	}

	public static TjBin getAdBin(String json) {
		return convert(json, TjBin.class);
	}

	public static TjConfig getAdConfig(String json) {
		return convert(json, TjConfig.class);
	}

	public static TjTips getAdTips(String json) {
		return convert(json, TjTips.class);
	}

	public static PlatformBoss getPlatformBoss(String json) {
		return convert(json, PlatformBoss.class);
	}

	public static ShareContentBoss getShareContentBoss(String json) {
		return convert(json, ShareContentBoss.class);
	}
}
