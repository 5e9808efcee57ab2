/*
 * Feeds a ViewPager from a fixed list of ImageViews and makes each page open AdvertisementActivity
 * with the newsID of the TopNews at the same position. Pages are keyed by the view itself and are
 * never removed from the container, so instantiateItem detaches a view from any earlier parent
 * before adding it. newsPicList must hold at least as many items as the view list, since clicks
 * index it by page position.
 */
package com.norvolix.lzTrafficPolice.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.activity.main.AdvertisementActivity;
import com.norvolix.lzTrafficPolice.vo.TopNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 为轮播图片绑定新闻ID
 */
public class ImagePaperAdapter extends PagerAdapter {

	private ArrayList<ImageView> list;
	private Context mcontext;
	private List<TopNews> newsPicList;

	public ImagePaperAdapter(ArrayList<ImageView> list, Context context, List<TopNews> newsPicList) {
		this.list = list;
		this.mcontext = context;
		this.newsPicList = newsPicList;
	}

	public int getCount() {
		return list.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself, so the key and the page are the same
		// object.
		return view == object;
	}

	/**
	 * Leaves the view attached; the parent check in instantiateItem handles reattachment.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	public Object instantiateItem(ViewGroup container, final int position) {
		// 判断要添加的view有没有父容器，如果有就删除
		ImageView view = list.get(position);
		ViewParent vp = view.getParent();
		// A view can have only one parent, and addView throws IllegalStateException when it
		// already has one, so any earlier attachment is undone first.
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}
		((ViewPager) container).addView(list.get(position));
		
		if (list != null && position <= list.size()) {
			// A new listener replaces the old one on each instantiation; position is final, so the
			// click reads the news at that index.
			list.get(position).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("number:" + position);
					System.out.println(newsPicList.size());
					String newsID = newsPicList.get(position).getTopNewsID();
					Intent intent = new Intent(mcontext,
							AdvertisementActivity.class);
					// AdvertisementActivity receives the id under the extra key newsID.
					intent.putExtra("newsID", newsID);
					mcontext.startActivity(intent);
				}
			});
		}
		return list.get(position);
	}
}
