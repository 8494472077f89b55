/*
 * Shows one randomly picked question from the TKP table and, on answer, toasts the points the
 * chosen option is worth rather than right or wrong. onCreate picks a random id, fetches QTKP
 * records for it through DbHelper, renders the first one's text in a WebView and its five options
 * through setQuestionView. Each launch loads either an interstitial or a banner ad. The retake
 * button restarts the activity with a new random question.
 */
package com.telsalin.tkdcpns1.soal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.QTKP;

import java.util.List;
import java.util.Random;

public class SoalTKP extends Activity {
	TextView txtQuestion;
	RadioButton rda,rdb,rdc,rdd,rde;
	ImageView butNext,ganti;
	int score=0;
	int qid=0;
	QTKP currentQ;
	List<QTKP> quesList;
	String text;
	private AdView adView;
	private InterstitialAd interstitial;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the soal_twk layout, so the radio, button, WebView and linearLayout1 ids looked up
		// below must exist there.
		setContentView(R.layout.soal_twk);
		
		adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        
        interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	
		AdRequest adRequest = new AdRequest.Builder().build();
		
        // Values 0 to 39 divisible by 7 (six of forty) load the interstitial; the rest load the
        // banner.
        int adsi = new Random().nextInt(40);
        
		if(adsi%7==0){
			interstitial.loadAd(adRequest);
		}else{
		 adView.setAdSize(AdSize.BANNER);
		 adView.loadAd(new AdRequest.Builder().build());
		}
		
		// Shows the interstitial the moment it loads, over the question.
		interstitial.setAdListener(new AdListener() {
		    public void onAdLoaded() {
		    	if (interstitial.isLoaded()) {
		    		interstitial.show();
		    	}
		    }
			@Override
		    public void onAdFailedToLoad(int errorcode) {}
	    });		       
       
		DbHelper db=new DbHelper(this);
		
		// Gives an id from 1 to the TKP row count; a count of 0 makes nextInt throw
		// IllegalArgumentException.
		int Question_id = new Random().nextInt(db.rowcount("TKP",""))+1;
		
		// Each QTKP carries a point value per option, read below through getPA to getPE.
		quesList=db.getAllTKP(Question_id);
		
		// qid is 0 here, so the first record is used; an empty list throws
		// IndexOutOfBoundsException.
		currentQ=quesList.get(qid);
			
		rda=(RadioButton) findViewById(R.id.radio0);
		rdb=(RadioButton) findViewById(R.id.radio1);
		rdc=(RadioButton) findViewById(R.id.radio2);
		rdd=(RadioButton) findViewById(R.id.radio3);
		rde=(RadioButton) findViewById(R.id.radio4);
		
		butNext=(ImageView) findViewById(R.id.jawab);
		ganti=(ImageView) findViewById(R.id.ganti);
		
		text = "<html><head>"
                + "<style> li "
                + "{margin: 0 0 0 -15px;}"
                + "</style></head>"
                + "<body><div align=justify>";
        text += currentQ.getQUESTION();               
        text += "</div></body></html>";

        WebView webview = (WebView) findViewById(R.id.webView1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The asset base URL lets the question HTML load files from the app's assets by relative
        // path.
        webview.loadDataWithBaseURL("file:///android_asset/",text,"text/html", "UTF-8", null);
	    
		// Reads currentQ and the radio buttons, so it must come after both are set.
		setQuestionView();
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
        layout.addView(adView);     
		
		butNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RadioGroup grp=(RadioGroup) findViewById(R.id.radioGroup1);
				
				// score is overwritten, not added to; with nothing checked it keeps its last
				// value, 0 on the first tap.
				int id = grp.getCheckedRadioButtonId();
				
				if (id==R.id.radio0){
					score=currentQ.getPA();
				}
				if (id==R.id.radio1){
					score=currentQ.getPB();
				}
				if (id==R.id.radio2){
					score=currentQ.getPC();
				}
				if (id==R.id.radio3){
					score=currentQ.getPD();
				}
				if (id==R.id.radio4){
					score=currentQ.getPE();
				}	
			
				// If option C is worth 3 points, checking C and tapping shows "point: 3".
				Toast.makeText(SoalTKP.this.getBaseContext(), "point: " + score, Toast.LENGTH_SHORT).show();	
			}
		});
		
		//Retake Question
		ganti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarting with the same intent reruns onCreate, drawing a new random question
				// and ad choice.
				SoalTKP.this.finish();
				startActivity(SoalTKP.this.getIntent());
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
	@Override
	public void onDestroy() {
	    // Releases the banner's resources as the activity is destroyed.
	    if (adView != null) {
			adView.destroy();	    	
	    }
	    super.onDestroy();
	}
    @Override
	public void onBackPressed() {
    	// A loaded interstitial is shown again as the user leaves.
    	if (interstitial.isLoaded()) {
    		interstitial.show();
    	}
		super.onBackPressed();
	}
    @Override
    public void onResume() {
        super.onResume();
        // Also runs just after onCreate; the ad shows only if loading has already finished.
        if (interstitial.isLoaded()) {
    		interstitial.show();
    	}
    } 
}
