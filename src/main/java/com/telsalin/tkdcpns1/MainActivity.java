/*
 * Builds the home screen's expandable list of sections and, when a network is available, asks a
 * version manager to check the update URL. createData fills groups, keyed by section index, with
 * titles read from the database for the first two sections and fixed labels for the rest, and the
 * adapter then displays it. An interstitial ad is loaded in createData and shown on resume and on
 * back when ready, so createData must run before those callbacks.
 */
package com.telsalin.tkdcpns1;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Materi;
import com.winsontan520.wversionmanager.library.WVersionManager;

import java.util.List;

import org.json.JSONArray;

public class MainActivity extends Activity {

//	Update Apps Adalah mencari tahu cara update apps di playstore
	private static String url = "http://apk.example/tkdcpns1";
	private InterstitialAd interstitial;
	Materi isiQ;
	int qid = 0;
	List<Materi> isi_list;
	JSONArray user = null;
	String judul;


//	Update Apps Adalah mencari tahu cara update apps di playstore
	private String updateNowLabel = "Update Now";
	private String remindMeLaterLabel = "Remind me Later";
	private String ignoreThisVersionLabel = "Don't Update";
	private String reminderTimer = "10";// in minutes
	

	
    /**
     * Keys are the section indexes 0 to 4, in group_values order.
     */
    SparseArray<Group> groups = new SparseArray<Group>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		createData();
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.ListView);
		MyExpandableListAdapter adapter = new MyExpandableListAdapter(this,
				groups);
		listView.setAdapter(adapter);
//		Update Apps Adalah mencari tahu cara update apps di playstore
		isOnline();
	}
	/**
	 * Returns false in every case; its effect is starting checkVersion only when a connection
	 * exists or is being made.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			//update apps list
			checkVersion();
			
		}
		return false;
	}
	private void checkVersion() {
		WVersionManager versionManager = new WVersionManager(this);
		versionManager.setVersionContentUrl(url);
		versionManager.setUpdateNowLabel(updateNowLabel);
		versionManager.setRemindMeLaterLabel(remindMeLaterLabel);
		versionManager.setIgnoreThisVersionLabel(ignoreThisVersionLabel);
		// The string timer is parsed to an int here; a non-numeric value would throw
		// NumberFormatException.
		versionManager.setReminderTimer(Integer.valueOf(reminderTimer));// in minutes
		versionManager.checkVersion();
	}
	public void createData() {
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    
	    String [] group_values = { "MATERI", "INFORMASI CAT TKD", "SOAL" , "TRY OUT", "ABOUT"};
	    String [] soal = {"TWK", "TIU", "TKP"};
	    String [] TO = {"Try Out", "History"};
	    String [] about = {"Aplikasi"};
	    
	    final DbHelper db = new DbHelper(this);
	    for (int j = 0; j < group_values.length; j++) {
	            Group group = new Group(group_values[j]);
	            // The == tests compare references and match because group_values holds the same
	            // interned literals as the conditions; names built at runtime would match none of
	            // them.
	            if (group_values[j] == "MATERI") {
	            	int i;
			    	// The loop index j doubles as the GID, so MATERI reads GID 0 and INFORMASI CAT
			    	// TKD reads GID 1.
			    	int rc = db.rowcountGID(j);
			    	isi_list	=	db.getMateri("GID", String.valueOf(j));
			    	// rc is the row count for this GID and bounds the loop. It has to match the
			    	// size of isi_list.
			    	for (i = 0; i < rc; i++) {
						isiQ = isi_list.get(i);
						judul = isiQ.getTITLE();
		            	group.children.add(judul);
			    	}
			    	groups.append(j,group);
	            } 
	            // This is a separate if, so for MATERI its else branch also runs with an empty
	            // text array and appends the same group under key 0 again.
	            if (group_values[j] == "INFORMASI CAT TKD") {
	            	int i;
			    	int rc = db.rowcountGID(j);
			    	isi_list	=	db.getMateri("GID", String.valueOf(j));
			    	for (i = 0; i < rc; i++) {
						isiQ = isi_list.get(i);
						judul = isiQ.getTITLE();
		            	group.children.add(judul);
			    	}
			    	groups.append(j,group);
	            } else {
	            	// Sections with no matching label array keep this empty array and get no
	            	// children.
	            	String [] text = {};
		    		if (group_values[j] == "SOAL") {text = soal;}
		    		if (group_values[j] == "TRY OUT") {text = TO;}
		    		if (group_values[j] == "ABOUT") {text = about;}

		    		for (int i = 0; i < text.length; i++) {
		            	group.children.add(text[i]);
		            }
		            
	                groups.append(j, group);
	    		}
	    }
	}
//DISPLAY INTERSTITIAL ON BACK PAGE
	  @Override
	    public void onBackPressed() {
//		  untuk interstitial add
	        if (interstitial.isLoaded()) {
	            interstitial.show();
	            }   
	        super.onBackPressed();
	      }

//DISPLAY INTERSTITIAL ON RESUME
	  @Override
	    public void onResume() {
		  super.onResume();
		  if (interstitial.isLoaded()) {
			  interstitial.show();
		  }
	  }

}
