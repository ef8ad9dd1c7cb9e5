/*
 * Manages extra-amount entries in the extra_amount table through DatabaseHelper, with the same
 * insert, read, update and delete pattern used for credits. Each call opens a handle with
 * DatabaseHelper.openDataBase() and closes it in finally, so calls share no state. Updates also
 * copy the amount into the balance table under the same id. Exceptions are printed and then show
 * up only as a default id, an empty list or a false result.
 */
package com.galrabex.dtm.BusinessLayer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galrabex.dtm.dao.ExtraDao;
import com.galrabex.dtm.database.DatabaseHelper;
import com.galrabex.dtm.database.DictionaryEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class ExtraBL 
{
	public void changeExtraDetail(ExtraDao objExtraDao)
	{
	
		
	}
	
	/**
	 * Returns the id it picked, even if nothing was inserted. A null or empty max value gives 1; a
	 * current maximum of 3 gives 4. If parsing the max value throws, the insert is skipped and 1
	 * is returned. A null DAO skips the insert but still returns the new id.
	 */
	public int insertExtraValue(ExtraDao objExtraDao)
	{
		DictionaryEntry de[][];
		String query="";
		
		SQLiteDatabase objDb = null;
		int max_extra_id = 1;
		try 
		{
			// The new id is one past the current maximum id.
			query = "SELECT max(extra_id) from extra_amount";
			de = DatabaseHelper.get(query);
			if(de!=null && de.length > 0)
			{
				// de[0][0] is the first column of the first row returned by the max query.
				if(de[0][0].value!=null && !de[0][0].value.toString().equalsIgnoreCase(""))
				{
					max_extra_id = (Integer.parseInt(de[0][0].value.toString()))+1;
				}
				else
				{
					max_extra_id = 1;
				}
			}
			
			objDb = DatabaseHelper.openDataBase();
			
			String insertQuery = "INSERT INTO extra_amount (extra_id , e_name , e_amount , e_purpose, e_date, e_day)"
					+" VALUES (?,?,?,?,?,?)";
			SQLiteStatement insertStmt = objDb.compileStatement(insertQuery);
			if(objExtraDao != null)
			{
				// All values are bound as strings, so a null field ends up stored as the text
				// "null".
				insertStmt.bindString(1, ""+max_extra_id);
				insertStmt.bindString(2, ""+objExtraDao.name);
				insertStmt.bindString(3, ""+objExtraDao.money);
				insertStmt.bindString(4, ""+objExtraDao.purpose);
				insertStmt.bindString(5, ""+objExtraDao.date);
				insertStmt.bindString(6, ""+objExtraDao.day);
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
		return max_extra_id;
	}
	
	//get All Extra Detail Start.
	public Vector<ExtraDao> getAllExtraDetail()
	{
		// Matches e_date against today's date, formatted with the default locale as abbreviated
		// month, two-digit day, comma and four-digit year; stored dates in any other form are not
		// returned.
		Date now = new Date();
		SimpleDateFormat ft = new SimpleDateFormat ("MMM dd,yyyy");
		String dateString = ft.format(now);
		
		SQLiteDatabase db = DatabaseHelper.openDataBase();
		Cursor c=null;
		String query = "";
		Vector<ExtraDao> vecExtraDao=new Vector<ExtraDao>();
		try {
			
			query = "select * from extra_amount "+"where e_date = '"+dateString+"'";
			c=db.rawQuery(query,null);
			while(c.moveToNext())
			{
				ExtraDao objExtraDao=new ExtraDao();
				objExtraDao.name			=c.getString(c.getColumnIndex("e_name"));
				objExtraDao.money			=c.getString(c.getColumnIndex("e_amount"));
				objExtraDao.purpose			=c.getString(c.getColumnIndex("e_purpose"));
				objExtraDao.extra_id	    =c.getString(c.getColumnIndex("extra_id"));
				vecExtraDao.add(objExtraDao);
			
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
		return vecExtraDao;
	}
	//get All Extra Detail End.
	
	//get All Extra Detail By Date Start.
	public Vector<ExtraDao> getAllExtraDetailByDate(String dateString)
	{
		// The supplied date text is passed as a bound argument and compared exactly with e_date.
		SQLiteDatabase db = DatabaseHelper.openDataBase();
		Cursor c=null;
		String query = "";
		Vector<ExtraDao> vecExtraDao=new Vector<ExtraDao>();
		try {
			
			query = "select * from extra_amount "+"where e_date = ?";
			c=db.rawQuery(query,new String[]{""+dateString});
			while(c.moveToNext())
			{
				ExtraDao objExtraDao=new ExtraDao();
				objExtraDao.name			=c.getString(c.getColumnIndex("e_name"));
				objExtraDao.money			=c.getString(c.getColumnIndex("e_amount"));
				objExtraDao.purpose			=c.getString(c.getColumnIndex("e_purpose"));
				objExtraDao.extra_id	    =c.getString(c.getColumnIndex("extra_id"));
				vecExtraDao.add(objExtraDao);
			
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
		return vecExtraDao;
	}
	//get All Extra Detail By Date End.
	
	//Delete Extra Detail Start.
	public boolean deleteExtraDetail(ExtraDao objExtraDao) 
	{
		// Returns true whenever execSQL finishes without an exception, whether or not a row with
		// that extra_id existed.
		SQLiteDatabase db=null;
		String query="delete from extra_amount where extra_id=?";
		Object[] args={""+objExtraDao.extra_id};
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
	//Delete Extra Detail End.
	
	public boolean updateExtraInfo(ExtraDao objExtraDao) 
	{
			SQLiteDatabase db=null;
			String query1="update extra_amount set e_name=?, e_amount=?, e_purpose=? where extra_id = ?";
			Object[] args1={""+objExtraDao.name, ""+objExtraDao.money, ""+objExtraDao.purpose, ""+objExtraDao.extra_id};
			// This writes the new amount into extra_amt of the balance row whose balance_id equals
			// this extra_id.
			String query2 = "update balance set extra_amt=? where balance_id = ?";
			Object[] args2={""+objExtraDao.money, ""+objExtraDao.extra_id};
			boolean value=false;
			try
			{
					db=DatabaseHelper.openDataBase();
					db.execSQL(query1, args1);
					db.execSQL(query2, args2);
					// The two updates run separately, with no transaction, so if the balance
					// update throws, the extra_amount change stays and false is returned.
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
