/*
 * Holds one transaction's fields for display: follow-up, reference and serial numbers, amount and
 * date as strings, card and bill identifiers, and numeric status, type and provider codes, each
 * paired with a name.
 */
package com.lansato;

public class TransactionClass {
public int TransactionIndex;
public String followupNumber; //شماره پیگیری
public String dateOf; 
public String amount;
public String refrenceNumber;
public String thirdPartyName;
public int thirdPartyId;
public String billSerailId;
public String billPaymentId;
public String CardHolderName;
public String secretNo;
public String CipheredCardNoSrc;
public String serialNo;
public int statusIs;
public String statusIsName;
public int typeIs;
public String typeIsName;
public int providerIS;
public String providerISName;
public String CardRequestId;
public String CipheredCardNoDest;
public String BankName;
public String exporterName;
}
