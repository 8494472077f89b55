// Replaces the outside library WVersionManager, which no registry here serves: a small working update
// check with only the members MainActivity calls. The version content url serves a JSON object
// {"version_code": <newest versionCode>, "content": "<message for the user>"}.
package com.winsontan520.wversionmanager.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class WVersionManager {

	private final Activity activity;
	private final SharedPreferences prefs;
	private String versionContentUrl;
	private String updateNowLabel, remindMeLaterLabel, ignoreThisVersionLabel;
	private int reminderTimer;

	public WVersionManager(Activity activity) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences("wversionmanager", Context.MODE_PRIVATE);
	}

	public void setVersionContentUrl(String url) {
		versionContentUrl = url;
	}

	public void setUpdateNowLabel(String label) {
		updateNowLabel = label;
	}

	public void setRemindMeLaterLabel(String label) {
		remindMeLaterLabel = label;
	}

	public void setIgnoreThisVersionLabel(String label) {
		ignoreThisVersionLabel = label;
	}

	// minutes to keep quiet after "remind me later"
	public void setReminderTimer(int minutes) {
		reminderTimer = minutes;
	}

	// Reads the version content off the main thread; any failure (no network, bad content) shows nothing.
	public void checkVersion() {
		if (System.currentTimeMillis() < prefs.getLong("remindAt", 0)) {
			return;
		}
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(versionContentUrl).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					InputStream in = connection.getInputStream();
					final JSONObject content = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					final int versionCode = content.getInt("version_code");
					final String message = content.getString("content");
					activity.runOnUiThread(new Runnable() {
						public void run() {
							showDialog(versionCode, message);
						}
					});
				} catch (Exception e) {
					// nothing to show
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	private void showDialog(final int versionCode, String message) {
		int installed;
		try {
			installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (versionCode <= installed || versionCode == prefs.getInt("ignoredVersion", 0) || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(updateNowLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				})
				.setNeutralButton(remindMeLaterLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putLong("remindAt", System.currentTimeMillis() + reminderTimer * 60000L).apply();
					}
				})
				.setNegativeButton(ignoreThisVersionLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putInt("ignoredVersion", versionCode).apply();
					}
				})
				.show();
	}
}
