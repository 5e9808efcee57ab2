/*
 * Holds integer codes shared by the service classes: where a service start came from, location and
 * upload result codes, and notification ids.
 */
package com.norvolix.lzTrafficPolice.service.util;

/**
 * 常量类
 */
public final class Constant {
	
	public static final int BOOT_START_SERVICE=1;//开机广播过来的开启服务
	public static final int HANDLER_START_SERVICE=2;//服务中Handler过来的开启服务
	
	
	public static final int CHECK_NETWORK_CONNECT_FLAG=100;
	public static final int LOCATION_GPS=61;
	public static final int LOCATION_NETWORK=161;
	public static final int LOCATION_NETWORK_EXCEPTION=63;
	public static final int LOCATION_NETWORK_CONNECT_FAIL=68;
	
	public static final int UPLOAD_LOACTION_FAIL=0;
	public static final int UPLOAD_LOACTION_SUCCESS=1;
	
	/**
	 * NotificationUtil posts under these two ids, and cancelNotification needs the same value to
	 * remove that notification.
	 */
	public static final int NOTIFICATIO_NETWORK_NOT_OPEN=1;//网络未开启
	public static final int NOTIFICATIO_GPS_NOT_OPEN=2;//GPS未开启
}
