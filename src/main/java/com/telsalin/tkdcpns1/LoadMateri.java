/*
 * Shows one Materi record as HTML in a WebView and lets the user step to neighbouring records by
 * id. onCreate picks the record either by "id" or by group "gp" plus position "cp", copies its
 * fields, preloads an interstitial and renders the title above the stored HTML. next and prev
 * reuse the launching intent with a shifted id and restart the activity, so every later page is
 * opened through the "id" branch.
 */
package com.telsalin.tkdcpns1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Materi;

import java.util.List;

public class LoadMateri extends Activity {

	int gid, did;
	String title, html, strip;
	String text;
	Materi isiQ;
	List<Materi> isi_list;
	int qid = 0;
	private InterstitialAd interstitial;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loadmateri);
		// getting intent data
		Bundle extras = getIntent().getExtras();
 
		// Get the id from intent
		String id = extras.getString("id");
		final DbHelper db = new DbHelper(this);
		
		// Without an "id" extra the record is the cp-th entry (default 0) of all rows whose gid
		// equals gp; a cp outside the list makes get throw.
		if (id == null) {
			String gp = extras.getString("gp");
			int cp = getIntent().getIntExtra("cp", 0);
			isi_list = db.getMateri("gid", gp);
			isiQ = isi_list.get(cp);
			
		} else {
			isi_list = db.getMateri("_id", id);
			// qid is 0 here, so the first row matching the id is used.
			isiQ = isi_list.get(qid);
		}
		
		did = isiQ.getID();
		gid = isiQ.getGID();
		title = isiQ.getTITLE();
		html = isiQ.getHTML();
		strip = isiQ.getSTRIP();		
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
		
			text = "<html><meta name='viewport' content='initial-scale=0.7, user-scalable=yes, minimum-scale=0.1, maximum-scale=10.0' /> <meta charset=UTF-8> <style>body{margin 5px;} li {margin: 0 0 0 -15px;} li li {margin: 0 0 0 -20px} li li li {margin: 0 0 0 -25px} li li li li{margin: 0 0 0 -30px} .b1 { color: red;} .b2 { color: green;} .b3 { color: blue;} .b4 { color: brown;} .ju{color: #D3202E; text-align:center; font-weight:bold; font-size:110%; padding: 0 0 5px;}</style> ";
			
			text += "<div class=ju>";
			text += title;
			text += "</div>";
			text += html;
			text += "</html>";
		 
		
		
		// We are getting the WebView from our layout file
		WebView webview = (WebView) findViewById(R.id.webView1);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The asset base URL makes relative references in the stored HTML resolve against the
		// app's assets folder.
		webview.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
	}
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	public void next(View view){
		DbHelper db = new DbHelper(this);		
		// Ids are treated as consecutive from 1, so the record whose id equals the row count is
		// the last one; for example did 5 and rc 12 opens id "6".
		int rc = db.rowcount("Materi", "");
		if(did < rc){
			// The old page is finished before the restart so it leaves the back stack, and the
			// same intent is reused, keeping its other extras.
			finish();
			Intent intent = getIntent();
			did++;
			String d = String.valueOf(did);
			intent.putExtra("id", d);
			startActivity(intent);
//		DISPLAY INTERSTITIAL ON SCROLL PAGE
            if (interstitial.isLoaded()) {
                interstitial.show();
                }
		}
	}
	public void prev(View view){
		// Id 1 is the lower bound; below it a short toast is shown instead of navigating.
		if(did > 1){
			finish();
			Intent intent = getIntent();
			did--;
			String d = String.valueOf(did);
			intent.putExtra("id", d);
			startActivity(intent);
//		DISPLAY INTERSTITIAL ON SCROLL PAGE
        if (interstitial.isLoaded()) {
            interstitial.show();
            }
		} else {Toast.makeText(getBaseContext(), "Data tidak tersedia", Toast.LENGTH_SHORT).show();
		}
	}
	
//DISPLAY INTERSTITIAL ON BACK PAGE
	  @Override
	    public void onBackPressed() {
//		  untuk interstitial add
	        if (interstitial.isLoaded()) {
	            interstitial.show();
	            }   
	        super.onBackPressed();
	      }
}
