/*
 * Holds a success flag, a TerminalRankOutPut, and a message.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.TerminalRankOutPut;

public class backgroundResultParam {
    public Boolean result=false;
    public TerminalRankOutPut Terminalrank;
    public String Message;
}
