/*
 * Pairs a String key with a value of any object type.
 */
package com.galrabex.dtm.database;

public class DictionaryEntry {

    public String key;
    public Object value;
}
