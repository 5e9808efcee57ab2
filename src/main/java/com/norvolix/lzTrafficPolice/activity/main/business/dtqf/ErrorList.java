/*
 * Reviews the wrongly answered questions passed in the "errorlist" intent extra, one question per
 * ViewPager page, with previous/next buttons, a close button and a "current/total" counter.
 * onCreate runs head, findview, intidata and intiview in that order: findview needs the layout
 * that head sets, and intiview needs both the widgets and the filled lists. intidata inflates one
 * page view per question up front. The adapter fills a page each time it is instantiated, marking
 * the correct option green and the option recorded in the question's num red. destroyItem removes
 * nothing, so every page view stays in viewlist for the whole life of the activity.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题解析
 */
public class ErrorList extends Activity {
	ViewPager lv_dtqf;// 设置viewpage
	Button btn_syt;// 上一题
	Button btn_xyt;// 下一题
	TextView dt_jj;// 关闭
	TextView dt_dqts;// 当前题数

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	List<QuestionBankVO> list;// 错题数据
	List<View> viewlist;// viewpage布局

	/**
	 * The order matters: each step reads fields set by the step before it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		findview();
		intidata();
		intiview();
	}

	/**
	 * 页面头部显示
	 */
	private void head() {
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, or the
		// custom title bar is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dtqfactivity_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// 返回键添加点击事件
		Button btn = (Button) this.findViewById(R.id.back);
		Button userinfo = (Button) this.findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击清除当前activity
				ErrorList.this.finish();
			}
		});
		TextView menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("错题记录");
	}

	/**
	 * 初始化试题
	 */
	@SuppressWarnings("unchecked")
	private void intidata() {
		// 初始化list;
		list = (List<QuestionBankVO>) getIntent().getSerializableExtra(
				"errorlist");
		viewlist = new ArrayList<View>();
		// Pages are built eagerly, one inflated view per question, so viewlist.size() always
		// equals list.size() and getCount can use either.
		for (int i = 0; i < list.size(); i++) {
			View view = View.inflate(getApplicationContext(),
					R.layout.list_dtqf_item, null);
			viewlist.add(view);
		}
	}

	/**
	 * 初始化布局控件
	 */
	private void intiview() {
		dt_jj.setText("关闭");
		// Pages are zero-based, so the counter adds one; with 10 questions the first page reads
		// "1/10".
		dt_dqts.setText("1/" + list.size());
		dtqfadapter adapter = new dtqfadapter();
		lv_dtqf.setAdapter(adapter);
		lv_dtqf.setCurrentItem(0);
		lv_dtqf.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int postion) {
				// Uses getCurrentItem rather than the callback argument; selecting index 2 of 10
				// shows "3/10".
				dt_dqts.setText(lv_dtqf.getCurrentItem() + 1 + "/"
						+ list.size());

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 按钮点击事件
	 */
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_syt:
				Log.i("info", lv_dtqf.getCurrentItem() + "...");
				// ViewPager clamps the index to the valid page range, so pressing previous on the
				// first page (index -1) stays on page 0, and next on the last page stays there.
				lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem() - 1);
				break;
			case R.id.btn_xyt:
				lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem() + 1);

				break;
			case R.id.dt_jj:
				finish();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 初始化控件
	 */
	private void findview() {
		lv_dtqf = (ViewPager) findViewById(R.id.lv_dtqf);
		btn_syt = (Button) findViewById(R.id.btn_syt);
		btn_xyt = (Button) findViewById(R.id.btn_xyt);
		dt_jj = (TextView) findViewById(R.id.dt_jj);
		dt_dqts = (TextView) findViewById(R.id.dt_dqts);
		// 给控件添加点击事件
		btn_syt.setOnClickListener(listener);
		btn_xyt.setOnClickListener(listener);
		dt_jj.setOnClickListener(listener);
	}

	/**
	 * viewpage适配器
	 * 
	 */
	class dtqfadapter extends PagerAdapter {
		/**
		 * Countdown used by getItemPosition: after notifyDataSetChanged, each existing page
		 * reports POSITION_NONE once, which forces it to be rebuilt.
		 */
		int mChildCount ;
		/**
		 * 返回页面item的数量
		 */
		@Override
		public int getCount() {
			return viewlist.size();
		}

		/**
		 * 进行指定页面的初始化
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 判断对象是否存在,如果存在,从容器中移除原有对象
			View v = viewlist.get(position);
			// Because destroyItem does not detach pages, a view may still be attached from an
			// earlier instantiation; detaching it first lets addView below succeed instead of
			// failing because the child already has a parent.
			ViewGroup vp = (ViewGroup) v.getParent();
			if (vp != null) {
				vp.removeView(v);
			}
			Log.i("info", position + "..."+viewlist.size());

			// holder is a single adapter field that is re-pointed at this page's views on every
			// call; updateview reads it, so updateview must run only after holder is filled here.
			holder = new ViewHolder();
			holder.tv_a = (TextView) viewlist.get(position).findViewById(
					R.id.tv_a);
			holder.tv_b = (TextView) viewlist.get(position).findViewById(
					R.id.tv_b);
			holder.tv_c = (TextView) viewlist.get(position).findViewById(
					R.id.tv_c);
			holder.tv_d = (TextView) viewlist.get(position).findViewById(
					R.id.tv_d);
			holder.tv_a_1 = (TextView) viewlist.get(position).findViewById(
					R.id.tv_a_1);
			holder.tv_b_1 = (TextView) viewlist.get(position).findViewById(
					R.id.tv_b_1);
			holder.tv_c_1 = (TextView) viewlist.get(position).findViewById(
					R.id.tv_c_1);
			holder.tv_d_1 = (TextView) viewlist.get(position).findViewById(
					R.id.tv_d_1);
			holder.tv_title = (TextView) viewlist.get(position).findViewById(
					R.id.tv_title);
			holder.img_dt = (ImageView) viewlist.get(position).findViewById(
					R.id.img_dt);
			holder.ll_select_c = (LinearLayout) viewlist.get(position)
					.findViewById(R.id.ll_select_c);
			holder.ll_select_d = (LinearLayout) viewlist.get(position)
					.findViewById(R.id.ll_select_d);
			
			Log.i("info", list.get(position)+"...");
			// Numbering is one-based, for example position 0 is titled "1、" followed by the
			// question text.
			holder.tv_title.setText((position + 1) + "、"
					+ list.get(position).getQuestionContent());
			holder.tv_a.setText(list.get(position).getAnswerA());
			holder.tv_b.setText(list.get(position).getAnswerB());
			holder.tv_c.setText(list.get(position).getAnswerC());
			holder.tv_d.setText(list.get(position).getAnswerD());
			Log.i("info", String.valueOf(list.get(position).getQuestionContentAdd()));
			// The image address is MyConstant.ip, then "/ExamSystem", then the question's stored
			// path.
			imageLoader.displayImage(MyConstant.ip + "/ExamSystem"
					+ list.get(position).getQuestionContentAdd(),
					holder.img_dt);
			// 选项C、D为空时不显示
			if (list.get(position).getAnswerC() == null
					|| "".equals(list.get(position).getAnswerC())) {
				// Options C and D can be empty, for example when a question has only two answers;
				// their whole rows are hidden then.
				holder.ll_select_c.setVisibility(View.GONE);
			}
			if (list.get(position).getAnswerD() == null
					|| "".equals(list.get(position).getAnswerD())) {
				holder.ll_select_d.setVisibility(View.GONE);
			}
			// 判断当前题目是否有需要加载的图片
			if (list.get(position).getQuestionContentAdd() == null
					|| "".equals(list.get(position).getQuestionContentAdd())) {
				// Questions without an image path hide the image view.
				holder.img_dt.setVisibility(View.GONE);
			}
			// 判断正确选项并显示
			int green = getResources().getColor(R.color.green);
			// The correct option is found by comparing the correct answer's text with each
			// option's text in order A to D, and the first match wins; getCorrectAnswer must
			// return non-null.
			if (list.get(position).getCorrectAnswer()
					.equals(list.get(position).getAnswerA())) {
				holder.tv_a.setTextColor(green);
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_dui);
			} else if (list.get(position).getCorrectAnswer()
					.equals(list.get(position).getAnswerB())) {
				holder.tv_b.setTextColor(green);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_dui);
			} else if (list.get(position).getCorrectAnswer()
					.equals(list.get(position).getAnswerC())) {
				holder.tv_c.setTextColor(green);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_dui);
			} else if (list.get(position).getCorrectAnswer()
					.equals(list.get(position).getAnswerD())) {
				holder.tv_d.setTextColor(green);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_dui);
			}
			//根据该数据所对应的num值显示选择框
			updateview(list.get(position).getNum());
			// The view itself is both added and returned, which is what lets isViewFromObject
			// compare by identity.
			container.addView(viewlist.get(position));

			return viewlist.get(position);
		}

		/**
		 * 判断页面是否来自对象，来源于页面，该页面可以显示
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the page view itself as its key object.
			return view == object;
		}

		/**
		 * 不销毁页面，页面由viewlist保留
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		/**
		 * Maps num 1 to 4 onto options A to D and marks that option with red text and the cross
		 * drawable; any other value marks nothing. This runs after the green marking, so when num
		 * points at the correct option, the red text and cross replace the green text and tick.
		 */
		void updateview(int num) {
			int red = getResources().getColor(R.color.red);
			if (num == 1) {
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_cuo);
				holder.tv_a.setTextColor(red);
			} else if (num == 2) {
				holder.tv_b.setTextColor(red);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_cuo);
			} else if (num == 3) {
				holder.tv_c.setTextColor(red);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_cuo);
			} else if (num == 4) {
				holder.tv_d.setTextColor(red);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_cuo);
			}
		}
		
		
		// notifyDataSetChanged后让所有页面重新加载
		@Override
		public void notifyDataSetChanged() {
			// Records the current page count so getItemPosition can invalidate that many pages.
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {

			// Each call spends one unit of the countdown; once it reaches zero, the default
			// position handling applies again.
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE; 

			}
			return super.getItemPosition(object);

		}
		/**
		 * Shared by instantiateItem and updateview for the page currently being filled.
		 */
		ViewHolder holder;

	}

	/**
	 * References to one page's widgets, refilled for each page as it is instantiated.
	 */
	class ViewHolder {
		TextView tv_title;// 标题
		ImageView img_dt;// 图片
		TextView tv_a;// a选项
		TextView tv_b;// b选项
		TextView tv_c;// c选项
		TextView tv_d;// d选项
		/**
		 * The _1 views are the per-option markers whose background becomes the tick or the cross.
		 */
		TextView tv_a_1;
		TextView tv_b_1;
		TextView tv_c_1;
		TextView tv_d_1;
		LinearLayout ll_select_c;
		LinearLayout ll_select_d;
	}
}
