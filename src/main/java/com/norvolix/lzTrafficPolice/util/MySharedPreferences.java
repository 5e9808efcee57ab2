/*
 * Three public static key strings, one per push-message channel, each naming a message ID.
 */
package com.norvolix.lzTrafficPolice.util;

public class MySharedPreferences {

	public static String HDPT = "ActivePlatformPushMessageID"; // 活动平台
	
	public static String JJZX = "PoliceOfficerPushMessageID"; // 接警中心
	
	public static String LKBB = "RoadBroadcastPushMessageID"; // 路况播报
}
