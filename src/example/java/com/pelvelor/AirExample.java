package com.pelvelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the AIR runtime's part: creates the extension and a context holding an Activity (under
 * Robolectric), then calls the functions by name as an AIR app would, Init first. Started by the
 * README's command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AirExample {
	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREExtension extension = new AdExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		for (String name : new String[] { "Init", "StartBanner", "ShowChaPing", "ShowIconList", "CloseBanner" }) {
			System.out.println("AIR app calls " + name);
			context.getFunctions().get(name).call(context, new FREObject[0]);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		context.dispose();
		extension.dispose();
	}
}
