/*
 * Shrinks images for display in two steps. A bounds-only decode picks an inSampleSize from a
 * 240-wide, 400-tall target; the sampled bitmap is then JPEG-encoded, with quality lowered by 10
 * until it is 1000 KB or less, and decoded back. compressImageFromFile reads from a file path,
 * while compressImageBitmap first encodes the given bitmap to JPEG bytes and runs the same steps
 * on them with the ARGB_4444 config.
 */
package com.norvolix.lzTrafficPolice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageHandle {

	/**
	 * 对图片的生成进行压缩,用于显示
	 */
	public Bitmap compressImageFromFile(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		// Returns null here, since only the size fields of newOpts are filled; srcPath must name a
		// decodable image for the later compress call to have a bitmap.
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 400f;// 目标高度
		float ww = 240f;// 目标宽度

		int be = 1;// be=1表示不缩放
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			// Example: a 3264x2448 photo gives be = 3264/240 = 13, which the decoder rounds down
			// to the power of two 8.
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例

		// 图片加载到内存，并且进一步缩放
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		newOpts.inPurgeable = true;
		newOpts.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		// 质量压缩，压缩后图片大于1000kb时继续压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Each pass encodes the same decoded bitmap again at a lower quality, so losses do not
		// stack across passes; the last encoding is decoded back as the result.
		while (baos.toByteArray().length / 1024 > 1000) {
			baos.reset();
			quality -= 10;// 每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		byte[] out = baos.toByteArray();
		return BitmapFactory.decodeByteArray(out, 0, out.length);
	}

	/**
	 * 压缩图片大小
	 */
	public static Bitmap compressImageBitmap(Bitmap bitmap) {
		// 质量压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 参数100表示不压缩
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] out = baos.toByteArray();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 只读边,不读内容
		// Bounds come from the full-quality JPEG bytes, so w and h are the input bitmap's own
		// size.
		bitmap = BitmapFactory.decodeByteArray(out, 0, out.length, options);

		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		float hh = 400f;// 目标高度
		float ww = 240f;// 目标宽度
		int be = 1;// be=1表示不缩放
		if (w > h && w > ww) // 如果宽度大的话根据宽度固定大小缩放
			be = (int) (options.outWidth / ww);
		else if (w < h && h > hh) // 如果高度高的话根据高度固定大小缩放
			be = (int) (options.outHeight / hh);
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;

		// 图片加载到内存，并且进一步缩放
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.inPurgeable = true;
		options.inInputShareable = true;
		bitmap = BitmapFactory.decodeByteArray(out, 0, out.length, options);

		// 再进行压缩
		baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		out = baos.toByteArray();

		// 检测
		int len = out.length;
		// len is updated after every encode, so the loop tests the newest output against the same
		// 1000 KB limit as compressImageFromFile.
		while ((len / 1024) > 1000) {
			baos.reset();
			// 每次质量减少10
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			out = baos.toByteArray();
			len = out.length;
		}
		return BitmapFactory.decodeByteArray(out, 0, out.length);
	}
}
