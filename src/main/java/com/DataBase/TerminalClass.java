/*
 * Terminal record; FactoryTerminal reads and writes only _id, TerminalNo, isWebTerminal,
 * MerchantNo and MerchantName, and it never touches the other fields.
 */
package com.DataBase;

public class TerminalClass {
    public String MerchantName;
    public String Address;

    public int _id;
    public int TerminalNo;
    public Boolean isWebTerminal;
    public String MerchantNo;
    public int f_SwitchBrokerId;
    public int f_GateWayId;
    public boolean Enabled;

}
