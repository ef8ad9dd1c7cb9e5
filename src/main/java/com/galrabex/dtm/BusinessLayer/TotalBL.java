/*
 * Keeps one row of running balances per date in the total_balance table. insertData updates or
 * inserts that row by date. The readers list every row, fetch the row holding the highest
 * balance_id, or fetch the latest row whose date differs from a given one. Each method opens its
 * own database through DatabaseHelper and closes it in finally, so no connection is held between
 * calls. Exceptions after opening are printed and swallowed, so callers see false, an empty
 * vector, or a TotalDao with unset fields.
 */
package com.galrabex.dtm.BusinessLayer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galrabex.dtm.dao.TotalDao;
import com.galrabex.dtm.database.DatabaseHelper;
import com.galrabex.dtm.database.DictionaryEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class TotalBL {
	/**
	 * Rows whose date_balance contains objTotalDao.today_date (LIKE with % on both sides) get
	 * their five balance fields replaced. Only when none match is a row inserted, with id
	 * max(balance_id)+1: 12 after 11, or 1 when the max comes back null or empty.
	 */
	public void insertData(TotalDao objTotalDao){
		int id = 1;
		 DictionaryEntry[][] data = null;
		 SQLiteDatabase db = null;
		 try {
			data = DatabaseHelper.get("SELECT max(balance_id) from total_balance");
			 
			 if (data != null && data.length > 0){
			    	 if (data[0][0].value != null && !data[0][0].value.toString().equalsIgnoreCase(""))
			    		 id =Integer.parseInt(data[0][0].value.toString())+ 1;
			     else
			    	 id = 1;
			     }
			 String strExe = "INSERT INTO total_balance (balance_id, debit_balance," +
			 		"credit_balance,extra_balance,total_balance,date_balance,balance_day,today_amount)" +
						" VALUES (?,?,?,?,?,?,?,?)";
			 db = DatabaseHelper.openDataBase();

			 // The update leaves date_balance and balance_day as they were; only the insert writes
			 // them.
			 String storeUpdateQuery = "UPDATE total_balance SET debit_balance=?, " +
			 		"credit_balance=?, extra_balance=?, " +
			 		"total_balance=?, today_amount=?" +
			 		" WHERE date_balance like ?";

			 String recordCount = "SELECT COUNT(*) FROM total_balance WHERE date_balance like ?";
			 SQLiteStatement stmtInsert = db.compileStatement(strExe);
			 SQLiteStatement stmtUpdate = db.compileStatement(storeUpdateQuery);
			 stmtUpdate.bindString(1, "" + objTotalDao.total_debit);
			 stmtUpdate.bindString(2, "" + objTotalDao.total_credit);
			 stmtUpdate.bindString(3, "" + objTotalDao.total_extra);
			 stmtUpdate.bindString(4, "" + objTotalDao.total_amount);
			 stmtUpdate.bindString(5, "" + objTotalDao.total_today);
			 stmtUpdate.bindString(6, "%" + objTotalDao.today_date + "%");
			 SQLiteStatement stmtSelectRec = db.compileStatement(recordCount);
			 stmtSelectRec.bindString(1, "%" + objTotalDao.today_date + "%");

			 // COUNT(*) decides the branch: both statements are compiled beforehand, but only one
			 // executes.
			 long count = stmtSelectRec.simpleQueryForLong();
			 if(count != 0) {
				  stmtUpdate.execute();
			 } else {
				 stmtInsert.bindString(1, "" + id);
				 stmtInsert.bindString(2, "" + objTotalDao.total_debit);
				 stmtInsert.bindString(3, "" + objTotalDao.total_credit);
				 stmtInsert.bindString(4, "" + objTotalDao.total_extra);
				 stmtInsert.bindString(5, "" + objTotalDao.total_amount);
				 stmtInsert.bindString(6, "" + objTotalDao.today_date);
				 stmtInsert.bindString(7, ""+objTotalDao.today_day);
				 stmtInsert.bindString(8, ""+objTotalDao.total_today);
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
	 * Lists every row with only its date and id filled; total_id is the key deleteTotalHistoryById
	 * matches on.
	 */
	public Vector<TotalDao> getDateOfTotalBalance() {
		    SQLiteDatabase db = DatabaseHelper.openDataBase();
		    Cursor c = null;
		    Vector<TotalDao> vecTotalDao = new Vector<TotalDao>();
		    try {
				String sql = "select * from total_balance";
				c = db.rawQuery(sql, null);
				TotalDao objDaoTemp;
				while (c.moveToNext()) {
					objDaoTemp = new TotalDao();
					objDaoTemp.today_date = c.getString(c.getColumnIndex("date_balance"));
					objDaoTemp.total_id = c.getString(c.getColumnIndex("balance_id"));
					vecTotalDao.add(objDaoTemp);
				}
				c.close();
				c = null;
		    } catch (Exception e) {
		    	e.printStackTrace();
		    } finally {
		    	if (db.isOpen())
		    		db.close();
		    }
		    return vecTotalDao;
	   }
	
	 /**
	  * Copies all eight columns of every row into TotalDao objects, in whatever order SQLite
	  * returns them, since the query has no ORDER BY.
	  */
	 public Vector<TotalDao> getAllTotalBalance() {
		    Date currentDate = new Date();
		    SimpleDateFormat dateFormatcurrent = new SimpleDateFormat("MMM dd,yyyy");
		    String formattedDateCurrent = dateFormatcurrent.format(currentDate);
		    SQLiteDatabase db = DatabaseHelper.openDataBase();
		    Cursor c = null;
		    Vector<TotalDao> vecTotalDao = new Vector<TotalDao>();
		    try {
				String sql = "select * from total_balance";
				c = db.rawQuery(sql, null);
				TotalDao objDaoTemp;
				while (c.moveToNext()) {
					objDaoTemp = new TotalDao();
					objDaoTemp.today_date = c.getString(c.getColumnIndex("date_balance"));
					objDaoTemp.total_debit = c.getString(c.getColumnIndex("debit_balance"));
					objDaoTemp.total_credit = c.getString(c.getColumnIndex("credit_balance"));
					objDaoTemp.total_extra = c.getString(c.getColumnIndex("extra_balance"));
					objDaoTemp.total_amount = c.getString(c.getColumnIndex("total_balance"));
					objDaoTemp.total_today = c.getString(c.getColumnIndex("today_amount"));
					objDaoTemp.today_day = c.getString(c.getColumnIndex("balance_day"));
					objDaoTemp.total_id = c.getString(c.getColumnIndex("balance_id"));
					vecTotalDao.add(objDaoTemp);
				}
				c.close();
				c = null;
		    } catch (Exception e) {
		    	e.printStackTrace();
		    } finally {
		    	if (db.isOpen())
		    		db.close();
		    }
		    return vecTotalDao;
	   }

	/**
	 * Returns true once execSQL completes without throwing, even when no row had that id; it
	 * returns false only when an exception was caught.
	 */
	public boolean deleteTotalHistoryById(TotalDao objTotalDao) {
		    SQLiteDatabase db = null;
			    boolean ret = false;

		    String delData = "delete from total_balance where balance_id=?";

		    	try {
		    		db = DatabaseHelper.openDataBase();

		    		db.execSQL(delData, new Object[]{"" + objTotalDao.total_id});
		    		ret = true;

				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					if (db != null)
						db.close();
				}


		    	return ret;
	   }

    /**
     * Runs the same previous-row query as getPreviousDayTotalAmount. It reads the result through
     * simpleQueryForLong, which takes the first column of the first row as a long.
     */
    public boolean matchPreviousDay(String date) {
        String query = "select * from total_balance  where date_balance != ? order by date_balance desc limit 1" ;
        boolean isPresent = false;
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.openDataBase();
            SQLiteStatement stmtSelectRec = db.compileStatement(query);
            stmtSelectRec.bindString(1, "" + date);
            // With no matching row, simpleQueryForLong throws, the catch absorbs it, and isPresent
            // stays false; a row whose first column reads as 0 also gives false.
            int count = (int) stmtSelectRec.simpleQueryForLong();
            if (count != 0) {
                isPresent = true;

            }
            stmtSelectRec.close();
        } catch (Exception e){
e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return isPresent;
    }

	/**
	 * The found total_balance is written into the argument objTotalDao, not into the vector's
	 * elements. The vector receives one empty TotalDao per row, at most one because of limit 1, so
	 * its size shows whether such a row exists.
	 */
	public Vector<TotalDao> getTodayTotalAmount(TotalDao objTotalDao) {
		    SQLiteDatabase db = DatabaseHelper.openDataBase();
		    Cursor c = null;
		    Vector<TotalDao> vecTotalDao = new Vector<TotalDao>();
		    try {
				// date_balance is compared and ordered as text, so the row chosen is the one with
				// the greatest date string among those unequal to the given one.
				String sql = "select * from total_balance  where date_balance != ? order by date_balance desc limit 1" ;
				c = db.rawQuery(sql, new String[]{"" + objTotalDao.today_date});
				TotalDao objDaoTemp;
				while (c.moveToNext()) {
					objDaoTemp = new TotalDao();
					objTotalDao.total_amount = c.getString(c.getColumnIndex("total_balance"));
					vecTotalDao.add(objDaoTemp);
				}
				c.close();
				c = null;
		    } catch (Exception e) {
		    	e.printStackTrace();
		    } finally {
		    	if (db.isOpen())
		    		db.close();
		    }
		    return vecTotalDao;
	   }

	/**
	 * Returns a vector holding the total_balance of the row with the highest balance_id, which
	 * need not be the row with the latest date.
	 */
	public Vector<TotalDao> getLastDayTotalAmount() {

        int balanceId = 1;
        Vector<TotalDao> vecTotalDao = new Vector<TotalDao>();
        DictionaryEntry[][] data = null;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            // Unlike insertData, there is no +1 here: the max itself is the id looked up. If it
            // comes back null or empty the lookup uses 1, which yields an empty vector when no row
            // has id 1.
            data = DatabaseHelper.get("SELECT max(balance_id) from total_balance");

            if (data != null && data.length > 0){
                if (data[0][0].value != null && !data[0][0].value.toString().equalsIgnoreCase(""))
                    balanceId =Integer.parseInt(data[0][0].value.toString());
                else
                    balanceId = 1;
            }

            // balanceId is an int, so only an integer's decimal text goes into the quoted literal.
            String getdata = "Select * from total_balance where balance_id ='" +balanceId + "'";

            db = DatabaseHelper.openDataBase();
            c = db.rawQuery(getdata, null);

            if (c.moveToFirst()) {
                do {
                    TotalDao objDaoTemp = new TotalDao();
                    objDaoTemp.total_amount = c.getString(c.getColumnIndex("total_balance"));
                    vecTotalDao.add(objDaoTemp);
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
		    return vecTotalDao;
	   }

	/**
	 * Returns the latest row, by date_balance text order, whose date differs from the given one.
	 * With none, the fields stay as a new TotalDao has them.
	 */
	public TotalDao getPreviousDayTotalAmount(String date) {
		TotalDao objDaoTemp = new TotalDao();
		Cursor c = null;
		SQLiteDatabase db = null;

		String getdata = "select * from total_balance  where date_balance != ? order by date_balance desc limit 1" ;
		
		try {
			db = DatabaseHelper.openDataBase();
			c = db.rawQuery(getdata, new String[]{"" + date});

			// Because of limit 1, the loop body runs at most once, and the four fields come from
			// that single row.
			if (c.moveToFirst()) {
				do {
					objDaoTemp.total_amount = c.getString(c.getColumnIndex("total_balance"));
					objDaoTemp.total_today = c.getString(c.getColumnIndex("today_amount"));
					objDaoTemp.today_date = c.getString(c.getColumnIndex("date_balance"));
					objDaoTemp.today_day = c.getString(c.getColumnIndex("balance_day"));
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

    /**
     * Same lookup as getLastDayTotalAmount, but it returns one TotalDao with total_amount from the
     * highest-id row. It returns a fresh TotalDao when nothing matches or an exception is caught.
     */
    public TotalDao getLastTotalAmount() {
        int balanceId = 1;
        TotalDao objTotalDao = new TotalDao();
        DictionaryEntry[][] data = null;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            data = DatabaseHelper.get("SELECT max(balance_id) from total_balance");

            if (data != null && data.length > 0){
                if (data[0][0].value != null && !data[0][0].value.toString().equalsIgnoreCase(""))
                    balanceId =Integer.parseInt(data[0][0].value.toString());
                else
                    balanceId = 1;
            }

            String getdata = "Select * from total_balance where balance_id ='" +balanceId + "'";

            db = DatabaseHelper.openDataBase();
            c = db.rawQuery(getdata, null);

            if (c.moveToFirst()) {
                do {
                    objTotalDao.total_amount = c.getString(c.getColumnIndex("total_balance"));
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
        return objTotalDao;
    }

}
