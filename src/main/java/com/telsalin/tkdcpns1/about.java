/*
 * Shows an about page in a WebView with the app's installed version name, read from the package
 * manager.
 */
package com.telsalin.tkdcpns1;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

public class about extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		
		webView = (WebView) findViewById(R.id.webview);

		PackageInfo pInfo = null;
		try {
			// Flags 0 requests the basic package info, which includes versionName.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;

		String text = "<html><body>";
		text += "<div align=center><p><font color=red><b>ABOUT</b></font></p>";
		// The version follows "TKD CPNS v.", so version 1.2 gives "TKD CPNS v.1.2".
		text += "TKD CPNS v." + version + "<br></div>";
		text += "<div align=center><p>Saran dan masukan bisa dikirim melalui email ke: contact@support.example</p>" +
				"<p>Support anda untuk kami dalam bentuk <font color=red><b>DONASI</b></font> bisa dikirim melalui:<br>" +
				"Rekening Mandiri<br>" +
				"000 00 0000000 0<br>" +
				"atas nama<br>" +
				"Budi Santoso</p>" +
				"<p>terakhir, terimkasih atas segala masukan, saran, support dan koreksinya.</p></div>";
		text += "</body></html>";
		// With a null encoding, loadData does not treat the string as base64, so it is read as
		// plain HTML.
		webView.loadData(text, "text/html", null);
	}

}
