/*
 * Holds one credit record, all fields as Strings, and can be written with Java serialization.
 */
package com.galrabex.dtm.dao;

import java.io.Serializable;

public class CreditDao  implements Serializable {

    public String credit_id;
    public String name;
    public String day;
    public String date;
    public String purpose;
    public String money;
    public String total_credit;
}
