/*
 * Singleton bound to one Activity that builds banner and interstitial ads for several networks
 * from Umeng online parameters. Construction caches BannerData and TableData in preferences, then
 * AddBanner creates hidden banner layers and the interstitial name list. Both steps repeat when
 * fresh online config arrives. Static fields (MyActivity, context, lsLayer, the handler and
 * managers) are shared with the static methods startBanner, closeBanner and showIconList, which
 * run their work on the UI thread and need an instance built first. The banner runnable hides all
 * layers every 20 seconds and shows one picked by percent thresholds.
 */
package com.velrizo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.adnetworks.AdNetwork;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.velrizo.logic.AdShowManager;
import com.velrizo.logic.TjChoiceLogic;
import com.velrizo.models.TjAtom;
import com.velrizo.models.TjBin;
import com.velrizo.tools.DecoderTools;
import com.velrizo.tools.IoTools;
import com.velrizo.tools.JsonConvertTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdView {

    public static MyAdView getInstance(Activity activity) {
        // A call from another Activity, such as one created after the first was destroyed, builds
        // the instance again on it; calls from the same Activity return the existing instance.
        if (instance == null || MyActivity != activity) {
            Log.v("", "AddBanner:");
            // The new constructor replaces the static lsLayer with an empty list, so layers added
            // on the previous Activity are no longer tracked or rotated.
            instance = new MyAdView(activity);
        }
        return instance;
    }
    private MyAdView(Activity activity) {
        lsLayer = new ArrayList<RelativeLayout>();
        lsChaPingString = new ArrayList<String>();
        MyActivity = activity;
        context=activity;
        // These managers are static, so every later static call uses the ones built for the latest
        // Activity.
        adShowManager = new AdShowManager(context);
        choiceLogic = new TjChoiceLogic(context);
        getJson();
        Log.v("", "AddBanner0:");
        MobclickAgent.updateOnlineConfig(MyActivity);
        // On fresh online parameters the cache is rewritten and AddBanner runs again. AddBanner
        // returns at once if layers or interstitial names already exist, so it only builds when
        // the earlier attempt produced nothing.
        MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {

            @Override
            public void onDataReceived(JSONObject data) {
                getJson();
                AddBanner();
            }
        });

        AddBanner();

    }

    private static AdShowManager adShowManager;
    private static TjChoiceLogic choiceLogic;
    private static Context context;
    private static MyAdView instance = null;
    private static boolean bannerFlag = true;
    private static List<RelativeLayout> lsLayer = null;
    /**
     * Milliseconds between banner rotations, 20000 being 20 seconds.
     */
    private static int DELYED = 20000;


    static Activity MyActivity = null;
    static Handler handlerTime = new Handler();

    /**
     * Hides every visible layer, then shows index 0, 1 or 2 for baitong, baidu or gdt. Any other
     * name, including the empty string, leaves all layers hidden. An exception, such as a missing
     * index, is printed and also skips the reschedule below, which ends the cycle.
     */
    static Runnable runnable = new Runnable() {
        public void run() {
            try {
                for (int n = 0; n < lsLayer.size(); n++) {
                    RelativeLayout layer = lsLayer.get(n);
                    if (layer.getVisibility() == View.VISIBLE) {
                        layer.setVisibility(View.INVISIBLE);
                    }

                }
                String RandomName = getBannerRandomAD();
                if (RandomName.equals("baitong"))
                    lsLayer.get(0).setVisibility(View.VISIBLE);
                else if (RandomName.equals("baidu"))
                    lsLayer.get(1).setVisibility(View.VISIBLE);
                else if (RandomName.equals("gdt"))
                    lsLayer.get(2).setVisibility(View.VISIBLE);
                // Re-posting itself keeps the rotation going until closeBanner removes it.
                handlerTime.postDelayed(this, DELYED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static void startBanner() {
        MyActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The first rotation runs after 20 ms; closeBanner's removeCallbacks drops every
                // pending post of this runnable.
                handlerTime.postDelayed(runnable, 20);
            };
        });
    }

    public static void closeBanner() {
        MyActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.v("", "showTableScreen-close0");
                // Pending rotations are removed before hiding, so none can make a layer visible
                // again afterwards.
                handlerTime.removeCallbacks(runnable);
                Log.v("", "showTableScreen-close1");
                for (int n = 0; n < lsLayer.size(); n++) {
                    Log.v("", "showTableScreen-close2");
                    RelativeLayout layer = lsLayer.get(n);
                    Log.v("", "showTableScreen-close3");
                    if (layer.getVisibility() == View.VISIBLE

                    ) {
                        Log.v("", "showTableScreen-close4");
                        layer.setVisibility(View.INVISIBLE);

                    }
                }
            };
        });
    }

    public static void showIconList() {
        MyActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The list is re-read and parsed on every call, so the latest online value is
                // used; no ad is shown when choiceLogic selects no atoms.
                String DodingAdList = MobclickAgent.getConfigParams(context, "DodingAdList");
                DodingAdList = DecoderTools.replaceBlank(DodingAdList);
                Log.v("showtable", DodingAdList);
                TjBin tjBin = JsonConvertTools.getAdBin(DodingAdList);
                List<TjAtom> atoms = choiceLogic.choiceAdList(tjBin);
                Log.v("showtable", atoms.size() + "");
                if (atoms.size() == 0)
                    return;
                Log.v("showtable", "atoms" + atoms.size());
                adShowManager.showMyIconListAd(atoms);
            };
        });

    }




    private void AddBanner() {
        Log.v("", "AddBanner1:"+lsLayer.size());
        // Guards against building twice when the online-config listener calls this again.
        if (lsLayer.size() > 0 || lsChaPingString.size() > 0)
            return;

        String strAdBanner = MobclickAgent.getConfigParams(MyActivity,
                "AdBannerType");
        String strAdChaPing = MobclickAgent.getConfigParams(MyActivity,
                "AdChaPingType");

        String strVersion = MobclickAgent.getConfigParams(MyActivity,
                "TestVersion");

        Log.e("Touch", "Version0:" + strVersion + "  Version1:" + getVersion());
        if (strVersion.trim().contains(getVersion().trim())) {

            Log.e("Touch", "Version11111:" + strVersion + "  Version1:"
                    + getVersion());
            strAdBanner = MobclickAgent.getConfigParams(MyActivity,
                    "TestAdBannerType");
            strAdChaPing = MobclickAgent.getConfigParams(MyActivity,
                    "TestAdChaPingType");

        }
        int ADcount = 3;

        int n;
        // Runs three times, so each enabled network adds three layers. For example, BannerData
        // listing only baitong and gdt yields six layers ordered baitong, gdt, baitong, gdt,
        // baitong, gdt. Empty BannerData enables all three networks and yields nine.
        for (n = 0; n < ADcount; n++) {
            if (isBannerAdView("baitong")) {
                AddBaiTongBanner();
                Log.v("getJson", "baitongLoad");
            }
            if (isBannerAdView("baidu")) {
                AddBaiDuBanner();
                Log.v("getJson", "baiduLoad");
            }
            if (isBannerAdView("gdt")) {
                AddGDTBanner();
                Log.v("getJson", "gdtLoad");
            }
        }

        // Every pass targets lsLayer.get(0), so only the first layer is made visible before the
        // rotation starts.
        for (n = 0; n < lsLayer.size(); n++) {
            RelativeLayout layout = lsLayer.get(0);
            layout.setVisibility(View.VISIBLE);
        }

        for (n = 0; n < ADcount; n++) {

            // Baitong is only recorded here; its interstitial is created when shown. Baidu and gdt
            // load now, and each later pass replaces the stored field with a newly loaded one.
            if (isChapingAdView("baitong")) {
                nIndexSize++;
                lsChaPingString.add("baitong");
                Log.v("getJson", "CP_baitongLoad");
            }
            if (isChapingAdView("baidu")) {
                nIndexSize++;
                lsChaPingString.add("baidu");
                AddBaiDuInterstitial();
                Log.v("getJson", "CP_baiduLoad");
            }
            if (isChapingAdView("gdt")) {
                nIndexSize++;
                lsChaPingString.add("gdt");
                AddGDTInterstitial();
                Log.v("getJson", "CP_gdtLoad");
            }
            if (isChapingAdView("doding")) {
                nIndexSize++;
                lsChaPingString.add("doding");
                Log.v("getJson", "CP_dodingLoad");
            }

        }

    }

    int nChaPingIndex = 0;
    /**
     * Counts entries added to lsChaPingString; ShowChaPing does nothing while it is zero.
     */
    int nIndexSize = 0;

    public void ShowChaPing() {
        if (nIndexSize >= 1) {
            // contains is used, so a weighted name such as baidu selects its branch. An empty
            // result matches no branch but the index is still incremented.
            String strCPValue = getChapinRandomAD();
            Log.e("Touch", "ChaPingValue:" + strCPValue);
            if (strCPValue.contains("baitong"))
                AddBaiTongInterstitial();
            else if (strCPValue.contains("baidu"))
                baiDuInterstitial.showInterstitial();
            else if (strCPValue.contains("gdt"))
                gdtInterstitial.showInterstitial();
            else if (strCPValue.contains("doding"))
                adShowManager.showMyTableAd(choiceLogic.choiceAdList(JsonConvertTools.getAdBin(DecoderTools
                        .replaceBlank(MobclickAgent.getConfigParams(context, "DodingAdList")))));
            nChaPingIndex++;
        }

    }

    private List<String> lsChaPingString = null;

    private boolean BannerFlag = true;
    private boolean ChapinFlag = true;

    /**
     * The layout spans the full width and wraps its content height. It is added above the existing
     * content and starts invisible, so only the rotation or AddBanner shows it.
     */
    private RelativeLayout createLayout() {
        RelativeLayout bannerLayout = new RelativeLayout(MyActivity);
        LayoutParams parentLayputParams = new LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        MyActivity.addContentView(bannerLayout, parentLayputParams);
        bannerLayout.setVisibility(View.INVISIBLE);
        return bannerLayout;
    }

    private AdNetwork baiDuInterstitial;
    private AdNetwork gdtInterstitial;

    /**
     * Each layer holds a single AdNetwork banner view, and its position in lsLayer is the index
     * the rotation uses.
     */
    private void addBannerLayer(String network) {
        RelativeLayout layout = createLayout();
        layout.addView(new AdNetwork(MyActivity, network).bannerView());
        lsLayer.add(layout);
    }

    private void AddBaiTongBanner() {
        addBannerLayer("baitong");
    }

    /**
     * A new baitong AdNetwork is created and shown on every request, unlike baidu and gdt, which
     * reuse one loaded in AddBanner.
     */
    private void AddBaiTongInterstitial() {
        new AdNetwork(MyActivity, "baitong").showInterstitial();
    }

    private void AddBaiDuBanner() {
        addBannerLayer("baidu");
    }

    private void AddBaiDuInterstitial() {
        baiDuInterstitial = new AdNetwork(MyActivity, "baidu");
        baiDuInterstitial.loadInterstitial();
    }

    private void AddAppXBanner() {
    }

    private void AddAppXInterstitialAd() {
    }

    private void AddGDTBanner() {
        addBannerLayer("gdt");
    }

    private void AddGDTInterstitial() {
        gdtInterstitial = new AdNetwork(MyActivity, "gdt");
        gdtInterstitial.loadInterstitial();
    }

    // 得到版本号
    private String getVersion() {
        // Stays empty when the package lookup fails.
        String version = "";
        try {
            PackageManager manager = MyActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(MyActivity.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
        }
        return version;

    }

    /**
     * Stores the raw online BannerData and TableData strings under BannerADData and TableADData,
     * which ifBannerAD reads back.
     */
    private void getJson() {
        String BannerData = MobclickAgent.getConfigParams(MyActivity,
                "BannerData");
        IoTools.saveStringInPreferences("BannerADData", BannerData, MyActivity);
        String TableData = MobclickAgent.getConfigParams(MyActivity,
                "TableData");
        IoTools.saveStringInPreferences("TableADData", TableData, MyActivity);

    }

    /**
     * Expects a switcher array whose first object has switcher set to on. Any other value, a
     * missing key or unparsable JSON gives false.
     */
    private boolean ifBannerAD() {
        String BannerData = IoTools.getStringInPreferences("BannerADData",
                MyActivity);
        boolean flag = false;
        JSONObject jsonObj;
        try {

            jsonObj = new JSONObject(BannerData);
            JSONArray switcherJsonArray = jsonObj.getJSONArray("switcher");
            JSONObject jsonpet = switcherJsonArray.getJSONObject(0);
            Log.v("getJson", "switcher:"
                    + jsonpet.getString("switcher").toString());
            if (jsonpet.getString("switcher").toString().equals("on"))
                flag = true;
            else
                flag = false;

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return flag;
    }

    /**
     * Draws an integer key from 1 to 99 and walks platforms in order, returning the first name
     * whose percent is at least the key, so percents act as cumulative thresholds. Example:
     * baitong 30, baidu 70, gdt 100 with key 45 skips baitong (45 > 30) and returns baidu. Empty
     * config or no match gives baitong; a JSON error gives the empty string.
     */
    private static String getBannerRandomAD() {

        String BannerData = MobclickAgent.getConfigParams(MyActivity,
                "BannerData");
        if (BannerData.equals(""))
            return "baitong";
        JSONObject jsonObj;
        Log.v("getJson", "BannerData:" + BannerData);
        String NowName = "";
        try {

            jsonObj = new JSONObject(BannerData);
            JSONArray platJsonArray = jsonObj.getJSONArray("platforms");
            int key = (int) (Math.random() * 99 + 1);
            for (int i = 0; i < platJsonArray.length(); i++) {
                JSONObject platJsonpet = platJsonArray.getJSONObject(i);
                Log.v("getJson", "key:" + key);
                Log.v("getJson",
                        "name:" + platJsonpet.getString("name") + ",percent:"
                                + platJsonpet.getInt("percent"));
                if (key <= platJsonpet.getInt("percent")) {
                    NowName = platJsonpet.getString("name");
                    return NowName;
                }
                Log.v("getJson", "NowName:" + NowName);
            }
            if (NowName.equals(""))
                NowName = "baitong";
            return NowName;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NowName;
    }

    /**
     * Same threshold selection as getBannerRandomAD, applied to TableData for interstitials.
     */
    private String getChapinRandomAD() {

        String TableData = MobclickAgent.getConfigParams(MyActivity,
                "TableData");
        if (TableData.equals(""))
            return "baitong";
        JSONObject jsonObj;
        Log.v("getJson", "TableData:" + TableData);
        String NowName = "";
        try {

            jsonObj = new JSONObject(TableData);
            JSONArray platJsonArray = jsonObj.getJSONArray("platforms");
            int key = (int) (Math.random() * 99 + 1);
            for (int i = 0; i < platJsonArray.length(); i++) {
                JSONObject platJsonpet = platJsonArray.getJSONObject(i);
                Log.v("getJson", "key:" + key);
                Log.v("getJson",
                        "name:" + platJsonpet.getString("name") + ",percent:"
                                + platJsonpet.getInt("percent"));
                if (key <= platJsonpet.getInt("percent")) {
                    NowName = platJsonpet.getString("name");
                    return NowName;
                }
                Log.v("getJson", "NowName:" + NowName);
            }
            if (NowName.equals(""))
                NowName = "baitong";
            return NowName;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NowName;
    }

    /**
     * True when BannerData is empty or its platforms contain AdName. Because the log line reads
     * percent, an entry without percent throws before its name is compared, and the whole check
     * returns false.
     */
    private boolean isBannerAdView(String AdName) {

        String BannerData = MobclickAgent.getConfigParams(MyActivity,
                "BannerData");
        if (BannerData.equals(""))
            return true;
        JSONObject jsonObj;
        Log.v("getJson", "BannerData:" + BannerData);

        boolean bFlag = false;
        try {

            jsonObj = new JSONObject(BannerData);
            JSONArray platJsonArray = jsonObj.getJSONArray("platforms");
            for (int i = 0; i < platJsonArray.length(); i++) {
                JSONObject platJsonpet = platJsonArray.getJSONObject(i);

                Log.v("getJson",
                        "name:" + platJsonpet.getString("name") + ",percent:"
                                + platJsonpet.getInt("percent"));
                if (platJsonpet.getString("name").equals(AdName)) {
                    bFlag = true;
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bFlag;
    }

    /**
     * Same test as isBannerAdView, applied to TableData for interstitial networks.
     */
    private boolean isChapingAdView(String AdName) {

        String TableData = MobclickAgent.getConfigParams(MyActivity,
                "TableData");
        if (TableData.equals(""))
            return true;
        JSONObject jsonObj;
        Log.v("getJson", "TableData:" + TableData);

        boolean bFlag = false;
        try {

            jsonObj = new JSONObject(TableData);
            JSONArray platJsonArray = jsonObj.getJSONArray("platforms");
            for (int i = 0; i < platJsonArray.length(); i++) {
                JSONObject platJsonpet = platJsonArray.getJSONObject(i);

                Log.v("getJson",
                        "name:" + platJsonpet.getString("name") + ",percent:"
                                + platJsonpet.getInt("percent"));
                if (platJsonpet.getString("name").equals(AdName)) {
                    bFlag = true;
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bFlag;
    }

}
