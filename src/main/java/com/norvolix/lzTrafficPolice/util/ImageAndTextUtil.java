/*
 * Splits a string into text pieces and the image names embedded as ${name}$ markers, returning two
 * lists: index 0 holds text and index 1 holds image names.
 */
package com.norvolix.lzTrafficPolice.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 将图文从字符串中分拣出来
 */
public class ImageAndTextUtil {
	// 形如 ${xxx.png}$，以${和}$为分隔符
	private static String startMark = "${";
	private static String endMark = "}$";

	/**
	 * For a${x.png}$b${y.png}$c the split gives a, x.png}$b and y.png}$c; starting at index 1
	 * drops a, and each later piece yields an image (x.png) and a text (b), so the two lists pair
	 * up by position. Each start mark needs a matching end mark, or arr2[1] is out of bounds.
	 */
	public static List<List<String>> getImageAndTextRource(String strRource) {
		List<List<String>> twoList = new ArrayList<List<String>>();
		List<String> intputList = new ArrayList<String>();
		List<String> inputPictrueDirList = new ArrayList<String>();
		if (strRource.contains(startMark)) {

			// 分隔符按字面匹配，不作正则解释
			String[] arr = strRource.split(Pattern.quote(startMark));

			for (int i = 1; i < arr.length; i++) {
				// The -1 limit keeps a trailing empty piece, so a marker at the very end still
				// yields an empty text entry.
				String[] arr2 = arr[i].split(Pattern.quote(endMark), -1);
				intputList.add(arr2[1]);
				inputPictrueDirList.add(arr2[0]);
			}
			twoList.add(intputList);
			twoList.add(inputPictrueDirList);
		} else {
			intputList.add(strRource);
			twoList.add(intputList);
			twoList.add(inputPictrueDirList);
		}
		return twoList;
	}

}
