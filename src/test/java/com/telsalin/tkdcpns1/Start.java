package com.telsalin.tkdcpns1;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the app's host here. Opens the manifest's launcher activity and prints what
 * the main screen shows, each header and the entries under it. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The launcher is read from the manifest rather than named, so this follows whichever
		// activity is marked as launcher. With none marked, launch is null and the next line
		// throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.ListView);
		ExpandableListAdapter menu = list.getExpandableListAdapter();
		for (int g = 0; g < menu.getGroupCount(); g++) {
			// This prints each header, then its entries indented by four spaces. There is no
			// assertion, so the test passes whenever the screen builds.
			System.out.println(((TextView) menu.getGroupView(g, true, null, list)).getText());
			for (int c = 0; c < menu.getChildrenCount(g); c++) {
				System.out.println("    " + ((TextView) menu.getChildView(g, c, false, null, list)).getText());
			}
		}
	}
}
