/*
 * Static accessors for app settings kept as key/value pairs through FactoryDBRegistry. Each setter
 * writes the value under a fixed key and then caches it in a static field. Each getter rereads the
 * key from the database and overwrites the cache before returning it, so the cached fields are
 * never returned without a fresh read and the database holds the real value. Both URL accessor
 * pairs share the WebServiceURL key and the _Url field, so either pair can be used. Every setting
 * is a string except the map radius.
 */
package com.lansato;

import com.DataBase.FactoryDBRegistry;

public class SettingsParam {
	/**
	 * Holds the last value read or written for WebServiceURL; both URL accessor pairs use it.
	 */
	private static String _Url;
	private static String _MobileNo;
	/**
	 * Kept as text; ProfileClass and RequestSt parse it with Integer.parseInt, so it must hold a
	 * whole number.
	 */
	private static String _TimeOut;
	private static String _LastTransactionIndex;
	private static String _AppFolder;
	/**
	 * The only non-string setting, stored as text through Double.toString and parsed back with
	 * Double.valueOf.
	 */
	private static Double _MapRadius;
	private static String _PackageUrlPath;
	private static String _PackageName;
	private static String _FirstName;
	private static String _LastName;
	private static String _Email;
	private static String _NationalNo;
	private static String _IsFirstBack;
	private static String _IsActive;
	private static String _Password;
	private static String _CharityVersion;
	private static String _BankListVersion;

	/**
	 * Read-only here; each call rereads the LastTransactionIndex key.
	 */
	public static String getLastTransactionIndex() {
		_LastTransactionIndex = FactoryDBRegistry
				.GetByKeyName("LastTransactionIndex");
		return _LastTransactionIndex;
	}
	
	
	public static void SetLastName(String LastName)
	{
		FactoryDBRegistry.SetValueByKeyName("LastName",LastName);
		_LastName=LastName;
	}

	public static String getLastName() {
		_LastName = FactoryDBRegistry
				.GetByKeyName("LastName");
		return _LastName;
	}
	public static void SetEmail(String Email)
	{
		FactoryDBRegistry.SetValueByKeyName("Email",Email);
		_Email=Email;
	}

	public static String getEmail() {
		_Email = FactoryDBRegistry
				.GetByKeyName("Email");
		return _Email;
	}
	
	public static void SetIsFirstBack(String IsFirstBack)
	{
		FactoryDBRegistry.SetValueByKeyName("IsFirstBack",IsFirstBack);
		_IsFirstBack=IsFirstBack;
	}

	public static String getIsFirstBack() {
		_IsFirstBack = FactoryDBRegistry
				.GetByKeyName("IsFirstBack");
		return _IsFirstBack;
	}
	
	public static void SetFirstName(String FirstName)
	{
		FactoryDBRegistry.SetValueByKeyName("FirstName",FirstName);
		_FirstName=FirstName;
	}

	public static String getFirstName() {
		_FirstName = FactoryDBRegistry
				.GetByKeyName("FirstName");
		return _FirstName;
	}

	public static String getNationalNo() {
		_NationalNo = FactoryDBRegistry
				.GetByKeyName("NationalNo");
		return _NationalNo;
	}
	public static void SetNationalNo(String NationalNo)
	{
		FactoryDBRegistry.SetValueByKeyName("NationalNo",NationalNo);
		_NationalNo=NationalNo;
	}

	/**
	 * Writes the same key as setWebServiceURL.
	 */
	public static void setUrl(String Url) {
		FactoryDBRegistry.SetValueByKeyName("WebServiceURL", Url);
		_Url = Url;
	}

	/**
	 * RequestSt builds its endpoint from this getter.
	 */
	public static String getUrl() {
		_Url = FactoryDBRegistry.GetByKeyName("WebServiceURL");
		return _Url;
	}

	public static void setTimeOut(String TimeOut) {
		FactoryDBRegistry.SetValueByKeyName("TimeOut", TimeOut);
		_TimeOut = TimeOut;
	}

	public static String getTimeOut() {
		_TimeOut = FactoryDBRegistry.GetByKeyName("TimeOut");
		return _TimeOut;
	}

	public static void setWebServiceURL(String url) {
		FactoryDBRegistry.SetValueByKeyName("WebServiceURL", url);
		_Url = url;
	}

	/**
	 * Same key as getUrl; ProfileClass builds its endpoint from this name.
	 */
	public static String getWebServiceURL() {
		_Url = FactoryDBRegistry.GetByKeyName("WebServiceURL");
		return _Url;
	}

	/**
	 * RequestSt sends the value stored here as the mnu field of its request.
	 */
	public static void setMOBILE_NUMBER(String MobileNumber) {
		FactoryDBRegistry.SetValueByKeyName("MobileNumber", MobileNumber);
		_MobileNo = MobileNumber;
	}

	public static String getMOBILE_NUMBER() {
		_MobileNo = FactoryDBRegistry.GetByKeyName("MobileNumber");
		return _MobileNo;
	}
	
	public static void setPackageUrlPath(String packageUrlPath) {
		FactoryDBRegistry.SetValueByKeyName("PackageUrlPath", packageUrlPath);
		_PackageUrlPath = packageUrlPath;
	}

	public static String getPackageUrlPath() {
		_PackageUrlPath = FactoryDBRegistry.GetByKeyName("PackageUrlPath");
		return _PackageUrlPath;
	}
	public static void setPackageName(String PackageName) {
		FactoryDBRegistry.SetValueByKeyName("PackageName", PackageName);
		_PackageName = PackageName;
	}

	public static String getPackageName() {
		_PackageName = FactoryDBRegistry.GetByKeyName("PackageName");
		return _PackageName;
	}
	
	
	public static void SetIsActive(String IsActive)
	{
		FactoryDBRegistry.SetValueByKeyName("IsActive",IsActive);
		_IsActive=IsActive;
	}

	public static String getIsActive() {
		_IsActive = FactoryDBRegistry
				.GetByKeyName("IsActive");
		return _IsActive;
	}
	
	public static void setAppFolder(String appfolder) {
		FactoryDBRegistry.SetValueByKeyName("AppFolder", appfolder);
		_AppFolder = appfolder;
	}

	public static String getAppFolder() {
		_AppFolder = FactoryDBRegistry.GetByKeyName("AppFolder");
		return _AppFolder;
	}
	
	/**
	 * Stores MapRadious.toString(), so 2.5 is written as "2.5"; a null argument throws
	 * NullPointerException before anything is written.
	 */
	public static void SetMapRadius(Double MapRadious)
	{
		FactoryDBRegistry.SetValueByKeyName("MapRadius",MapRadious.toString());
		_MapRadius=MapRadious;
	}

	/**
	 * Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException on
	 * null, and the Double is unboxed to the primitive return type.
	 */
	public static double getMapRadius() {
		_MapRadius = Double.valueOf(FactoryDBRegistry.GetByKeyName("MapRadius"));
		return _MapRadius;
	}
	
	public static void setPassword(String Pass) {
		FactoryDBRegistry.SetValueByKeyName("Password", Pass);
		_Password = Pass;
	}

	public static String getPassword() {
		_Password = FactoryDBRegistry.GetByKeyName("Password");
		return _Password;
	}
	
	/**
	 * The charity and bank list version accessors follow the same read-fresh and write-then-cache
	 * pattern under their own keys.
	 */
	public static String getCharityVersion(){
		_CharityVersion = FactoryDBRegistry.GetByKeyName("CharityVersion");
		return _CharityVersion;
	}
	public static String getBankListVersion(){
		_BankListVersion = FactoryDBRegistry.GetByKeyName("BankListVersion");
		return _BankListVersion;
	}
	public static void SetCharityVersion(String CharityVersion){
		FactoryDBRegistry.SetValueByKeyName("CharityVersion", CharityVersion);
		_CharityVersion = CharityVersion;
	}
	public static void SetBankListVersion(String BankListVersion){
		FactoryDBRegistry.SetValueByKeyName("BankListVersion", BankListVersion);
		_BankListVersion = BankListVersion;
	}
}
