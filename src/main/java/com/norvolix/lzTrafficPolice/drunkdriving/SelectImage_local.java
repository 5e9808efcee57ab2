/*
 * Shows one image from a local file whose path comes in the "Path" extra, using the same layout as
 * SelectImage. getLoacalBitmap reads the file synchronously on the main thread, and its result is
 * set on the view directly.
 */
package com.norvolix.lzTrafficPolice.drunkdriving;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SelectImage_local extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;
	ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.selectimage);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					SelectImage_local.this.finish();
					break;
				default:
					break;
				}
				
			}
		});
		userinfo =(Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("图片查看");
		String Path = getIntent().getStringExtra("Path");
		img = (ImageView) findViewById(R.id.img_selectimage);
		Bitmap bitmap = getLoacalBitmap(Path);
		// A null bitmap, from a missing or undecodable file, just leaves the view without an
		// image.
		img.setImageBitmap(bitmap);
	}
	/**
	 * Returns the decoded bitmap, or null when the file cannot be opened;
	 * BitmapFactory.decodeStream also gives null when the bytes are not an image it can decode.
	 */
	public static Bitmap getLoacalBitmap(String url) {  
	     try {  
	          FileInputStream fis = new FileInputStream(url);  
	          try {
	               return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片  
	          } finally {
	               try {
	                    fis.close();
	               } catch (IOException e) {
	                    e.printStackTrace();
	               }
	          }
	          
	     } catch (FileNotFoundException e) {  
	          // Only a missing or unopenable file is caught here; other exceptions from decoding
	          // pass up to onCreate.
	          e.printStackTrace();  
	          return null;  
	     }  
	}
}
