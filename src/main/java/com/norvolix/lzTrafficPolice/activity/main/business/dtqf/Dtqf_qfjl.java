/*
 * Lists the application records the server returns for the locally stored user. onCreate sets up
 * the custom title bar and back button and reads the user through UserInfoDAO. It then calls
 * getRevocationScoreAppByID, which sends that user's YHDH and turns the reply's JSON array into
 * RevocationScoreApp objects in listrevocation. Only after that does it attach the inner Adapter.
 * The Adapter and ViewHolder read listrevocation directly, so the list must be filled before the
 * adapter is set.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dtqf_qfjl extends Activity {
    ListView lv_dtqf_qfjl;
    List<RevocationScoreApp> listrevocation;
    /**
     * Filled in onCreate from local storage; its YHDH is the only user identifier sent with the
     * request.
     */
    UserVO user = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, which is why these
        // calls come in this order; setFeatureInt then installs the titlebar layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.dtqf_qfjl);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar); // 设置自定义标题头
        // 设置退出按钮
        Button backButton = (Button) findViewById(R.id.back);
        Button userinfo = (Button) findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Dtqf_qfjl.this.finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.menu);
        title.setVisibility(View.VISIBLE);
        title.setText("清分记录");
        lv_dtqf_qfjl = (ListView) findViewById(R.id.lv_dtqf_qfjl);
        UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
        // The user has to be loaded before the request below, because getRevocationScoreAppByID
        // reads user.getYHDH().
        user = userInfoDAO.SearchUserInfoToLocal();
        getRevocationScoreAppByID();
    }
    private void getRevocationScoreAppByID() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("actionType", "getRevocationScoreAppByID");
        paramsMap.put("userID", user.getYHDH());
        // The task gets the dt_jifen endpoint and the parameter map; the empty third argument is
        // passed through as is.
        final MyAsyncTask task = new MyAsyncTask(
                getApplicationContext(),
                MyConstant.dt_jifen,
                "", paramsMap );
        try {
            // get() returns the task's string result, so the parsing below starts only once the
            // reply is available.
            String userJson = task.execute("").get();
            Log.i("info", userJson + "...");
            // The reply must be a top-level JSON array. A non-array reply, or any object missing
            // one of the keys read below, makes the parse throw. That lands in the catch, which
            // logs, shows the failure toast and never attaches an adapter.
            JSONArray jsonArray = new JSONArray(userJson);
            // The list is created only here, just before the adapter is attached, so getCount
            // never runs while listrevocation is still null.
            listrevocation = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                RevocationScoreApp vo = new RevocationScoreApp();
                JSONObject object = jsonArray.getJSONObject(i);
                vo.setFKJE(object.getString("FKJE"));
                vo.setHPHM(object.getString("HPHM"));
                vo.setWFBH(object.getString("WFBH"));
                vo.setWFDZ(object.getString("WFDZ"));
                vo.setWFJFS(object.getString("WFJFS"));
                vo.setWFSJ(object.getString("WFSJ"));
                vo.setWFXW(object.getString("WFXW"));
                vo.setXH(object.getString("XH"));
                vo.setAppID(object.getString("appID"));
                vo.setAppState(object.getString("appState"));
                vo.setAppTime(object.getString("appTime"));
                vo.setUserID(object.getString("userID"));
                vo.setUserName(object.getString("userName"));
                listrevocation.add(vo);
            }
            // Attached after the loop, so every parsed record is present when the list first
            // draws; an empty array gives an empty list view.
            Adapter adapter = new Adapter();
            lv_dtqf_qfjl.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("info", "getRevocationScoreAppByID", e);
            Toast.makeText(Dtqf_qfjl.this, "获取清分记录失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Serves rows straight from listrevocation; getItemId is simply the row position.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listrevocation.size();
        }

        @Override
        public Object getItem(int position) {
            return listrevocation.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unused")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its child views are looked up once; a recycled row gets
            // its ViewHolder back from the tag instead.
            if (convertView == null) {
                convertView = View.inflate(Dtqf_qfjl.this, R.layout.dtqf_qfjl_item,
                        null);
                holder = new ViewHolder();
                holder.CPHM= (TextView) convertView.findViewById(R.id.CPHM);
                holder.WFSJ = (TextView) convertView.findViewById(R.id.WFSJ);
                holder.WFDD = (TextView) convertView.findViewById(R.id.WFDD);
                holder.WFXW = (TextView) convertView.findViewById(R.id.WFXW);
                holder.YJFJ = (TextView) convertView.findViewById(R.id.YJFJ);
                holder.WFJFS = (TextView) convertView.findViewById(R.id.WFJFS);
                holder.CQSJ = (TextView) convertView.findViewById(R.id.CQSJ);
                holder.CQZT = (TextView) convertView.findViewById(R.id.CQZT);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.CPHM.setText(listrevocation.get(position).getHPHM());
            holder.WFSJ.setText(listrevocation.get(position).getWFSJ());
            holder.WFDD.setText(listrevocation.get(position).getWFDZ());
            holder.WFXW.setText(listrevocation.get(position).getWFXW());
            holder.YJFJ.setText(listrevocation.get(position).getFKJE());
            holder.WFSJ.setText(listrevocation.get(position).getWFSJ());
            holder.WFJFS.setText(listrevocation.get(position).getWFJFS());
            holder.CQSJ.setText(listrevocation.get(position).getAppTime());
            // Turns the appState code into a status label: "0" submitted, "1" approved, "2"
            // rejected, "3" expired unhandled. Any other value leaves the cell blank. For example,
            // appState "2" shows the rejected text.
            String appState = "";
            if (listrevocation.get(position).getAppState().equals("0")){
                appState = "已提交申请";
            }
            if (listrevocation.get(position).getAppState().equals("1")){
                appState = "申请通过";
            }
            if (listrevocation.get(position).getAppState().equals("2")){
                appState = "申请不通过";
            }
            if (listrevocation.get(position).getAppState().equals("3")){
                appState = "申请未处理已过期";
            }
            holder.CQZT.setText(appState);
            return convertView;
        }
    }

    /**
     * Caches one row's TextViews so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView CPHM;
        TextView WFSJ;
        TextView WFDD;
        TextView WFXW;
        TextView YJFJ;
        TextView WFJFS;
        TextView CQSJ;
        TextView CQZT;
    }
}
