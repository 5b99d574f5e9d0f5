/*
 * Tells whether a package is installed by asking the package manager for its info; the not-found
 * exception means false.
 */
package com.velrizo.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceTools {
	public static boolean isAppExist(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
