/*
 * Lets the user pick or type a vehicle plate number, listing plates passed in by the caller ahead
 * of the user's own typed history. The caller supplies an ArrayList under "mStringList", and typed
 * plates live as a comma-terminated string under "carHistory" in the "vehicleIllegal" preferences.
 * onCreate merges both into the shared newArr array behind the list. A row tap fills the text
 * field or clears the typed history, and submit records a new plate before finishing with result
 * code 1 and the plate under "cphm". The query-text callbacks filter the list and can return a
 * submitted query the same way.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.ArrayList;
import java.util.Arrays;

public class InputVehicleNumberActivity extends Activity implements SearchView.OnQueryTextListener {

    // List view
    private ListView lv;

    // Search EditText
    private EditText sv;

    private Button btn_submit;

    Button button_back, userinfo;
    TextView menu;
    /**
     * Plates from the caller, kept apart from the typed history so they are never written to or
     * cleared from preferences.
     */
    private String[] mStrings = null;
    String newArr[] = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 自定义标题栏
        setContentView(R.layout.search_view);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        this.button_back = (Button) findViewById(R.id.back);
        this.userinfo = (Button) findViewById(R.id.userinfo);
        this.button_back.setOnClickListener(titleListener);
        this.userinfo.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("车牌输入");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The caller must put this extra; the loop below copies it into mStrings.
        ArrayList<String> mStringList = (ArrayList<String>) getIntent().getSerializableExtra("mStringList");
        mStrings = new String[mStringList.size()]; // 初始化
        //将List变成mStrings[]
        for (int i = 0; i < mStringList.size(); i++) {
            mStrings[i] = mStringList.get(i);
        }
        final SharedPreferences sp = getSharedPreferences("vehicleIllegal", MODE_PRIVATE);
        String carHistory = sp.getString("carHistory", "");
        System.out.println(carHistory + "历史记录");
        String newArr1[];
        // A non-empty stored history ends with a comma, so this test means there is typed history;
        // passed plates come first, then typed ones, e.g. mStrings [A,B] and "C,D," give
        // [A,B,C,D].
        if (carHistory.contains(",")) {
            String newArr2[] = carHistory.split(",");
            System.out.println("长度：" + newArr2.length);
            newArr1 = Arrays.copyOf(mStrings, mStrings.length + newArr2.length);
            System.arraycopy(newArr2, 0, newArr1, mStrings.length, newArr2.length);
            System.out.println(Arrays.toString(newArr1));
        } else {
            newArr1 = mStrings;
        }
        // Over ten rows: keep the first ten and put clear-all in slot 10, so many passed plates
        // can push typed history out of view.
        if (newArr1.length > 10) {
            //拷贝原数组，选择长度
            newArr = Arrays.copyOf(newArr1, 11);
            newArr[10] = "清除所有";
        } else if (newArr1.length > mStrings.length) {
            String temp[] = new String[newArr1.length + 1];
            System.arraycopy(newArr1, 0, temp, 0, newArr1.length);
            temp[newArr1.length] = "清除所有";
            newArr = temp;
        } else if (newArr1.length > 0) {
            newArr = newArr1;
        } else {
            newArr = new String[1];
            newArr[0] = "没有输入记录";
        }
        //初始化
        lv = (ListView) findViewById(R.id.lv);
        System.out.println("适配器：" + Arrays.toString(newArr));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, newArr);
        adapter.setNotifyOnChange(true);
        lv.setAdapter(adapter);
        lv.setTextFilterEnabled(true);
        //lv的子项点击，放入EditView中。
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View clickedView,
                                    int position, long id) {
                if ("清除所有".equals(newArr[position])) {

                    //存入数据
                    sp.edit().putString("carHistory", "").commit();
                    // After clearing, at most ten passed plates are shown and no clear-all row, in
                    // line with the display rules above.
                    if (mStrings.length > 0) {
                        newArr = Arrays.copyOf(mStrings, Math.min(mStrings.length, 10));
                    } else {
                        newArr = new String[]{"没有输入记录"};
                    }
                    lv.setAdapter(new ArrayAdapter<String>(InputVehicleNumberActivity.this,
                            android.R.layout.simple_dropdown_item_1line, newArr));
                } else {
                    // The placeholder is skipped so it never fills the field.
                    if ("没有输入记录".equals(newArr[position])) {
                        //啥也不干
                    } else {
                        sv.setText(newArr[position]);
                    }
                }
            }
        });


        sv = (EditText) findViewById(R.id.editText);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全体记录+最近记录，最近记录中不能有重复
                String carNumber = sv.getText().toString();
                //1.计算当前的历史记录有什么
                String carHistory = sp.getString("carHistory", "");
                StringBuilder sb = new StringBuilder(carHistory);
                // Splitting compares whole entries, so "CD2" is not matched by a stored "ACD2".
                if (Arrays.asList(carHistory.split(",")).contains(carNumber)) {
                    //如果包含，啥也不干
                } else {

                    // Plates the caller passed in are not duplicated in the typed history.
                    if (Arrays.asList(mStrings).contains(carNumber)) {//如果是先前存的，也不干
                    } else {//不是先前存的
                        // Prepending keeps the history newest-first.
                        sb.insert(0, carNumber + ",");
                        //i存入数据
                        sp.edit().putString("carHistory", sb.toString()).commit();
                    }
                }
                //不仅要返回值
                Intent intent = new Intent();
                // Result code 1 and the "cphm" key match onQueryTextSubmit, so the caller reads
                // either path the same way.
                intent.putExtra("cphm", sv.getText().toString());

                //设置结果码
                setResult(1, intent);
                finish();
            }
        });

    }


    /**
     * Empty text clears the filter so the whole list shows again; any other text filters rows
     * through the adapter, which setTextFilterEnabled allows.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // 当外部调用下面的
        // lv.setFilterText(newText);
        // 会触发此处
        // 如果用户输入的是空，则应该恢复原来的Listview
        if (TextUtils.isEmpty(newText)) {
            lv.clearTextFilter();
        } else {
            lv.setFilterText(newText);
        }
        // 表示此事件已经被:我: 完美处理,不需要别人再次处理了
        return true;
    }

    /**
     * Returns the query directly without touching the stored history.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // 当点击搜索按钮时,触发该方法
        Toast.makeText(this, "您的选择是:" + query, Toast.LENGTH_SHORT).show();
        //不仅要返回值
        Intent intent = new Intent();
        intent.putExtra("cphm", query);

        //设置结果码
        setResult(1, intent);
        finish();
        return false;
    }

    /**
     * Only back is handled; userinfo clicks match no branch.
     */
    View.OnClickListener titleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                onBackPressed();
            }
        }
    };

}
