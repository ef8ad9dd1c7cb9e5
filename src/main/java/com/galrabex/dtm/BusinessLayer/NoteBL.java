/*
 * Stores, lists, edits and deletes notes in the note table through DatabaseHelper. New notes get
 * an id one past the current maximum. Listing returns every note with no filter, and edits and
 * deletes address a note by note_id. Each method opens its own handle from
 * DatabaseHelper.openDataBase() and closes it in finally, and errors are printed and absorbed into
 * the return value.
 */
package com.galrabex.dtm.BusinessLayer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galrabex.dtm.dao.NoteDao;
import com.galrabex.dtm.database.DatabaseHelper;
import com.galrabex.dtm.database.DictionaryEntry;

import java.util.Vector;

public class NoteBL 
{
		/**
		 * Returns the id it chose, whether or not a row was written. A null or empty max value
		 * gives 1; a current maximum of 9 gives 10. If parsing fails, control reaches the catch
		 * before the insert, and 1 is returned. A null DAO skips the insert but still returns the
		 * id.
		 */
		public int insertNoteInfo(NoteDao objNoteDao)
		{
			DictionaryEntry de[][];
			String query="";
			
			SQLiteDatabase objDb = null;
			int max_note_id = 1;
			try 
			{
				// The new id is one past the current maximum id.
				query = "SELECT max(note_id) from note";
				de = DatabaseHelper.get(query);
				if(de!=null && de.length > 0)
				{
					// de[0][0] holds the single max value from the first column of the first row.
					if(de[0][0].value!=null && !de[0][0].value.toString().equalsIgnoreCase(""))
					{
						max_note_id = (Integer.parseInt(de[0][0].value.toString()))+1;
					}
					else
					{
						max_note_id = 1;
					}
				}
				
				objDb = DatabaseHelper.openDataBase();
				
				String insertQuery = "INSERT INTO note (note_id , note_date , note_detail, note_time)"
						+" VALUES (?,?,?,?)";
				SQLiteStatement insertStmt = objDb.compileStatement(insertQuery);
				if(objNoteDao != null)
				{
					// Date, detail and time are bound as text exactly as held in the DAO, and a
					// null field becomes the string "null".
					insertStmt.bindString(1, ""+max_note_id);
					insertStmt.bindString(2, ""+objNoteDao.note_date);
					insertStmt.bindString(3, ""+objNoteDao.note_detail);
					insertStmt.bindString(4, ""+objNoteDao.note_time);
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
			return max_note_id;
		}
		
		//get All Note Detail Start.
		public Vector<NoteDao> getAllNoteDetail()
		{
			SQLiteDatabase db = DatabaseHelper.openDataBase();
			Cursor c=null;
			String query = "";
			Vector<NoteDao> vecNoteDao=new Vector<NoteDao>();
			try {
				
				// No filter and no ORDER BY, so notes come back in whatever order SQLite returns
				// them.
				query = "select * from note";
				c=db.rawQuery(query,null);
				while(c.moveToNext())
				{
					NoteDao objNoteDao =new NoteDao();
					objNoteDao.note_date   	 =c.getString(c.getColumnIndex("note_date"));
					objNoteDao.note_detail	 =c.getString(c.getColumnIndex("note_detail"));
					objNoteDao.note_id	     =c.getString(c.getColumnIndex("note_id"));
					objNoteDao.note_time     =c.getString(c.getColumnIndex("note_time"));
					vecNoteDao.add(objNoteDao);
				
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
			return vecNoteDao;
		}
		//get All Note Detail End.
		
		//Update Note Detail Start.
		public boolean updateNoteInfo(NoteDao objNoteDao) 
		{
				SQLiteDatabase db=null;
				// Rewrites detail, date and time together, so any field left null in the DAO is
				// stored as "null" rather than kept.
				String query="update note set note_detail=?, note_date=?, note_time=? where note_id =?";
				Object[] args={""+objNoteDao.note_detail, ""+objNoteDao.note_date, ""+objNoteDao.note_time, ""+objNoteDao.note_id};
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
		//Update Note Detail End.
		
		//Delete Note Detail Start.
		public boolean deleteNoteDetail(NoteDao objNoteDao) 
		{
			// Returns true whenever execSQL does not throw, even if no note has that id.
			SQLiteDatabase db=null;
			String query="delete from note where note_id=?";
			Object[] args={""+objNoteDao.note_id};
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
		//Delete Note Detail End.

}
