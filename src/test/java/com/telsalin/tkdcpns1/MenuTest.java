/*
 * Drives the menu and practice screens under Robolectric. Each test builds MainActivity, taps an
 * entry through the Screens helpers, opens the activity the resulting intent names and checks what
 * it shows. Question screens are checked against the database by finding the row whose five
 * options equal the five radio labels. That way the tests hold for whichever question the screen
 * picked. Toasts are read through ShadowToast, and pages through the WebView shadow's last loaded
 * data.
 */
package com.telsalin.tkdcpns1;

import static com.telsalin.tkdcpns1.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telsalin.tkdcpns1.db.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void mainMenuShowsFiveHeadersWithTheirEntries() {
		// setup runs create, start and resume, so the list and its adapter exist before they are
		// read.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.ListView);
		ExpandableListAdapter menu = list.getExpandableListAdapter();
		StringBuilder shown = new StringBuilder();
		for (int g = 0; g < menu.getGroupCount(); g++) {
			// A null convertView makes every call inflate a fresh row.
			shown.append(((TextView) menu.getGroupView(g, true, null, list)).getText()).append(":");
			for (int c = 0; c < menu.getChildrenCount(g); c++) {
				shown.append(" ").append(((TextView) menu.getChildView(g, c, false, null, list)).getText()).append(",");
			}
		}
		// Each header is followed by a colon, then each entry with a leading space and a trailing
		// comma; groups run together with no separator.
		assertEquals("MATERI: Pancasila, UUD 1945, Bhinneka Tunggal Ika, Tips Soal TIU,"
				+ "INFORMASI CAT TKD: Apa Itu CAT, Komposisi Soal, Sistem Penilaian,"
				+ "SOAL: TWK, TIU, TKP,TRY OUT: Try Out, History,ABOUT: Aplikasi,", shown.toString());
	}

	@Test
	public void materialOfBothGroupsStepsByIdAndStopsAtTheFirst() throws Exception {
		Activity first = open(tap(0, 0));
		assertTrue(page(first, R.id.webView1).contains("<div class=ju>Pancasila</div>"));
		clickText(first, "Sebelumnya");
		// Sebelumnya on the first Materi entry toasts this message rather than starting a screen.
		assertEquals("Data tidak tersedia", ShadowToast.getTextOfLatestToast());
		clickText(first, "Selanjutnya");
		// Selanjutnya starts a new screen instead of changing this one; opening it shows the next
		// entry.
		assertTrue(page(open(started(first)), R.id.webView1).contains("<div class=ju>UUD 1945</div>"));

		// Group 1, child 1 is Komposisi Soal; stepping back reaches Apa Itu CAT, so this group
		// pages through its own entries too.
		Activity info = open(tap(1, 1));
		assertTrue(page(info, R.id.webView1).contains("<div class=ju>Komposisi Soal</div>"));
		clickText(info, "Sebelumnya");
		assertTrue(page(open(started(info)), R.id.webView1).contains("<div class=ju>Apa Itu CAT</div>"));
	}

	@Test
	public void twkPractiseAsksFromTheTwkTable() throws Exception {
		practise(0, "TWK");
	}

	@Test
	public void tiuPractiseAsksFromTheTiuTable() throws Exception {
		practise(1, "TIU");
	}

	/** the shown question comes from table; the key toasts BENAR, another option SALAH; ganti asks again */
	private void practise(int entry, String table) throws Exception {
		Activity screen = open(tap(2, entry));
		Cursor row = shown(screen, "SELECT QUESTION, ANSWER FROM " + table);
		assertTrue(page(screen, R.id.webView1).contains(row.getString(0)));
		// The key letter maps to a radio index: ANSWER "C" gives 2, and (2 + 1) % 5 = 3 picks D as
		// a wrong option. For "E", index 4 wraps to 0.
		int key = "ABCDE".indexOf(row.getString(1));
		option(screen, key).setChecked(true);
		screen.findViewById(R.id.jawab).performClick();
		assertEquals("BENAR", ShadowToast.getTextOfLatestToast());
		option(screen, (key + 1) % 5).setChecked(true);
		screen.findViewById(R.id.jawab).performClick();
		assertEquals("SALAH", ShadowToast.getTextOfLatestToast());
		Intent again = click(screen, R.id.ganti);
		// ganti finishes this screen and starts a new one carrying the same TABLE.
		assertTrue(screen.isFinishing());
		assertEquals(table, again.getStringExtra("TABLE"));
		shown(open(again), "SELECT QUESTION FROM " + table);
	}

	@Test
	public void tkpPractiseToastsThePointsOfTheCheckedOption() throws Exception {
		Activity screen = open(tap(2, 2));
		// Option index 2 is C, so the expected toast carries that row's PC value.
		Cursor row = shown(screen, "SELECT PC FROM TKP");
		option(screen, 2).setChecked(true);
		screen.findViewById(R.id.jawab).performClick();
		assertEquals("point: " + row.getInt(0), ShadowToast.getTextOfLatestToast());
	}

	/** the row of the question whose options the screen shows */
	private Cursor shown(Activity screen, String select) {
		String[] options = new String[5];
		for (int i = 0; i < 5; i++) {
			options[i] = option(screen, i).getText().toString();
		}
		// Opens the same database through a new helper; the labels are bound in OPTA to OPTE
		// order.
		Cursor row = new DbHelper(screen).getReadableDatabase()
				.rawQuery(select + " WHERE OPTA = ? AND OPTB = ? AND OPTC = ? AND OPTD = ? AND OPTE = ?", options);
		// Fails when no row has these options; the returned cursor rests on the first match and is
		// left open.
		assertTrue(row.moveToFirst());
		return row;
	}

	@Test
	public void aboutShowsTheVersionName() throws Exception {
		Activity about = open(tap(4, 0));
		// Group 4, child 0 is the About entry.
		assertTrue(shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadData().data.contains("TKD CPNS v.1.0<br>"));
	}
}
