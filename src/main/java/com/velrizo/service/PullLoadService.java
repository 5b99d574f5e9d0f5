/*
 * Runs on the IntentService worker thread, one intent at a time: it reads the serialized atom,
 * streams its URL into the cache file, and on success hands the file to the installer intent. Any
 * exception logs the URL and deletes both files.
 */
package com.velrizo.service;

import android.app.IntentService;
import android.content.Intent;

import com.velrizo.models.TjAtom;
import com.velrizo.tools.AppTools;
import com.velrizo.tools.LogTools;
import com.velrizo.views.BaseConf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the APK of the atom under "single_ad" into the cache, with a ".normal" marker beside
 * it while the download runs, then opens its installer.
 */
public class PullLoadService extends IntentService {

	public PullLoadService() {
		super("PullLoadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		TjAtom atom = (TjAtom) intent.getSerializableExtra("single_ad");
		if (atom == null)
			return;
		// Both paths hang off the package name, so a second download of the same app overwrites
		// the first APK.
		File fileAd = new File(BaseConf.SAVE_PATH_APK_CACHE + atom.getPackageName() + ".apk");
		File fileNormal = new File(BaseConf.SAVE_PATH_APK_CACHE + atom.getPackageName() + ".normal");
		try {
			fileAd.getParentFile().mkdirs();
			fileNormal.createNewFile();
			try (InputStream in = new URL(atom.getDownloadUrl()).openStream();
					OutputStream out = new FileOutputStream(fileAd)) {
				byte[] buffer = new byte[8192];
				// Copies 8 KB at a time until read returns -1 at end of stream.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			}
			// Deleted only after both streams have closed, so the marker covers the whole write.
			fileNormal.delete();
			startActivity(AppTools.autoOpenFileIntent(fileAd));
		} catch (Exception e) {
			LogTools.e(this, "download of " + atom.getDownloadUrl() + " failed: " + e);
			fileAd.delete();
			fileNormal.delete();
		}
	}
}
