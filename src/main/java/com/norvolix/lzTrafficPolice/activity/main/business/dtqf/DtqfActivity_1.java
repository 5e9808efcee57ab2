/*
 * Runs a timed exam. It reads the exam settings and user details from the Intent and starts a
 * countdown thread that posts "m:ss" text through the handler onto the userinfo button. A second
 * thread fetches the questions by a blocking MyAsyncTask call, then on the UI thread builds one
 * page per question for the ViewPager. Tapping an option stores 1–4 on that question through
 * setNum and makes the adapter rebuild its pages so the marked badge is redrawn. On submit, examcj
 * scores the answers and fills errorlist; a passing score also calls addIntegral on a background
 * thread before ExamCj is opened with the score, pass flag, points and wrong questions.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor") public class DtqfActivity_1 extends Activity {
	
	Button button_back,userinfo;
	TextView dt_dqts,tv_time,dt_jj;
	ViewPager lv_dtqf;
	Button btn_syt,btn_xyt;
	/**
	 * Questions in page order; filled by getdata on the loader thread and indexed by pager
	 * position everywhere else.
	 */
	List<QuestionBankVO> list;
	/**
	 * Wrong or unanswered questions, appended by examcj and sent to ExamCj.
	 */
	List<QuestionBankVO> errorlist;
	List<View> viewlist;
	String num;
	/**
	 * Both are overwritten by initview's countdown; seconds starts at 60 so the first tick shows
	 * (minutes):59.
	 */
	int minutes=5;
	int seconds=60;
	String secondsText="";
	String time="";
	int exam=0;
	Thread timerThread;
	/**
	 * Written by addIntegral and read right after it on the same submit thread.
	 */
	boolean integralAdded;
	protected ImageLoader imageLoader = ImageLoader.getInstance();  
    DisplayImageOptions options; //设置图片的加载
    /**
     * Points received through the Intent; raised by IntegralScore only when the server accepts the
     * award, then forwarded to ExamCj.
     */
    int jf=0;
    ExamConfigBean configBean;
    String userId,dsr,ZJCX,JSZH,DABH,sjhm,xm;
    
    /**
     * Built as a field while the activity is created on the main thread, so handleMessage runs
     * there and may touch views; the countdown thread only posts the formatted time as msg.obj.
     */
    Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
				userinfo.setText((String)msg.obj);
			
			
		}
    	
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.getInstance( ).addActivity( this );
		// Must come before setContentView, or the window rejects the custom title feature; the
		// title layout itself can only be set afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //定义标题栏
		setContentView(R.layout.dtqfactivity_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back=(Button)findViewById(R.id.back);
		 userinfo=(Button)findViewById(R.id.userinfo);
		 userinfo.setVisibility(View.VISIBLE);
		 button_back.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					
					finish();
				}
				
			});
	TextView tv = (TextView) findViewById(R.id.menu);
	tv.setVisibility(View.VISIBLE);
	tv.setText("学法免分考试");
		 tv.setVisibility(View.VISIBLE);
		// initview must run before the loader thread starts, because getdata reads configBean,
		// which initview sets.
		findview();
		initview();
		// getdata blocks on the network, so it runs off the UI thread, and all view work after it
		// is posted back with runOnUiThread. If loading failed the list is empty, so no pages are
		// built.
		new Thread() { public void run() {
		getdata();
		runOnUiThread(new Runnable() { public void run() {
		dt_dqts.setText("1"+"/"+list.size());
		
		viewlist=new ArrayList<View>();
		for (int i = 0; i < list.size(); i++) {
			View view=View.inflate(getApplicationContext(), R.layout.list_dtqf_item, null);
			viewlist.add(view);
		}
		
		//加载图片的代码
		imageLoader = ImageLoader.getInstance();  
		imageLoader.init(ImageLoaderConfiguration.createDefault(DtqfActivity_1.this));  
		 options = new DisplayImageOptions.Builder()  
        .showStubImage(R.drawable.ic_launcher)          //设置图片下载期间显示的图片  
        .showImageForEmptyUri(R.drawable.ic_launcher)  //设置图片Uri为空或是错误的时候显示的图片  
        .showImageOnFail(R.drawable.ic_launcher)       //设置图片加载或解码过程中发生错误显示的图片    
        .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中  
        .cacheOnDisc(true)                         //设置下载的图片是否缓存在SD卡中    
        .build();                                  //创建配置过得DisplayImageOption对象  
		//设置ViewPager适配器
		dtqfadapter adapter = new dtqfadapter();
		lv_dtqf.setAdapter(adapter);
		lv_dtqf.setCurrentItem(0);
		lv_dtqf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// The int addition happens before the string join, so page index 0 shows as "1/N".
				dt_dqts.setText(lv_dtqf.getCurrentItem()+1+"/"+list.size());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		} });
		} }.start();
	
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Interrupting ends the sleep with InterruptedException, which exits the loop; the message
		// purge below drops any tick already queued for the destroyed views.
		if(timerThread!=null){
			timerThread.interrupt();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initview(){
		Intent intent=getIntent();
		num=intent.getStringExtra("num");
		 userId=intent.getStringExtra("userId");
		 dsr=intent.getStringExtra("dsr");
		 ZJCX=intent.getStringExtra("ZJCX");
		 DABH=intent.getStringExtra("DABH");
		 JSZH=intent.getStringExtra("JSZH");
		 sjhm=intent.getStringExtra("sjhm");
		 xm=intent.getStringExtra("xm");
		 configBean=(ExamConfigBean)intent.getSerializableExtra("examConfigBean");
		jf=intent.getIntExtra("jf", 0);
		// The first tick takes seconds from 60 to 59, so a 10-minute exam shows 9:59. When seconds
		// hits 0, the next tick lowers minutes and resets to 59; seconds under 10 get a leading
		// zero ("9:05"). The loop stops after posting "0:00".
		minutes=configBean.getMinute()-1;
		timerThread=new Thread(){
			public void run() {
				try {
					while(true){
					Thread.sleep(1000);
					if(seconds==0){
						minutes--;
						seconds=59;
						secondsText=seconds+"";
					}else{
						
						seconds--;
						if(seconds<10){
							secondsText="0"+seconds+"";
						}else{
							secondsText=seconds+"";
						}
						
					}
					
					handler.obtainMessage(0, minutes+":"+secondsText).sendToTarget();
					if(minutes==0&&seconds==0){
						break;
					}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		};
		timerThread.start();
	}

	
	
	private void getdata(){
		MyAsyncTask asyncTask;
		String result="";
		errorlist=new ArrayList<QuestionBankVO>();
		list=new ArrayList<QuestionBankVO>();
		Map<String, String> params=new HashMap<String, String>();
		//单选数量
		params.put("XZCount", ""+ configBean.getXZCount());
		//判断数量
		params.put("PDCount", ""+ configBean.getPDCount());
		asyncTask=new MyAsyncTask(getApplicationContext(), MyConstant.dt_selecttk, "", params);
		try {
			// get() blocks this loader thread until the request finishes.
			result=asyncTask.execute("").get();
			Log.i("info", "获取题库："+result);
			JSONArray jsonArray=new JSONArray(result);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				QuestionBankVO bankVO=new QuestionBankVO();
				bankVO.setAnswerA(jsonObject.getString("answerA"));
				bankVO.setAnswerB(jsonObject.getString("answerB"));
				bankVO.setAnswerC(jsonObject.getString("answerC"));
				bankVO.setAnswerD(jsonObject.getString("answerD"));
				bankVO.setCorrectAnswer(jsonObject.getString("correctAnswer"));
				bankVO.setKnowledgeType(jsonObject.getString("knowledgeType"));
				bankVO.setQuestionContent(jsonObject.getString("questionContent"));
				bankVO.setQuestionContentAdd(jsonObject.getString("questionContentAdd"));
				bankVO.setQuestionID(jsonObject.getString("questionID"));
				bankVO.setQuestionType(jsonObject.getString("questionType"));
				list.add(bankVO);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			list.clear();
			runOnUiThread(new Runnable() { public void run() {
			Toast.makeText(getApplicationContext(), "题库获取失败", Toast.LENGTH_SHORT).show();
			finish();
			} });
		}
	}
	
	private void findview(){
		tv_time=(TextView)findViewById(R.id.tv_time);
		lv_dtqf=(ViewPager)findViewById(R.id.lv_dtqf);
		btn_syt=(Button)findViewById(R.id.btn_syt);
		btn_xyt=(Button)findViewById(R.id.btn_xyt);
		dt_jj=(TextView)findViewById(R.id.dt_jj);
		dt_dqts=(TextView)findViewById(R.id.dt_dqts);
		btn_syt.setOnClickListener(listener);
		btn_xyt.setOnClickListener(listener);
		dt_jj.setOnClickListener(listener);
	}
	
	View.OnClickListener  listener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_syt:
			Log.i("info", lv_dtqf.getCurrentItem()+"...");
			// ViewPager clamps the index to its page range, so Previous on the first page and Next
			// on the last do nothing.
			lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem()-1);
			break;
		case R.id.btn_xyt:
			lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem()+1);
			break;
			
			case R.id.dt_jj:
				//实现考试交卷功能
				 exam= examcj();
				 Log.i("info", exam+"..."+configBean.getIntegralScore()+"...");
				new Thread() { public void run() {
				String type="0";
				// type is "1" for any passing score, even if the points award then fails; only jf
				// depends on integralAdded.
				if(exam>=configBean.getPassMark()){
					//调用添加积分方法
					addIntegral();
					if(integralAdded){
						jf=jf+configBean.getIntegralScore();
					}else{
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(getApplicationContext(), "积分提交失败", Toast.LENGTH_SHORT).show();
						} });
					}
					type="1";
				}
				Log.i("dsr",dsr+"dsr");
				// final so the UI runnable below can use it.
				final Intent intent=new Intent(DtqfActivity_1.this,ExamCj.class);
			intent.putExtra("exam", exam+"");
			intent.putExtra("type", type);
				intent.putExtra("jf", jf);
				intent.putExtra("configBean", configBean);
				intent.putExtra("ZJCX", ZJCX);
				intent.putExtra("JSZH", JSZH);
				intent.putExtra("dsr", dsr);
				intent.putExtra("DABH", DABH);
				intent.putExtra("sjhm", sjhm);
				intent.putExtra("xm", xm);
				// The list goes through Intent serialization, so each QuestionBankVO in it must be
				// serializable too.
				intent.putExtra("errorlist", (Serializable)errorlist);
				runOnUiThread(new Runnable() { public void run() {
				startActivity(intent);
				// Finishing here keeps Back from returning to a submitted exam.
				finish();
				} });
				} }.start();
			
			break;
		default:
			break;
		}
		}
	};
	
 //答题方法
	private int examcj(){
		// Each question's stored choice (1–4) picks that option's text, and the question counts as
		// right when the text equals correctAnswer. A right "xz" question adds XZScore and any
		// other type adds PDScore; for example, with XZScore 2 and PDScore 1, three right "xz" and
		// one right other question give 7. A question with no choice keeps an empty answer and,
		// unless correctAnswer is also empty, goes to errorlist.
		int exam=0;
		for(int i=0;i<list.size();i++){
			String answer="";
			 switch (list.get(i).getNum()) {
				case 1:
					answer=list.get(i).getAnswerA();
					break;
				case 2:
					answer=list.get(i).getAnswerB();
					break;
				case 3:
					answer=list.get(i).getAnswerC();
					break;
				case 4:
					answer=list.get(i).getAnswerD();
					break;
				default:
					break;
				}
			if(list.get(i).getCorrectAnswer().equals(answer)){
				if(list.get(i).getQuestionType().equals("xz")){
					exam+=configBean.getXZScore();
				}else{
					exam+=configBean.getPDScore();
				}
			}else{
				errorlist.add(list.get(i));
			}
			
		}
		
		return exam;
	}
	/**
	 * Asks the server to add IntegralScore points for userId. integralAdded becomes true only when
	 * the reply is exactly "success"; any exception leaves it false.
	 */
	private void addIntegral(){
		Map<String, String> parmm=new HashMap<String, String>();
		parmm.put("actionType", "addIntegral");
		parmm.put("userID", userId);
		parmm.put("inegralScore", configBean.getIntegralScore()+"");
		MyAsyncTask asyncTask=new MyAsyncTask(getApplicationContext(),
				MyConstant.dt_jifen, "", parmm);
		String result;
		try {
			result = asyncTask.execute("").get();
			Log.i("info", "考试参数:"+result);
			integralAdded="success".equals(result);
		} catch (Exception e) {
			integralAdded=false;
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * View references for one question page, filled anew in each instantiateItem call.
	 */
	class  ViewHolder{
		TextView tv_title;
		ImageView img_dt;
		TextView tv_a;
		TextView tv_b;
		TextView tv_c;
		TextView tv_d;
		TextView tv_a_1;
		TextView tv_b_1;
		TextView tv_c_1;
		TextView tv_d_1;
		LinearLayout ll_select_c;
		LinearLayout ll_select_d;
	}

	class dtqfadapter extends PagerAdapter
	
	{
		/**
		 * How many upcoming getItemPosition calls still answer POSITION_NONE; set to the page
		 * count on each refresh.
		 */
		int mChildCount;
		/**
		 * One shared holder, overwritten by every instantiateItem; updateview paints whichever
		 * page was bound last, so it must be called right after that page's holder is filled.
		 */
		ViewHolder holder;
		
	View.OnClickListener  clickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			
			/**
			*如果用户点击某个选项就把这个选项在集合中设置一个标记
			*/
			switch(v.getId()){
			// The letter badge (tv_x_1) and the option text (tv_x) record the same choice. The
			// choice goes to the question at the pager's current item, then every page is rebuilt
			// so the badges show it.
			case R.id.tv_a_1:
				list.get(lv_dtqf.getCurrentItem()). setNum(1);
				
				notifyDataSetChanged();
				break;
			case R.id.tv_a:
				Log.i("info", lv_dtqf.getCurrentItem()+".....");
				list.get(lv_dtqf.getCurrentItem()).setNum(1);
				notifyDataSetChanged();
				break;
			case R.id.tv_b_1:
				
				list.get(lv_dtqf.getCurrentItem()).setNum(2);
				
				notifyDataSetChanged();
				break;
			case R.id.tv_b:
				Log.i("info", lv_dtqf.getCurrentItem()+".....");
				list.get(lv_dtqf.getCurrentItem()).setNum(2);
				notifyDataSetChanged();
				
				break;
			
			case R.id.tv_c_1:
				
				list.get(lv_dtqf.getCurrentItem()).setNum(3);
				
				notifyDataSetChanged();
				break;
			case R.id.tv_c:
				Log.i("info", lv_dtqf.getCurrentItem()+".....");
				list.get(lv_dtqf.getCurrentItem()).setNum(3);
				notifyDataSetChanged();
				break;
			
			case R.id.tv_d_1:
				
				list.get(lv_dtqf.getCurrentItem()).setNum(4);
				
				notifyDataSetChanged();
				break;
			case R.id.tv_d:
				Log.i("info", lv_dtqf.getCurrentItem()+".....");
				list.get(lv_dtqf.getCurrentItem()).setNum(4);
				notifyDataSetChanged();
				break;
			
			
			}
		}
	};
	
		
		@Override
		public int getCount() {
			// One inflated view per question, so the page count equals the question count.
			return viewlist.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		void updateview(int i){
			// Marks the chosen badge with dtqf_dui and resets the other three to their letter
			// images; any value outside 1–4, such as an unanswered question, changes nothing and
			// keeps the layout's backgrounds.
			if(i==1){
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_dui);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_b);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_c);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_d);
				
				
				
			}else if(i==2){
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_a);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_dui);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_c);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_d);
				
			}else if(i==3){
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_a);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_b);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_dui);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_d);
				
			}else if(i==4){
				holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_a);
				holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_b);
				holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_c);
				holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_dui);
				
			}
		}
		
		
 // 刷新时让所有页面重新创建
 @Override
  public void notifyDataSetChanged() {
  mChildCount = getCount();
  super.notifyDataSetChanged();
 }
 
 @Override
 public int getItemPosition(Object object) {
  // Answering POSITION_NONE for as many calls as there are pages makes ViewPager drop and
  // re-instantiate every page it holds, which redraws the selection marks; later calls fall back
  // to the default.
  if ( mChildCount > 0) {
   mChildCount--;
   return POSITION_NONE;
  }
 
  return super.getItemPosition(object);
 }

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			View v=viewlist.get(position);
			// destroyItem does not remove views, so a rebuilt page may still have a parent;
			// detaching it first avoids the exception addView throws for a view that already has
			// one.
			ViewGroup vg=(ViewGroup) v.getParent();
			if(vg!=null){
				vg.removeView(v);
				
			}
			Log.i("info", position+"..."+viewlist.size());
			holder=new ViewHolder();
			holder.tv_a=(TextView)viewlist.get(position).findViewById(R.id.tv_a);
			holder.tv_b=(TextView)viewlist.get(position).findViewById(R.id.tv_b);
			holder.tv_c=(TextView)viewlist.get(position).findViewById(R.id.tv_c);
			holder.tv_d=(TextView)viewlist.get(position).findViewById(R.id.tv_d);
			holder.tv_a_1=(TextView)viewlist.get(position).findViewById(R.id.tv_a_1);
			holder.tv_b_1=(TextView)viewlist.get(position).findViewById(R.id.tv_b_1);
			holder.tv_c_1=(TextView)viewlist.get(position).findViewById(R.id.tv_c_1);
			holder.tv_d_1=(TextView)viewlist.get(position).findViewById(R.id.tv_d_1);
			holder.tv_title=(TextView)viewlist.get(position).findViewById(R.id.tv_title);
			holder.img_dt=(ImageView)viewlist.get(position).findViewById(R.id.img_dt);
			holder.ll_select_c=(LinearLayout)viewlist.get(position).findViewById(R.id.ll_select_c);
			holder.ll_select_d=(LinearLayout)viewlist.get(position).findViewById(R.id.ll_select_d);
			Log.i("info", list.get(position)+"...");
			
			holder.tv_title.setText((position+1)+"、"+list.get(position).getQuestionContent());
			holder.tv_a.setText(list.get(position).getAnswerA());
			holder.tv_b.setText(list.get(position).getAnswerB());
			holder.tv_c.setText(list.get(position).getAnswerC());
			holder.tv_d.setText(list.get(position).getAnswerD());
			Log.i("info", list.get(position).getQuestionContentAdd());
			// The image URL is MyConstant.ip + "/ExamSystem" + questionContentAdd; the loader's
			// stub and fail images cover an empty or broken address.
			imageLoader.displayImage(MyConstant.ip+"/ExamSystem"+list.get(position).getQuestionContentAdd(), holder.img_dt); 
			// Each view in viewlist stays tied to one position, so hiding the C and D rows of a
			// two-option question, or an unused image, once is enough and nothing needs to show
			// them again.
			if(list.get(position).getAnswerC()==null||"".equals(list.get(position).getAnswerC())){
				holder.ll_select_c.setVisibility(View.GONE);
			}
			if(list.get(position).getAnswerD()==null||"".equals(list.get(position).getAnswerD())){
				holder.ll_select_d.setVisibility(View.GONE);
			}
			if(list.get(position).getQuestionContentAdd()==null||"".equals(list.get(position).getQuestionContentAdd())){
				holder.img_dt.setVisibility(View.GONE);
			}
			
			holder.tv_a.setOnClickListener(clickListener);
			holder.tv_b.setOnClickListener(clickListener);
			holder.tv_c.setOnClickListener(clickListener);
			holder.tv_d.setOnClickListener(clickListener);
			holder.tv_a_1.setOnClickListener(clickListener);
			holder.tv_b_1.setOnClickListener(clickListener);
			holder.tv_c_1.setOnClickListener(clickListener);
			holder.tv_d_1.setOnClickListener(clickListener);
			
			// 按已选选项标记对应的背景
			updateview(list.get(position).getNum());
			container.addView(viewlist.get(position));
			return viewlist.get(position);
		}
	

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}



		
	}

}
