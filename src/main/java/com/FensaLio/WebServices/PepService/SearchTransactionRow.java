/*
 * Converts one transaction search result row between a ksoap2 SoapObject and plain public fields.
 * The SoapObject constructor copies each named property it finds into the matching field.
 * getPropertyCount, getPropertyInfo and getProperty expose the same fields back to ksoap2 by
 * index: the serializer asks for the count, then for each index asks for the element name and
 * type, then the value. The index order in getProperty and getPropertyInfo must stay identical and
 * cover exactly 0 to 21, or values are written under the wrong element names.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SearchTransactionRow  implements KvmSerializable{

	/**
	 * Amount is kept as the text the service sent, so a value "1500" stays "1500" with no numeric
	 * parsing or rounding.
	 */
	public String amount;
	public String typeIsName;
	/**
	 * The int fields default to 0 when their property is absent, so a stored 0 cannot be told
	 * apart from a missing value.
	 */
	public int typeIs;
	public String refrenceNumber;
	public String followupNumber;
	public String dateOf;
	public String billSerailId;
	public String billPaymentId;
	public int statusIs;
	public String statusIsName;
	public String serialNo;
	public String secretNo;
	public int providerIS;
	public String providerISName;
	public String exporterName;
	public int thirdPartyId;
	public String thirdPartyName;
	public String cardNumberSrc;
	public String cardNumberDes;
	public String cardHolderName;
	public String bankName;
	public int cardRequestId;

	/**
	 * Leaves every String field null and every int field 0; because the fields are public, they
	 * can be assigned directly before the object is serialized.
	 */
	public SearchTransactionRow() {
		super();
	}


	/**
	 * Fills the fields from a SOAP response element by looking up each property by name, in the
	 * same order the indexed accessors use. Properties the element lacks keep their defaults. An
	 * integer property whose text is not a number stops construction with an exception.
	 */
	public SearchTransactionRow(SoapObject Obj) {
		super();
		// A null element yields the same all-default row as the no-argument constructor instead of
		// failing.
		if (Obj == null)
			return;
		// Each field is touched only when hasProperty finds the name, so a partial element fills
		// only the fields it carries.
		if (Obj.hasProperty("Amount")) {
			Object j = Obj.getProperty("Amount");
			// The class comparison is exact, so only a plain SoapPrimitive takes this branch.
			// Anything else that is not a String, such as a nested SoapObject, matches neither
			// branch and leaves the field unchanged.
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				// toString on a SoapPrimitive gives its text content, which is stored without
				// trimming or conversion.
				this.amount = j2.toString();
			} else if (j != null && j instanceof String) {
				this.amount = (String)j;
			}
		}
		if (Obj.hasProperty("TypeIsName")) {
			Object j = Obj.getProperty("TypeIsName");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.typeIsName = j2.toString();
			} else if (j != null && j instanceof String) {
				this.typeIsName = (String)j;
			}
		}
		if (Obj.hasProperty("TypeIs")) {
			Object j = Obj.getProperty("TypeIs");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				// Parses the primitive's text, so "3" becomes 3. Empty or non-numeric text throws
				// NumberFormatException out of the constructor, and no row is produced.
				this.typeIs = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.typeIs = (Integer)j;
			}
		}
		// The lookup key is spelled exactly as in getPropertyInfo index 3, so reading and writing
		// use the same element name.
		if (Obj.hasProperty("RefrenceNumber")) {
			Object j = Obj.getProperty("RefrenceNumber");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.refrenceNumber = j2.toString();
			} else if (j != null && j instanceof String) {
				this.refrenceNumber = (String)j;
			}
		}
		if (Obj.hasProperty("FollowupNumber")) {
			Object j = Obj.getProperty("FollowupNumber");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.followupNumber = j2.toString();
			} else if (j != null && j instanceof String) {
				this.followupNumber = (String)j;
			}
		}
		// The date is kept as the raw text from the service, so its format is whatever the service
		// sends.
		if (Obj.hasProperty("DateOf")) {
			Object j = Obj.getProperty("DateOf");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.dateOf = j2.toString();
			} else if (j != null && j instanceof String) {
				this.dateOf = (String)j;
			}
		}
		if (Obj.hasProperty("BillSerailId")) {
			Object j = Obj.getProperty("BillSerailId");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.billSerailId = j2.toString();
			} else if (j != null && j instanceof String) {
				this.billSerailId = (String)j;
			}
		}
		if (Obj.hasProperty("BillPaymentId")) {
			Object j = Obj.getProperty("BillPaymentId");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.billPaymentId = j2.toString();
			} else if (j != null && j instanceof String) {
				this.billPaymentId = (String)j;
			}
		}
		// Same parse rule as TypeIs: text such as "2" becomes 2, and a missing property leaves 0.
		if (Obj.hasProperty("StatusIs")) {
			Object j = Obj.getProperty("StatusIs");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.statusIs = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.statusIs = (Integer)j;
			}
		}
		if (Obj.hasProperty("StatusIsName")) {
			Object j = Obj.getProperty("StatusIsName");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.statusIsName = j2.toString();
			} else if (j != null && j instanceof String) {
				this.statusIsName = (String)j;
			}
		}
		if (Obj.hasProperty("SerialNo")) {
			Object j = Obj.getProperty("SerialNo");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.serialNo = j2.toString();
			} else if (j != null && j instanceof String) {
				this.serialNo = (String)j;
			}
		}
		if (Obj.hasProperty("SecretNo")) {
			Object j = Obj.getProperty("SecretNo");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.secretNo = j2.toString();
			} else if (j != null && j instanceof String) {
				this.secretNo = (String)j;
			}
		}
		if (Obj.hasProperty("ProviderIS")) {
			Object j = Obj.getProperty("ProviderIS");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.providerIS = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.providerIS = (Integer)j;
			}
		}
		if (Obj.hasProperty("ProviderISName")) {
			Object j = Obj.getProperty("ProviderISName");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.providerISName = j2.toString();
			} else if (j != null && j instanceof String) {
				this.providerISName = (String)j;
			}
		}
		if (Obj.hasProperty("ExporterName")) {
			Object j = Obj.getProperty("ExporterName");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.exporterName = j2.toString();
			} else if (j != null && j instanceof String) {
				this.exporterName = (String)j;
			}
		}
		if (Obj.hasProperty("ThirdPartyId")) {
			Object j = Obj.getProperty("ThirdPartyId");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.thirdPartyId = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.thirdPartyId = (Integer)j;
			}
		}
		if (Obj.hasProperty("ThirdPartyName")) {
			Object j = Obj.getProperty("ThirdPartyName");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.thirdPartyName = j2.toString();
			} else if (j != null && j instanceof String) {
				this.thirdPartyName = (String)j;
			}
		}
		if (Obj.hasProperty("CardNumberSrc")) {
			Object j = Obj.getProperty("CardNumberSrc");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.cardNumberSrc = j2.toString();
			} else if (j != null && j instanceof String) {
				this.cardNumberSrc = (String)j;
			}
		}
		if (Obj.hasProperty("CardNumberDes")) {
			Object j = Obj.getProperty("CardNumberDes");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.cardNumberDes = j2.toString();
			} else if (j != null && j instanceof String) {
				this.cardNumberDes = (String)j;
			}
		}
		if (Obj.hasProperty("CardHolderName")) {
			Object j = Obj.getProperty("CardHolderName");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.cardHolderName = j2.toString();
			} else if (j != null && j instanceof String) {
				this.cardHolderName = (String)j;
			}
		}
		if (Obj.hasProperty("BankName")) {
			Object j = Obj.getProperty("BankName");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.bankName = j2.toString();
			} else if (j != null && j instanceof String) {
				this.bankName = (String)j;
			}
		}
		// The last property read, matching the last index (21) in getProperty and getPropertyInfo.
		if (Obj.hasProperty("CardRequestId")) {
			Object j = Obj.getProperty("CardRequestId");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.cardRequestId = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.cardRequestId = (Integer)j;
			}
		}
	}
	/**
	 * Returns the field at the given index for the serializer. The int fields come back boxed as
	 * Integer, and any index outside 0 to 21 returns null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch(arg0)
		{
			case 0:
				return amount;
			case 1:
				return typeIsName;
			case 2:
				// Boxed to Integer here, which matches the INTEGER_CLASS type that getPropertyInfo
				// declares for index 2.
				return typeIs;
			case 3:
				return refrenceNumber;
			case 4:
				return followupNumber;
			case 5:
				return dateOf;
			case 6:
				return billSerailId;
			case 7:
				return billPaymentId;
			case 8:
				return statusIs;
			case 9:
				return statusIsName;
			case 10:
				return serialNo;
			case 11:
				return secretNo;
			case 12:
				return providerIS;
			case 13:
				return providerISName;
			case 14:
				return exporterName;
			case 15:
				return thirdPartyId;
			case 16:
				return thirdPartyName;
			case 17:
				return cardNumberSrc;
			case 18:
				return cardNumberDes;
			case 19:
				return cardHolderName;
			case 20:
				return bankName;
			case 21:
				return cardRequestId;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo; raising it without
		// adding cases makes the serializer see null values and unnamed properties.
		return 22;
	}
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
			case 0:
				// Declared as a string to match the String field, even when the text is numeric.
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Amount";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "TypeIsName";
				break;
			case 2:
				// The INTEGER_CLASS entries are at indexes 2, 8, 12, 15 and 21, which are exactly
				// the int fields.
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TypeIs";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "RefrenceNumber";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "FollowupNumber";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "DateOf";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "BillSerailId";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "BillPaymentId";
				break;
			case 8:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "StatusIs";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "StatusIsName";
				break;
			case 10:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "SerialNo";
				break;
			case 11:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "SecretNo";
				break;
			case 12:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "ProviderIS";
				break;
			case 13:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ProviderISName";
				break;
			case 14:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ExporterName";
				break;
			case 15:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "ThirdPartyId";
				break;
			case 16:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ThirdPartyName";
				break;
			case 17:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardNumberSrc";
				break;
			case 18:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardNumberDes";
				break;
			case 19:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardHolderName";
				break;
			case 20:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "BankName";
				break;
			case 21:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "CardRequestId";
				break;
		}
	}
	@Override
	public void setProperty(int index, Object arg1) {
		switch (index) {
			default:
				break;
		}
	}

	public String getInnerText() {
		return null;
	}
	public void setInnerText(String s)
	{
	}
}
