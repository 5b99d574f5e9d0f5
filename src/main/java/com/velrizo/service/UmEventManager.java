/*
 * Wraps MobclickAgent.onEvent: show events use the ad type as event id and the app name as label;
 * icon clicks share one fixed id, labelled by package.
 */
package com.velrizo.service;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports ad events to Umeng analytics.
 */
public class UmEventManager {
	public static void adShowEvent(Context context, String adType, String appName) {
		MobclickAgent.onEvent(context, adType, appName);
	}

	public static void clickIconAd(Context context, String packageName) {
		MobclickAgent.onEvent(context, "click_icon_ad", packageName);
	}
}
