/*
 * Shows one image per URL string in a grid. It reuses the cell the widget passes back when there
 * is one, and hands the loading to Universal Image Loader's shared instance.
 */
package com.norvolix.lzTrafficPolice.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridViewAdapter extends ArrayAdapter<String> {
	private Context mContext;
	private List<String> list;

	public GridViewAdapter(Context context, int textViewResourceId,
			List<String> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		this.list = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		String imgUrl = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gridview_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
		// The URL is stored as the ImageView's tag before the load starts, which ties a reused
		// cell to the URL it was last bound to.
		image.setTag(imgUrl);
		ImageLoader.getInstance().displayImage(imgUrl, image);

		return convertView;
	}
}
