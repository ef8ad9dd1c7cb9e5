/*
 * Stores and reads credit entries in the credit_amount table through DatabaseHelper. Inserts pick
 * the next id from the current maximum, and reads filter on c_date as plain text. Updates also
 * rewrite the amount in the matching balance row. Every method opens its own handle with
 * DatabaseHelper.openDataBase() and closes it in finally, so no state is kept between calls.
 * Errors are printed and swallowed, so callers only see them as a default id, an empty list or a
 * false result.
 */
package com.galrabex.dtm.BusinessLayer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galrabex.dtm.dao.CreditDao;
import com.galrabex.dtm.database.DatabaseHelper;
import com.galrabex.dtm.database.DictionaryEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class CreditBL 
{
	/**
	 * Returns the id it chose for the row, whether or not a row was written. If the max query
	 * gives null or an empty value, the id is 1; a current maximum of 7 gives 8. If parsing
	 * throws, control jumps to the catch before the insert, and 1 is returned with nothing stored.
	 * The id is also returned when the DAO is null and no insert runs.
	 */
	public int insertCreditInfo(CreditDao objCreditDao)
	{
		DictionaryEntry de[][];
		String query="";
		
		SQLiteDatabase objDb = null;
		int max_credit_id = 1;
		try 
		{
			// The new id is one past the current maximum id.
			query = "SELECT max(credit_id) from credit_amount";
			de = DatabaseHelper.get(query);
			if(de!=null && de.length > 0)
			{
				// de[0][0] is the first column of the first result row, which holds the single max
				// value.
				if(de[0][0].value!=null && !de[0][0].value.toString().equalsIgnoreCase(""))
				{
					max_credit_id = (Integer.parseInt(de[0][0].value.toString()))+1;
				}
				else
				{
					max_credit_id = 1;
				}
			}
			
			objDb = DatabaseHelper.openDataBase();
			
			String insertQuery = "INSERT INTO credit_amount (credit_id , c_name , c_amount , c_purpose, c_date, c_day)"
					+" VALUES (?,?,?,?,?,?)";
			SQLiteStatement insertStmt = objDb.compileStatement(insertQuery);
			if(objCreditDao != null)
			{
				// Every value is bound as text, so a null field is stored as the string "null"
				// through concatenation.
				insertStmt.bindString(1, ""+max_credit_id);
				insertStmt.bindString(2, ""+objCreditDao.name);
				insertStmt.bindString(3, ""+objCreditDao.money);
				insertStmt.bindString(4, ""+objCreditDao.purpose);
				insertStmt.bindString(5, ""+objCreditDao.date);
				insertStmt.bindString(6, ""+objCreditDao.day);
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
		return max_credit_id;
	}
	
	//get All Credit Detail Start.
	public Vector<CreditDao> getAllCreditDetail()
	{
		// Today's date is formatted with the default locale as abbreviated month, two-digit day, a
		// comma and a four-digit year, so only rows whose c_date was saved in exactly that text
		// are returned.
		Date now = new Date();
		SimpleDateFormat ft = new SimpleDateFormat ("MMM dd,yyyy");
		String dateString = ft.format(now);
		
		SQLiteDatabase db = DatabaseHelper.openDataBase();
		Cursor c=null;
		String query = "";
		Vector<CreditDao> vecCreditDao=new Vector<CreditDao>();
		try {
			
			query = "select * from credit_amount "+"where c_date = '"+dateString+"'";
			c=db.rawQuery(query,null);
			while(c.moveToNext())
			{
				CreditDao objCreditDao=new CreditDao();
				objCreditDao.name		=c.getString(c.getColumnIndex("c_name"));
				objCreditDao.money		=c.getString(c.getColumnIndex("c_amount"));
				objCreditDao.purpose	=c.getString(c.getColumnIndex("c_purpose"));
				objCreditDao.credit_id  =c.getString(c.getColumnIndex("credit_id"));
				vecCreditDao.add(objCreditDao);
			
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
		return vecCreditDao;
	}
	//get All Credit Detail End.
	
	//get All Credit Detail By Date Start.
	public Vector<CreditDao> getAllCreditDetailByDate(String dateString)
	{
		// Uses the same row mapping as the list for today, but the caller supplies the c_date text
		// as a bound argument, and it must match the stored format exactly.
		SQLiteDatabase db = DatabaseHelper.openDataBase();
		Cursor c=null;
		String query = "";
		Vector<CreditDao> vecCreditDao=new Vector<CreditDao>();
		try {
			
			query = "select * from credit_amount "+"where c_date = ?";
			c=db.rawQuery(query,new String[]{""+dateString});
			while(c.moveToNext())
			{
				CreditDao objCreditDao=new CreditDao();
				objCreditDao.name		=c.getString(c.getColumnIndex("c_name"));
				objCreditDao.money		=c.getString(c.getColumnIndex("c_amount"));
				objCreditDao.purpose	=c.getString(c.getColumnIndex("c_purpose"));
				objCreditDao.credit_id  =c.getString(c.getColumnIndex("credit_id"));
				vecCreditDao.add(objCreditDao);
			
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
		return vecCreditDao;
	}
	//get All Credit Detail By Date End.
	
	//Delete Credit Detail Start.
		public boolean deleteCreditDetail(CreditDao objCreditDao) 
		{
			// Returns true whenever execSQL does not throw, including when no row has the given
			// credit_id.
			SQLiteDatabase db=null;
			String query="delete from credit_amount where credit_id=?";
			Object[] args={""+objCreditDao.credit_id};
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
		//Delete Credit Detail End.
		
	public boolean updateCreditInfo(CreditDao objCreditDao) 
	{
			SQLiteDatabase db=null;
			String query1="update credit_amount set c_name=?, c_amount=?, c_purpose=? where credit_id = ?";
			Object[] args1={""+objCreditDao.name, ""+objCreditDao.money, ""+objCreditDao.purpose, ""+objCreditDao.credit_id};
			// The second statement copies the same amount into the balance row whose balance_id
			// equals this credit_id, so that row follows the credit's amount.
			String query2="update balance set credit_amt=? where balance_id = ?";
			Object[] args2={""+objCreditDao.money, ""+objCreditDao.credit_id};
			boolean value=false;
			try
			{
				db=DatabaseHelper.openDataBase();
				db.execSQL(query1, args1);
				db.execSQL(query2, args2);
				// The two statements run one after the other outside any transaction, so if the
				// second throws, the first stays applied and false is returned.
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
}
