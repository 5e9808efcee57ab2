/*
 * Builds the brand grid cells for MotorcyclesDirectoryActivity, one per brand, each with the brand
 * name and its logo. The logo is loaded asynchronously from the URL stored on the brand entry,
 * with a loading image and a failure image.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.MotorcycleCompanyVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class MyMotorcyclesAdapter extends ArrayAdapter<MotorcycleCompanyVO> {
	private int mResourceId;
	private Context mContext;
	/**
	 * This is the same list instance passed to super, so when the activity clears that list, this
	 * adapter draws nothing.
	 */
	List<MotorcycleCompanyVO> objects;

	public MyMotorcyclesAdapter(Context context, int resource,
			List<MotorcycleCompanyVO> objects) {
		super(context, resource, objects);

		mResourceId = resource;
		mContext = context;
		this.objects = objects;
	}

	@Override
	public MotorcycleCompanyVO getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call, without reusing convertView. Name and logo come
		// from the list entry at this position.
		MotorcycleCompanyVO company = objects.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		convertView = inflater.inflate(mResourceId, null);

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.ItemImage);
		TextView textView = (TextView) convertView.findViewById(R.id.ItemText);
		textView.setText(company.getCompanyName());
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageOnFail(R.drawable.load_failed).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The cell is returned before the logo arrives. Memory and disk caching serve repeat views
		// without downloading the logo again.
		imageLoader.displayImage(
				company.getCompanyLogoPicture(),
				imageView,options);
		return convertView;
	}

}
