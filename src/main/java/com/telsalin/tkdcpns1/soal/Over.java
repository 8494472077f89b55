/*
 * Asks whether to end a running try-out. YES passes the "SID" and "END" extras to upSoal and opens
 * Result for that session, while NO and Back reopen TryOut with the same SID.
 */
package com.telsalin.tkdcpns1.soal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsalin.tkdcpns1.R;
import com.telsalin.tkdcpns1.TryOut;
import com.telsalin.tkdcpns1.db.DbHelper;

public class Over extends Activity {
	
	final DbHelper db = new DbHelper(this);
	TextView YES, NO;
	String end;
	int sid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.over);
		
        YES = (TextView) findViewById(R.id.Yes);
        NO = (TextView) findViewById(R.id.No);
        // getExtras() is used directly, so the launching intent must carry extras.
        end = getIntent().getExtras().getString("END");
        sid = getIntent().getIntExtra("SID", 0);
        
        YES.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	db.upSoal(sid, end);
		    	Intent i = new Intent(v.getContext(), Result.class);
                i.putExtra("SID", sid);
                v.getContext().startActivity(i);
		        Over.this.finish();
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
       // Back reopens TryOut instead of only closing this screen.
       back();
    }

	//back
	public void back(){
    	// finish is called first, but the startActivity below still runs before the activity
    	// closes.
    	finish();
    	Intent i = new Intent(this, TryOut.class);
		i.putExtra("SID", sid);
        startActivity(i);
    }
}
