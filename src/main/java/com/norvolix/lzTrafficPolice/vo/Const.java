/*
 * Shared compile-time constants; callers inline them, so changing either needs callers recompiled.
 */
package com.norvolix.lzTrafficPolice.vo;

public final class Const {
	public static final  int  defaultMinUpdateDay = 10;
	
	public static final String apkSavepath = "/sdcard/apk/";
}
