/*
 * Runs the timed answering of questions 66 to 100, whose options each carry their own points
 * instead of one right letter. On opening it loads the Jawab row for SID and NUM, checks the
 * session's elapsed time, and renders the question with the stored choice pre-checked. Tapping the
 * answer button scores the chosen option, writes it back and moves to the next number. Once 5400
 * seconds have passed since the session's start stamp, waktu() records the end time and opens
 * Result. Navigation below 66 hands over to SoalTO, and leaving opens TryOut.
 */
package com.telsalin.tkdcpns1.soal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.TryOut;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Jawab;
import com.telsalin.tkdcpns1.db.QTKP;
import com.telsalin.tkdcpns1.db.Soal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SoalP extends Activity {
	String text;
	int SID, NUM;
	int QID;
	Intent intent;
	int score = 0;
	int qid = 0;
	TextView txtQuestion, jwb, daftar, next, prev;
	Jawab query;
	Soal soal;
	RadioButton rda, rdb, rdc, rdd, rde;
	List<Jawab> jawab;
	QTKP currentQ;
	List<QTKP> quesList;
	String cs;
	private AdView adView;
	final DbHelper db = new DbHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soal);
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		adView.loadAd(new AdRequest.Builder().build());
		SID = getIntent().getIntExtra("SID", 0);
		NUM = getIntent().getIntExtra("NUM", 0);
		// A Jawab row must exist for this SID and NUM, since get(0) throws on an empty list.
		jawab = db.getJawab("WHERE SID = '" + SID + "' AND NUM = '" + NUM + "'");
		query = jawab.get(0);
		QID = query.getQID();
		soal = db.getSoal("WHERE _id = '" + SID + "'").get(0);
		String ts = soal.getTS();
		String end = soal.getEND();
		// TS holds the start as epoch seconds, and parseLong throws if it is not a plain number;
		// 5400 seconds is 90 minutes, e.g. a TS of 1000 with a clock of 6400 s is exactly time up.
		long start = Long.parseLong(ts);
		long now = System.currentTimeMillis() / 1000 - start;
		// waktu() finishes the activity but does not end onCreate, so the rest of the screen is
		// still built before it closes.
		if (now >= 5400) {
			waktu();
		}
		quesList = db.getAllTKP(QID);
		currentQ = quesList.get(qid);
		rda = (RadioButton) findViewById(R.id.radio0);
		rdb = (RadioButton) findViewById(R.id.radio1);
		rdc = (RadioButton) findViewById(R.id.radio2);
		rdd = (RadioButton) findViewById(R.id.radio3);
		rde = (RadioButton) findViewById(R.id.radio4);
		jwb = (TextView) findViewById(R.id.Jawab);
		daftar = (TextView) findViewById(R.id.Daftar);
		prev = (TextView) findViewById(R.id.Prev);
		next = (TextView) findViewById(R.id.Next);
		text = "<html><head><style> li {margin: 0 0 0 -15px;}</style></head><body>";
		// The stored end value is shown in red above the question text.
		text += "<div align=center style='font-size:12px; color:red'>Selesai: " + end + "</div><br>";
		text += "<div align=justify>";
		text += NUM + ". ";
		text += currentQ.getQUESTION();
		text += "</div></body></html>";
		WebView webview = (WebView) findViewById(R.id.webView1);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		webview.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
		setQuestionView();
		cs = query.getCS();
		if (cs.equals("A")) {
			rda.setChecked(true);
		}
		if (cs.equals("B")) {
			rdb.setChecked(true);
		}
		if (cs.equals("C")) {
			rdc.setChecked(true);
		}
		if (cs.equals("D")) {
			rdd.setChecked(true);
		}
		if (cs.equals("E")) {
			rde.setChecked(true);
		}
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout1);
		layout.addView(adView);
		jwb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RadioGroup grp = (RadioGroup) findViewById(R.id.radioGroup1);
				int id = grp.getCheckedRadioButtonId();
				// With nothing checked, ans stays a single space and score keeps its last value, 0
				// before any tap.
				String ans = " ";
				if (id == R.id.radio0) {
					score = currentQ.getPA();
					ans = "A";
				}
				if (id == R.id.radio1) {
					score = currentQ.getPB();
					ans = "B";
				}
				if (id == R.id.radio2) {
					score = currentQ.getPC();
					ans = "C";
				}
				if (id == R.id.radio3) {
					score = currentQ.getPD();
					ans = "D";
				}
				if (id == R.id.radio4) {
					score = currentQ.getPE();
					ans = "E";
				}
				// Elapsed time is taken again at the tap, so time that passes while this screen
				// stays open is counted.
				if (System.currentTimeMillis() / 1000 - start >= 5400) {
					waktu();
				} else {
					// The chosen letter and its points are saved for this SID and NUM, then
					// question 100 returns to TryOut and any earlier number advances.
					db.upJawab(new Jawab(SID, NUM, QID, ans, score));
					if (NUM >= 100) {
						back();
					} else {
						next(null);
					}
				}
			}
		});
		daftar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		prev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prev(null);
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				next(null);
			}
		});
	}

	private void setQuestionView() {
		rda.setText(currentQ.getOPTA());
		rdb.setText(currentQ.getOPTB());
		rdc.setText(currentQ.getOPTC());
		rdd.setText(currentQ.getOPTD());
		rde.setText(currentQ.getOPTE());
		qid++;
	}

	public void back() {
		finish();
		Intent i = new Intent(this, TryOut.class);
		i.putExtra("SID", SID);
		startActivity(i);
	}

	public void next(View v) {
		// Each step finishes this activity and restarts with NUM changed by one. Above 65 the
		// launching intent is reused with its extras overwritten, while a move down to 65 opens
		// SoalTO. At 100, next returns to TryOut, and at 1, prev does the same.
		if (NUM < 100) {
			finish();
			NUM++;
			if (NUM > 65)
				intent = getIntent();
			else
				intent = new Intent(this, SoalTO.class);
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
			startActivity(intent);
		} else {
			back();
		}
	}

	public void prev(View v) {
		if (NUM > 1) {
			finish();
			NUM--;
			if (NUM > 65)
				intent = getIntent();
			else
				intent = new Intent(this, SoalTO.class);
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
			startActivity(intent);
		} else {
			back();
		}
	}

	public void waktu() {
		// The current local time is formatted as day, full month name, year and 24-hour time,
		// stored as the session's end through upSoal, and Result then replaces this screen.
		SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
		Calendar kalender = Calendar.getInstance();
		String date = df.format(kalender.getTime());
		db.upSoal(SID, date);
		Intent i = new Intent(this, Result.class);
		i.putExtra("SID", SID);
		startActivity(i);
		finish();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen and back() then opens TryOut for the same SID.
		super.onBackPressed();
		back();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
