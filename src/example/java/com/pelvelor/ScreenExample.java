package com.pelvelor;

import static org.robolectric.Shadows.shadowOf;

import air.com.lhyy.knowfruit.R;
import android.os.Looper;
import android.widget.Button;

import com.velrizo.Test_MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts Test_MainActivity under Robolectric and taps its four buttons in turn, as a user would.
 * Started by the README's command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenExample {
	@Test
	public void run() {
		Test_MainActivity activity = Robolectric.buildActivity(Test_MainActivity.class).setup().get();
		for (int id : new int[] { R.color.doding_full_button, R.color.doding_close, R.color.doding_download,
				R.color.doding_full_title }) {
			Button button = (Button) activity.findViewById(id);
			System.out.println("tap " + button.getText());
			button.performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
