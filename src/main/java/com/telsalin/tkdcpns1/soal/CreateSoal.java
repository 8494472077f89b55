/*
 * Starts a try-out. When a session with STATUS 'ON' already exists, it reopens TryOut for that
 * session; otherwise it shows a name form whose button stores a new session, draws 100 questions
 * into Jawab rows and opens TryOut. The session id always travels to TryOut as the "SID" extra.
 */
package com.telsalin.tkdcpns1.soal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.TryOut;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Jawab;
import com.telsalin.tkdcpns1.db.Soal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

@SuppressLint("SimpleDateFormat")
public class CreateSoal extends Activity 
{
	
	protected EditText TextNama;
	final DbHelper db = new DbHelper(this);
	String html;
	Soal soal;
	int sid;
	/**
	 * Always 0 here, so it works as the list index of the first returned row.
	 */
	int qid = 0;
    
    @Override
    public void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        int rc = db.rowcount("Soal", "WHERE STATUS = 'ON'");
        
        if(rc >= 1){
			soal = db.getSoal("WHERE STATUS = 'ON' LIMIT 0,1").get(qid);
			sid = soal.getID();
	    	Intent intent = new Intent(this, TryOut.class);
	    	intent.putExtra("SID", sid);
	    	startActivity(intent);
	    	// finish drops this screen from the back stack once TryOut has been started.
	    	finish();
		}
        
        else{
        	setContentView(R.layout.create_soal);
        	
        	//declaring
            TextNama = (EditText) findViewById(R.id.TextNama);
            
            //title html formating webview
            html = "<html><body>";
            html += "<div align=center style='font-size:12px; color:red'>TRY OUT</div>";
            html += "<p align=justify>Try Out yang ada di aplikasi ini, akan memunculkan soal secara acak dari database. Untuk komposisi soal TWK sebanyak 35, TIU sebanyak 30 dan TKP sebanyak 35.</p>";
            html += "<p align=justify>Untuk memulai silahkan masukkan <b>NAMA</b> terlebih dahulu:</div>";
            html += "</body></html>";
            
            WebView webview = (WebView) findViewById(R.id.webview);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
            
            TextView btn = (TextView)findViewById(R.id.BuatSoal);
            btn.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			    	BuatSoal();
			    }
			});
        }
    }
    
    //creat soal & direct
    public void BuatSoal(){
    	String names = TextNama.getText().toString();
		String Nama = "Anonymous";
		// A blank name field falls back to "Anonymous".
		if(names.length() >= 1) Nama = names;
    	SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
    	Calendar kalender = Calendar.getInstance();
    	
		String ts = Long.valueOf(System.currentTimeMillis()/1000).toString();
		String date = df.format(kalender.getTime());
		// Calendar is lenient by default, so minute overflow rolls into the hours: 14:50 plus 90
		// minutes gives 16:20.
		kalender.set(Calendar.MINUTE, kalender.get(Calendar.MINUTE)+90);
		String End = df.format(kalender.getTime());
		
    	db.addSoal(new Soal(Nama, date, ts, End, "ON"));
    	// The row with the highest _id is taken to be the one just added, so its id becomes sid.
    	soal = db.getSoal("ORDER BY _id DESC").get(qid);
    	sid = soal.getID();
    	
    	//proses pengacakan soal
		int rcTWK = db.rowcount("TWK","") - (db.rowcount("TWK","") % 35);
		int rcTIU = db.rowcount("TIU","") - (db.rowcount("TIU","") % 30);
		int rcTKP = db.rowcount("TKP","") - (db.rowcount("TKP","") % 35);
		// Each table's row count is rounded down to a multiple of its quota and then split into
		// blocks: 73 TWK rows give rcTWK 70 and blokTWK 2. Random.nextInt needs a bound of at
		// least 1, so each table must hold at least its quota of rows.
		int blokTWK = rcTWK / 35;
		int blokTIU = rcTIU / 30;
		int blokTKP = rcTKP / 35;
		// Pass i fills slot i with TWK, slot i+65 with TKP and, for i up to 30, slot i+35 with
		// TIU. Slots 1-35 are therefore TWK, 36-65 are TIU and 66-100 are TKP.
		for(int i=1; i<=35; i++){
			// ngacak pertanyaan TWK
			int randTWK = new Random().nextInt(blokTWK);
			// With blokTWK 2, question i gets a QID of 2i-1 or 2i, so each question comes from its
			// own block of the table.
			db.addJawab(new Jawab( sid, i, ( i * rcTWK/35 ) + 1 + (randTWK-blokTWK), "", 0));
			
			// ngacak pertanyaan TKP
			int randTKP = new Random().nextInt(blokTKP);
			// With 105 TKP rows, blokTKP is 3, so slot 67 (i 2) gets a QID from 4 to 6.
			db.addJawab(new Jawab( sid, i+65, ( i * rcTKP/35 ) + 1 + (randTKP-blokTKP), "", 0));
			
			if(i <= 30){
				// ngacak pertanyaan TIU
				int randTIU = new Random().nextInt(blokTIU);
				// With 60 TIU rows, blokTIU is 2, so slot 36 (i 1) gets a QID of 1 or 2.
				db.addJawab(new Jawab( sid, i+35, ( i * rcTIU/30 ) + 1 + (randTIU-blokTIU), "", 0));
			}
		}
		
    	Intent intent = new Intent(this, TryOut.class);
    	intent.putExtra("SID", sid);
    	startActivity(intent);
    	finish();
    }
}
