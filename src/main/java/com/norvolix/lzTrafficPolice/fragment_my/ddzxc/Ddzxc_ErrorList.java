/*
 * Shows the wrong-answer questions passed in the "errorlist" extra as a read-only review, one
 * ViewPager page per question. intidata inflates one page view per question up front. The adapter
 * fills a page each time it is instantiated: question text, options, an optional image, the
 * correct answer marked green and the user's choice marked red. Previous and next buttons move the
 * pager by one page, and a counter shows the current position as "n/total". onCreate runs head,
 * findview, intidata and intiview in that order, because the adapter needs both the widgets and
 * the built page list.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.testquestionsVO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题记录
 */
public class Ddzxc_ErrorList extends Activity{
	Button btn_syt;
	Button btn_xyt;
	ViewPager lv_dtqf;
	TextView dt_jj;//关闭
	TextView dt_dqts;//当前题数

	List<testquestionsVO> list;
	List<View> viewlist;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One click handler is shared by the previous, next and close views and dispatches on the view
	 * id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_syt:
				Log.i("info", lv_dtqf.getCurrentItem()+"...");
				// On the first page this requests item -1, which ViewPager clamps to 0. Likewise,
				// next on the last page stays put.
				lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem()-1);
				break;
			case R.id.dt_jj:
				finish();
				break;
			case R.id.btn_xyt:
				lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem()+1);
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		findview();
		intidata();
		intiview();
	}
	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dtqfactivity_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Button back = (Button) findViewById(R.id.back);
		Button userinfo = (Button) findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("错题记录");
	}
	private void intidata() {
		// The launching Intent must supply "errorlist". Without it list is null and the size call
		// below throws.
		list = (List<testquestionsVO>) getIntent().getSerializableExtra("errorlist");
		viewlist= new ArrayList<View>();
		// Exactly one view is inflated per question and kept for the activity's lifetime, and
		// pages reuse these same instances.
		for (int i = 0; i < list.size(); i++) {
			View view = View.inflate(getApplicationContext(), R.layout.list_dtqf_item, null);
			viewlist.add(view);
		}
	}
	private void intiview() {
		dt_jj.setText("关闭");
		dt_dqts.setText("1/" + list.size());
		dtqfadapter adapter = new dtqfadapter();
		lv_dtqf.setAdapter(adapter);
		lv_dtqf.setCurrentItem(0);
		lv_dtqf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
					// The int addition happens before the string concatenation: on the third of
					// five pages, 2 + 1 gives 3, producing "3/5".
					dt_dqts.setText(lv_dtqf.getCurrentItem() + 1 + "/" + list.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
	}
	
	private void findview() {
		lv_dtqf = (ViewPager) findViewById(R.id.lv_dtqf);
		btn_syt = (Button) findViewById(R.id.btn_syt);
		btn_xyt = (Button) findViewById(R.id.btn_xyt);
		dt_jj = (TextView) findViewById(R.id.dt_jj);
		dt_dqts = (TextView) findViewById(R.id.dt_dqts);
		btn_syt.setOnClickListener(listener);
		btn_xyt.setOnClickListener(listener);
		dt_jj.setOnClickListener(listener);
		
	}

	


	//适配器
	class dtqfadapter extends PagerAdapter {
		/**
		 * Set to the page count by notifyDataSetChanged. getItemPosition then answers
		 * POSITION_NONE that many times, so the pager rebuilds every page. After that it falls
		 * back to the default answer.
		 */
		int mChildCount ;
		@Override
		public int getCount() {
			return viewlist.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Pages are left in the container. instantiateItem copes with a view that still has a
		 * parent by detaching it before adding it again.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
		/**
		 * Marks the user's chosen option with red text and the wrong-answer drawable, and a null
		 * choice marks nothing. It writes through the shared holder field, so it must run only
		 * after instantiateItem has pointed holder at the current page.
		 */
		void updateview(String select){
			if(select==null){
				select="";
			}
			int red = getResources().getColor(R.color.red);
			if (select.equals("A")) {
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_cuo);
				holder.tv_a.setTextColor(red);
			} else if (select.equals("B")) {
				holder.tv_b.setTextColor(red);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_cuo);
			} else if (select.equals("C")) {
				holder.tv_c.setTextColor(red);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_cuo);
			}else if (select.equals("D")) {
				holder.tv_d.setTextColor(red);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_cuo);
			}
		}
	
		/**
		 * Overwritten on every instantiateItem call, so it refers only to the most recently built
		 * page.
		 */
		ViewHolder holder;

		@Override
		public void notifyDataSetChanged() {
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			final View view = viewlist.get(position);
			// A View can have only one parent, and addView below would throw IllegalStateException
			// if the reused view were still attached elsewhere.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			Log.i("info", position+"..."+viewlist.size());
			 holder = new ViewHolder();
			holder.tv_a = (TextView) viewlist.get(position).findViewById(R.id.tv_a);
			holder.tv_b = (TextView) viewlist.get(position).findViewById(R.id.tv_b);
			holder.tv_c = (TextView) viewlist.get(position).findViewById(R.id.tv_c);
			holder.tv_d = (TextView) viewlist.get(position).findViewById(R.id.tv_d);
			
			holder.tv_a_1 = (TextView) viewlist.get(position).findViewById(R.id.tv_a_1);
			holder.tv_b_1 = (TextView) viewlist.get(position).findViewById(R.id.tv_b_1);
			holder.tv_c_1 = (TextView) viewlist.get(position).findViewById(R.id.tv_c_1);
			holder.tv_d_1 = (TextView) viewlist.get(position).findViewById(R.id.tv_d_1);

			holder.tv_title = (TextView) viewlist.get(position).findViewById(R.id.tv_title);
			holder.img_dt = (ImageView) viewlist.get(position).findViewById(R.id.img_dt);
			holder.ll_select_c = (LinearLayout) viewlist.get(position).findViewById(R.id.ll_select_c);
			holder.ll_select_d = (LinearLayout) viewlist.get(position).findViewById(R.id.ll_select_d);
			Log.i("info", list.get(position) +"...");
			// Numbering is one-based: the page at position 0 gets the prefix "1、".
			holder.tv_title.setText(position + 1 + "、" + list.get(position).getSubject());
			holder.tv_a.setText(list.get(position).getOption_A());
			holder.tv_b.setText(list.get(position).getOption_B());
			holder.tv_c.setText(list.get(position).getOption_C());
			holder.tv_d.setText(list.get(position).getOption_D());
			imageLoader.displayImage(MyConstant.ip + "/JingMinTongServer" + list.get(position).getPath(), holder.img_dt);
			// An empty or null option C or D hides its whole row, and a missing path hides the
			// image.
			if(list.get(position).getOption_C()==null || "".equals(list.get(position).getOption_C())){
				holder.ll_select_c.setVisibility(View.GONE);
			}
			if(list.get(position).getOption_D()==null || "".equals(list.get(position).getOption_D())){
				holder.ll_select_d.setVisibility(View.GONE);
			}
			if(list.get(position).getPath()==null || "".equals(list.get(position).getPath())){
				holder.img_dt.setVisibility(View.GONE);
			}
			int green = getResources().getColor(R.color.green);
			// getAnswer must be non-null, or this throws. Only "A" to "D" get the green correct
			// marker.
			if (list.get(position).getAnswer().equals("A")) {
				holder.tv_a.setTextColor(green);
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_dui);
			} else if (list.get(position).getAnswer().equals("B")) {
				holder.tv_b.setTextColor(green);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_dui);
			} else if (list.get(position).getAnswer().equals("C")) {
				holder.tv_c.setTextColor(green);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_dui);
			}else if (list.get(position).getAnswer().equals("D")) {
				holder.tv_d.setTextColor(green);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_dui);
			}
			// Called after the green marking, so if the choice equals the answer, the red text
			// colour replaces the green.
			updateview(list.get(position).getSelect());
			container.addView(viewlist.get(position));
			
			// The page view itself is returned as the key, which matches the identity check in
			// isViewFromObject.
			return viewlist.get(position);
		}
		
	}
	/**
	 * The tv_a to tv_d views show option text, while tv_a_1 to tv_d_1 carry only the right or
	 * wrong marker background.
	 */
	class ViewHolder {
		TextView tv_a;
		TextView tv_b;
		TextView tv_c;
		TextView tv_d;
		ImageView img_dt;
		
		LinearLayout ll_select_c;
		LinearLayout ll_select_d;
		
		TextView tv_title;
		
		TextView tv_a_1;
		TextView tv_b_1;
		TextView tv_c_1;
		TextView tv_d_1;
	}
}
