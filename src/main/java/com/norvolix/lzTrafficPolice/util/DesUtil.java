/*
 * Encrypts and decrypts strings with DES, using the raw bytes of a string key and carrying the
 * ciphertext as Base64 text. The public String methods convert between text and bytes and pass the
 * work to the private byte-array methods. Those methods build a fresh key and Cipher on every
 * call, so calls share no state.
 */
package com.norvolix.lzTrafficPolice.util;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import android.util.Base64;

/**
 * 用于加密的算法类
 */
@SuppressWarnings("restriction")
public class DesUtil {

	private static final String DES = "DES"; // 加密算法类型

	/**
	 * DESKeySpec uses only the first 8 bytes of the key and throws InvalidKeyException if there
	 * are fewer. A null src or key throws NullPointerException here.
	 */
	public static String encrypt(String src, String key) throws Exception {
		byte[] data = encrypt(src.getBytes(), key.getBytes());
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decrypt(String src, String key) throws IOException,
			Exception {
        if (src == null)
        	return null;
		// Base64.DEFAULT decoding accepts the single-line NO_WRAP text that encrypt produces. new
		// String uses the default charset, the same one getBytes uses in encrypt, so a round trip
		// with the same key returns the original text.
		byte[] data = decrypt(Base64.decode(src, Base64.DEFAULT),
				key.getBytes());
		return new String(data);
	}

	/**
	 * 加密
	 * 
	 * @param src
	 * @param key
	 * @return
	 * @throws Exception
	 */
	private static byte[] encrypt(byte[] src, byte[] key) throws Exception {
		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();
		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(key);
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成
		// 一个SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
		SecretKey securekey = keyFactory.generateSecret(dks);
		// Cipher对象实际完成加密操作
		Cipher cipher = Cipher.getInstance(DES);
		// 用密匙初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
		// 正式执行加密操作
		return cipher.doFinal(src);
	}

	/**
	 * 解密
	 * 
	 * @param src
	 * @param key
	 * @return
	 * @throws Exception
	 */
	private static byte[] decrypt(byte[] src, byte[] key) throws Exception {
		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();
		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(key);
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成
		// 一个SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
		SecretKey securekey = keyFactory.generateSecret(dks);
		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance(DES);
		// 用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
		// 正式执行解密操作
		return cipher.doFinal(src);
	}
}
