/*
 * Tests Test_MainActivity's four buttons under Robolectric: each test writes online parameters
 * through online, builds the screen, taps a button with tap, which runs the main looper's pending
 * tasks, then checks the shown banner layers, the latest dialog or the started service. Text
 * checks rely on AdTestSupport.text, which joins all TextView text in order.
 */
package com.velrizo;

import static com.velrizo.AdTestSupport.DODING_AD_LIST;
import static com.velrizo.AdTestSupport.online;
import static com.velrizo.AdTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.lhyy.knowfruit.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.velrizo.models.TjAtom;
import com.velrizo.service.PullLoadService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Test_MainActivityTest {
	/**
	 * Weights 0, 0 and 100 so the pick must land on gdt, while the screen is expected to show
	 * baitong before any tap.
	 */
	private static final String BANNER_GDT = "'BannerData':{'platforms':[{'name':'baitong','percent':0},"
			+ "{'name':'baidu','percent':0},{'name':'gdt','percent':100}]}";

	private Test_MainActivity open(String params) throws Exception {
		online(params);
		return Robolectric.buildActivity(Test_MainActivity.class).setup().get();
	}

	private void tap(Test_MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// idle runs only tasks due now; delayed ones need idleFor, as the banner tests call after
		// tapping.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of each banner layer that shows. */
	private String shownLayers(Test_MainActivity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			// Only visible RelativeLayout children count as banner layers; each is wrapped in
			// brackets, e.g. [gdt], so two shown layers read [baitong][gdt].
			if (child instanceof RelativeLayout && child.getVisibility() == View.VISIBLE)
				shown.append('[').append(text(child)).append(']');
		}
		return shown.toString();
	}

	@Test
	public void opensWithItsFourButtons() throws Exception {
		Test_MainActivity activity = open("{}");
		assertEquals("Interstitial", text(activity.findViewById(R.color.doding_full_button)));
		assertEquals("Close banner", text(activity.findViewById(R.color.doding_close)));
		assertEquals("Start banner", text(activity.findViewById(R.color.doding_download)));
		assertEquals("Icon list", text(activity.findViewById(R.color.doding_full_title)));
	}

	@Test
	public void startBannerShowsTheLayerTheWeightsPick() throws Exception {
		Test_MainActivity activity = open("{" + BANNER_GDT + "}");
		assertEquals("[baitong]", shownLayers(activity));
		tap(activity, R.color.doding_download);
		// Advances the clock 20 ms so that work the tap posted with a short delay also runs before
		// the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals("[gdt]", shownLayers(activity));
	}

	@Test
	public void startBannerShowsTheLayerOnAScreenOpenedAfterTheFirstClosed() throws Exception {
		online("{" + BANNER_GDT + "}");
		// Creates and destroys a first screen, so the tap below checks that the banner still
		// reaches a second screen opened afterwards under the same online parameters.
		Robolectric.buildActivity(Test_MainActivity.class).setup().destroy();
		Test_MainActivity activity = Robolectric.buildActivity(Test_MainActivity.class).setup().get();
		tap(activity, R.color.doding_download);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals("[gdt]", shownLayers(activity));
	}

	@Test
	public void closeBannerHidesEveryLayerForGood() throws Exception {
		Test_MainActivity activity = open("{" + BANNER_GDT + "}");
		tap(activity, R.color.doding_download);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		tap(activity, R.color.doding_close);
		// Advances 60 seconds, so any delayed re-show of a layer would have run; the check then
		// needs no layer visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("", shownLayers(activity));
	}

	@Test
	public void interstitialShowsTheNetworkTableDataNames() throws Exception {
		Test_MainActivity activity = open("{'TableData':{'platforms':[{'name':'gdt','percent':100}]}}");
		tap(activity, R.color.doding_full_button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("gdt", text(dialog.findViewById(android.R.id.content)));
	}

	@Test
	public void interstitialForDodingShowsTheHouseAdsNotInstalled() throws Exception {
		// com.b is installed before the screen opens, so the list of Apple, Pear and Plum is
		// expected to shrink to two, with Plum moving to position 1.
		AdTestSupport.install("com.b");
		Test_MainActivity activity = open("{'TableData':{'platforms':[{'name':'doding','percent':100}]},"
				+ "'DodingAdList':" + DODING_AD_LIST + "}");
		tap(activity, R.color.doding_full_button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView grid = (GridView) dialog.findViewById(R.id.ad_grid);
		assertEquals(2, grid.getCount());
		assertEquals("Plum", ((TjAtom) grid.getItemAtPosition(1)).getAppName());
	}

	@Test
	public void iconListShowsTheAppsNotInstalled() throws Exception {
		AdTestSupport.install("com.b");
		Test_MainActivity activity = open("{'DodingAdList':" + DODING_AD_LIST + "}");
		tap(activity, R.color.doding_full_title);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Apple and Plum come first, then the close button's text 关闭; with Pear filtered out, the
		// third slot is hidden, as the next line checks.
		assertEquals("ApplePlum关闭", text(dialog.findViewById(android.R.id.content)));
		assertEquals(View.GONE, dialog.findViewById(R.id.game_name3).getVisibility());
	}

	@Test
	public void iconTapWithoutNetworkOnlyShowsTheAlert() throws Exception {
		Test_MainActivity activity = open("{'DodingAdList':" + DODING_AD_LIST + "}");
		tap(activity, R.color.doding_full_title);
		Dialog iconList = ShadowDialog.getLatestDialog();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is dropped only after the dialog has opened, so the tap itself must see no
		// connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		iconList.findViewById(R.id.wheel_image2).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("网络未连接，请检查网络设置", shadowOf(alert).getMessage());
		// No download service may start while the alert shows.
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void iconTapStartsTheDownloadOfThatApp() throws Exception {
		Test_MainActivity activity = open("{'DodingAdList':" + DODING_AD_LIST + "}");
		tap(activity, R.color.doding_full_title);
		// wheel_image2 is slot index 1; no app is installed in this test, so the list is Apple,
		// Pear, Plum and the tap picks Pear, com.b.
		ShadowDialog.getLatestDialog().findViewById(R.id.wheel_image2).performClick();
		Intent started = shadowOf(activity).getNextStartedService();
		assertNotNull(started);
		assertEquals(PullLoadService.class.getName(), started.getComponent().getClassName());
		// The atom comes back through the Intent extra, the same key PullLoadService reads.
		assertEquals("com.b", ((TjAtom) started.getSerializableExtra("single_ad")).getPackageName());
	}
}
