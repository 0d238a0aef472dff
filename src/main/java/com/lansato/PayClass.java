/*
 * Public-field holder for a paid bill's details, all stored as strings.
 */
package com.lansato;

public class PayClass {
    public String BillId;
    public String PaymentCode;
    public String exporter;
    public String price;
    public String DateTime;
    public String FollowUpCode;
}
