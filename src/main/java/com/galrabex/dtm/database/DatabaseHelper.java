package com.galrabex.dtm.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the schema on first use. openDataBase gives each caller a handle of its own, which the
 * caller closes; get runs its queries on one shared handle, which closedatabase closes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "dtm.db";
	private static String DB_PATH;
	private static SQLiteDatabase myDataBase;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		DB_PATH = context.getDatabasePath(DB_NAME).getPath();
		// The shared handle may still point at an earlier path.
		closedatabase();
		getWritableDatabase();
		close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Ids are INTEGER so that max() counts past 9; everything else is kept as typed.
		db.execSQL("CREATE TABLE dabit_amount (dabit_id INTEGER, d_name TEXT, d_amount TEXT, d_purpose TEXT, d_date TEXT, d_day TEXT)");
		db.execSQL("CREATE TABLE credit_amount (credit_id INTEGER, c_name TEXT, c_amount TEXT, c_purpose TEXT, c_date TEXT, c_day TEXT)");
		db.execSQL("CREATE TABLE extra_amount (extra_id INTEGER, e_name TEXT, e_amount TEXT, e_purpose TEXT, e_date TEXT, e_day TEXT)");
		db.execSQL("CREATE TABLE note (note_id INTEGER, note_date TEXT, note_detail TEXT, note_time TEXT)");
		db.execSQL("CREATE TABLE today_amount (today_id INTEGER, today_amt TEXT, today_date TEXT, today_day TEXT)");
		db.execSQL("CREATE TABLE total_balance (balance_id INTEGER, debit_balance TEXT, credit_balance TEXT, extra_balance TEXT, total_balance TEXT, date_balance TEXT, balance_day TEXT, today_amount TEXT)");
		db.execSQL("CREATE TABLE balance (balance_id INTEGER, credit_amt TEXT, extra_amt TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static SQLiteDatabase openDataBase() {
		return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Rows by columns; each cell keyed by its column name, its value a String, or null for NULL.
	 * Null when the query fails.
	 */
	public static synchronized DictionaryEntry[][] get(String query) {
		DictionaryEntry data[][] = null;
		Cursor c = null;
		try {
			if (myDataBase == null || !myDataBase.isOpen())
				myDataBase = openDataBase();
			c = myDataBase.rawQuery(query, null);
			data = new DictionaryEntry[c.getCount()][c.getColumnCount()];
			for (int row = 0; c.moveToNext(); row++) {
				for (int col = 0; col < c.getColumnCount(); col++) {
					data[row][col] = new DictionaryEntry();
					data[row][col].key = c.getColumnName(col);
					data[row][col].value = c.isNull(col) ? null : c.getString(col);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return data;
	}

	public static synchronized void closedatabase() {
		if (myDataBase != null && myDataBase.isOpen())
			myDataBase.close();
	}
}
