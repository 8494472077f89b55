/*
 * Reviews one TKP answer slot of a session. It reads the "SID" and "NUM" extras, looks up that
 * slot's Jawab row, loads the question by its QID, shows the text and five options, and checks the
 * stored letter. The Jawab button only toasts the points for the selected option and saves
 * nothing. Prev and Next relaunch with a neighbouring NUM, using this activity above slot 65 and
 * OverSoalTO otherwise; Daftar and Back both go to OverTryOut.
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
import com.telsalin.tkdcpns1.db.QTKP;
import com.telsalin.tkdcpns1.db.Soal;

import java.util.List;
import java.util.Random;

public class OverSoalP extends Activity {

	int SID;
	int QID;
	/**
	 * Points of the option chosen at the last Jawab tap; starts at 0.
	 */
	int score = 0;
	/**
	 * Index into quesList: 0 selects the first question, and setQuestionView advances it.
	 */
	int qid = 0;
	int NUM;
	Intent intent;
	String ans, text, cs;
	final DbHelper db = new DbHelper(this);
	TextView txtQuestion, daftar, jwb, next, prev;
	RadioButton rda, rdb, rdc, rdd, rde;
	List<QTKP> quesList ;
	QTKP currentQ;
	List<Jawab> jawab;
	Jawab query;
	Soal soal;
	
	//admob variable
	private InterstitialAd interstitial;
	private AdView adView;

	@Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.soal);
       
       //admob modul
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		
		AdRequest adRequest = new AdRequest.Builder().build();
		
		//mengatur interval tampilan interstitial ad
		int adsi = new Random().nextInt(40);
		// adsi runs from 0 to 39, and 8 of those values are multiples of 5. One visit in five
		// therefore loads an interstitial, and the rest load a banner.
		if((adsi % 5) == 0) {
			interstitial.loadAd(adRequest);
		}else{
			adView.setAdSize(AdSize.BANNER);
			adView.loadAd(new AdRequest.Builder().build());
		}
		
		interstitial.setAdListener(new AdListener() {
			public void onAdFailedToLoad(int errorcode){}
			// The interstitial is shown as soon as it has loaded.
			public void onAdLoaded(){
				if (interstitial.isLoaded()) {
                    interstitial.show();
                }
			}
		});
		
	   SID = getIntent().getIntExtra("SID", 0);
	   NUM = getIntent().getIntExtra("NUM", 0);
		        
	   jawab = db.getJawab("WHERE SID = '"+SID+"' AND NUM = '"+NUM+"'");
	   query = jawab.get(0);
	   // QID is the question row that CreateSoal stored for this SID and NUM; get(0) expects that
	   // row to exist.
	   QID = query.getQID();
	   
	   soal = db.getSoal("WHERE _id = '"+SID+"'").get(0);
	   
	   quesList = db.getAllTKP(QID);
	   // Only the first question returned for QID is shown.
	   currentQ = quesList.get(qid);
	   rda = (RadioButton)findViewById(R.id.radio0);
       rdb = (RadioButton)findViewById(R.id.radio1);
       rdc = (RadioButton)findViewById(R.id.radio2);
       rdd = (RadioButton)findViewById(R.id.radio3);
       rde = (RadioButton)findViewById(R.id.radio4);
       
       jwb = (TextView)findViewById(R.id.Jawab);
       daftar = (TextView)findViewById(R.id.Daftar);
       prev = (TextView)findViewById(R.id.Prev);
       next = (TextView)findViewById(R.id.Next);
       
       text = "<html><head><style> li {margin: 0 0 0 -15px;}</style></head><body><div align=justify>";
       // NUM is shown as the question number, for example "66. " for the first TKP slot.
       text += NUM+ ". ";
       text += currentQ.getQUESTION();
       text += "</div></body></html>";
     
       WebView webview = (WebView) findViewById(R.id.webView1);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       webview.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
      
       
		//tampilan soal & jawaban
       setQuestionView();
       // The stored letter pre-checks its radio button; the empty CS that CreateSoal writes checks
       // none.
       cs = query.getCS();
		   if(cs.equals("A")) rda.setChecked(true); 
		   if(cs.equals("B")) rdb.setChecked(true);
		   if(cs.equals("C")) rdc.setChecked(true);
		   if(cs.equals("D")) rdd.setChecked(true);
		   if(cs.equals("E")) rde.setChecked(true);
		   
		//load ads layout
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
		// adView is added to the layout whichever ad branch ran above.
		layout.addView(adView);
		
		// mendaptkan jawaban
		jwb.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	final RadioGroup grp = (RadioGroup)findViewById(R.id.radioGroup1);
				final int id = grp.getCheckedRadioButtonId();
		
					// getCheckedRadioButtonId returns -1 when nothing is checked. In that case no
					// branch runs, and the toast repeats the previous score.
					if(id == R.id.radio0){ 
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
					
					Toast.makeText(getBaseContext(),"point: "+score, Toast.LENGTH_SHORT).show();
				}
			});
		
		daftar.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	back();
		    }
		});
		
		prev.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v){
				prev(null);
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v){
				next(null);
			}
		});

   }
	
	 private void setQuestionView() 
	 {
	    rda.setText(currentQ.getOPTA());
	    rdb.setText(currentQ.getOPTB());
	    rdc.setText(currentQ.getOPTC());
	    rdd.setText(currentQ.getOPTD());
	    rde.setText(currentQ.getOPTE());
	    qid++;
	}
	
	 //back
	public void back(){
    	finish();
    	Intent i = new Intent(this, OverTryOut.class);
		i.putExtra("SID", SID);
        startActivity(i);
    }
	
	//next btn
	public void next(View v){
		// 100 is the last slot, so Next stops there.
		if(NUM < 100){ 
			// This screen finishes before the next one starts, so stepping through slots does not
			// pile screens onto the back stack.
			finish();
			NUM ++;
			// Above 65 the slot is TKP, so the current intent is reused with the new NUM to reopen
			// this activity. At 65 and below OverSoalTO takes over; for example, Prev from 66
			// opens OverSoalTO for slot 65.
			if(NUM > 65) intent = getIntent();else intent = new Intent(this, OverSoalTO.class);
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
		    startActivity(intent);
		}else{
			Toast.makeText(getBaseContext(), "Data tidak tersedia", Toast.LENGTH_SHORT).show();
		}
	}
	
	//prev btn
	public void prev(View v){
		// 1 is the first slot, so Prev stops there.
		if(NUM > 1){
			finish();
			NUM --;
			if(NUM > 65) intent = getIntent();else intent = new Intent(this, OverSoalTO.class);
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
		    startActivity(intent);
		}else{
			Toast.makeText(getBaseContext(), "Data tidak tersedia", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			// The banner is destroyed along with the activity to release it.
			adView.destroy();
		}
		super.onDestroy();
	}

   @Override
    public void onBackPressed() {
		if (interstitial.isLoaded()) {
            interstitial.show();
        }
       super.onBackPressed();
       // Any loaded interstitial is shown first; then super.onBackPressed finishes this screen and
       // back() opens OverTryOut.
       back();
    }
   
   @Override
   public void onResume() {
	 super.onResume();
	 // A loaded interstitial is shown again on each resume.
	 if (interstitial.isLoaded()) {
         interstitial.show();
     }
   }
}
