/*
 * Shows the material notes for one education business, looked up by the businessName extra in the
 * local HandleBusinessDAO. If nothing is stored under that name, onCreate calls
 * getAllEduBusinessType to fetch business types from the server and hand them to the DAO, then
 * looks the name up again; if it is still missing the text view is left unchanged. The agree
 * button either closes the screen or, for the "跳转" intent type, moves on to
 * EduAnnouncementActivity.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.HandleBusinessDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.HandleBusinessVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EduNotification extends Activity {
    Button button_back;
    private TextView menu;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义的titleBar
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.edu_information);
        ActivityUtil.getInstance().addActivity(this);
        // 注册 返回 点击事件(此为自定义的titleBar)
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
        this.button_back = (Button)findViewById(R.id.back);
        this.button_back.setOnClickListener(titleListener);

        //设置中间标题
        this.menu = (TextView) findViewById(R.id.menu);
        this.menu.setText("材料注意事项");
        menu.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The caller must supply businessName; it is trimmed before use as the lookup key.
        // intentType decides what the agree button does.
        final String businessName = intent.getStringExtra("businessName").trim();
        final String intentType = intent.getStringExtra("intentType");
        System.out.println("页面："+intentType+";businessName:"+businessName);

        TextView text = (TextView)findViewById(R.id.information_text);
        HandleBusinessDAO dao = new HandleBusinessDAO(getApplicationContext());
        // Lookup is by the trimmed name; a null result means the local store has nothing under it
        // yet.
        HandleBusinessVO business = dao.getHandleBusinessListByName(businessName);
        if(business!=null){
            System.out.println("business.getNeedContent:"+business.getNeedContent());
            text.setText(business.getNeedContent());
        }else{
            System.out.println("空");
            System.out.println("businessName"+businessName);
            // The fetch runs on the main thread and waits for the server before the second lookup;
            // its returned list is not used here, only what it passed to the DAO.
            getAllEduBusinessType();
            business = dao.getHandleBusinessListByName(businessName);
            if(business!=null){
                text.setText(business.getNeedContent());
            }
        }

        Button agree=(Button)findViewById(R.id.btn_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the two literal types are handled; any other intentType leaves the button
                // without effect and the screen open.
                switch(intentType){
                    case "查询":
                        finish();//返回上一层activity
                        break;
                    case "跳转":
                        Intent intent = new Intent();
                        // The trimmed businessName is passed on, and finish() takes this screen
                        // off the back stack, so going back from the next screen skips it.
                        intent.setClass(getApplicationContext(),EduAnnouncementActivity.class);
                        intent.putExtra("businessName",businessName);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });

    }
    View.OnClickListener titleListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.back://返回
                    finish();//返回上一层activity
                    break;
            }
        }
    };

    /**
     * Requests all education business types with an empty parameter map and builds a
     * HandleBusinessVO from each element of the HandleBusiness array, with ID, name, type, work
     * place type and needContent. Errors are printed and the list built so far is returned.
     */
    protected List<HandleBusinessVO> getAllEduBusinessType(){
        List<HandleBusinessVO> list = new ArrayList<>();
        // 向服务器提交请求，获取业务办事类型
        Map<String, String>  params = new HashMap<String, String>();
        MyAsyncTask myAsyncTask = new MyAsyncTask(this, "", MyConstant.EduType, params);
        try {
            String result = myAsyncTask.execute("").get();
            System.out.println("电动车办事类型"+result);
            if(result!=null&&(!result.equals(""))){
                // Drops the outer array brackets, so "[{"HandleBusiness":[...]}]" becomes
                // "{"HandleBusiness":[...]}".
                result = result.substring(1,result.lastIndexOf("]"));
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("HandleBusiness");
                for(int i=0;i<jsonArray.length();i++){
                    HandleBusinessVO business = new HandleBusinessVO();
                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                    business.setHandleBusinessID(jsonObject1.getString("handleBusinessID"));
                    business.setHandleBusinessName(jsonObject1.getString("handleBusinessName"));
                    business.setHandleBusinessType(jsonObject1.getString("handleBusinessType"));
                    business.setWorkPlaceTypeID(jsonObject1.getString("workPlaceTypeID"));
                    business.setNeedContent(jsonObject1.getString("needContent"));
                    list.add(business);
                    HandleBusinessDAO businessDAO = new HandleBusinessDAO(getApplicationContext());
                    businessDAO.addHanleBusinessList(list);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
