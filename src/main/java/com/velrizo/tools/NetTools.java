package com.velrizo.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTools {
	public static boolean isConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when the network is up. Otherwise shows an alert with the string named messageName and
	 * returns false.
	 */
	public static boolean notConnectDialog(Context context, String messageName) {
		if (isConnect(context))
			return true;
		new AlertDialog.Builder(context)
				.setMessage(AppTools.getStringIdByName(context, messageName))
				.setPositiveButton(android.R.string.ok, null)
				.show();
		return false;
	}
}
