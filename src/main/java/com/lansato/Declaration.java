/*
 * Shared constants for the app: one mutable static barcode string and a set of nested enums that
 * tie screens, gift-order states, transaction kinds, menu entries, task kinds, bill kinds and
 * package-download outcomes to fixed integer codes. Some enums also carry a display label, which
 * their toString returns. Callers such as DownloadWebPage store these constants in result objects.
 * The reverse lookups (fromInteger, fromString) return null when nothing matches, so callers must
 * check for null.
 */
package com.lansato;

public class Declaration
{
	/**
	 * Process-wide and writable from anywhere. It starts empty, so a reader cannot tell "no
	 * barcode yet" apart from a barcode that was set to empty.
	 */
	public static String barcodeValue="";	

/**
 * The codes are given explicitly, so reordering the constants does not change getCode. A new
 * constant needs a number that is not already used.
 */
public enum enmCurrentState
{
	SubSupport (0),Support(1),SubClub(2),Club(3),Pay(4),NearMe(5),Profile(6),Settings(7),FeedBack(8),About(9),Home(10),Exit(11),PayMain(12),CardInfo(13),CardList(14),
	ChargePayment(15),ChargeList(16),Payment(17),Charge(18),BillPayment(19),ResultPayment(20),TransferPayment(21),MoneyTransfer(22),ResultTransferPayment(23),
	GiftCardList(24),CharityList(25),GiftCard(26),GiftCardResult(27),GiftCardPayment(28),CharityPayment(29),CharityResult(30),WebSuppor(31),SubWebSupport(32),SubWebSupportCon (33);	
    private int code;

    private enmCurrentState(int c) 
    {
        code = c;
    }

    public int getCode() {
        return code;
    }
}
	
  /**
   * The codes jump from 5 to 14 and 15, so ordinal() does not match intValue after Paid. Use toInt
   * and fromInteger, not ordinal. toString returns the Persian label, while name() still returns
   * the identifier.
   */
  public enum enmGetGiftDetailStatus
  {
	Temporary("موقت",0),CheckingOrder("در حال بررسی سفارش",1),BackToCorrectCorrection("برگشت جهت تصحیح",2),SentToPrint("فرستاده شده برای چاپ",3),
	DeliveryToPost("تحویل به پست",4),Paid("پرداخت شده",5),CancelByExpert("لغو توسط کارشناس",14),CancellationToCustomerRequest("لغو به درخواست مشتری",15);
	
	
	  private String stringValue;
	  /**
	   * Public and non-final, so code that assigns it changes that constant's code for the whole
	   * process.
	   */
	  public int intValue;
	  private enmGetGiftDetailStatus(String toString, int value) {
	  stringValue = toString; intValue = value;
	
  }
  @Override
  public String toString() {
  return stringValue;
  }
  public int toInt() 
  {
      return intValue;
  }
  
  /**
   * Maps a stored code back to its constant. For example, 14 gives CancelByExpert. Any value
   * outside 0–5, 14 and 15 (such as 6) leaves en as null, and null is returned.
   */
  public static enmGetGiftDetailStatus fromInteger(int x) 
  {
      enmGetGiftDetailStatus en=null;
      switch(x) 
      {
      case 0:
          en = Temporary;
          break;
          
      case 1:
          en = CheckingOrder;
          break;
          
      case 2:
          en = BackToCorrectCorrection;
          break;
      case 3:
          en = SentToPrint;
          break;
      case 4:
          en = DeliveryToPost;
          break;
          
      case 5:
          en = Paid;
          break;
      case 14:
          en = CancelByExpert;
          break;
          
      case 15:
          en = CancellationToCustomerRequest;
          break;
        
	}
	return en;
  }}
  
  
  /**
   * The only way to read the code is the public intValue field. There is no reverse lookup, and
   * toString returns the Persian label.
   */
  public enum enmGetGiftStatus
  {	
	  Temporary("موقت",0),Accept("تایید",1),Reject("رد",2),Remove("حذف",3);
	  private String stringValue;
	  public int intValue;
	  private enmGetGiftStatus(String toString, int value) {
	  stringValue = toString; intValue = value;
	
  }
  @Override
  public String toString() {
  return stringValue;
  }
  }
  
  public enum enmTransactionType
  {
	  /**
	   * The code matches the declaration position, 0 through 7. Code is final, so unlike the gift
	   * enums it cannot be changed at run time.
	   */
	  Purchace(0),TopUp(1),Billpayment(2),CharityPayment(3),GiftCardPayment(4),CardToCardPayment(5),PayAfine(6),TopUpDirect(7);
		
	  private final int Code;
 
	  private enmTransactionType(int c) {
	        Code = c;
	    }
 
	    public int getCode() {
	        return Code;
	    }
  }

/**
 * intValue is private and has no getter, so only the label can be read from outside. That label is
 * the same text as name().
 */
public enum enmMenuItem
{
	Home("Home", 0), Profile("Profile", 1),FeedBack("FeedBack",2), Pay("Pay",3),NearMe("NearMe",4),Acceptor("Acceptor",5),About("About", 6), Exit("Exit",7);
	
	private String stringValue;
	private int intValue;
	private enmMenuItem(String toString, int value) {
	stringValue = toString; intValue = value;
	
}
@Override
public String toString() {
return stringValue;
}

}

public enum TaskStatus {

	/**
	 * The codes are 129, 130 and 128, so they do not follow declaration order or the ordinal.
	 */
	enmRolReq(129), enmComplaintReq(130), enmSupportReq(128);
	private int code;

	private TaskStatus(int c) {

		code = c;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Matches the exact, case-sensitive constant name and returns null for any other string. A
	 * null argument throws NullPointerException from name.equals.
	 */
	public static TaskStatus fromString(String name) {
		return ((name.equals("enmRolReq")) ? enmRolReq
				: ((name.equals("enmComplaintReq")) ? enmComplaintReq
						: ((name.equals("enmSupportReq")) ? enmSupportReq
								: null)));
	}
}

public enum enmBillType
{
	BillPayment(0),PayAfine(1);

private int code;

private enmBillType(int c) {

	code = c;
}

public int getCode() {
	return code;
}
}

public enum enmSelectedMenu
{
	Merchant(0),NearMe(1),Pay(2),None(3);

private int code;

private enmSelectedMenu(int c) {

	code = c;
}

public int getCode() {
	return code;
}
}

public enum MenuItemIndex {

	enmAbout(0);

	private int code;

	private MenuItemIndex(int c) {

		code = c;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Only "enmAbout" is recognized. Any other string gives null, and a null argument throws.
	 */
	public static MenuItemIndex fromString(String name) {
		return ((name.equals("enmAbout")) ? enmAbout : null);

	}
}

public enum enmPackageError {
/**
 * These values are stored in GetPackageResult.error by DownloadWebPage.
 */
Successful(0),CantGetPackage(1),PackageRemoved(2);

private int code;

private enmPackageError (int c) {

code = c;
}

public int getCode() {
	return code;
}

//Return type from String to enum
public static enmPackageError fromString(String name) {
	// Only "CantGetPackage" and "Successful" are mapped. Every other string, including
	// "PackageRemoved", yields null.
	return ((name.equals("CantGetPackage")) ? CantGetPackage :((name.equals("Successful")) ? Successful: null));

}
}

}
