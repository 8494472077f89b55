/*
 * Shows the finished answers of one try-out session, identified by the "SID" extra, as a list of
 * 100 numbered entries with each entry's points. Tapping "HASIL" opens Result for the same
 * session, and tapping an entry opens that question's review screen; both actions close this
 * activity.
 */
package com.telsalin.tkdcpns1;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Jawab;
import com.telsalin.tkdcpns1.db.Soal;
import com.telsalin.tkdcpns1.soal.OverSoalP;
import com.telsalin.tkdcpns1.soal.OverSoalTO;
import com.telsalin.tkdcpns1.soal.Result;

import java.util.ArrayList;
import java.util.List;

public class OverTryOut extends ListActivity {
    String html;
    String nama, end;
    int sid;
    int num;
    int score;
    Soal soal;
    List<Soal> Soalq;
    List<Jawab> Jawab;
    Jawab jawab;
    TextView over;
    Jawab nosoal;
    final DbHelper db = new DbHelper(this);
    int qid = 0; 
    List<Jawab> query;
    TextView textView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.try_out);
		sid = getIntent().getIntExtra("SID", 0);
        // The session row must exist, because get(0) throws on an empty result.
        soal = db.getSoal("WHERE _id = '" + sid + "'").get(0);
        nama = soal.getNAMA();
        end = soal.getEND();

		html = "<html><body>"; 
        html += "<div align=center style='font-size:12px;'>Nama: "+nama+"<br>Selesai pada: "+end+"</div>";
        html += "</body></html>";
        WebView webview = (WebView) findViewById(R.id.webView1);	
//		keep screen on
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
		ArrayList<String> val = new ArrayList<String>();
		
		textView = (TextView) findViewById(R.id.textView1);
		over = (TextView) findViewById(R.id.Over);
		over.setText("HASIL");
		int i;
		Jawab = db.getJawab("WHERE SID = '" + sid + "' ORDER BY Num ASC");
		// Exactly 100 answers are read, ordered by Num, so a session with fewer rows makes get
		// throw; entry i shows the row at index i-1, for example "3. B (5)" for cs B and point 5.
		for (i = 1; i <= 100; i++) {
			int nomor = i - 1;
			jawab = Jawab.get(nomor);
            num = jawab.getNUM();
            String cs = jawab.getCS();
            score = jawab.getPOINT();
            val.add(i+". "+cs+" ("+score+")");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.try_out_list, R.id.label,val);
		setListAdapter(adapter);
		over.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),Result.class);
				i.putExtra("SID", sid);
				v.getContext().startActivity(i);
				finish();
			}
		});
	}

	/**
	 * when item selected
	 **/

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		qid = position + 1;
		nosoal = Jawab.get(position);
		Intent intent;
		// Position is zero-based, so position 64 gives question 65, the last one sent to
		// OverSoalTO; position 65 gives 66 and goes to OverSoalP.
		if (qid <= 65) {
			intent = new Intent(this, OverSoalTO.class);
		} else {
			intent = new Intent(this, OverSoalP.class);			
		}
		intent.putExtra("SID", sid);
		intent.putExtra("NUM", qid);
		startActivity(intent);
		// finish removes this list from the back stack once the question screen has been started.
		finish();
	}
}
