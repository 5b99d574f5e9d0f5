/*
 * Drives the Init function through AdExtension as an AIR app would, each case first setting the
 * online parameters, then inspecting the views Init added under the Activity's content view. The
 * three cases cover a differing remote version, a matching version with a listed channel, and no
 * network.
 */
package com.pelvelor;

import static com.velrizo.AdTestSupport.online;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdExtensionTest {
	/**
	 * One Activity per test instance; JUnit makes a new instance for each test, so views from
	 * another test never show up here.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Calls Init as an AIR app would and returns the views it added to the Activity. */
	private ViewGroup init(String params) throws Exception {
		online(params);
		FREContext context = new AdExtension().createContext("");
		context.setActivity(activity);
		context.getFunctions().get("Init").call(context, null);
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void initWithAnotherRemoteVersionCreatesTheAdView() throws Exception {
		ViewGroup content = init("{'versionName':'2.0.0'}");
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
	}

	@Test
	public void initWithTheInstalledVersionAndAListedChannelCreatesNone() throws Exception {
		assertEquals(0, init("{'versionName':'1.0.0','ChannelList':'dev,market'}").getChildCount());
	}

	@Test
	public void initWithoutNetworkCreatesNone() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes NetTools.isConnect return false.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, init("{'versionName':'2.0.0'}").getChildCount());
	}
}
