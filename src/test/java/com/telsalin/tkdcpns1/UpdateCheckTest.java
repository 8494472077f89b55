/*
 * Tests the app's startup version check against a local HTTP server. The test swaps MainActivity's
 * static url field by reflection for the server's address, serves a JSON body with version_code
 * and content, and inspects the AlertDialog the app shows. A version_code of 1 brings no dialog,
 * while 2 shows the content with three buttons. After Don't Update, the next start shows no new
 * dialog. The served counter lets startApp wait for the request the app makes off the main thread.
 */
package com.telsalin.tkdcpns1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	/**
	 * volatile because the server thread reads it while the test thread changes it.
	 */
	private volatile String content;
	/**
	 * Incremented on the server thread only after each response is sent and closed.
	 */
	private final AtomicInteger served = new AtomicInteger();

	/** starts the app and waits for its check of the version content; the latest dialog then */
	private AlertDialog startApp() throws InterruptedException {
		int before = served.get();
		Robolectric.buildActivity(MainActivity.class).setup();
		// Polls up to 200 times at 50 ms, about ten seconds, until a new request has been served.
		for (int i = 0; i < 200 && served.get() == before; i++) {
			Thread.sleep(50);
		}
		assertEquals(before + 1, served.get());
		// Then runs the main looper's queued tasks for about a second, so the handling of the
		// response can show its dialog.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Null when no dialog has been shown, as in the first case below.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionAsksUntilIgnored() throws Exception {
		// Port 0 lets the system pick a free port, read back below through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = content.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
				served.incrementAndGet();
			}
		});
		server.start();
		Field url = MainActivity.class.getDeclaredField("url");
		url.setAccessible(true);
		// The static field outlives this test, so its value is kept and restored in finally.
		Object appUrl = url.get(null);
		url.set(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/tkdcpns1");
		try {
			content = "{\"version_code\": 1, \"content\": \"Versi sama\"}";
			assertEquals(null, startApp());

			content = "{\"version_code\": 2, \"content\": \"Versi baru tersedia\"}";
			AlertDialog dialog = startApp();
			assertTrue(dialog.isShowing());
			assertEquals("Versi baru tersedia", shadowOf(dialog).getMessage());
			assertEquals("Update Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
			assertEquals("Remind me Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
			assertEquals("Don't Update", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// The same object means no new dialog appeared after Don't Update.
			assertSame(dialog, startApp());
		} finally {
			url.set(null, appUrl);
			server.stop(0);
		}
	}
}
