package com.velrizo.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velrizo.data.AdDbo;
import com.velrizo.models.TjAtom;
import com.velrizo.platform.BaseAdHelper;
import com.velrizo.platform.Platform;
import com.velrizo.platform.PlatformBoss;
import com.velrizo.tools.DeviceTools;
import com.velrizo.tools.LogTools;

public class MarketLogic {
    private Context context;
    private AdDbo dbo;
    private BaseAdHelper marketIntent;

    // Market Parameter
    private String MARKET_360SAFE_PACKAGE = "com.qihoo360.mobilesafe";
    /**
     * Package and activity pairs, one pair per market name constant in Platform. The activity is
     * set explicitly on the intent, so only that component receives it.
     */
    private String MARKET_360SAFE_CORE_CLASS = "com.qihoo.appstore.activities.SearchDistributionActivity";
    private String MARKET_360HELP_PACKAGE = "com.qihoo.appstore";
    private String MARKET_360HELP_CORE_CLASS = "com.qihoo.appstore.activities.SearchDistributionActivity";
    private String MARKET_WANDOUJIA_PACKAGE = "com.wandoujia.phoenix2";
    private String MARKET_WANDOUJIA_CORE_CLASS = "com.wandoujia.p4.app.detail.activity.NewAppDetailActivity";
    private String MARKET_YINGYONGBAO_PACKAGE = "com.tencent.android.qqdownloader";
    private String MARKET_YINGYONGBAO_CORE_CLASS = "com.tencent.assistant.link.LinkProxyActivity";

    public MarketLogic(Context context) {
	this.context = context;
	dbo = new AdDbo(context);
    }

    /**
     * Example: with platforms [A, B], where A's market app is not installed, A gives null and B's
     * intent is returned. If all fail, the result is null.
     */
    public Intent getMarketIntentByOrder(TjAtom atom) {
	Intent intent = null;
	PlatformBoss marketBoss = dbo.getMarketData();
	if (marketBoss == null || marketBoss.getPlatforms() == null)
	    return intent;
	// A null switcher counts as on; only the exact text "off" disables markets.
	if (marketBoss.getSwitcher() != null
		&& marketBoss.getSwitcher().equals("off"))
	    return intent;
	Platform[] ps = null;
	LogTools.v(this, "Market 4");
	ps = marketBoss.getPlatforms();
	if (ps == null || ps.length <= 0)
	    return intent;

	for (int i = 0; i < ps.length; i++) {
	    intent = getMarketIntent(ps[i], atom);
	    if (intent != null) {
		LogTools.v(this, "Market 5");
		return intent;
	    }
	}
	return intent;
    }

    /**
     * Returns null for a null platform, an unknown name, or a market app that is not installed.
     * Any exception, for example a null name, is printed and also gives null.
     */
    private Intent getMarketIntent(Platform platform, TjAtom atom) {
	Intent intent = null;
	String packageName = "";
	String mainClass = "";
	LogTools.v(this, "Market 7");
	if (platform == null)
	    return intent;
	LogTools.v(this, "Market 6");
	try {
	    if (platform.getName().equals(Platform.MARKET_360HELP)
		    && DeviceTools.isAppExist(context,
			    MARKET_360HELP_PACKAGE)) {
		packageName = MARKET_360HELP_PACKAGE;
		mainClass = MARKET_360HELP_CORE_CLASS;
	    } else if (platform.getName().equals(Platform.MARKET_360SAFE)
		    && DeviceTools.isAppExist(context,
			    MARKET_360SAFE_PACKAGE)) {
		packageName = MARKET_360SAFE_PACKAGE;
		mainClass = MARKET_360SAFE_CORE_CLASS;
	    } else if (platform.getName().equals(Platform.MARKET_WANDOUJIA)
		    && DeviceTools.isAppExist(context,
			    MARKET_WANDOUJIA_PACKAGE)) {
		packageName = MARKET_WANDOUJIA_PACKAGE;
		mainClass = MARKET_WANDOUJIA_CORE_CLASS;
	    } else if (platform.getName().equals(Platform.MARKET_YINGYONGBAO)
		    && DeviceTools.isAppExist(context,
			    MARKET_YINGYONGBAO_PACKAGE)) {
		packageName = MARKET_YINGYONGBAO_PACKAGE;
		mainClass = MARKET_YINGYONGBAO_CORE_CLASS;
	    }

	    // Both strings stay empty unless one branch above matched, so this is the single test for
	    // a usable market.
	    if (!packageName.trim().equals("") && !mainClass.trim().equals("")) {
		LogTools.v(this, "Market 8");
		intent = new Intent();
		Uri uri = Uri
			.parse("market://details?id=" + atom.getPackageName());
		intent.setClassName(packageName, mainClass);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(uri);
		return intent;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return intent;
    }
}
