package com.telsalin.tkdcpns1;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Steps a user takes through the screens, as the app joins them. */
final class Screens {

	/** taps entry child under header group of the main menu; the intent it starts */
	static Intent tap(int group, int child) {
		// Each tap builds a fresh MainActivity, so no state carries over between taps.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.ListView);
		// With a null convertView the adapter inflates a new row and sets its listener. Clicking
		// it runs the menu action without expanding the list.
		list.getExpandableListAdapter().getChildView(group, child, false, null, list).performClick();
		return started(main);
	}

	/** opens the screen the intent names */
	static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent itself is passed, so the opened screen sees its extras through getIntent().
		// asSubclass throws if the named class is not an Activity.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	static Intent started(Activity screen) {
		// getNextStartedActivity consumes what it returns. A second call gets the next start, or
		// null, which fails the assert.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return started(screen);
	}

	static void clickText(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// The first matching view is clicked. If nothing matches, get(0) throws.
		found.get(0).performClick();
	}

	static String page(Activity screen, int id) {
		// Only content loaded through loadDataWithBaseURL is seen here.
		return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	/** option 0 to 4 (A to E) of a question screen */
	static RadioButton option(Activity screen, int index) {
		// index must be 0 to 4, or the array access throws.
		int[] ids = { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4 };
		return (RadioButton) screen.findViewById(ids[index]);
	}
}
