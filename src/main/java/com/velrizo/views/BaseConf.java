package com.velrizo.views;

import android.os.Environment;

public class BaseConf {
	/** The folder on external storage that holds downloaded APKs, ending in "/". */
	public static final String SAVE_PATH_APK_CACHE = Environment.getExternalStorageDirectory().getPath()
			+ "/doding/apk/";
}
