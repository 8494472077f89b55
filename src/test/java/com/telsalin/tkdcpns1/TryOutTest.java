/*
 * Runs the try-out flow from start to finish: creating a named try out from the menu, answering in
 * each section, ending by choice or by time, then result, review, history and delete. A DbHelper
 * on the application context reads and writes the same database the screens use. Tests therefore
 * check stored Soal and Jawab rows, and some seed scores with upJawab before opening a screen.
 * Screens pass a SID extra, plus NUM for a question, and screen() builds such intents so a test
 * can open any screen directly.
 */
package com.telsalin.tkdcpns1;

import static com.telsalin.tkdcpns1.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalin.tkdcpns1.db.DbHelper;
import com.telsalin.tkdcpns1.db.Jawab;
import com.telsalin.tkdcpns1.db.QTKP;
import com.telsalin.tkdcpns1.db.Question;
import com.telsalin.tkdcpns1.soal.CreateSoal;
import com.telsalin.tkdcpns1.soal.History;
import com.telsalin.tkdcpns1.soal.Result;
import com.telsalin.tkdcpns1.soal.SoalP;
import com.telsalin.tkdcpns1.soal.SoalTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TryOutTest {

	/**
	 * Several tests count Soal rows from zero, so each test relies on starting with an empty
	 * database.
	 */
	final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

	/** TRY OUT > Try Out, a name, BuatSoal: the TryOut screen it opens */
	private ListActivity start(String name) throws Exception {
		Activity create = open(tap(3, 0));
		((EditText) create.findViewById(R.id.TextNama)).setText(name);
		// BuatSoal starts the TryOut list screen, which is returned as a ListActivity.
		return (ListActivity) open(click(create, R.id.BuatSoal));
	}

	private static int sid(Activity screen) {
		// Returns 0 when the extra is absent.
		return screen.getIntent().getIntExtra("SID", 0);
	}

	private Jawab answer(int sid, int num) {
		// Values are quoted into the clause; get(0) throws IndexOutOfBoundsException when no row
		// matches.
		return db.getJawab("WHERE SID = '" + sid + "' AND NUM = '" + num + "'").get(0);
	}

	private String status(int sid) {
		return db.getSoal("WHERE _id = '" + sid + "'").get(0).getSTATUS();
	}

	private Intent screen(Class<?> cls, int sid) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("SID", sid);
	}

	private Activity openList(ListActivity list, int position) throws Exception {
		// The click passes a null view and uses the position as the ID too; the list's handler
		// then starts the screen that is opened here.
		list.getListView().performItemClick(null, position, position);
		return open(started(list));
	}

	@Test
	public void startStoresTheTryOutWithEachQuestionDrawnFromItsBlock() throws Exception {
		ListActivity tryOut = start("Budi");
		int sid = sid(tryOut);
		assertEquals("Budi", db.getSoal("WHERE _id = '" + sid + "'").get(0).getNAMA());
		assertEquals("ON", status(sid));
		List<Jawab> rows = db.getJawab("WHERE SID = '" + sid + "' ORDER BY NUM ASC");
		// 100 rows, one per question: 35 + 30 + 35.
		assertEquals(100, rows.size());
		// 35 TWK, 30 TIU and 35 TKP rows: each block is one row, so question n of a section has QID n
		for (int num = 1; num <= 100; num++) {
			assertEquals(num, rows.get(num - 1).getNUM());
			// Example: NUM 40 expects QID 5 (40 - 35), and NUM 70 expects QID 5 (70 - 65).
			assertEquals(num <= 35 ? num : num <= 65 ? num - 35 : num - 65, rows.get(num - 1).getQID());
		}
		assertEquals(100, tryOut.getListView().getCount());
	}

	@Test
	public void emptyNameIsAnonymousAndARunningTryOutReopens() throws Exception {
		int sid = sid(start(""));
		// getSoal("") reads every row, and only this one exists.
		assertEquals("Anonymous", db.getSoal("").get(0).getNAMA());
		Activity create = open(tap(3, 0));
		// Opening CreateSoal while a try out is ON starts TryOut at once with that SID; the count
		// below shows no second row was made.
		Intent reopened = started(create);
		assertEquals(TryOut.class.getName(), reopened.getComponent().getClassName());
		assertEquals(sid, reopened.getIntExtra("SID", 0));
		assertEquals(1, db.rowcount("Soal", ""));
	}

	@Test
	public void answerSavesTheChoiceAndItsScoreAndMovesOn() throws Exception {
		ListActivity tryOut = start("Ani");
		int sid = sid(tryOut);
		Activity twk = openList(tryOut, 0);
		Question q = db.getAllQuestions(answer(sid, 1).getQID(), "TWK").get(0);
		assertTrue(page(twk, R.id.webView1).contains("1. " + q.getQUESTION()));
		option(twk, "ABCDE".indexOf(q.getANSWER())).setChecked(true);
		// Answering question 1 starts the next question screen with NUM 2.
		assertEquals(2, click(twk, R.id.Jawab).getIntExtra("NUM", 0));
		assertEquals(q.getANSWER(), answer(sid, 1).getCS());
		// The TWK key scores 5 points.
		assertEquals(5, answer(sid, 1).getPOINT());

		ListView list = ((ListActivity) open(screen(TryOut.class, sid))).getListView();
		// Reopened, TryOut lists an answered question as its number, a dot and the chosen letter.
		assertEquals("1. " + q.getANSWER(), list.getItemAtPosition(0));
		// a TIU answer other than the key scores 0; prev from 36 stays on SoalTO
		Activity tiu = openList(tryOut, 35);
		Question t = db.getAllQuestions(answer(sid, 36).getQID(), "TIU").get(0);
		assertTrue(page(tiu, R.id.webView1).contains("36. " + t.getQUESTION()));
		option(tiu, ("ABCDE".indexOf(t.getANSWER()) + 1) % 5).setChecked(true);
		tiu.findViewById(R.id.Jawab).performClick();
		assertEquals(0, answer(sid, 36).getPOINT());
		Intent prev = click(open(screen(SoalTO.class, sid).putExtra("NUM", 36)), R.id.Prev);
		assertEquals(SoalTO.class.getName(), prev.getComponent().getClassName());
		// TKP scores the checked option's points; from 65, next opens the TKP screen
		Activity tkp = openList(tryOut, 65);
		QTKP p = db.getAllTKP(answer(sid, 66).getQID()).get(0);
		// Option 3 is D, so CS must be D and POINT must equal that row's PD.
		option(tkp, 3).setChecked(true);
		tkp.findViewById(R.id.Jawab).performClick();
		assertEquals("D", answer(sid, 66).getCS());
		assertEquals(p.getPD(), answer(sid, 66).getPOINT());
		// NUM 65 is the last TIU question, so Next leaves SoalTO for SoalP at 66, the first TKP
		// question.
		Intent next = click(open(screen(SoalTO.class, sid).putExtra("NUM", 65)), R.id.Next);
		assertEquals(SoalP.class.getName(), next.getComponent().getClassName());
		assertEquals(66, next.getIntExtra("NUM", 0));
	}

	@Test
	public void overYesClosesTheTryOutAndNoGoesBack() throws Exception {
		int sid = sid(start("Ani"));
		// Over starts a confirmation screen; its intent carries the END value that Yes stores.
		Intent over = click(open(screen(TryOut.class, sid)), R.id.Over);
		Intent back = click(open(over), R.id.No);
		assertEquals(TryOut.class.getName(), back.getComponent().getClassName());
		assertEquals("ON", status(sid));
		// The same confirmation intent is opened again, this time to answer Yes.
		Intent result = click(open(over), R.id.Yes);
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		assertEquals(sid, result.getIntExtra("SID", 0));
		assertEquals("OFF", status(sid));
		assertEquals(over.getStringExtra("END"), db.getSoal("WHERE _id = '" + sid + "'").get(0).getEND());
	}

	@Test
	public void resultSplitsTheScoreIntoSections() throws Exception {
		int sid = sid(start("Citra"));
		// Pairs of NUM and POINT: 1 and 35 are TWK (5 + 5 = 10), 36 and 65 are TIU (10), and 66
		// and 100 are TKP (4 + 3 = 7), for a total of 27.
		int[][] points = { { 1, 5 }, { 35, 5 }, { 36, 5 }, { 65, 5 }, { 66, 4 }, { 100, 3 } };
		for (int[] p : points) {
			db.upJawab(new Jawab(sid, p[0], 0, "A", p[1]));
		}
		String page = page(open(screen(Result.class, sid)), R.id.webview);
		assertTrue(page.contains("Nama: Citra<br>"));
		assertTrue(page.contains("Total Score: 27<br>TWK: 10<br>TIU: 10<br>TKP: 7"));
	}

	@Test
	public void reviewShowsTheStoredChoicesAndTheirPoints() throws Exception {
		int sid = sid(start("Dewi"));
		String key = db.getAllQuestions(answer(sid, 1).getQID(), "TWK").get(0).getANSWER();
		db.upJawab(new Jawab(sid, 1, 0, key, 5));
		// Stores B for the first TKP question, with that row's PB as points.
		db.upJawab(new Jawab(sid, 66, 0, "B", db.getAllTKP(answer(sid, 66).getQID()).get(0).getPB()));
		Activity result = open(screen(Result.class, sid));
		ListActivity review = (ListActivity) open(click(result, R.id.review));
		// Review rows show the number, the stored letter and its points in parentheses.
		assertEquals("1. " + key + " (5)", review.getListView().getItemAtPosition(0));
		Activity first = openList(review, 0);
		// The review screen opens with the stored choice already checked.
		assertTrue(option(first, "ABCDE".indexOf(key)).isChecked());
		first.findViewById(R.id.Jawab).performClick();
		assertEquals("point: 5", ShadowToast.getTextOfLatestToast());
		assertEquals(2, click(first, R.id.Next).getIntExtra("NUM", 0));
		assertEquals(OverTryOut.class.getName(), click(first, R.id.Daftar).getComponent().getClassName());
		Activity tkp = openList(review, 65);
		// Index 1 is option B, the choice stored above.
		assertTrue(option(tkp, 1).isChecked());
		tkp.findViewById(R.id.Jawab).performClick();
		assertEquals("point: " + answer(sid, 66).getPOINT(), ShadowToast.getTextOfLatestToast());
		assertEquals(Result.class.getName(), click(review, R.id.Over).getComponent().getClassName());
	}

	@Test
	public void historyListsOnlyFinishedTryOuts() throws Exception {
		int done = sid(start("Eko"));
		db.upJawab(new Jawab(done, 2, 0, "A", 5));
		// Eko's try out is closed and Fitri's stays ON, so History lists only Eko's.
		db.upSoal(done, "01 Januari 2026 10:00:00");
		start("Fitri");
		ListActivity history = (ListActivity) open(tap(3, 1));
		assertEquals(1, history.getListView().getCount());
		String time = db.getSoal("WHERE _id = '" + done + "'").get(0).getTIME();
		// A History row is name, ". Pada: ", TIME, then the point total in parentheses, which is 5
		// from the single seeded answer.
		assertEquals("Eko. Pada: " + time + " (5)", history.getListView().getItemAtPosition(0));
		assertEquals(done, openList(history, 0).getIntent().getIntExtra("SID", 0));
		assertEquals(CreateSoal.class.getName(), click(history, R.id.Over).getComponent().getClassName());
	}

	@Test
	public void deleteRemovesTheTryOutAndItsAnswers() throws Exception {
		int sid = sid(start("Gita"));
		db.upSoal(sid, "01 Januari 2026 10:00:00");
		Activity delete = open(click(open(screen(Result.class, sid)), R.id.delete));
		String asked = ((TextView) delete.findViewById(R.id.textView1)).getText().toString();
		// The prompt quotes the name and the score, which is 0 because no points were set.
		assertTrue(asked.startsWith("Anda Yakin Ingin Mengahapus Hasil dari Gita ("));
		assertTrue(asked.endsWith(") dengan score: 0?"));
		assertEquals(Result.class.getName(), click(delete, R.id.No).getComponent().getClassName());
		assertEquals(History.class.getName(), click(delete, R.id.Yes).getComponent().getClassName());
		// Both tables end empty: the Soal row and all 100 of its Jawab rows are gone.
		assertEquals(0, db.rowcount("Soal", ""));
		assertEquals(0, db.rowcount("Jawab", ""));
	}

	@Test
	public void ninetyMinutesEndTheTryOutAndOpenResult() throws Exception {
		int sid = sid(start("Hadi"));
		// Moves every row's TS back 5400, the ninety minutes of the test name counted in seconds.
		db.getWritableDatabase().execSQL("UPDATE Soal SET TS = TS - 5400");
		// With the time used up, opening TryOut starts Result straight away and sets the try out
		// to OFF.
		Intent result = started(open(screen(TryOut.class, sid)));
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		assertEquals("OFF", status(sid));

		int next = sid(start("Indah"));
		db.getWritableDatabase().execSQL("UPDATE Soal SET TS = TS - 5400");
		// The same expiry applies when a question screen is opened.
		result = started(open(screen(SoalTO.class, next).putExtra("NUM", 2)));
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		assertEquals("OFF", status(next));
	}
}
