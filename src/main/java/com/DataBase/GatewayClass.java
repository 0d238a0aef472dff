/*
 * Plain holder for a gateway record: its id, domain, terminal number and row _id.
 */
package com.DataBase;

public class GatewayClass {

    public int GatewayId;
    public String Domain;
    public int TerminalNo;
    public int _id;
}
