/*
 * Renders a string as a 400 by 400 QR code with ZXing and sets it on an ImageView. Null or empty
 * input leaves the view unchanged, and an encoding failure clears it.
 */
package com.norvolix.lzTrafficPolice.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeCreateUtil {
		
	int QR_WIDTH = 400;//二维码的宽
	int QR_HEIGHT = 400;//二维码的高
	
	/**
	 * 
	 * @方法描述：生成二维码
	 */
	public void createQRImage(String url,ImageView ivr) {
		try {
			if (url == null || "".equals(url) || url.length() < 1) {
				return;
			}
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Hashtable hst = new Hashtable();
			// Tells the encoder to encode the text as UTF-8.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			
			// 图像数据转换，使用了矩阵转换
		BitMatrix bitMatrix = new QRCodeWriter().encode(url,	BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					// Set modules become opaque black and the rest opaque white, stored row by row
					// at y * width + x, so (x=3, y=2) lands at index 803.
					if (bitMatrix.get(x, y))
						pixels[y * QR_WIDTH + x] = 0xff000000;
					else
						pixels[y * QR_WIDTH + x] = 0xffffffff;
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			ivr.setImageBitmap(bitmap);		
		} catch (WriterException e) {
			e.printStackTrace();
			ivr.setImageBitmap(null);
		}
	}
	
}
