package com.norvolix.lzTrafficPolice.util;

import android.content.Context;

/**
 * 隐私合规检测的钩子
 */
public class HookUtils {

	/**
	 * 合规检测时用来拦截读取MAC地址的调用并记录tag。应用本身不读取MAC地址，
	 * 正常运行时没有要拦截的调用，所以这里什么也不做。
	 */
	public static void hookMacAddress(String tag, Context context) {
	}
}
