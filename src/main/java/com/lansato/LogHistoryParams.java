/*
 * Collects device and app details for service requests: OS name, device model, OS release, app
 * version name, the first non-loopback IP address, and a fixed value from ati. Each method reads
 * its value again on every call. apv uses the context taken from Global.context when the object is
 * created.
 */
package com.lansato;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belneto.pepmerchant.Global;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class LogHistoryParams {
	
	/**
	 * Copied from Global.context at construction, so Global.context must be set before an instance
	 * is made or apv will fail on a null context.
	 */
	public Context context = Global.context;
	
	public String osn()
	{
		String OsName = "Android";
		return OsName;
	}
	
	public String dm()
	{
		String DeviceModel =Build.MODEL;
		return DeviceModel;
	}
	
	public String osv()
	{
		String ClientOSVersion = Build.VERSION.RELEASE;		
		return ClientOSVersion;
	}
	
	public String apv()
	{
		PackageManager manager = context.getPackageManager();
		// Returned unchanged when the app's own package is not found.
		String AppVersion = "Error";
		PackageInfo info;
		try {
			info = manager.getPackageInfo(
			context.getPackageName(), 0);
			AppVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		return AppVersion;
	}
	
	public String cip()
	{
		try {
		    // Walks interfaces in enumeration order and returns the first non-loopback address
		    // found, whether IPv4 or IPv6; an empty string results when none exists or the lookup
		    // throws.
		    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
		    for (NetworkInterface intf : interfaces) {
		        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
		        for (InetAddress addr : addrs) {
		            if (!addr.isLoopbackAddress()) {
		                // Upper-casing changes only the hex letters of an IPv6 address.
		                String sAddr = addr.getHostAddress().toUpperCase();
		                boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr); 
		                if (isIPv4) 
		                    return sAddr;
		                else {
		                    int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
		                    return delim<0 ? sAddr : sAddr.substring(0, delim);
		                }
		            }
		        }
		    }
		} catch (Exception ex) { }
		return "";
	}
	
	public int ati()
	{
		return 1;
	}
	
}
