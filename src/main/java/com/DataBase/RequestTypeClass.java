/*
 * Plain holder for a request type: its code, name and row _id.
 */
package com.DataBase;

public class RequestTypeClass {

    public int IxCode;
    public String IxName;
    public int _id;
}
