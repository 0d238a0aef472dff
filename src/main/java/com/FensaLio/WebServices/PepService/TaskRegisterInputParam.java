/*
 * Carries the nine inputs of a task registration call: three ints, five strings and one boolean.
 * They can be read from a ksoap2 SoapObject or exposed to the ksoap2 serializer by index. The
 * constructor looks up each property by name, and getPropertyCount, getPropertyInfo and
 * getProperty give the serializer the count, then the name and type, then the value for indexes 0
 * to 8. Those three members must agree on count and order, and the names in getPropertyInfo must
 * match the names the constructor reads.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TaskRegisterInputParam  implements KvmSerializable{

	/**
	 * The int fields stay 0 and the String fields stay null unless set directly or found in the
	 * source element.
	 */
	public int taskType;
	public String taskDescription;
	public int terminalNo;
	public int requestTypeIs;
	public String phone;
	/**
	 * Defaults to false, which is also what a non-"true" value in the source element produces.
	 */
	public boolean isSystemTask;
	public String s;
	public String sd;
	public String mnu;

	public TaskRegisterInputParam() {
		super();
	}


	/**
	 * Reads each property only when it is present. A null element leaves all defaults, and
	 * non-numeric text in an integer property throws NumberFormatException.
	 */
	public TaskRegisterInputParam(SoapObject Obj) {
		super();
		if (Obj == null)
			return;
		if (Obj.hasProperty("TaskType")) {
			Object j = Obj.getProperty("TaskType");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				// Text such as "5" becomes 5; an exact SoapPrimitive is required, otherwise only
				// the Number branch can set the field.
				this.taskType = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.taskType = (Integer)j;
			}
		}
		if (Obj.hasProperty("TaskDescription")) {
			Object j = Obj.getProperty("TaskDescription");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.taskDescription = j2.toString();
			} else if (j != null && j instanceof String) {
				this.taskDescription = (String)j;
			}
		}
		if (Obj.hasProperty("TerminalNo")) {
			Object j = Obj.getProperty("TerminalNo");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.terminalNo = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.terminalNo = (Integer)j;
			}
		}
		if (Obj.hasProperty("RequestTypeIs")) {
			Object j = Obj.getProperty("RequestTypeIs");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.requestTypeIs = Integer.parseInt(j2.toString());
			} else if (j != null && j instanceof Number) {
				this.requestTypeIs = (Integer)j;
			}
		}
		if (Obj.hasProperty("Phone")) {
			Object j = Obj.getProperty("Phone");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.phone = j2.toString();
			} else if (j != null && j instanceof String) {
				this.phone = (String)j;
			}
		}
		if (Obj.hasProperty("IsSystemTask")) {
			Object j = Obj.getProperty("IsSystemTask");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				// Boolean.parseBoolean is case-insensitive and yields true only for "true", so
				// "TRUE" gives true while "1" or "yes" gives false.
				this.isSystemTask = Boolean.parseBoolean(j2.toString());
			} else if (j != null && j instanceof Boolean) {
				// Unboxes a Boolean that was already decoded rather than sent as text.
				this.isSystemTask = (Boolean)j;
			}
		}
		// These three names are looked up in lower case, exactly as written in getPropertyInfo
		// indexes 6 to 8.
		if (Obj.hasProperty("s")) {
			Object j = Obj.getProperty("s");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.s = j2.toString();
			} else if (j != null && j instanceof String) {
				this.s = (String)j;
			}
		}
		if (Obj.hasProperty("sd")) {
			Object j = Obj.getProperty("sd");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.sd = j2.toString();
			} else if (j != null && j instanceof String) {
				this.sd = (String)j;
			}
		}
		if (Obj.hasProperty("mnu")) {
			Object j = Obj.getProperty("mnu");
			if (j != null && j.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j2 = (SoapPrimitive) j;
				this.mnu = j2.toString();
			} else if (j != null && j instanceof String) {
				this.mnu = (String)j;
			}
		}
	}
	/**
	 * Returns the value at each index in the same order as getPropertyInfo. Ints and the boolean
	 * are boxed, and an index outside 0 to 8 returns null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch(arg0)
		{
			case 0:
				return taskType;
			case 1:
				return taskDescription;
			case 2:
				return terminalNo;
			case 3:
				return requestTypeIs;
			case 4:
				return phone;
			case 5:
				return isSystemTask;
			case 6:
				return s;
			case 7:
				return sd;
			case 8:
				return mnu;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		// Matches the nine cases in getProperty and getPropertyInfo.
		return 9;
	}
	/**
	 * Supplies the element name and type for each index. An index with no case leaves info
	 * unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TaskType";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "TaskDescription";
				break;
			case 2:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TerminalNo";
				break;
			case 3:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "RequestTypeIs";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Phone";
				break;
			case 5:
				// BOOLEAN_CLASS matches the Boolean that getProperty returns for index 5.
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "IsSystemTask";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mnu";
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
