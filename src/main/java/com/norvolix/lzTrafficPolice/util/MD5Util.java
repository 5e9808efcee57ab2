/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex digits, or an empty string
 * when MD5 is unavailable.
 */
package com.norvolix.lzTrafficPolice.util;

import java.security.MessageDigest;

/**
 * 
 * @类名：MD5Util
 * @功能描述：md5加密
 */
public class MD5Util {
	/**
	 * 
	 * @方法描述：MD5加密
	 */
	public static String md5(String strings){
		String result = "";
		MessageDigest m;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		char[] cs = strings.toCharArray();
		byte[] bs = new byte[cs.length];
		// Each char is cast to one byte, keeping only its low 8 bits.
		for ( int i = 0; i < cs.length; i ++ ) bs[ i ] = ( byte ) cs[ i ];
		byte[] b = m.digest( bs );
		StringBuffer res = new StringBuffer();
		for ( int i = 0; i < b.length; ++ i ){
		    int d = b[ i ] & 0xFF;
		    // Pads small values so each byte gives two digits; for example 10 becomes "0a".
		    if ( d < 16 ){
		        res.append( "0" );
		    }
		    res.append( Integer.toHexString( d ) );
		}
		result = res.toString();
		return result;
	}

}
