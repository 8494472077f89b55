/*
 * Shows one numbered question of a timed try-out session and saves the chosen letter with its
 * score. The "SID" and "NUM" extras pick the session and the question number; the answer row for
 * them gives the question id and the earlier choice, and the session row gives the start time and
 * end text. Numbers 1 to 35 read the TWK table and later ones TIU. Navigation hands numbers above
 * 65 to SoalP. Once 5400 seconds have passed since the start, waktu records the finish time and
 * opens Result.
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
import com.telsalin.tkdcpns1.db.Question;
import com.telsalin.tkdcpns1.db.Soal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SoalTO extends Activity {
	TextView txtQuestion,Daftar,Jawab,Prev,Next;
	RadioButton rda,rdb,rdc,rdd,rde;
	int score=0;
	int qid=0;
	Question currentQ;
	List<Question> quesList;
	String text,cs;
	Intent intent;
	Soal soal;
	Jawab query;
	int SID,NUM,QID;
	private AdView adView;
	List<Jawab> jawab;
	/**
	 * Shared by onCreate, the answer handler and waktu.
	 */
	final DbHelper db=new DbHelper(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soal);
		
		adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());      

        //soal terakhir dikerjakan
        SID = getIntent().getIntExtra("SID",0);
		// Both extras default to 0 when missing.
		NUM = getIntent().getIntExtra("NUM",0);		
		
		// The first matching answer row gives QID, the question to show, and later CS, the letter
		// saved before; an empty result throws at get(0).
		jawab= db.getJawab("WHERE SID = '"+SID+"' AND NUM = '"+NUM+"'");
		query = jawab.get(0);
		QID = query.getQID();
       
        soal = db.getSoal("WHERE _id = '" + SID + "'").get(0);
        String ts = soal.getTS();  
        final String end = soal.getEND();
        
        // The start is compared with currentTimeMillis()/1000, so it is treated as seconds since
        // the epoch; with a start of 1000 and a current 6400 the elapsed time is 5400 and waktu
        // runs.
        long start = Long.parseLong(ts);

		long now = System.currentTimeMillis() / 1000 - start;
 
        if (now>=5400){
        	waktu();
        }
		
		// NUM 1 to 35 draws from TWK and 36 onward from TIU; this activity itself only handles
		// numbers up to 65.
		if(NUM<=35){
			quesList=db.getAllQuestions(QID,"TWK");
		}else{
			quesList=db.getAllQuestions(QID,"TIU");
		}
		
		currentQ=quesList.get(qid);
			
		rda=(RadioButton) findViewById(R.id.radio0);
		rdb=(RadioButton) findViewById(R.id.radio1);
		rdc=(RadioButton) findViewById(R.id.radio2);
		rdd=(RadioButton) findViewById(R.id.radio3);
		rde=(RadioButton) findViewById(R.id.radio4);	
		
		Jawab=(TextView) findViewById(R.id.Jawab);
		Daftar=(TextView) findViewById(R.id.Daftar);
		Prev=(TextView) findViewById(R.id.Prev);
		Next=(TextView) findViewById(R.id.Next);
		
		text = "<html><head>"
                + "<style> li "
                + "{margin: 0 0 0 -15px;}"
                + "</style></head>"
                + "<body>";
        // The session end text is shown in red above the question, which is prefixed with its
        // number, e.g. "12. ".
        text += "<div align=center style='font-size:12px; color:red'>Selesai: "+end+"</div><br>";
        text += "<div align=justify>";
        text += NUM + ". ";
        text += currentQ.getQUESTION();               
        text += "</div></body></html>";

        WebView webview = (WebView) findViewById(R.id.webView1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webview.loadDataWithBaseURL("file:///android_asset/",text,"text/html", "UTF-8", null);
	    
		setQuestionView();

		// Restores the saved choice when a question is revisited; a value other than A to E leaves
		// every option unchecked.
		cs=query.getCS();
		if(cs.equals("A")){rda.setChecked(true);}
		if(cs.equals("B")){rdb.setChecked(true);}
		if(cs.equals("C")){rdc.setChecked(true);}
		if(cs.equals("D")){rdd.setChecked(true);}
		if(cs.equals("E")){rde.setChecked(true);}
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
        layout.addView(adView);     

		Jawab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RadioGroup grp=(RadioGroup) findViewById(R.id.radioGroup1);
				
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
				
				// A correct letter scores 5 and anything else scores 0, including " " when nothing
				// is checked.
				if(currentQ.getANSWER().equals(ans)){
					score=5;
				}else{
					score=0;
				}
				
				// Elapsed time is taken again at the tap, so an answer given after the limit
				// closes the session.
				if (System.currentTimeMillis()/1000-start>=5400){
					waktu();
				}else{
					// Stores the letter and score for this SID and NUM; the last number, 100,
					// returns to the session list, any other moves on to the next number.
					db.upJawab(new Jawab(SID,NUM,QID,ans,score));
					if (NUM>=100){				
						 back();			
					}else{
						 next(null);
					}	
				}			
			}
		});
		
		Daftar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to the TryOut list for this session.
				back();
				finish();			
			}
		});
		
		Prev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prev(null);					
			}
		});
		
		Next.setOnClickListener(new View.OnClickListener() {
			
			@Override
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
	
	/**
	 * Closes this question and opens TryOut with the session id so the list shows that session.
	 */
	public void back(){
		finish();
		Intent i = new Intent(SoalTO.this, TryOut.class);
        i.putExtra("SID",SID);
		startActivity(i);
	}

	/**
	 * Numbers up to 65 reuse this activity's own intent with the new NUM, so 64 to 65 stays here
	 * while 65 to 66 opens SoalP; at 100 it returns to the list.
	 */
	public void next(View v) {
		if (NUM <100){
			SoalTO.this.finish();
			NUM++;
			
			if (NUM<=65){
				intent = SoalTO.this.getIntent();
			}else{
				intent = new Intent(SoalTO.this, SoalP.class);
			}
			
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
			startActivity(intent);
		}else{
			back();
		}
	}
	
	/**
	 * Going back from 66 reopens this activity at 65; at 1 it returns to the list instead.
	 */
	public void prev(View v) {
		if (NUM>1){
			SoalTO.this.finish();
			NUM--;
			
			if (NUM<=65){
				intent = SoalTO.this.getIntent();
			}else{
				intent = new Intent(SoalTO.this, SoalP.class);
			}
			
			intent.putExtra("SID", SID);
			intent.putExtra("NUM", NUM);
			startActivity(intent);
		}else{
			back();
		}
	}
	
	/**
	 * Marks the session finished by storing the current local time through upSoal, then opens
	 * Result for the session and closes this question.
	 */
	public void waktu(){		
		 // fetch date
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
		Calendar kalender = Calendar.getInstance();
        String date = df.format(kalender.getTime());	
		
		db.upSoal(SID,date);
		Intent i = new Intent(SoalTO.this, Result.class);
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
    	// super.onBackPressed closes this question and back() opens the session list, so Back
    	// always lands on TryOut.
    	super.onBackPressed();
		back();
	}
    @Override
    public void onResume() {
        super.onResume();       
    }     
}
