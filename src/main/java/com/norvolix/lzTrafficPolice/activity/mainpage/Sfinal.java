/*
 * Keeps one shared static CarCopy, created at class load, which callers read or replace through
 * static accessors.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import com.norvolix.lzTrafficPolice.vo.copy.CarCopy;

public class Sfinal {

	static CarCopy cc = new CarCopy();

	public static CarCopy getCc() {
		return cc;
	}

	public static void setCc(CarCopy cc) {
		Sfinal.cc = cc;
	}
	
	
}
