/*
 * Opens the SQLite database and builds it on first creation by running each line of the asset
 * script through execSQL. Read methods run a query, map each cursor row in column order to a model
 * object, and close the cursor. Write methods fill ContentValues, then insert, or update by _id or
 * by SID and NUM. Several methods paste a caller's table name or clause straight into the SQL, so
 * those arguments must be complete SQL text such as "WHERE SID = '3'". Every call goes through
 * getWritableDatabase.
 */
package com.telsalin.tkdcpns1.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: material (Materi), the question banks (TWK, TIU, TKP) and the try outs (Soal)
 * with their answers (Jawab). Schema and content come from assets/tkdcpns.sql, one statement a line.
 * Often made in a field initialiser, before the activity is attached, so the constructor only keeps
 * the context.
 */
public class DbHelper extends SQLiteOpenHelper {

	/**
	 * onUpgrade is empty, so a database that already exists at this version is kept as it is.
	 * onCreate runs only when the file is new, so script changes reach only a fresh database.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "tkdcpns.db";
	private static final String DATABASE_SQL = "tkdcpns.sql";
	private final Context context;

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATABASE_SQL), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines holding only whitespace are skipped; any other line goes to execSQL
				// unchanged.
				if (line.trim().length() > 0) {
					db.execSQL(line);
				}
			}
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception, so the database open
			// that triggered onCreate fails.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// how many rows of table the clause selects ("" for all)
	public int rowcount(String table, String clause) {
		// Table and clause are joined with a space, e.g. rowcount("Soal", "") runs SELECT COUNT(*)
		// FROM Soal; the long result is narrowed to int.
		return (int) DatabaseUtils.longForQuery(getWritableDatabase(), "SELECT COUNT(*) FROM " + table + " " + clause, null);
	}

	public int rowcountGID(int gid) {
		return (int) DatabaseUtils.longForQuery(getWritableDatabase(), "SELECT COUNT(*) FROM Materi WHERE GID = ?",
				new String[] { String.valueOf(gid) });
	}

	// the Materi rows whose column equals value, in _id order
	public List<Materi> getMateri(String column, String value) {
		List<Materi> list = new ArrayList<Materi>();
		// column is pasted into the SQL while value is bound, so column must be a real Materi
		// column name. An empty list means no match.
		Cursor cursor = getWritableDatabase().rawQuery("SELECT _id, GID, TITLE, HTML, STRIP FROM Materi WHERE " + column
				+ " = ? ORDER BY _id", new String[] { value });
		while (cursor.moveToNext()) {
			list.add(new Materi(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
		}
		cursor.close();
		return list;
	}

	public List<Soal> getSoal(String clause) {
		List<Soal> list = new ArrayList<Soal>();
		// The clause follows the table name, so it may carry WHERE and ORDER BY, or be "" for
		// every row.
		Cursor cursor = getWritableDatabase().rawQuery("SELECT _id, NAMA, TIME, TS, END, STATUS FROM Soal " + clause, null);
		while (cursor.moveToNext()) {
			Soal soal = new Soal(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
			// The constructor takes no ID, so the row's _id is set afterwards.
			soal.setID(cursor.getInt(0));
			list.add(soal);
		}
		cursor.close();
		return list;
	}

	public List<Jawab> getJawab(String clause) {
		List<Jawab> list = new ArrayList<Jawab>();
		Cursor cursor = getWritableDatabase().rawQuery("SELECT _id, SID, NUM, QID, CS, POINT FROM Jawab " + clause, null);
		while (cursor.moveToNext()) {
			Jawab jawab = new Jawab(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getInt(5));
			jawab.setID(cursor.getInt(0));
			list.add(jawab);
		}
		cursor.close();
		return list;
	}

	public void addSoal(Soal soal) {
		ContentValues values = new ContentValues();
		values.put("NAMA", soal.getNAMA());
		values.put("TIME", soal.getTIME());
		values.put("TS", soal.getTS());
		values.put("END", soal.getEND());
		values.put("STATUS", soal.getSTATUS());
		getWritableDatabase().insert("Soal", null, values);
	}

	public void addJawab(Jawab jawab) {
		ContentValues values = new ContentValues();
		values.put("SID", jawab.getSID());
		values.put("NUM", jawab.getNUM());
		values.put("QID", jawab.getQID());
		values.put("CS", jawab.getCS());
		values.put("POINT", jawab.getPOINT());
		getWritableDatabase().insert("Jawab", null, values);
	}

	// stores the end time and closes the try out
	public void upSoal(int sid, String end) {
		ContentValues values = new ContentValues();
		values.put("END", end);
		values.put("STATUS", "OFF");
		// STATUS becomes OFF whatever it was before; NAMA, TIME and TS stay unchanged.
		getWritableDatabase().update("Soal", values, "_id = ?", new String[] { String.valueOf(sid) });
	}

	public void upJawab(Jawab jawab) {
		ContentValues values = new ContentValues();
		values.put("CS", jawab.getCS());
		values.put("POINT", jawab.getPOINT());
		// Rows are matched by SID and NUM, not by _id, so the Jawab's ID and QID are ignored. For
		// example, upJawab(new Jawab(sid, 36, 0, "A", 5)) rewrites question 36 of that try out and
		// keeps its QID.
		getWritableDatabase().update("Jawab", values, "SID = ? AND NUM = ?",
				new String[] { String.valueOf(jawab.getSID()), String.valueOf(jawab.getNUM()) });
	}

	// deletes the try out and its answers
	public void delSoal(int sid) {
		String[] args = new String[] { String.valueOf(sid) };
		SQLiteDatabase db = getWritableDatabase();
		// Answers are deleted first, then the try out; both deletes use the same sid argument.
		db.delete("Jawab", "SID = ?", args);
		db.delete("Soal", "_id = ?", args);
	}

	// the sum of POINT over the Jawab rows the clause selects, 0 when there are none
	public int SoalCount(String clause) {
		// Example: if the clause selects rows with POINT 5, 5 and 4, the result is 14.
		return (int) DatabaseUtils.longForQuery(getWritableDatabase(), "SELECT IFNULL(SUM(POINT), 0) FROM Jawab " + clause, null);
	}

	// the TWK or TIU row with that _id
	public List<Question> getAllQuestions(int id, String table) {
		List<Question> list = new ArrayList<Question>();
		// table is pasted into the SQL (TWK or TIU) and id is bound; the list has one element per
		// matching row and is empty when none match.
		Cursor cursor = getWritableDatabase().rawQuery("SELECT QUESTION, OPTA, OPTB, OPTC, OPTD, OPTE, ANSWER FROM " + table
				+ " WHERE _id = ?", new String[] { String.valueOf(id) });
		while (cursor.moveToNext()) {
			list.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5), cursor.getString(6)));
		}
		cursor.close();
		return list;
	}

	public List<QTKP> getAllTKP(int id) {
		List<QTKP> list = new ArrayList<QTKP>();
		// PA to PE are read as ints in A-to-E order, matching the QTKP constructor's arguments.
		Cursor cursor = getWritableDatabase().rawQuery("SELECT QUESTION, OPTA, OPTB, OPTC, OPTD, OPTE, PA, PB, PC, PD, PE FROM TKP"
				+ " WHERE _id = ?", new String[] { String.valueOf(id) });
		while (cursor.moveToNext()) {
			list.add(new QTKP(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
					cursor.getInt(9), cursor.getInt(10)));
		}
		cursor.close();
		return list;
	}
}
