/*
 * AIR native-extension function that hides every banner layer and stops the banner rotation in
 * MyAdView. Unlike the other ad functions, it makes no getADFlag check.
 */
package com.pelvelor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.velrizo.MyAdView;
import com.velrizo.tools.LogTools;

/**
 * 关闭广告
 */
public class CloseBanner extends Init{
	@Override
	public void show() {
		LogTools.v(this,"closBanner");
		MyAdView.closeBanner();
	}

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		try
		{		
			activity=arg0.getActivity();
			LogTools.v(this,"");
			show();
		}
		catch(Exception e)
		{
			Log.e("Init---------------------------ANE", e.toString());
		}
		
		return null;
	}
}
