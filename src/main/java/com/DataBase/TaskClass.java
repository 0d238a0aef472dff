/*
 * Plain holder for one task record, with its creation date kept as a string.
 */
package com.DataBase;

public class TaskClass {

    public int Id;
    public int TaskId;
    public String TaskDescription;
    public int TaskTypeCode;
    public String CreationDate;
    public int TerminalNo;
}
