package com.norvolix.lzTrafficPolice.util;

import android.os.Build;

import java.util.UUID;

/**
 * 设备标识
 */
public class IMEIUtil {

	/**
	 * 由android.os.Build的设备信息生成的伪设备号，同一设备（同一系统版本）每次相同，不需要权限
	 */
	public static String getUniquePsuedoID() {
		String devInfo = Build.BOARD + "/" + Build.BRAND + "/" + Build.DEVICE + "/"
				+ Build.HARDWARE + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/"
				+ Build.PRODUCT + "/" + Build.ID + "/" + Build.FINGERPRINT;
		return UUID.nameUUIDFromBytes(devInfo.getBytes()).toString();
	}
}
