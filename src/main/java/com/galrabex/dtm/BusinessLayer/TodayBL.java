/*
 * Keeps one daily amount per date in the today_amount table. insertTodayAmount writes it as an
 * update-or-insert keyed on the date text, while getTodayAmount and getData read back rows whose
 * date equals the given string exactly. Each method opens its own database through DatabaseHelper
 * and closes it in finally. Exceptions thrown after opening are printed and swallowed, so callers
 * get an empty vector or a TodayDao with unset fields instead.
 */
package com.galrabex.dtm.BusinessLayer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galrabex.dtm.dao.TodayDao;
import com.galrabex.dtm.database.DatabaseHelper;
import com.galrabex.dtm.database.DictionaryEntry;

import java.util.Vector;

public class TodayBL {
	/**
	 * When any row's today_date contains objTodayDao.today_date (LIKE with % on both sides), every
	 * such row gets the new amount; otherwise one row is inserted with the next id.
	 */
	public void insertTodayAmount(TodayDao objTodayDao){
		int amountId = 1;
		 DictionaryEntry[][] data = null;
		 SQLiteDatabase db = null;
		 try {
			 // The next id is max(today_id) plus one, so a max of 7 gives 8; when the returned
			 // value is null or empty, the id stays 1.
			 data = DatabaseHelper.get("SELECT max(today_id) from today_amount");
			 if (data != null && data.length > 0){
			    	 if (data[0][0].value != null && !data[0][0].value.toString().equalsIgnoreCase(""))
			    		 amountId =Integer.parseInt(data[0][0].value.toString())+ 1;
			     else
			    	 amountId = 1;
			     }
			 String strExe = "INSERT INTO today_amount (today_id, today_amt, today_date, today_day)" +
						" VALUES (?,?,?,?)";
			 db = DatabaseHelper.openDataBase();
			 String storeUpdateQuery = "UPDATE today_amount SET today_amt = ? WHERE today_date like ?" ;
			 SQLiteStatement stmtInsert = db.compileStatement(strExe);
			 String recordCount = "SELECT COUNT(*) FROM today_amount WHERE today_date like ?";
			 SQLiteStatement stmtUpdate = db.compileStatement(storeUpdateQuery);
			 stmtUpdate.bindString(1, "" + objTodayDao.today_amt);
			 stmtUpdate.bindString(2, "%" + objTodayDao.today_date + "%");
			 SQLiteStatement stmtSelectRec = db.compileStatement(recordCount);
			 stmtSelectRec.bindString(1, "%" + objTodayDao.today_date + "%");
			 // The count picks the branch: both statements were compiled beforehand, but only one
			 // runs.
			 long count = stmtSelectRec.simpleQueryForLong();
			 if(count != 0) {
				 stmtUpdate.execute();

			 } else {
				 stmtInsert.bindString(1, "" + amountId);
				 stmtInsert.bindString(2, ""+objTodayDao.today_amt);
				 stmtInsert.bindString(3, "" + objTodayDao.today_date);
				 stmtInsert.bindString(4, ""+objTodayDao.today_day);
				 stmtInsert.executeInsert();
			 }
			 stmtInsert.close();
			 stmtUpdate.close();
			 stmtSelectRec.close();

		 }catch(Exception e){
			 e.printStackTrace();
		 }	finally {
			 if (db != null)
				 db.close();
		 }
	}
	
	/**
	 * Matches today_date exactly, unlike the LIKE used when writing, and fills only today_amt in
	 * each returned TodayDao.
	 */
	public Vector<TodayDao> getTodayAmount(TodayDao objTodayDao) {
		    SQLiteDatabase db = DatabaseHelper.openDataBase();
		    Cursor c = null;
		    Vector<TodayDao> vecTodayDao = new Vector<TodayDao>();
		    try {
				String sql = "select * from today_amount where today_date = ?";
				c = db.rawQuery(sql, new String[]{"" + objTodayDao.today_date});
				TodayDao objDaoTemp;
				while (c.moveToNext()) {
					objDaoTemp = new TodayDao();
					objDaoTemp.today_amt = c.getString(c.getColumnIndex("today_amt"));
					vecTodayDao.add(objDaoTemp);
				}
				c.close();
				c = null;
		    } catch (Exception e) {
		    	e.printStackTrace();
		    } finally {
		    	if (db.isOpen())
		    		db.close();
		    }
		    return vecTodayDao;
	   }

	public TodayDao getData(String date) {
		TodayDao objDaoTemp = new TodayDao();
		Cursor c = null;
		SQLiteDatabase db = null;

		String getdata = "Select * from today_amount where today_date = ?";
		try {
			db = DatabaseHelper.openDataBase();
			c = db.rawQuery(getdata, new String[]{"" + date});

			// If several rows share the date, each pass overwrites today_amt, so the last row's
			// amount is returned; with no rows the new TodayDao comes back unchanged.
			if (c.moveToFirst()) {
				do {
					objDaoTemp.today_amt = c.getString(c.getColumnIndex("today_amt"));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed())
				c.close();
			if (db.isOpen())
				db.close();
		}
		return objDaoTemp;
	}


}
