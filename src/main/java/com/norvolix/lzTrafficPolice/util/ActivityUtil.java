package com.norvolix.lzTrafficPolice.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存打开的Activity，以便一次关闭多步流程的所有界面
 */
public class ActivityUtil {

	private static ActivityUtil instance;

	private List<Activity> activityList = new LinkedList<Activity>();

	private ActivityUtil() {
	}

	public static synchronized ActivityUtil getInstance() {
		if (instance == null) {
			instance = new ActivityUtil();
		}
		return instance;
	}

	/**
	 * 添加Activity到容器中
	 */
	public void addActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 关闭容器中所有的Activity，然后清空容器
	 */
	public void exit() {
		for (Activity activity : activityList) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
