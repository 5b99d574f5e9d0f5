/*
 * Base AIR native-extension function that prepares ads. call stores the activity, reads the Umeng
 * key and channel from manifest meta-data, asks Umeng for online parameters and an update check,
 * then init builds the shared MyAdView when getADFlag allows. getADFlag compares the installed
 * version name and manifest channel with the online parameters versionName and ChannelList.
 * Subclasses override show and call and assign activity directly, so they skip the Umeng setup
 * done here.
 */
package com.pelvelor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.velrizo.MyAdView;
import com.velrizo.tools.DecoderTools;
import com.velrizo.tools.LogTools;
import com.velrizo.tools.NetTools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Init implements FREFunction{
	/**
	 * Set by SetActivity or by a subclass's call; getADFlag, show and the meta-data lookups
	 * dereference it, so it must be assigned first.
	 */
	protected Activity activity=null;
	public String getMetaDataValue(String name, String def) {
		String value = getMetaDataValue(name);
		return (value != null) ? value : def;
	}
	private String getMetaDataValue(String name) {
		Object value = null;
		PackageManager packageManager = activity.getApplicationContext().getPackageManager();
		try {
			// GET_META_DATA is needed for metaData to be filled; without it metaData is null and
			// the lookup finds nothing.
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
			if(applicationInfo != null && applicationInfo.metaData != null) value = applicationInfo.metaData.get(name); 
		}
		catch (NameNotFoundException e) {
			throw new RuntimeException( "Could not read the name in the manifest file.", e);
		}
		// An absent key, or one mapped to null, throws here, so this method never returns null.
		if(value == null) throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");
		return value.toString();
	}
	
	public void SetActivity(Activity act){
		activity=act;
		String UMENG_APPKEY = getMetaDataValue("UMENG_APPKEY", "YOUR_UMENG_APPKEY");
		String UMENG_CHANNEL = getMetaDataValue("UMENG_CHANNEL", "unknown");
		MobclickAgent.updateOnlineConfig(activity,UMENG_APPKEY, UMENG_CHANNEL);
		UmengUpdateAgent.update(activity, UMENG_APPKEY, UMENG_CHANNEL);
		LogTools.v(this,"设置activityappkey:"+UMENG_APPKEY+" channel:"+UMENG_CHANNEL);
	}
	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		// SetActivity runs first because init and getADFlag read activity.
		SetActivity(arg0.getActivity());
		init();
		return null;
	}
	
	public void init(){
		
		if(activity==null)
		{
			LogTools.v(this,"没有初始化activity");
			return;
		}
		try{
			// getADFlag can throw, for example when the manifest has no meta-data; the catch logs
			// it and skips building the ad view.
			if(this.getADFlag()==true){
				MyAdView.getInstance(activity);
			}
		}catch(Exception e){
			Log.e("Init---------------------------ANE", e.toString());
		}
		
	}
	
	public void show(){
		Log.v("","");
		if(this.getADFlag()==true){
			Toast toast = Toast.makeText(activity.getApplicationContext(),"初始化", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			MyAdView.getInstance(activity);
		}
	}
	
	/**
	 * Returns false when offline. Otherwise ads are enabled when the online versionName is
	 * non-empty and differs from the installed version name. Failing that, they are enabled when
	 * the online ChannelList is non-empty and does not contain this build's UMENG_CHANNEL.
	 */
	public boolean getADFlag() {
		boolean flag = false;
		Context context =activity.getBaseContext();
		if (!NetTools.isConnect(context)) {
			return flag;
		}
		PackageManager pm = activity.getPackageManager();
		String pk = activity.getPackageName(); 
		String versionName = "NULL";
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(pk, 0);
			versionName = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		String UM_versionName = MobclickAgent.getConfigParams(context,"versionName");
		UM_versionName  = DecoderTools.replaceBlank(UM_versionName );
		
		Log.d("getADFlag", "UM_versionName:"+UM_versionName+",versionName:"+versionName);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String curDateStr = df.format(curDate);
		try {
			Log.d("getADFlag",
					"UM_versionName:curDateStr:" + curDateStr);

			java.util.Date d11 = df.parse(curDateStr);
			java.util.Date d2 = df.parse("2015-05-08 20:00:01");
			// 差值单位为毫秒
			long diff = d11.getTime() - d2.getTime();
			Log.d("getADFlag", "UM_versionName:diff:" + diff);
		} catch (Exception e) {

		}
		String ChannelName="NULL";
		String UM_channelName = "NULL";
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);  
			// If UMENG_CHANNEL is absent this is null, and contains below throws; the catch at the
			// end turns that into false.
			ChannelName = appInfo.metaData.getString("UMENG_CHANNEL");
			Log.d("getADFlag","channel:"+ChannelName);
			UM_channelName = MobclickAgent.getConfigParams(context,"ChannelList");
			
			UM_channelName   = DecoderTools.replaceBlank(UM_channelName );
			Log.d("getADFlag","UM_channelName:"+UM_channelName);
		} catch (NameNotFoundException e) {                        
			e.printStackTrace();  
		}
		
		try {
			
			// Example: installed 1.2 with online 1.3 gives true. Online 1.2 falls through to the
			// channel test, where channel xiaomi against list huawei,oppo gives true but against
			// list xiaomi,huawei gives false.
			if (!UM_versionName.equals(versionName)
					&& !UM_versionName.equals("")) {
				flag = true;
			} else {
				if (!UM_channelName.contains(ChannelName)&& !UM_channelName.equals("")) {
					flag = true;
				}
			}
		} catch (Exception e) {
			flag = false;
		}
		
		
		return flag;
	}
}
