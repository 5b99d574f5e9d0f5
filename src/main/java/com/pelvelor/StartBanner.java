/*
 * AIR native-extension function that starts the banner rotation when getADFlag allows; errors are
 * logged and null is returned.
 */
package com.pelvelor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.velrizo.MyAdView;
import com.velrizo.tools.LogTools;

/**
 * 开始Banner显示
 */
public class StartBanner extends Init{
	@Override
	public void show() {
		if(this.getADFlag()==true){
			LogTools.v(this,"StartBanner");
			// The instance must exist before startBanner, which posts through the static
			// MyActivity and rotates the layers that instance created.
			MyAdView.getInstance(activity);
			MyAdView.startBanner();
		}
		
		
	}

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		try
		{		
			activity=arg0.getActivity();
			LogTools.v(this,"call");
			show();
		}
		catch(Exception e)
		{
			Log.e("Init---------------------------ANE", e.toString());
		}
		
		return null;
	}
	
}
