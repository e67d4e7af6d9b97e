/*
 * Loads the native library "uninstall" on first use of the class and declares the native
 * startWork, which takes a files-directory path, a URL and an SDK level.
 */
package com.torteren.guard.net;

public class UninstallObserver {
	static {
		System.loadLibrary("uninstall");
	}

	public static native String startWork(String filesDir, String url, int sdk);

}
