/*
 * Plain holder for summed debit, credit, extra, overall and today amounts plus an id, day and
 * date, all as Strings.
 */
package com.galrabex.dtm.dao;

public class TotalDao {
    public String total_debit;
    public String total_credit;
    public String total_amount;
    public String total_id;
    public String today_day;
    public String today_date;
    public String total_extra;
    public String total_today;
}
