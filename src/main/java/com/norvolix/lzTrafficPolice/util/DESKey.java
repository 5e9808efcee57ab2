package com.norvolix.lzTrafficPolice.util;

/**
 * 传输数据加密密钥
 */
public class DESKey {

	private static String key = "YOUR_DES_KEY"; //密钥
	
	/**
	 * 获取密钥
	 * @return
	 */
	public static String getKey() {
		return key;
	}
}
