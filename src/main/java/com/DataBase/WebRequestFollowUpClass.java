/*
 * Plain holder for one follow-up entry: its text, file id and name, a date string and two Boolean
 * flags.
 */
package com.DataBase;

public class WebRequestFollowUpClass {

    public String Text;
    public Boolean fileUpload;
    public int FileId;
    public String FileName;
    public String coDate;
    public Boolean aclSide;
}
