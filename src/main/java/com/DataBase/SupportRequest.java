/*
 * Plain data holder for one support request; the creation date is kept as a string and the status
 * and type as int codes.
 */
package com.DataBase;

public class SupportRequest {
    public int Id;
    public int RequestId;
    public String GatewayName;
    public int Status;
    public int RequestType;
    public String Description;
    public String CreationDate;
    public int TerminalNo;
}
