/*
 * AIR native-extension function that, when getADFlag allows, shows an icon-list ad built from the
 * DodingAdList online parameter; errors are logged and null is returned.
 */
package com.pelvelor;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.velrizo.MyAdView;
import com.velrizo.tools.LogTools;

public class ShowIconList extends Init{
	@Override
	public void show() {
		if(this.getADFlag()==true){
			LogTools.v(this,"ShowIconList");
			// Builds the instance first so the static context and choiceLogic used by showIconList
			// are set.
			MyAdView.getInstance(activity);
			MyAdView.showIconList();
		}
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
