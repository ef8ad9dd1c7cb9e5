/*
 * Plain holder for today's amount, date and day values, kept as Strings.
 */
package com.galrabex.dtm.dao;

public class TodayDao {
    public String today_amt;
    public String today_date;
    public String today_day;
}
