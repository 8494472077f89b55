/*
 * Lists finished sessions, those with STATUS 'OFF', one line each showing the name, start time and
 * SoalCount value. Tapping a line opens Result for that session, and the Over button opens
 * CreateSoal to start a new try-out.
 */
package com.telsalin.tkdcpns1.soal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Soal;

import java.util.ArrayList;
import java.util.List;

public class History extends ListActivity {
	
	final DbHelper db = new DbHelper(this);
	String html;
	int sid,score,rc;
	String nama,tanggal,text;
	Soal soal;
	List<Soal> Soalq;
	TextView Over;
	
	 @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.try_out);
        // rc bounds the loop over Soalq below, so it is expected to equal Soalq.size().
        rc = db.rowcount("Soal", "WHERE STATUS = 'OFF' ");
        Soalq = db.getSoal("WHERE STATUS = 'OFF'");
        Over = (TextView)findViewById(R.id.Over);
        // The Over button in this layout is relabelled so that it starts a new try-out.
        Over.setText("Mulai Try Out");
        ArrayList<String> val = new ArrayList<String>();
        for(int i = 0; i < rc; i++){
        	soal = Soalq.get(i);
        	sid = soal.getID();
        	nama = soal.getNAMA();
            tanggal = soal.getTIME();
            score = db.SoalCount("WHERE SID = '"+sid+"'");
            // For a session named Anonymous with a score of 85, the line reads "Anonymous. Pada:
            // <TIME> (85)".
            text = nama + ". Pada: " + tanggal + " (" + score + ")";
        	val.add(text);
        }
        
        //title html formating webview
        html = "<html><body>";
        html += "<div align=center style='font-size:12px; color:red'>Daftar Hasil Try Out:</div>";
        html += "</body></html>";
        
        WebView webview = (WebView) findViewById(R.id.webView1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        
        // Each string fills R.id.label of one try_out_list row, in the same order as Soalq.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.try_out_list, R.id.label, val);
        setListAdapter(adapter);
        
        Over.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	Intent intent = new Intent(v.getContext(), CreateSoal.class);
                startActivity(intent);
                finish();
		    }
		});
    }
	 @Override
	    protected void onListItemClick(ListView l, View v, int position, long id) {
		 	// position can index Soalq directly because val was built in Soalq's order.
		 	soal = Soalq.get(position);
	    	sid = soal.getID();
        	
	    	Intent i = new Intent(this, Result.class);
			i.putExtra("SID", sid);
            startActivity(i);
            // History is finished after launching Result, so it is not kept beneath it.
            finish();
    }
}
