/*
 * Posts status-bar notifications that ask the user to turn on networking or GPS; tapping one opens
 * the matching system settings screen. The constructor caches the NotificationManager. Each send
 * method builds a new Notification with auto-cancel and the default sound, wraps a settings Intent
 * in a PendingIntent, and posts it under a fixed id from Constant. cancelNotification removes a
 * posted notification by that id.
 */
package com.norvolix.lzTrafficPolice.service.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.lzy.imagepicker.R;

/**
 * 通知栏工具类
 */
public class NotificationUtil {
	private Context mContext;
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	/**
	 * The context must be non-null, because it supplies the strings and the system service for the
	 * life of this object.
	 */
	public NotificationUtil(Context context){
		mContext=context;
		mNotificationManager=(NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 3G与wifi都没开启的情况下，开启通知栏
	 */
	public void sendNetworkNotification(){	
		mNotification= new Notification(R.drawable.ic_launcher, mContext.getString(com.norvolix.lzTrafficPolice.activity.R.string.notification_network_title), System.currentTimeMillis()); 
		// Assigning flags and defaults replaces any bits already set rather than adding to them.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击一次后消失掉
		mNotification.defaults = Notification.DEFAULT_SOUND;
		
		Intent intent=new Intent();
		// An SDK_INT above 10 selects the generic wireless settings action; on 10 and below, the
		// settings app's WirelessSettings activity is named directly.
		if (Build.VERSION.SDK_INT > 10) {//android版本大于3.0版本号
			intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
		} else {//3.0版本号以下
			intent.setComponent(new ComponentName( "com.android.settings","com.android.settings.WirelessSettings"));
			intent.setAction(Intent.ACTION_VIEW);
		}
		// NEW_TASK is needed because the activity is started from the PendingIntent rather than
		// from an activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Both send methods use request code 0 and no flags; their intents differ in action, so
		// each gets its own PendingIntent.
		PendingIntent contentIntent=PendingIntent.getActivity(mContext, 0, intent, 0);
		mNotification.setLatestEventInfo(mContext, mContext.getString(com.norvolix.lzTrafficPolice.activity.R.string.notification_network_name), mContext.getString(com.norvolix.lzTrafficPolice.activity.R.string.notification_network_content), contentIntent);
		// 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
		mNotificationManager.notify(Constant.NOTIFICATIO_NETWORK_NOT_OPEN, mNotification);
	}
	
	public void sendGPSNotification(){	
		mNotification= new Notification(R.drawable.ic_launcher, mContext.getString(com.norvolix.lzTrafficPolice.activity.R.string.notification_gps_title), System.currentTimeMillis()); 
		mNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击一次后消失掉
		mNotification.defaults = Notification.DEFAULT_SOUND;
		
		Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		//设置添加新标志。将一个新任务放入后退栈中。
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//开启activity来启动设置gps
		PendingIntent contentIntent=PendingIntent.getActivity(mContext, 0, intent, 0);
		mNotification.setLatestEventInfo(mContext, mContext.getString(com.norvolix.lzTrafficPolice.activity.R.string.notification_gps_name), mContext.getString(com.norvolix.lzTrafficPolice.activity.R.string.notification_gps_content), contentIntent);
		// 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
		mNotificationManager.notify(Constant.NOTIFICATIO_GPS_NOT_OPEN, mNotification);
	}
	
	/**
	 * 取消通知
	 * @param id为通知的id
	 */
	public void cancelNotification(int id){
		// Pass Constant.NOTIFICATIO_NETWORK_NOT_OPEN or NOTIFICATIO_GPS_NOT_OPEN to remove the
		// matching notification; an id with nothing posted has no effect.
		mNotificationManager.cancel(id);
	}
}
