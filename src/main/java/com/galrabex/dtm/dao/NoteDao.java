/*
 * Plain holder for a note's id, date, time and text as Strings.
 */
package com.galrabex.dtm.dao;

public class NoteDao{
    public String note_id;
    public String note_date;
    public String note_time;
    public String note_detail;

}
