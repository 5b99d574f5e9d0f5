// Stand-in for the third-party ad networks' SDKs (baitong, baidu, gdt), which are ad services
// that can't be had here. A banner and an interstitial are plain placeholders that show the
// network's name.
package com.adnetworks;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdNetwork {
	private final Activity activity;
	private final String name;
	private Dialog interstitial;

	public AdNetwork(Activity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	public TextView bannerView() {
		TextView view = new TextView(activity);
		view.setText(name);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0x1a, 0x23, 0x7e));
		view.setMinHeight(120);
		return view;
	}

	public void loadInterstitial() {
		interstitial = new Dialog(activity);
		interstitial.setTitle(name);
		interstitial.setContentView(bannerView());
	}

	public void showInterstitial() {
		if (interstitial == null)
			loadInterstitial();
		interstitial.show();
	}
}
