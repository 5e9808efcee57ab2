/*
 * Runs a timed multiple-choice exam on one screen: onCreate loads the questions from the server
 * into list, builds one page view per question and shows them in a ViewPager, while a background
 * thread counts down the time shown on the title bar button. Tapping an option or its marker
 * stores the letter in that question's select field and makes the adapter rebuild its pages, so
 * the markers follow the stored choices. Submitting scores every question through examcj, collects
 * the wrong ones into errorlist and hands them, with the score and a pass flag, to Ddzxc_ExamCj
 * before closing. The question list and the page views are indexed by the same position, so they
 * must stay the same length and order.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.testquestionsVO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电动自行车考试 答题页面
 */
public class Dzzxc_exam extends Activity {
    /**
     * The start value is replaced by 14 in initview before the timer thread starts.
     */
    int minutes = 5;
    /**
     * Starts at 60 so that the first tick decrements it to 59 and the button first shows 14:59
     * instead of borrowing a minute.
     */
    int seconds = 60;
    /**
     * Zero-padded seconds for display, written by the timer thread and read by handler; it stays
     * empty until the first tick.
     */
    String secondsText = "";
    String time = "";
    /**
     * Score from the last submit, 10 points per correct answer.
     */
    float exam = 0;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    // 试题的集合
    List<testquestionsVO> list;
    /**
     * Questions answered wrongly or not at all, filled by examcj and passed on to the result
     * screen.
     */
    List<testquestionsVO> errorlist;
    /**
     * One inflated page per question, at the same index as list; the adapter reuses these instead
     * of inflating on demand.
     */
    List<View> viewlist;
    TextView tv_time;
    TextView dt_jj, dt_dqts;
    ViewPager lv_dtqf;
    Button btn_syt, btn_xyt;
    int jf = 0;
    Button button_back;
    Button userinfo;
    String num, JSZH, DABH, sjhm, ZJCX, dsr, xm;
    Thread timer;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * userinfo, which the timer thread does not do itself. The message carries nothing; the text
     * is rebuilt from the shared fields.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            userinfo.setText(minutes + ":" + secondsText);
        }
    };
    OnClickListener listener = new OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_syt://上一题
                    Log.i("info", lv_dtqf.getCurrentItem() + "...");
                    // At the first or last page the index falls out of range; ViewPager clamps it,
                    // so the press leaves the page unchanged.
                    lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem() - 1);
                    break;
                case R.id.btn_xyt://下一题
                    lv_dtqf.setCurrentItem(lv_dtqf.getCurrentItem() + 1);
                    break;
                case R.id.dt_jj://交卷
                    // Scores every answer now; for example 9 of 10 correct gives 90, which meets
                    // the pass mark, so type becomes "1", while 8 correct gives 80 and type "0".
                    exam = examcj();
                    Log.i("info", exam + "......");
                    String type;
                    if (exam >= 90) {
                        type = "1";
                    } else {
                        type = "0";
                    }
                    Intent intent = new Intent(Dzzxc_exam.this, Ddzxc_ExamCj.class);
                    // ArrayList is Serializable, so the cast lets the list travel as one extra;
                    // the score goes as text such as "90.0".
                    intent.putExtra("errorlist", (Serializable) errorlist);
                    intent.putExtra("type", type);
                    intent.putExtra("exam", exam + "");
                    startActivity(intent);
                    // Closing the exam keeps the back key from returning to a paper that was
                    // already submitted.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        // A custom title must be requested before setContentView and filled in after it, as
        // Android requires for window features.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.dtqfactivity_1);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        // The title bar button that the countdown is written into.
        userinfo = (Button) findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        button_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        TextView menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("电动自行车考试");
        menu.setVisibility(View.VISIBLE);
        // getdata must fill list before its size is read for the counter and for the page views
        // below.
        findview();//初始化控件
        initview();//计时器
        getdata(); //获取数据
        dt_dqts.setText("1/" + list.size());
        //每道题一个view的集合

        viewlist = new ArrayList<View>();
        // One page per question; when the request failed, list is empty and the pager gets no
        // pages.
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(getApplicationContext(), R.layout.list_dtqf_item, null);
            viewlist.add(view);
        }
        // 显示图标
        imageLoader = ImageLoader.getInstance();
        // The loader is configured before the adapter is set because instantiateItem calls
        // displayImage for each page it builds.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        options = new DisplayImageOptions.Builder()
                .showStubImage(com.lzy.imagepicker.R.drawable.ic_launcher)
                .showImageForEmptyUri(com.lzy.imagepicker.R.drawable.ic_launcher)
                .showImageOnFail(com.lzy.imagepicker.R.drawable.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        dtqfadapter adapter = new dtqfadapter();
        lv_dtqf.setAdapter(adapter);
        lv_dtqf.setCurrentItem(0);
        lv_dtqf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based position; for example, page index 2 of 10 displays 3/10.
                dt_dqts.setText(lv_dtqf.getCurrentItem() + 1 + "/" + list.size());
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
     * Counts down from 14:60, shown first as 14:59, to 0:00, which is 14*60 + 60 = 900 ticks of
     * one second each. minutes and seconds count down, secondsText shows the seconds.
     */
    private void initview() {
        minutes = 14;
        // The loop runs off the main thread and only changes minutes, seconds and secondsText;
        // drawing is left to handler.
        timer = new Thread() {
            public void run() {
                try {
                    while (true) {
                        sleep(1000);
                        if (seconds == 0) {
                            if (minutes == 0) {
                                minutes = 0;
                                seconds = 0;
                            } else {
                                // Borrows a minute: after 14:00 the next tick shows 13:59.
                                minutes--;
                                seconds = 59;
                                secondsText = seconds + "";
                            }
                        } else {
                            seconds--;
                            // Pads single digits, so 9 shows as 09.
                            if (seconds < 10) {
                                secondsText = "0" + seconds;
                            } else {
                                secondsText = "" + seconds;
                            }
                        }
                        handler.sendEmptyMessage(0);
                        // At 0:00 the thread stops after its last update; the exam is still
                        // submitted only through dt_jj.
                        if (minutes == 0 && seconds == 0) {
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    // Reached when onDestroy interrupts the sleep; the thread then ends.
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }

    private void getdata() {
        // Both lists are created before the request, so a failed or rejected request leaves list
        // empty rather than null for the code in onCreate that follows.
        errorlist = new ArrayList<testquestionsVO>();
        list = new ArrayList<testquestionsVO>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("actionType", "exam");
        MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.ddzxc_dzzj_exam, "", map);
        try {
            // The result is used straight away, and onCreate reads list.size() right after this
            // method returns, so the questions must be in list by then.
            String result = task.execute("").get();
            JSONObject jsonObject = new JSONObject(result);
            // Any code other than "1000" leaves list empty, so the pager has no pages and the
            // counter shows "1/0". An exception closes the screen.
            if (jsonObject.getString("code").equals("1000")) {
                // 返回的数据
                String datastring = jsonObject.getString("data");
                Log.i("info", datastring);
                // data holds a JSON array; each element is parsed to a Gson JsonObject and then
                // mapped onto testquestionsVO by field name.
                Type type = new TypeToken<ArrayList<JsonObject>>() {
                }.getType();
                List<JsonObject> jsonObjects = new Gson().fromJson(datastring, type);
                for (JsonObject jsonObject2 : jsonObjects) {
                    testquestionsVO vo = new Gson().fromJson(jsonObject2, testquestionsVO.class);
                    list.add(vo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "获取试题失败", Toast.LENGTH_SHORT).show();
            // finish only schedules the close; onCreate still runs on with an empty list.
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Interrupting wakes the sleep with InterruptedException, which ends the timer loop.
            timer.interrupt();
        }
        // Drops a tick that may already be queued, so handleMessage does not run for a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
    }

    private void findview() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        lv_dtqf = (ViewPager) findViewById(R.id.lv_dtqf);
        btn_syt = (Button) findViewById(R.id.btn_syt);
        btn_xyt = (Button) findViewById(R.id.btn_xyt);
        dt_jj = (TextView) findViewById(R.id.dt_jj);
        dt_dqts = (TextView) findViewById(R.id.dt_dqts);
        // All three controls share listener, which tells them apart by id.
        btn_syt.setOnClickListener(listener);
        btn_xyt.setOnClickListener(listener);
        dt_jj.setOnClickListener(listener);

    }


    /**
     * Adds 10 for each question whose trimmed answer equals the stored select letter; any other
     * question, including one never answered (select null), goes to errorlist. The total is 10
     * times the number of correct answers, so its maximum depends on how many questions arrived.
     * errorlist is appended to, not cleared, so each call adds to what an earlier call left.
     */
    private float examcj() {
        float f = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAnswer().trim().equals(list.get(i).getSelect())) {
                f = f + 10;
            } else {
                errorlist.add(list.get(i));
            }
        }
        return f;
    }


    /**
     * Serves the pre-built pages in viewlist and redraws them when an answer changes, by reporting
     * pages as gone for one pass after notifyDataSetChanged.
     */
    class dtqfadapter extends PagerAdapter {
        /**
         * Number of getItemPosition calls still to answer with POSITION_NONE since the last
         * refresh.
         */
        int mChildCount = 0;

        @Override
        public int getCount() {
            return viewlist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough.
            return view == object;
        }


        /**
         * Marks the chosen letter with the dtqf_dui drawable and gives the other three their plain
         * letter drawables. It draws on whatever holder was filled last, so it has to be called
         * right after instantiateItem sets holder for that page. A null select becomes empty so
         * equals can be called; any value other than A to D leaves the backgrounds as they were.
         */
        void updateview(String select) {
            if (select == null) {
                select = "";
            }

            if (select.equals("A")) {
                holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_dui);
                holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_b);
                holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_c);
                holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_d);
            } else if (select.equals("B")) {
                holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_a);
                holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_dui);
                holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_c);
                holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_d);
            } else if (select.equals("C")) {
                holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_a);
                holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_b);
                holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_dui);
                holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_d);
            } else if (select.equals("D")) {
                holder.tv_a_1.setBackgroundResource(R.drawable.dtqf_a);
                holder.tv_b_1.setBackgroundResource(R.drawable.dtqf_b);
                holder.tv_c_1.setBackgroundResource(R.drawable.dtqf_c);
                holder.tv_d_1.setBackgroundResource(R.drawable.dtqf_dui);
            }

        }


        /**
         * Setting the counter to the page count means every page the pager checks on this pass
         * gets POSITION_NONE; for example, with 10 questions and the default one page kept on each
         * side, up to three live pages are rebuilt and the counter only drops to 7 before the next
         * refresh resets it.
         */
        @Override
        public void notifyDataSetChanged() {
            // 设置每一次刷新必须改变数量这一个参数
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // 如果为真，就说明要刷新所有的值
            if (mChildCount > 0) {
                // Returning POSITION_NONE makes the pager drop the page and call instantiateItem
                // again, which is what redraws the answer markers.
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * Shared by all pages and overwritten on each instantiateItem, so it only describes the
         * page built last.
         */
        ViewHolder holder;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewlist.get(position);
            // destroyItem leaves pages in the container, so a page shown again may still have a
            // parent; removing it first avoids the IllegalStateException addView throws for a view
            // that already has one.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            Log.i("info", position + "..." + viewlist.size());
            holder = new ViewHolder();
            //初始化view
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
            //给view赋值
            Log.i("info", list.get(position) + "...");
            holder.tv_title.setText((position + 1) + "、" + list.get(position).getSubject());
            holder.tv_a.setText(list.get(position).getOption_A());
            holder.tv_b.setText(list.get(position).getOption_B());
            holder.tv_c.setText(list.get(position).getOption_C());
            holder.tv_d.setText(list.get(position).getOption_D());
            // The question's image path is appended to the server address; the call is made even
            // when the path is empty, and the view is then hidden below.
            imageLoader.displayImage(MyConstant.ip + "/JingMinTongServer" + list.get(position).getPath(), holder.img_dt);
            // Questions with only two options hide rows C and D. Each page view belongs to one
            // question, so a hidden row never has to be shown again for another.
            if (list.get(position).getOption_C() == null || "".equals(list.get(position).getOption_C())) {
                holder.ll_select_c.setVisibility(View.GONE);
            }
            if (list.get(position).getOption_D() == null || "".equals(list.get(position).getOption_D())) {
                holder.ll_select_d.setVisibility(View.GONE);
            }
            if (list.get(position).getPath() == null || "".equals(list.get(position).getPath())) {
                holder.img_dt.setVisibility(View.GONE);
            }
            //设置点击事件
            holder.tv_a.setOnClickListener(clickListener);
            holder.tv_b.setOnClickListener(clickListener);
            holder.tv_c.setOnClickListener(clickListener);
            holder.tv_d.setOnClickListener(clickListener);
            holder.tv_a_1.setOnClickListener(clickListener);
            holder.tv_b_1.setOnClickListener(clickListener);
            holder.tv_c_1.setOnClickListener(clickListener);
            holder.tv_d_1.setOnClickListener(clickListener);
            // Must follow the holder assignments above, since updateview works through holder.
            updateview(list.get(position).getSelect());
            container.addView(viewlist.get(position));
            return viewlist.get(position);
        }

        /**
         * Shared by every page, so it finds the question through the pager's current item rather
         * than a stored position; the tapped page is the one on screen. Option text and marker set
         * the same letter, and notifyDataSetChanged then rebuilds the pages so the marker moves.
         */
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_a_1://点击单选框选中
                        list.get(lv_dtqf.getCurrentItem()).setSelect("A");
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_a://点击选项文字选中
                        Log.i("info", lv_dtqf.getCurrentItem() + ".....");
                        list.get(lv_dtqf.getCurrentItem()).setSelect("A");
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_b_1://点击单选框选中
                        list.get(lv_dtqf.getCurrentItem()).setSelect("B");
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_b://点击选项文字选中
                        Log.i("info", lv_dtqf.getCurrentItem() + ".....");
                        list.get(lv_dtqf.getCurrentItem()).setSelect("B");
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_c_1://点击单选框选中
                        list.get(lv_dtqf.getCurrentItem()).setSelect("C");
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_c://点击选项文字选中
                        Log.i("info", lv_dtqf.getCurrentItem() + ".....");
                        list.get(lv_dtqf.getCurrentItem()).setSelect("C");
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_d_1://点击单选框选中
                        list.get(lv_dtqf.getCurrentItem()).setSelect("D");
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_d://点击选项文字选中
                        Log.i("info", lv_dtqf.getCurrentItem() + ".....");
                        list.get(lv_dtqf.getCurrentItem()).setSelect("D");
                        notifyDataSetChanged();
                        break;
                }
            }
        };

        /**
         * Nothing is removed here; pages stay in the container, and instantiateItem detaches and
         * re-adds them when they are needed again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    /**
     * Lookups for one page: the option texts, the clickable markers (the _1 views), the title, the
     * image, and the C and D rows that can be hidden.
     */
    class ViewHolder {

        TextView tv_a, tv_b, tv_c, tv_d, tv_a_1, tv_b_1, tv_c_1, tv_d_1, tv_title;
        ImageView img_dt;
        LinearLayout ll_select_c, ll_select_d;
    }
}
