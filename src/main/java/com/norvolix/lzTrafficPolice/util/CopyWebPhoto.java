/*
 * Saves a bitmap into the device's shared image collection through the MediaStore content
 * provider. It first inserts a row with the title, description, MIME type, orientation and current
 * time. It then writes the bitmap as PNG to the URI that the insert returned. If there is no
 * bitmap, or if any step throws, it removes that row again.
 */
package com.norvolix.lzTrafficPolice.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.widget.Toast;

import java.io.OutputStream;

public class CopyWebPhoto {

				public  void sevaPhoto(Context context,String title,String sxTitle,
						Bitmap pBitmap) {// 保存图片到系统相册
					
			        ContentResolver cr = context.getContentResolver();
			        ContentValues values = new ContentValues(4);
			        long current = System.currentTimeMillis();
			        values.put(Images.Media.DATE_TAKEN, current);
			        values.put(Images.Media.MIME_TYPE, "image/png");
			        values.put(Images.ImageColumns.ORIENTATION, 0);
			        values.put(Images.ImageColumns.TITLE, title);
			        values.put(Images.ImageColumns.DESCRIPTION, sxTitle);
			        Uri url = null;

			       try {
			                url = cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);

			                if (pBitmap != null) {
			                    OutputStream outStream = cr.openOutputStream(url);
			                    try {
			                        // PNG is lossless, so the quality value 100 is ignored. The
			                        // finally block closes the stream even when compress throws;
			                        // that exception then reaches the catch below, which deletes
			                        // the inserted row.
			                        pBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			                    } finally {
			                        outStream.close();
			                    }
			                    Images.Thumbnails.getThumbnail(cr, ContentUris.parseId(url), Images.Thumbnails.MINI_KIND, null);
			                    Toast.makeText(context, "图片保存本地相册！", 3000).show();

			                } else {
			                    Log.e("SAVE",  "Failed to create thumbnail, removing original");
			                    cr.delete(url, null, null);
			                }
			            } catch (Exception e) {
			                Log.e("SAVE", "Failed to insert image", e);
			                if (url != null) {
			                    cr.delete(url, null, null);
			                }
			            }
			        
				}
		
	
}
