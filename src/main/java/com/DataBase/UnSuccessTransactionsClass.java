/*
 * Record of one unsuccessful transaction: its index, its creation date and its row _Id.
 */
package com.DataBase;

import java.util.Date;

public class UnSuccessTransactionsClass {
    public int TransactionIndex;
    public Date CreatedDate;
    public int _Id;
}
