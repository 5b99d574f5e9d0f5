/*
 * Shows three kinds of exit dialog: a plain one, a list of ads, and a row of three ad icons. Each
 * is built with a builder from the views package and its buttons are wired here. The negative
 * button ends the app process and the other buttons dismiss the dialog. An ad click first passes a
 * network check, then hands that ad's TjAtom to TjUserClickLogic.downloadManager. Toast and
 * progress requests are not shown directly but posted as messages to msgHandler. mypDialog keeps
 * the open progress dialog so that a later empty showProgress call can cancel it.
 */
package com.velrizo.logic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velrizo.data.AdDbo;
import com.velrizo.models.TjAtom;
import com.velrizo.service.UmEventManager;
import com.velrizo.tools.AppTools;
import com.velrizo.tools.NetTools;
import com.velrizo.views.ShowExitEmpty;
import com.velrizo.views.ShowIconListAd;
import com.velrizo.views.ShowMyTableAd;

import java.util.List;

public class AdShowManager {

	private Context context;
	private AdDbo dbo;
	/**
	 * Holds the last progress dialog opened by msgHandler. Opening another one replaces this
	 * reference without closing the earlier dialog.
	 */
	ProgressDialog mypDialog;

	public AdShowManager(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}

	/**
	 * Passed to every dialog builder; it is created with no looper argument, so it is bound to the
	 * thread that constructs this manager.
	 */
	private Handler handler = new Handler();

	public void showTableExitEmpty() {
		ShowExitEmpty.Builder customBuilder = new ShowExitEmpty.Builder(context, handler);
		customBuilder.setTitle("");
		customBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Ends this app's own process, found through myPid.
				android.os.Process.killProcess(android.os.Process.myPid());
				dialog.dismiss();
			}
		});
		customBuilder.setNeutralButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.create().show();
	}

	public void showMyTableAd(final List<TjAtom> adAtoms) {
		if (adAtoms != null) {
			// Every atom is tagged "Table_Exit" and one show event per app name is logged before
			// the dialog opens. A null list skips this loop but is still handed to the builder.
			for (int i = 0; i < adAtoms.size(); i++) {
				adAtoms.get(i).setAdType("Table_Exit");
				UmEventManager.adShowEvent(context, "Table_Exit", adAtoms.get(i).getAppName());
			}
		}
		ShowMyTableAd.Builder customBuilder = new ShowMyTableAd.Builder(context, adAtoms, handler);
		customBuilder.setTitle("");
		// The message text is found by resource name through AppTools rather than by a compiled
		// resource id.
		customBuilder.setMessage(context.getString(AppTools.getStringIdByName(context, "ad_exit_dialog_message")));
		customBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				android.os.Process.killProcess(android.os.Process.myPid());
				dialog.dismiss();
			}
		});
		customBuilder.setNeutralButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The download starts only when notConnectDialog returns true. position indexes
				// adAtoms directly, so the list order must match the dialog's row order.
				if (NetTools.notConnectDialog(context, "ad_net_dialog_message")) {
					showToast("下载中，请稍候！");
					new TjUserClickLogic(context).downloadManager(adAtoms.get(position));
				}
			}
		});
		customBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.setCloseButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.create().show();
	}

	public void showMyIconListAd(final List<TjAtom> adAtoms) {
		if (adAtoms != null) {
			for (int i = 0; i < adAtoms.size(); i++) {
				adAtoms.get(i).setAdType("Table_Exit");
				UmEventManager.adShowEvent(context, "Table_Exit", adAtoms.get(i).getAppName());
			}
		}
		ShowIconListAd.Builder customBuilder = new ShowIconListAd.Builder(context, adAtoms, handler);
		customBuilder.setTitle("");
		// The three image buttons read fixed indexes 0, 1 and 2, so each button works only if the
		// list holds at least that many atoms.
		customBuilder.setImage1Button("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (NetTools.notConnectDialog(context, "ad_net_dialog_message")) {
				    // Unlike a row click in the list dialog, an icon click also logs a click event
				    // with the package name before the download starts.
				    UmEventManager.clickIconAd(context, adAtoms.get(0).getPackageName());
					showToast("下载中，请稍候！");
					new TjUserClickLogic(context).downloadManager(adAtoms.get(0));
				}
			}
		});
		customBuilder.setImage2Button("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (NetTools.notConnectDialog(context, "ad_net_dialog_message")) {
					Log.v("showtable", adAtoms.get(1).getAppName());
					UmEventManager.clickIconAd(context, adAtoms.get(1).getPackageName());
					showToast("下载中，请稍候！");
					new TjUserClickLogic(context).downloadManager(adAtoms.get(1));
				}
			}
		});
		customBuilder.setImage3Button("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (NetTools.notConnectDialog(context, "ad_net_dialog_message")) {
					Log.v("showtable", adAtoms.get(2).getAppName());
					UmEventManager.clickIconAd(context, adAtoms.get(2).getPackageName());
					showToast("下载中，请稍候！");
					new TjUserClickLogic(context).downloadManager(adAtoms.get(2));
				}
			}
		});
		customBuilder.setCloseButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.create().show();
	}

	/**
	 * Posts the text under key "content" with code 0x01, so msgHandler shows the toast on its own
	 * thread.
	 */
	public void showToast(String str) {
		Message msg = msgHandler.obtainMessage();
		msg.what = 0x01;
		Bundle bundle = new Bundle();
		bundle.putString("content", str);
		msg.setData(bundle);
		msgHandler.sendMessage(msg);
	}

	/**
	 * Posts the text under key "show" with code 0x02; msgHandler decides from it whether to open
	 * or close the dialog.
	 */
	public void showProgress(String showContent) {
		Message msg = msgHandler.obtainMessage();
		msg.what = 0x02;
		Bundle bundle = new Bundle();
		bundle.putString("show", showContent);
		msg.setData(bundle);
		msgHandler.sendMessage(msg);
	}

	/**
	 * Dispatches on msg.what. 0x01 shows a short toast and 0x02 drives the progress dialog. Any
	 * other code is ignored.
	 */
	private final Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x01:
				Toast.makeText(context, msg.getData().getString("content"), Toast.LENGTH_SHORT).show();
				break;
			case 0x02:
				String showContent = msg.getData().getString("show");
				// An empty text closes the progress dialog, any other text opens one
				if (showContent.equals("") || showContent.length() <= 0) {
					if (mypDialog != null) {
						mypDialog.cancel();
					}
				} else {
					// The dialog is a spinner that ignores back and outside touches, so it stays
					// up until a later showProgress("") cancels it.
					mypDialog = new ProgressDialog(context);
					mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mypDialog.setMessage(showContent);
					mypDialog.setIndeterminate(false);
					mypDialog.setCancelable(false);
					mypDialog.setCanceledOnTouchOutside(false);
					mypDialog.show();
				}
				break;
			}
		}
	};

}
