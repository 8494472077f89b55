/*
 * Shows one randomly picked practice question from the table named by the "TABLE" intent extra and
 * says by toast whether the checked option matches the stored answer. onCreate picks a random id,
 * fetches questions for it through DbHelper, renders the first one's text as HTML in a WebView and
 * its five options through setQuestionView. Each launch loads either an interstitial or a banner
 * ad. The retake button restarts the activity, so each restart picks a new random question.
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
import com.telsalin.tkdcpns1.db.Question;

import java.util.List;
import java.util.Random;

public class SoalTIU extends Activity {
	TextView txtQuestion;
	RadioButton rda,rdb,rdc,rdd,rde;
	ImageView butNext,ganti;
	int score=0;
	int qid=0;
	Question currentQ;
	List<Question> quesList;
	String text;
	private AdView adView;
	private InterstitialAd interstitial;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soal_tiu);
		
		adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        
        interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	
		AdRequest adRequest = new AdRequest.Builder().build();
		
        // nextInt(40) gives 0 to 39, and adsi%7==0 holds for 0, 7, 14, 21, 28 and 35, so six
        // values in forty (about 15% of launches) load the interstitial and the others load the
        // banner.
        int adsi = new Random().nextInt(40);
        
		if(adsi%7==0){
			interstitial.loadAd(adRequest);
		}else{
        	adView.setAdSize(AdSize.BANNER);
        	adView.loadAd(new AdRequest.Builder().build());
		}
		
		// The interstitial is shown as soon as it finishes loading, so on those launches it covers
		// the question right away.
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
		// TWK or TIU, as the menu entry names it
		String table = getIntent().getStringExtra("TABLE");
		
		// nextInt(n)+1 yields 1 to n, with n being db.rowcount(table, ""); with n of 120 the id is
		// 1 to 120, and with n of 0 nextInt throws IllegalArgumentException.
		int Question_id = new Random().nextInt(db.rowcount(table,""))+1;
		
		quesList=db.getAllQuestions(Question_id,table);
		
		// qid is still 0, so this takes the first question in the list; an empty list throws
		// IndexOutOfBoundsException.
		currentQ=quesList.get(qid);
			
		rda=(RadioButton) findViewById(R.id.radio0);
		rdb=(RadioButton) findViewById(R.id.radio1);
		rdc=(RadioButton) findViewById(R.id.radio2);
		rdd=(RadioButton) findViewById(R.id.radio3);
		rde=(RadioButton) findViewById(R.id.radio4);
		
		butNext=(ImageView) findViewById(R.id.jawab);
		ganti=(ImageView) findViewById(R.id.ganti);
		
		// The li rule shifts list items 15px left inside the justified question text.
		text = "<html><head>"
                + "<style> li "
                + "{margin: 0 0 0 -15px;}"
                + "</style></head>"
                + "<body><div align=justify>";
        text += currentQ.getQUESTION();               
        text += "</div></body></html>";

        WebView webview = (WebView) findViewById(R.id.webView1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The asset base URL lets the question HTML point to files in the app's assets folder by
        // relative path.
        webview.loadDataWithBaseURL("file:///android_asset/",text,"text/html", "UTF-8", null);
	    
		// Needs currentQ and the radio buttons already set, since it reads both.
		setQuestionView();
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
        layout.addView(adView);     
		
		butNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RadioGroup grp=(RadioGroup) findViewById(R.id.radioGroup1);
				
				// With nothing checked the id is -1, so ans stays " ".
				int id = grp.getCheckedRadioButtonId();
				String ans=" ";
				if (id==R.id.radio0){
					ans="A";
				}
				if (id==R.id.radio1){
					ans="B";
				}
				if (id==R.id.radio2){
					ans="C";
				}
				if (id==R.id.radio3){
					ans="D";
				}
				if (id==R.id.radio4){
					ans="E";
				}
				
				String answer2="SALAH";
								
				// The comparison is exact and case-sensitive, so "A" matches only a stored "A".
				if(currentQ.getANSWER().equals(ans)){
					answer2="BENAR";					
				}
								
				Toast.makeText(SoalTIU.this.getBaseContext(), answer2, Toast.LENGTH_SHORT).show();			
			}
		});
		
		//Retake Question
		ganti.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing and starting the same intent runs onCreate again with the same TABLE
				// extra, drawing a new random question and a new ad choice.
				SoalTIU.this.finish();
				startActivity(SoalTIU.this.getIntent());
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
	    // Releases the banner's resources before the activity goes away.
	    if (adView != null) {
			adView.destroy();	    	
	    }
	    super.onDestroy();
	}
    @Override
	public void onBackPressed() {
    	// On interstitial launches a loaded ad is shown once more as the user leaves.
    	if (interstitial.isLoaded()) {
    		interstitial.show();
    	}
		super.onBackPressed();
	}
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate; the ad shows here only if loading has already
        // finished.
        if (interstitial.isLoaded()) {
    		interstitial.show();
    	}
    } 
}
