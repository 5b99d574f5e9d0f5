// Stand-in for the Adobe AIR runtime's FREContext: the extension hands its functions out
// through getFunctions, and the host gives it the Activity that getActivity returns.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's part: the runtime sets the Activity the extension runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
