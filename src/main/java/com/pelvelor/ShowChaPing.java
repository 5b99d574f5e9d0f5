/*
 * AIR native-extension function that, when getADFlag allows, shows one interstitial chosen by
 * MyAdView. Exceptions, such as those from a null activity, are logged rather than passed back to
 * the AIR caller.
 */
package com.pelvelor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.velrizo.MyAdView;
import com.velrizo.tools.LogTools;

public class ShowChaPing extends Init {
	@Override
	public void show() {
		if(this.getADFlag()==true){
			LogTools.v(this,"ShowChaPing");
			MyAdView.getInstance(activity).ShowChaPing();
		}
	}

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {

		try {
			activity = arg0.getActivity();
			LogTools.v(this, "");
			show();
		} catch (Exception e) {
			Log.e("Init---------------------------ANE", e.toString());
		}

		return null;
	}
}
