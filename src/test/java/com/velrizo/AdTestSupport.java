package com.velrizo;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Online parameters for the Umeng stand-in, installed apps and view text for the tests. */
public class AdTestSupport {
	public static final String DODING_AD_LIST = "{'dispListAll':[{'appName':'Apple','packageName':'com.a'},"
			+ "{'appName':'Pear','packageName':'com.b'},{'appName':'Plum','packageName':'com.c'}]}";

	/** Points the Umeng stand-in at these parameters and forgets the ad view of an earlier test. */
	public static void online(String json) throws Exception {
		File file = File.createTempFile("params", ".json");
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		System.setProperty("umeng.params", file.getPath());
		MobclickAgent.setOnlineConfigureListener(null);
		Field instance = MyAdView.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The text of every TextView in the tree, in order. */
	public static String text(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text.append(text(((ViewGroup) view).getChildAt(i)));
		return text.toString();
	}
}
