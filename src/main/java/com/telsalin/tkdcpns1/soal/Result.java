/*
 * Shows the outcome of one session: its name, start and end times, and four counts taken from the
 * database for that SID. The counts are split by question number, and the TIU value is derived
 * rather than queried. Four buttons lead on to review, a new session, the session list or
 * deletion, and each one closes this screen.
 */
package com.telsalin.tkdcpns1.soal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsalin.tkdcpns1.OverTryOut;
import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Soal;

public class Result extends Activity {
	String end, start, nama;
	Intent intent;
	int SID, total, twk, tiu, tkp;
	String html;
	TextView create, other, delete, review;
	Soal soal;
	final DbHelper db = new DbHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		SID = getIntent().getIntExtra("SID", 0);
		// A Soal row must exist for this SID, since get(0) throws on an empty list.
		soal = db.getSoal("WHERE _id = '" + SID + "'").get(0);
		nama = soal.getNAMA();
		start = soal.getTIME();
		end = soal.getEND();
		// Numbers up to 35 count as TWK and from 66 as TKP; TIU is whatever remains of the total,
		// e.g. total 100, twk 35 and tkp 35 leave tiu 30.
		twk = db.SoalCount("WHERE SID = '" + SID + "' AND NUM <= '35'");
		tkp = db.SoalCount("WHERE SID = '" + SID + "' AND NUM >= '66'");
		total = db.SoalCount("WHERE SID = '" + SID + "'");
		tiu = total - twk - tkp;
		review = (TextView) findViewById(R.id.review);
		create = (TextView) findViewById(R.id.create);
		delete = (TextView) findViewById(R.id.delete);
		other = (TextView) findViewById(R.id.other);
		html = "<html><body>";
		// Name and times are inserted into the HTML unescaped.
		html += "<div align=center style='font-size:12px;'>Nama: " + nama + "<br>Mulai pada: " + start + "<br>Selesai pada: " + end
				+ "</div>";
		html += "<div align=center style='font-size:12px;'>Total Score: " + total + "<br>TWK: " + twk + "<br>TIU: " + tiu + "<br>TKP: " + tkp
				+ "</div>";
		html += "</body></html>";
		WebView webview = (WebView) findViewById(R.id.webview);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
		// Each button starts its target and then finishes this activity, so Back does not return
		// here; review and delete pass SID on, while create and other start without it.
		review.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent(v.getContext(), OverTryOut.class);
				intent.putExtra("SID", SID);
				startActivity(intent);
				finish();
			}
		});
		create.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent(v.getContext(), CreateSoal.class);
				startActivity(intent);
				finish();
			}
		});
		other.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent(v.getContext(), History.class);
				startActivity(intent);
				finish();
			}
		});
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent(v.getContext(), Delete.class);
				intent.putExtra("SID", SID);
				startActivity(intent);
				finish();
			}
		});
	}
}
