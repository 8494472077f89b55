/*
 * Runs the question list of an ongoing try-out session given by the "SID" extra. onCreate loads
 * the session, calls cekON to close it once its time is up, then lists 100 numbered answers.
 * Tapping an answer opens the question screen for that number, and tapping the Over view passes
 * the current time as "END" to Over. Each navigation finishes this activity, so the list is built
 * again from the database when it is reopened.
 */
package com.telsalin.tkdcpns1;

import android.annotation.SuppressLint;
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
import com.telsalin.tkdcpns1.soal.Over;
import com.telsalin.tkdcpns1.soal.Result;
import com.telsalin.tkdcpns1.soal.SoalP;
import com.telsalin.tkdcpns1.soal.SoalTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class TryOut extends ListActivity {
    String html;
    String nama, end;
    int sid;
    int num;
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
        soal = db.getSoal("WHERE _id = '" + sid + "'").get(0);
        // cekON needs soal set first, since it reads the start stamp from it.
        cekON(sid);
        nama = soal.getNAMA();
        end = soal.getEND();

		html = "<html><body>"; 
        html += "<div align=center style='font-size:12px; color:red'>Nama: "+nama+"<br>Selesai pada: "+end+"</div>";
        html += "</body></html>";
        WebView webview = (WebView) findViewById(R.id.webView1);	
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
		ArrayList<String> val = new ArrayList<String>();
		
		textView = (TextView) findViewById(R.id.textView1);
		over = (TextView) findViewById(R.id.Over);
		int i;
		Jawab = db.getJawab("WHERE SID = '" + sid + "' ORDER BY Num ASC");
		// Needs at least 100 answer rows for the session; only cs is shown, without points.
		for (i = 1; i <= 100; i++) {
			int nomor = i - 1;
			jawab = Jawab.get(nomor);
            num = jawab.getNUM();
            String cs = jawab.getCS();
            val.add(i+". "+cs);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.try_out_list, R.id.label,val);
		setListAdapter(adapter);
		over.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The end time is formatted as day, full month name, year and 24-hour time, using
				// the device's default locale.
				SimpleDateFormat  df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
				java.util.Calendar kalender = java.util.Calendar.getInstance();
				String date =  df.format(kalender.getTime());
				Intent i = new Intent(v.getContext(),Over.class);
				i.putExtra("SID", sid);
				i.putExtra("END", date);
				v.getContext().startActivity(i);
				finish();
			}
		});
	}

		// Ends the try out and shows the result once 90 minutes have passed since it started
    public void cekON(int sid) {
        String ts = soal.getTS();
        // TS is parsed as epoch seconds, matching the current millis divided by 1000; a
        // non-numeric TS throws NumberFormatException.
        long start = Long.parseLong(ts);
        long end = System.currentTimeMillis()/1000;
//        waktu sekarang sebagai pengganti end/ endtime untuk keakuratan hitungan

        if ((end - start) >= 90 * 60){
        	SimpleDateFormat  df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
			Calendar kalender = Calendar.getInstance();
			String date =  df.format(kalender.getTime());
        	// The session row is marked ended before Result is started.
        	db.upSoal(sid, date);
            Intent i = new Intent(this,Result.class);
            i.putExtra("SID", sid);
            startActivity(i);
            // finish does not stop onCreate, which still builds the list after cekON returns.
            finish();
        }
    }
	/**
	 * when item selected
	 **/

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		qid = position + 1;
		nosoal = Jawab.get(position);
		Intent intent;
		// Questions 1 to 65 open SoalTO and 66 onward open SoalP; the number sent is position + 1.
		if (qid <= 65) {
			intent = new Intent(this, SoalTO.class);
		} else {
			intent = new Intent(this, SoalP.class);			
		}
		intent.putExtra("SID", sid);
		intent.putExtra("NUM", qid);
		startActivity(intent);
		finish();
	}
}
