/*
 * Shows one question of a saved session for review, numbers 1 to 65, with its options and the
 * stored choice pre-checked. It reads SID and NUM from the intent, finds the Jawab row for that
 * pair, and uses its QID to load the question list. The answer button only scores the checked
 * option in a toast and saves nothing. Next and prev restart this activity with the neighbouring
 * number, or hand over to OverSoalP above 65. The screen also shows either a banner or an
 * interstitial ad.
 */
package com.telsalin.tkdcpns1.soal;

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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telsalin.tkdcpns1.OverTryOut;
import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Jawab;
import com.telsalin.tkdcpns1.db.Question;
import com.telsalin.tkdcpns1.db.Soal;

import java.util.List;
import java.util.Random;

public class OverSoalTO extends Activity {
	String ans, text;
	int SID, NUM;
	int QID;
	Intent intent;
	int score = 0;
	int qid = 0;
	RadioButton rda, rdb, rdc, rdd, rde;
	TextView txtQuestion, jwb, daftar, next, prev;
	Jawab query;
	Soal soal;
	List<Jawab> jawab;
	Question currentQ;
	List<Question> quesList;
	String cs;
	private AdView adView;
	private InterstitialAd interstitial;
	final DbHelper db = new DbHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soal);
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		// nextInt(40) gives 0 to 39, and the eight multiples of 5 in that range give a one-in-five
		// chance of requesting the interstitial instead of the banner; only one of the two is
		// loaded.
		int adsi = new Random().nextInt(40);
		if (adsi % 5 == 0) {
			interstitial.loadAd(adRequest);
		} else {
			adView.setAdSize(AdSize.BANNER);
			adView.loadAd(new AdRequest.Builder().build());
		}
		// The interstitial is shown as soon as it loads, so it can cover the question right after
		// opening; onResume and onBackPressed show it again while it stays loaded.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
			}
		});
		SID = getIntent().getIntExtra("SID", 0);
		NUM = getIntent().getIntExtra("NUM", 0);
		// A Jawab row must exist for this SID and NUM, since get(0) throws on an empty list; its
		// QID picks the question set.
		jawab = db.getJawab("WHERE SID = '" + SID + "' AND NUM = '" + NUM + "'");
		query = jawab.get(0);
		QID = query.getQID();
		soal = db.getSoal("WHERE _id = '" + SID + "'").get(0);
		// Numbers 1 to 35 read the TWK list and 36 to 65 the TIU list; higher numbers are shown by
		// OverSoalP, which next and prev switch to.
		if (NUM <= 35)
			quesList = db.getAllQuestions(QID, "TWK");
		else
			quesList = db.getAllQuestions(QID, "TIU");
		// qid is still 0 here, so the first question of the list is shown; setQuestionView then
		// increments it.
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
		// The question text goes into the HTML unescaped, so its markup renders, and the asset
		// base URL lets it refer to files in the app's assets.
		text = "<html><head><style> li {margin: 0 0 0 -15px;}</style></head><body><div align=justify>";
		text += NUM + ". ";
		text += currentQ.getQUESTION();
		text += "</div></body></html>";
		WebView webview = (WebView) findViewById(R.id.webView1);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		webview.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
		setQuestionView();
		// Only the letters A to E check an option; any other stored value leaves all five
		// unchecked.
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
		// The banner view is added even when the interstitial was chosen, and in that case it has
		// no size and no ad loaded.
		layout.addView(adView);
		jwb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				RadioGroup grp = (RadioGroup) findViewById(R.id.radioGroup1);
				// With nothing checked the id is -1, so no branch matches and ans keeps the letter
				// from the previous tap, or null before any.
				int id = grp.getCheckedRadioButtonId();
				if (id == R.id.radio0) {
					ans = "A";
				}
				if (id == R.id.radio1) {
					ans = "B";
				}
				if (id == R.id.radio2) {
					ans = "C";
				}
				if (id == R.id.radio3) {
					ans = "D";
				}
				if (id == R.id.radio4) {
					ans = "E";
				}
				// Review scoring only: a matching letter gives 5 points and anything else 0, shown
				// in a toast and never written back.
				if (currentQ.getANSWER().equals(ans)) {
					score = 5;
				} else {
					score = 0;
				}
				Toast.makeText(getBaseContext(), "point: " + score, Toast.LENGTH_SHORT).show();
			}
		});
		daftar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// back() has already called finish(), so this second call changes nothing.
				back();
				finish();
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
		Intent i = new Intent(this, OverTryOut.class);
		i.putExtra("SID", SID);
		startActivity(i);
	}

	public void next(View v) {
		// Each step finishes this activity and starts a new one with NUM changed by one, kept
		// within 1 to 100. Up to 65 the launching intent is reused with its extras overwritten, so
		// this screen reopens; for example NUM 65 becomes 66 and opens OverSoalP instead.
		if (NUM < 100) {
			finish();
			NUM++;
			if (NUM <= 65)
				intent = getIntent();
			else
				intent = new Intent(this, OverSoalP.class);
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
			startActivity(intent);
		} else {
			Toast.makeText(getBaseContext(), "Data tidak tersedia", Toast.LENGTH_SHORT).show();
		}
	}

	public void prev(View v) {
		// Mirror of next: from 2 upward it steps down one, and at 1 only a toast appears while the
		// screen stays.
		if (NUM > 1) {
			finish();
			NUM--;
			if (NUM <= 65)
				intent = getIntent();
			else
				intent = new Intent(this, OverSoalP.class);
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
			startActivity(intent);
		} else {
			Toast.makeText(getBaseContext(), "Data tidak tersedia", Toast.LENGTH_SHORT).show();
		}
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
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		// super.onBackPressed finishes this screen and back() then starts OverTryOut for this SID,
		// so Back lands there rather than on the screen below.
		super.onBackPressed();
		back();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
