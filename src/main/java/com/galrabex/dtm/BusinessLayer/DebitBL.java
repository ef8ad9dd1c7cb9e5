/*
 * Keeps debit entries in the dabit_amount table through DatabaseHelper, mirroring the credit
 * logic. Inserts take the next id from the current maximum. Reads either filter d_date by text or
 * return every amount. Updates and deletes address a row by dabit_id. Each method opens a fresh
 * handle from DatabaseHelper.openDataBase() and closes it in finally, so calls can come in any
 * order and share nothing but the database. Exceptions are printed and then absorbed into the
 * return value.
 */
package com.galrabex.dtm.BusinessLayer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galrabex.dtm.dao.DebitDao;
import com.galrabex.dtm.dao.TotalDao;
import com.galrabex.dtm.database.DatabaseHelper;
import com.galrabex.dtm.database.DictionaryEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class DebitBL 
{
	/**
	 * Returns the chosen id, whether or not the insert ran. With an empty table, or a null or
	 * empty max value, the id is 1; a current maximum of 12 gives 13. A parse failure skips the
	 * insert and leaves the id at 1. A null DAO also skips the insert but still returns the
	 * computed id.
	 */
	public int insertDebitInfo(DebitDao objDebitDao)
	{
		DictionaryEntry de[][];
		String query="";
		
		SQLiteDatabase objDb = null;
		int max_dabit_id = 1;
		try 
		{
			// The new id is one past the current maximum id.
			query = "SELECT max(dabit_id) from dabit_amount";
			de = DatabaseHelper.get(query);
			if(de!=null && de.length > 0)
			{
				// de[0][0] is the first column of the first row, which is where the single max
				// value comes back.
				if(de[0][0].value!=null && !de[0][0].value.toString().equalsIgnoreCase(""))
				{
					max_dabit_id = (Integer.parseInt(de[0][0].value.toString()))+1;
				}
				else
				{
					max_dabit_id = 1;
				}
			}
			
			objDb = DatabaseHelper.openDataBase();
			
			String insertQuery = "INSERT INTO dabit_amount (dabit_id , d_name , d_amount , d_purpose, d_date, d_day)"
					+" VALUES (?,?,?,?,?,?)";
			SQLiteStatement insertStmt = objDb.compileStatement(insertQuery);
			if(objDebitDao != null)
			{
				// The id and all fields are bound as strings; a null field becomes the text
				// "null".
				insertStmt.bindString(1, ""+max_dabit_id);
				insertStmt.bindString(2, ""+objDebitDao.name);
				insertStmt.bindString(3, ""+objDebitDao.money);
				insertStmt.bindString(4, ""+objDebitDao.purpose);
				insertStmt.bindString(5, ""+objDebitDao.date);
				insertStmt.bindString(6, ""+objDebitDao.day);
				insertStmt.executeInsert();	
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(objDb!=null)
			{
				objDb.close();
			}
		}
		return max_dabit_id;
	}
	
	//get All Debit Detail Start.
	public Vector<DebitDao> getAllDebitDetail()
	{
		// The pattern gives abbreviated month, two-digit day, comma and four-digit year in the
		// default locale. d_date has to be stored in that exact text for a row to count as
		// today's.
		Date now = new Date();
		SimpleDateFormat ft = new SimpleDateFormat ("MMM dd,yyyy");
		String dateString = ft.format(now);
		
		SQLiteDatabase db = DatabaseHelper.openDataBase();
		Cursor c=null;
		String query = "";
		Vector<DebitDao> vecDebitDao=new Vector<DebitDao>();
		try {
			
			query = "select * from dabit_amount "+"where d_date = '"+dateString+"'";
			c=db.rawQuery(query,null);
			while(c.moveToNext())
			{
				DebitDao objDebitDao = new DebitDao();
				objDebitDao.name		=c.getString(c.getColumnIndex("d_name"));
				objDebitDao.money		=c.getString(c.getColumnIndex("d_amount"));
				objDebitDao.purpose		=c.getString(c.getColumnIndex("d_purpose"));
				objDebitDao.debit_id    =c.getString(c.getColumnIndex("dabit_id"));
				vecDebitDao.add(objDebitDao);
			
			}
			c.close();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db.isOpen())
				db.close();
		}
		return vecDebitDao;
	}
	//get All Debit Detail End.
	
	//get All Debit Detail By Date Start.
	public Vector<DebitDao> getAllDebitDetailByDate(String dateString)
	{
		// The caller's date text is bound as an argument and compared as a string with d_date, so
		// it must use the same format as the stored rows.
		SQLiteDatabase db = DatabaseHelper.openDataBase();
		Cursor c=null;
		String query = "";
		Vector<DebitDao> vecDebitDao=new Vector<DebitDao>();
		try {
			
			query = "select * from dabit_amount "+"where d_date = ?";
			c=db.rawQuery(query,new String[]{""+dateString});
			while(c.moveToNext())
			{
				DebitDao objDebitDao = new DebitDao();
				objDebitDao.name		=c.getString(c.getColumnIndex("d_name"));
				objDebitDao.money		=c.getString(c.getColumnIndex("d_amount"));
				objDebitDao.purpose		=c.getString(c.getColumnIndex("d_purpose"));
				objDebitDao.debit_id    =c.getString(c.getColumnIndex("dabit_id"));
				vecDebitDao.add(objDebitDao);
			
			}
			c.close();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db.isOpen())
				db.close();
		}
		return vecDebitDao;
	}
	//get All Debit Detail By Date End.
		
	//get All Debit Amount Start.
	public Vector<TotalDao> getDebitAmount()
	{
		// Reads every row with no date filter and wraps each d_amount string in its own TotalDao,
		// so the caller gets one raw amount per debit rather than a sum.
		SQLiteDatabase db = DatabaseHelper.openDataBase();
		Cursor c=null;
		String query = "";
		Vector<TotalDao> vecDebitDao=new Vector<TotalDao>();
		try {
			
			query = "select * from dabit_amount";
			c=db.rawQuery(query,null);
			while(c.moveToNext())
			{
				TotalDao objTotalDao = new TotalDao();
				objTotalDao.total_debit		=c.getString(c.getColumnIndex("d_amount"));
				vecDebitDao.add(objTotalDao);
			
			}
			c.close();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db.isOpen())
				db.close();
		}
		return vecDebitDao;
	}
	
	public boolean updateDebitInfo(DebitDao objDebitDao) 
	{
			SQLiteDatabase db=null;
			String query="update dabit_amount set d_name=?, d_amount=?, d_purpose=? where dabit_id = ?";
			// Fields are turned into strings before binding; a null field is written as "null".
			// This update changes only dabit_amount and leaves the balance table alone.
			Object[] args={""+objDebitDao.name, ""+objDebitDao.money, ""+objDebitDao.purpose, ""+objDebitDao.debit_id};
			boolean value=false;
			try
			{
				db=DatabaseHelper.openDataBase();
				db.execSQL(query, args);
				value=true;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			finally
			{
				if(db!=null)
					db.close();
				DatabaseHelper.closedatabase();
			}
			return value;
	}
	
	//Delete Debit Detail Start.
	public boolean deleteDebitDetail(DebitDao objDebitDao) 
	{
		// Returns true as soon as execSQL completes without throwing, even if no row matched the
		// given dabit_id.
		SQLiteDatabase db=null;
		String query="delete from dabit_amount where dabit_id=?";
		Object[] args={""+objDebitDao.debit_id};
		boolean value=false;
		try
		{
			db=DatabaseHelper.openDataBase();
			db.execSQL(query, args);
			value=true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(db!=null)
				db.close();
		}
		return value;
	}
	//Delete Debit Detail End.
}
