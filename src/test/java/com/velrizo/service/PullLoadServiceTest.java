/*
 * Serves fixed bytes from a local HttpServer and runs PullLoadService.onHandleIntent directly with
 * a TjAtom whose downloadUrl points at that server. The test checks that the file lands at the
 * cache path named packageName plus ".apk" with the same bytes, that no .normal file remains, and
 * that the service starts an installer intent typed as an Android package archive.
 */
package com.velrizo.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.velrizo.tools.JsonConvertTools;
import com.velrizo.views.BaseConf;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullLoadServiceTest {
	@Test
	public void downloadsTheApkIntoTheCacheAndOpensItsInstaller() throws Exception {
		final byte[] apk = "PK apk bytes".getBytes("UTF-8");
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/fruit.apk", exchange -> {
			// The declared length equals the body length, so closing the exchange ends a complete
			// response.
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/fruit.apk";
			Intent intent = new Intent().putExtra("single_ad", JsonConvertTools
					.getAdBin("{'dispListAll':[{'packageName':'com.e','downloadUrl':'" + url + "'}]}").getDispListAll()[0]);
			PullLoadService service = Robolectric.buildService(PullLoadService.class, intent).create().get();
			// Calling onHandleIntent directly runs the download on this thread, so every file
			// check below runs after it has finished.
			service.onHandleIntent(intent);

			File file = new File(BaseConf.SAVE_PATH_APK_CACHE + "com.e.apk");
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			assertFalse(new File(BaseConf.SAVE_PATH_APK_CACHE + "com.e.normal").exists());
			Intent installer = shadowOf(service).getNextStartedActivity();
			assertEquals(Uri.fromFile(file), installer.getData());
			assertEquals("application/vnd.android.package-archive", installer.getType());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
