/*
 * Shows the traffic violations stored locally for one vehicle, using the plate number and vehicle
 * type passed in the launching Intent. It searches the IllegalInfoDAO table for the plate with "桂"
 * in front, then totals the unprocessed records' fines and points and shows the latest update date
 * in a summary line. If a username is stored in ApplicationUtil, the records fill a list, and
 * tapping a row opens illegalInformationActivity with the row's 1-based position. If no username
 * is stored, the list is hidden and login and register buttons are shown instead. onDestroy calls
 * DeleteAllInfo, so the stored records last only as long as this screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.register.TelIdentificationActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.IllegalInfoDAO;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 违章车辆列表
 */
public class illegalListShowActivity extends HandFileBaseActivity {
    /**
     * 违章记录
     */
    private ListView illListView = null;
    /**
     * 总分，总罚款
     */
    TextView total;
    /**
     * 保存查询出的值
     */
    List<HashMap<String, Object>> data;
    /**
     * 数据库操作
     */
    IllegalInfoDAO illDAO;
    /**
     * 传进来的车牌号码
     */
    String number;

    /**
     * 请求的车辆类型
     *
     */
    String type;

    /**
     * 请求的车辆末尾字母
     *
     */
    String lastNumber;

    /**
     * 菜单名
     */
    String menu;
    /**
     * 存放查询出来的信息
     */
    private List<IllegalInfoVO> illList = new ArrayList<IllegalInfoVO>();

    LinearLayout ifShow;

    LinearLayout yk_ll;

    //车牌号
    TextView CPHM;

    // 登录按钮
    Button btn_login;
    // 注册按钮
    Button btn_register;

    @Override
    public void initdata() {
        Intent intent = getIntent();
        // The extras are set by the launching screen; IllegalQueryActivity passes CPHM already
        // prefixed with "B" and CLLX as the type ID from TypeUtil.
        menu = intent.getStringExtra("menu");
        number = intent.getStringExtra("CPHM");
        type = intent.getStringExtra("CLLX");
        lastNumber = intent.getStringExtra("lastNumber");

        ifShow = (LinearLayout) findViewById(R.id.ifShow);
        yk_ll = (LinearLayout) findViewById(R.id.yk_ll);
        total = (TextView) findViewById(R.id.total);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_register = (Button) findViewById(R.id.btn_register);

        CPHM = (TextView) findViewById(R.id.CPHM);
        // The displayed plate and the search key both get the same "桂" prefix, so the caption
        // matches what was searched.
        CPHM.setText("桂" + number);

        illListView = (ListView) findViewById(R.id.illegalistview);

        illDAO = new IllegalInfoDAO(getApplicationContext());

        System.out.println(number + ":" + type);
        // Example: input "12345" on the query screen becomes CPHM "B12345", so this searches for
        // "桂B12345" together with the given type ID.
        illList = illDAO.SearchIllegalInfoByrelation("桂" + number, type);

        Log.i("info", illList.size() + "...");

        // 显示违章车辆列表为空
        if (illList.size() < 1) {
            // With no records, the empty-state panel replaces the result block, and the total and
            // date texts keep their layout defaults.
            ifShow.setVisibility(View.VISIBLE);

            LinearLayout lv = (LinearLayout) findViewById(R.id.result_ll);
            lv.setVisibility(View.GONE);

        } else {

            // count is the number of records whose CLBJ is not "1", amount is the sum of their
            // FKJE fines, and raigit is the sum of their points.
            int count = 0;
            int amount = 0;

            int raigit = 0;
            // 遍历并统计分数与罚款金额
            for (int i = 0; i < illList.size(); i++) {
                // 如果是未处理的违章
                if (!illList.get(i).getCLBJ().equals("1")) {
                    count += 1;
                    // Points are added only inside this branch, so a record with an empty fine
                    // adds neither money nor points, though it is still counted. A fine that is
                    // not an integer makes parseInt throw NumberFormatException out of initdata.
                    String fine = illList.get(i).getFKJE();
                    if (!fine.equals("")) {
                        amount = amount + Integer.parseInt(fine);
                        if (illList.get(i).getWFJFS().contains("分")) {
                            // WFJFS holds text such as "3分". Splitting on "分" and trimming the
                            // first piece gives "3", which adds 3 points. Example: fines "200" and
                            // "100" with "3分" and "6分" give count 2, amount 300 and raigit 9.
                            String raigits = illList.get(i).getWFJFS();
                            String str[] = raigits.split("分");
                            String strr = str[0].trim();
                            raigit += Integer.parseInt(strr);
                        }

                    }
                }
            }

            // 判断近期更新时间
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA);

            // 取得第一条记录的更新时间
            String lastDate1 = illList.get(0).getGXSJ();
            // Starts from the first record's GXSJ and keeps any later one. SimpleDateFormat.parse
            // reads only the leading yyyy-MM-dd, so any time part is ignored when comparing. A
            // record whose date fails to parse is skipped by the catch.
            for (int i = 0; i < illList.size(); i++) {
                try {
                    // 取最晚的更新时间
                    if (sf.parse(illList.get(i).getGXSJ()).after(sf.parse(lastDate1))) {
                        lastDate1 = illList.get(i).getGXSJ();
                    }

                } catch (ParseException e) {

                    e.printStackTrace();
                }
            }

            // Cuts the date to its first 10 characters, dropping any time part before it is shown.
            if (lastDate1.length() > 10) {
                lastDate1 = lastDate1.substring(0, 10);
            }

            // 设置全部数据标识
            String all_info = "您有" + count + "条未处理违法信息";
            String illDesc = "总计扣" + raigit + "分，应交罚款" + amount + "元";

            TextView tv = (TextView) findViewById(R.id.updateDate);
            tv.setText("截止" + lastDate1 + all_info);

            total.setText(illDesc);

        }

        // 匹配账号
        if (checkLogin()) {
            // Builds one map per record for SimpleAdapter. illID is the record's 1-based position
            // as a string, and only WFSJ and WFDZ are bound to views.
            data = new ArrayList<HashMap<String, Object>>();
            Log.i("info", illList.size() + "wlx");
            int illID = 0;
            for (IllegalInfoVO illegalInfoVO : illList) {
                Log.i("info", "...");
                HashMap<String, Object> item = new HashMap<String, Object>();
                illID++;
                item.put("illID", illID + "");
                String WFSJ;
                // Keeps just the first 10 characters of the violation time, the date part; shorter
                // values are shown as they are.
                if (illegalInfoVO.getWFSJ().length() >= 10) {
                    WFSJ = illegalInfoVO.getWFSJ().substring(0, 10);
                } else {
                    WFSJ = illegalInfoVO.getWFSJ();
                }
                String WFDZ;
                // An address of 8 or more characters is cut to 8 and followed by "...", so an
                // address of exactly 8 characters also gets "...".
                if (illegalInfoVO.getWFDZ().length() >= 8) {
                    WFDZ = illegalInfoVO.getWFDZ().substring(0, 8) + "...";
                } else {
                    WFDZ = illegalInfoVO.getWFDZ();
                }

                item.put("WFSJ", WFSJ);
                item.put("WFDZ", WFDZ);

                data.add(item);
            }
            SimpleAdapter simpleAdapter = new SimpleAdapter(this, data,
                    R.layout.illegalitem, new String[]{"WFSJ",
                    "WFDZ"}, new int[]{R.id.WFSJ1,
                    R.id.WFDZ});
            illListView.setAdapter(simpleAdapter);

            illListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // getItemAtPosition returns the same map built above, so illID links the
                    // tapped row back to its position in illList.
                    ListView lisv = (ListView) parent;
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> item = (HashMap<String, Object>) lisv
                            .getItemAtPosition(position);
                    String illID = (String) item.get("illID");
                    Intent intent = new Intent(illegalListShowActivity.this,
                            illegalInformationActivity.class);
                    intent.putExtra("illIndex", illID);
                    startActivity(intent);
                }
            });
        } else {
            // Visitors see neither the list nor the totals block, only yk_ll with the two buttons.
            illListView.setVisibility(View.GONE);
            yk_ll.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.result_ll);
            ll.setVisibility(View.GONE);
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(illegalListShowActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                    // finish() destroys this screen, so onDestroy clears the stored records before
                    // the user goes on to log in.
                    finish();
                }
            });

            btn_register.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 注册页面实现
                    Intent intent = new Intent();
                    intent.setClass(illegalListShowActivity.this,
                            TelIdentificationActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

        }

    }//END initdata();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears every stored violation record when the screen goes away; IllegalQueryActivity
        // refills the table before each launch.
        illDAO.DeleteAllInfo();
    }

    @Override
    public void intiview() {
    }

    @Override
    protected String inittitle() {
        return "机动车违法信息";
    }

    @Override
    protected int initlayout() {
        return R.layout.illegallist;
    }


    /**
     * 判断是否已经登录，在这个界面用于规定显示的表格内容
     */
    public boolean checkLogin() {
        // Logged in means ApplicationUtil holds a username that is neither null nor empty.
        String tmp = ((ApplicationUtil) getApplication()).getUsername();
        if (tmp != null && !tmp.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

}
