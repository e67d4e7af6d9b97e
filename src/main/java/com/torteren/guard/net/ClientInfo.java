/*
 * Gathers client details (the app's version name, a channel read from manifest meta-data, and the
 * Wi-Fi MAC address) and joins them into a query string for statistics requests. buildStatParams
 * calls the three getters in turn, and getChannel goes through getMetaData. The version and
 * meta-data lookups log exceptions rather than throw them, so callers get an empty string or null.
 */
package com.torteren.guard.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

public class ClientInfo {
	
	/**
	 * Returns versionName, or an empty string when it is null or empty or when the package lookup
	 * throws.
	 */
	public static String getVersionName(Context callerContext) {
		String version = "";
		try {
			PackageInfo pinfo = callerContext.getPackageManager().getPackageInfo(callerContext.getPackageName(), 0);
			version = pinfo.versionName;
			return (version != null && version.length() > 0) ? version : "";
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return version;
	}
	
	private static String getMetaData(Context callerContext,String name) {
		try {
			ApplicationInfo appInfo = callerContext.getPackageManager().getApplicationInfo(callerContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			// A manifest without meta-data leaves metaData null, so get throws here and the catch
			// returns null.
			Object value = metaData.get(name);
			return value != null ? value.toString() : null;
		} catch (Exception e) {
			Log.e("getMetaData", "Exception", e);
		}
		return null;
	}
	
	/**
	 * E.g. category "7" and action "2" give "?a=7&c=<mac>&v=<versionName>&s=<channel>&p=2"; values
	 * are not URL-encoded, and a null mac appears as "null".
	 */
	public static String buildStatParams(Context callerContext,String category,String action){
		String versionName = getVersionName(callerContext);
		String channel = getChannel(callerContext);
		String mac = getMacAddress(callerContext);
		return "?a="+category + "&c=" + mac +"&v="+versionName +"&s="+channel +"&p="+action;
	}
	
	public static String getChannel(Context callerContext) {
		String channel = getMetaData(callerContext, "UMENG_CHANNEL");
		// Falls back to "C_000" when the key is absent or the lookup failed.
		return channel == null ? "C_000" : channel;
	}	
	
	public static String getMacAddress(Context callerContext){
		WifiManager wifiManager = (WifiManager) callerContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
}
