/*
 * Re-encodes a bitmap as JPEG, dropping to quality 80 when the full-quality bytes exceed 1 MB. It
 * then decodes those bytes with a sample size that brings the longer side toward 512 pixels.
 */
package com.norvolix.lzTrafficPolice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩处理类
 */
public class ImageCompress {
	/**
	 * 压缩图片质量和尺寸
	 */
	public static Bitmap compressScale(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 压缩图片，质量100
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩
			baos.reset();
			// 压缩图片，质量80
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// 配置图片处理
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 只读取图片尺寸
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this only fills outWidth and outHeight and returns null; it
		// consumes the stream, which is why a second stream is built below.
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 512f;// 目标高度
		float ww = 512f;// 目标宽度

		int be = 1;
		// Example: 2048x1536 gives be = 2048/512 = 4, and 1500x1000 gives 2 after truncation; a
		// square image matches neither branch and keeps be = 1.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// inSampleSize =1表示不缩放
		newOpts.inSampleSize = be;

		ByteArrayInputStream isBm2 = new ByteArrayInputStream(
				baos.toByteArray());
		return BitmapFactory.decodeStream(isBm2, null, newOpts);
	}
}
