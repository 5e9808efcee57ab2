/*
 * Decodes a Base64 string into a Bitmap, returning null if any step throws or if the bytes are not
 * a readable image.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ImageChage {


	public static Bitmap base64ChangeImage(String base64) {
		Bitmap bitmap = null;
		try {
			byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
