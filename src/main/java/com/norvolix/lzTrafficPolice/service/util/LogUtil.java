/*
 * Wraps android.util.Log so that every log call can be silenced through one flag. The overloads
 * that take only a message use the fixed tag "MobileLocatorService", while the others use the
 * caller's tag.
 */
package com.norvolix.lzTrafficPolice.service.util;

import android.util.Log;

/**
 * 提供打印和输出Log功能
 */
public class LogUtil {
	private static final String TAG="MobileLocatorService";
	/**
	 * When this is false, every method returns without logging anything.
	 */
	private static boolean isPrint=true;
	
	public static void i(String msg){
		if(isPrint){
			Log.i(TAG, msg);
		}
	}
	public static void e(String msg){
		if(isPrint){
			Log.e(TAG, msg);
		}
	}
	public static void v(String tag,String msg){
		if(isPrint){
			Log.v(tag, msg);
		}
	}
	public static void d(String tag,String msg){
		if(isPrint){
			Log.d(tag, msg);
		}
	}
	public static void i(String tag,String msg){
		if(isPrint){
			Log.i(tag, msg);
		}
	}
	public static void w(String tag,String msg){
		if(isPrint){
			Log.w(tag, msg);
		}
	}
	public static void e(String tag,String msg){
		if(isPrint){
			Log.e(tag, msg);
		}
	}
}
