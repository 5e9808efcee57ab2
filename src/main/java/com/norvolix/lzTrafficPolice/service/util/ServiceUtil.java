/*
 * Reports whether a service with the given fully qualified class name appears in the system's list
 * of running services.
 */
package com.norvolix.lzTrafficPolice.service.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Service判断类，判断服务是否运行
 */
public class ServiceUtil {
	public static boolean isServiceRun(Context mContext, String className) {  
        boolean isRun = false;  
        ActivityManager activityManager = (ActivityManager)  
                mContext.getSystemService(Context.ACTIVITY_SERVICE);  
        // Only up to 40 running services are requested, so a match beyond that count returns
        // false; the scan stops at the first match.
        List<ActivityManager.RunningServiceInfo> serviceList  
                = activityManager.getRunningServices(40);  
        int size = serviceList.size();  
        for (int i = 0; i < size; i++) {  
            if (serviceList.get(i).service.getClassName().equals(className) == true) {  
                isRun = true;  
                break;  
            }  
        }
        return isRun;  
    }   
}
