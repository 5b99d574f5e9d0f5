/*
 * Drives the ad-choice, click, house-ad grid and exit-dialog logic against a Robolectric Activity.
 * Installed apps are faked with AdTestSupport.install, and downloads are faked with empty files in
 * the APK cache directory. The assertions read the intents the Activity recorded, so each click
 * test checks whether the user is sent to a store, to the package installer or to the download
 * service.
 */
package com.velrizo.logic;

import static com.velrizo.AdTestSupport.DODING_AD_LIST;
import static com.velrizo.AdTestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import air.com.lhyy.knowfruit.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.GridView;

import com.velrizo.models.TjAtom;
import com.velrizo.models.TjBin;
import com.velrizo.tools.JsonConvertTools;
import com.velrizo.views.BaseConf;
import com.velrizo.views.ShowExitEmpty;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdLogicTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Wraps one JSON object in a dispListAll array and returns the single TjAtom parsed from it.
	 */
	private static TjAtom atom(String json) {
		return JsonConvertTools.getAdBin("{'dispListAll':[" + json + "]}").getDispListAll()[0];
	}

	private static void cache(String fileName) throws Exception {
		// The directory is made first because createNewFile fails when the parent is missing; an
		// empty file is enough, because these tests only need the file to exist.
		new File(BaseConf.SAVE_PATH_APK_CACHE).mkdirs();
		new File(BaseConf.SAVE_PATH_APK_CACHE + fileName).createNewFile();
	}

	@Test
	public void choiceLeavesInstalledAppsOutAndPrefersAFinishedDownload() throws Exception {
		// com.a counts as installed, com.b has both an .apk and a .normal file, and com.c has only
		// an .apk.
		install("com.a");
		cache("com.b.apk");
		cache("com.b.normal");
		cache("com.c.apk");
		TjChoiceLogic logic = new TjChoiceLogic(activity);
		TjBin bin = JsonConvertTools.getAdBin(DODING_AD_LIST);
		List<TjAtom> notInstalled = logic.choiceAdList(bin);
		// com.a is dropped as installed, which leaves com.b and com.c in list order.
		assertEquals(2, notInstalled.size());
		assertEquals("com.b", notInstalled.get(0).getPackageName());
		// com.c wins over com.b, so the .normal file beside com.b's .apk keeps it from counting as
		// a finished download.
		assertEquals("com.c", logic.choiceSingleAd(bin).getPackageName());
	}

	@Test
	public void randomPickOffersTheOnlyAppAgainAfterPickingIt() {
		TjChoiceLogic logic = new TjChoiceLogic(activity);
		TjBin bin = JsonConvertTools.getAdBin("{'dispListAll':[{'appName':'Fig','packageName':'com.f'}]}");
		assertEquals("com.f", logic.choiceSingleAd(bin).getPackageName());
		// The second pick from the one-entry list still returns it, so a pick does not use up the
		// list.
		assertEquals("com.f", logic.choiceSingleAd(bin).getPackageName());
	}

	@Test
	public void clickOpensAnInstalledStoreListedInTheMarketData() {
		// Two store names are listed, but only the store package installed on the next line is
		// present, so the click must open that store with a market details URI.
		new com.velrizo.data.AdDbo(activity).setMarketData("{'platforms':[{'name':'360help'},{'name':'yingyongbao'}]}");
		install("com.tencent.android.qqdownloader");
		new TjUserClickLogic(activity).downloadManager(atom("{'packageName':'com.m','keyTag':'2'}"));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.assistant.link.LinkProxyActivity", store.getComponent().getClassName());
		assertEquals(Uri.parse("market://details?id=com.m"), store.getData());
		// No service started means the click did not also begin a download.
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void clickOpensTheInstallerOfAFinishedDownload() throws Exception {
		// A cached .apk with no .normal file beside it sends the click to the installer for that
		// file instead of the download service.
		cache("com.d.apk");
		new TjUserClickLogic(activity).downloadManager(atom("{'packageName':'com.d','keyTag':'1'}"));
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.fromFile(new File(BaseConf.SAVE_PATH_APK_CACHE + "com.d.apk")), installer.getData());
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void houseAdItemClickDownloadsTheAppAtThatPosition() {
		List<TjAtom> atoms = Arrays.asList(JsonConvertTools.getAdBin(DODING_AD_LIST).getDispListAll());
		new AdShowManager(activity).showMyTableAd(atoms);
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.ad_grid);
		// Position 1 is the second entry, com.b; the started service carries it as the "single_ad"
		// extra, tagged with the ad type Table_Exit.
		grid.performItemClick(null, 1, 1);
		TjAtom started = (TjAtom) shadowOf(activity).getNextStartedService().getSerializableExtra("single_ad");
		assertEquals("com.b", started.getPackageName());
		assertEquals("Table_Exit", started.getAdType());
	}

	@Test
	public void exitDialogButtonsCallTheirListeners() {
		final StringBuilder called = new StringBuilder();
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				called.append(which);
			}
		};
		ShowExitEmpty.Builder builder = new ShowExitEmpty.Builder(activity, new Handler());
		// Both labels are empty; only the listener wiring is under test.
		builder.setNegativeButton("", listener).setNeutralButton("", listener);
		android.app.Dialog dialog = builder.create();
		dialog.show();
		dialog.findViewById(R.id.negativeButton).performClick();
		dialog.findViewById(R.id.neutralButton).performClick();
		// Clicks go negative first, then neutral, so the joined which values prove both the order
		// and that each button reached its own listener.
		assertEquals("" + DialogInterface.BUTTON_NEGATIVE + DialogInterface.BUTTON_NEUTRAL, called.toString());
	}
}
