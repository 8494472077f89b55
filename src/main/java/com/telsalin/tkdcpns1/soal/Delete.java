/*
 * Confirms deletion of one session. It reads the "SID" extra and shows that session's name, its
 * start time and the SoalCount value as the score. YES calls delSoal and opens History, while NO
 * and Back both return to Result for the same SID.
 */
package com.telsalin.tkdcpns1.soal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Soal;

public class Delete extends Activity {
	
	final DbHelper db = new DbHelper(this);
	TextView text, YES, NO;
	String nama;
	String time;
	int score;
	String string;
	String end;
	int sid;
	Soal soal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.over);
		
		text = (TextView) findViewById(R.id.textView1);
        YES = (TextView) findViewById(R.id.Yes);
        NO = (TextView) findViewById(R.id.No);
        // Without an SID extra this defaults to 0, and the get(0) below expects a matching session
        // to exist.
        sid = getIntent().getIntExtra("SID", 0);
        
        soal = db.getSoal("WHERE _id = '"+sid+"'").get(0);
        
        nama = soal.getNAMA();
        time = soal.getTIME();
        
        score = db.SoalCount("WHERE SID = '"+sid+"'");
        string = "Anda Yakin Ingin Mengahapus Hasil dari " +nama+ " (" +time+ ") dengan score: " +score+ "?";
        text.setText(string);
        
        YES.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	db.delSoal(sid);
		    	Intent i = new Intent(v.getContext(), History.class);
                i.putExtra("SID", sid);
                v.getContext().startActivity(i);
		        Delete.this.finish();
		    }
		});
        
        NO.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	back();
		    }
		});
	}
	@Override
    public void onBackPressed() {
       // Back goes through back(), so it opens Result rather than only closing this screen.
       back();
    }

	//back
	public void back(){
    	// finish only marks this activity to close, so the startActivity after it still runs.
    	finish();
    	Intent i = new Intent(this, Result.class);
		i.putExtra("SID", sid);
        startActivity(i);
    }
}
