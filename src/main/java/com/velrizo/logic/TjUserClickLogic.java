/*
 * Handles a click on an ad's TjAtom. When keyTag is set and is not "1", it first tries a market
 * intent from MarketLogic and stops if one is started. Otherwise a cached APK that is fully
 * downloaded (.apk present, no .preload or .normal marker) is opened from local storage. Failing
 * that, PullLoadService is started with the atom under the extra "single_ad".
 */
package com.velrizo.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velrizo.models.TjAtom;
import com.velrizo.service.PullLoadService;
import com.velrizo.tools.AppTools;
import com.velrizo.tools.LogTools;
import com.velrizo.views.BaseConf;

import java.io.File;

public class TjUserClickLogic {
    private Context context;
    private MarketLogic marketLogic;

    public TjUserClickLogic(Context context) {
	this.context = context;
	marketLogic = new MarketLogic(context);
    }

    public void downloadManager(TjAtom atom) {
	if (atom == null) {
	    LogTools.v(this, "Atom is null");
	    return;
	}
	LogTools.v(this, "Market 1");
	// A null keyTag skips the market path, just as "1" does.
	if (atom.getKeyTag() != null && !atom.getKeyTag().equals("1")) {
	    Intent intentMarket = marketLogic.getMarketIntentByOrder(atom);
	    if (intentMarket != null) {
		LogTools.v(this,
			"Market Intent:" + intentMarket.toString());
		context.startActivity(intentMarket);
		return;
	    }
	}

	LogTools.v(this, "Market 2");
	File fileAd = new File(BaseConf.SAVE_PATH_APK_CACHE
		+ atom.getPackageName() + ".apk");
	File filePreLoad = new File(BaseConf.SAVE_PATH_APK_CACHE
		+ atom.getPackageName() + ".preload");
	File fileNormal = new File(BaseConf.SAVE_PATH_APK_CACHE
		+ atom.getPackageName() + ".normal");
	// Uses the same readiness rule as TjChoiceLogic, so an ad that was chosen as ready is opened
	// locally here.
	if (fileAd.exists() && !filePreLoad.exists() && !fileNormal.exists()) {
	    LogTools.v(this, "Local");
	    startDownloadFromLocal(atom);
	} else {
	    LogTools.v(this, "Download");
	    if (atom.getAdType() != null) {
		atom.getAdType().equals("Wall_Points_Ad");
	    }
	    startDownloadFromUm(atom);
	}
    }

    private void startDownloadFromUm(TjAtom atom) {
	if (atom == null)
	    return;

	Intent i = new Intent(context, PullLoadService.class);
	// putExtra accepts the atom whole, so TjAtom must be Serializable or Parcelable for this call
	// to compile.
	i.putExtra("single_ad", atom);
	context.startService(i);
    }

    private void startDownloadFromMarket(TjAtom atom) {
	if (atom == null)
	    return;
	Uri uri = Uri.parse("market://details?id=" + atom.getPackageName());
	Intent intent = new Intent();
	intent.setClassName("com.tencent.android.qqdownloader",
		"com.tencent.assistant.link.LinkProxyActivity");
	intent.setAction(Intent.ACTION_VIEW);
	intent.addCategory(Intent.CATEGORY_DEFAULT);
	intent.setData(uri);
	context.startActivity(intent);
    }

    private void startDownloadFromLocal(TjAtom atom) {
	if (atom == null)
	    return;

	// The intent to open the cached APK file is built by AppTools.autoOpenFileIntent from the same
	// cache path tested in downloadManager.
	context.startActivity(AppTools.autoOpenFileIntent(new File(
		BaseConf.SAVE_PATH_APK_CACHE + atom.getPackageName() + ".apk")));
    }

}
