/*
 * Lets the user pick or type a driving licence number, keeping a newest-first, comma-terminated
 * history under "lisenceHistory" in the "vehicleIllegal" preferences. onCreate reads that string
 * once and builds the shared newArr array that the list shows. It then wires three handlers: a row
 * tap copies an entry into the text field or clears the history, the submit button prepends a new
 * value to the stored history, and the back button leaves. On submit the activity finishes with
 * result code 2 and the typed text under "jszhm", so the caller must start it for a result.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.Arrays;

/**
 * @Description 驾驶证输入界面
 */
public class InputLisenceActivity extends Activity {
    private ListView lv;
    private EditText sv;
    private Button btn_submit;
    Button button_back,userinfo;
    TextView menu;
    /**
     * Rows shown by the list; the item-click handler indexes this by position, so it must match
     * the adapter currently set on lv.
     */
    String newArr[]=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom title must be requested before setContentView, and its layout can only be set
        // afterwards, so these three calls keep this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 自定义标题栏
        setContentView(R.layout.search_view);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);


        this.button_back=(Button) findViewById(R.id.back);
        this.userinfo=(Button)findViewById(R.id.userinfo);
        this.button_back.setOnClickListener(titleListener);
        this.userinfo.setOnClickListener(titleListener);
        menu= (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("车牌输入");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //读取历史记录，并将数据传给lv

        final SharedPreferences sp = getSharedPreferences("vehicleIllegal", MODE_PRIVATE);
        // Stored as entries that each end with a comma, e.g. "AB1,CD2,", so split drops the final
        // empty piece and gives two entries.
        String lisenceHistory =sp.getString("lisenceHistory", "");

        System.out.println(lisenceHistory+"历史记录");

        //假设字符串不为空：切分字符串，转化成数组
        String newArr2[]=lisenceHistory.split(",");
        //多了就进行切割

        if(newArr2.length>10){
            //拷贝原数组，选择长度
            newArr = Arrays.copyOf(newArr2, 11);
            // More than ten entries: show the ten newest and put the clear-all entry in slot 10;
            // the stored string itself still keeps every entry.
            newArr[10]="清除所有";
        }else if(lisenceHistory.length()>0){
            // One to ten entries: copy them and append the clear-all entry at the end.
            String temp[]=new String[newArr2.length+1];
            System.arraycopy(newArr2, 0, temp, 0, newArr2.length);
            temp[newArr2.length]="清除所有";
            newArr=temp;
        }else if (newArr2.length==0) {
            newArr=newArr2;
        }else {
            // An empty history splits to one empty string, so it lands here and shows a single
            // placeholder row.
            newArr=new String[1];
            newArr[0]="没有输入记录";
        }

        //初始化
        lv = (ListView) findViewById(R.id.lv);
        System.out.println("适配器："+Arrays.toString(newArr));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, newArr);
        adapter.setNotifyOnChange(true);
        lv.setAdapter(adapter);
        lv.setTextFilterEnabled(true);
        //lv的子项点击，放入EditView中。
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View clickedView,
                                    int position, long id) {
                // Clearing wipes the stored string and sets a new adapter over a one-row
                // placeholder array, which keeps newArr and the adapter in step.
                if("清除所有".equals(newArr[position])){

                    //存入数据
                    sp.edit().putString("lisenceHistory", "").commit();
                    newArr = new String[]{"没有输入记录"};
                    lv.setAdapter(new ArrayAdapter<String>(InputLisenceActivity.this,
                            android.R.layout.simple_dropdown_item_1line, newArr));
                }else{
                    // The placeholder row is ignored, so it never reaches the text field.
                    if("没有输入记录".equals(newArr[position])){
                        //啥也不干
                    }else{
                        sv.setText(newArr[position]);
                    }
                }
            }
        });




        // sv is assigned after the list handler is attached; this works because that handler only
        // reads sv when a row is tapped.
        sv=(EditText)findViewById(R.id.editText);
        btn_submit=(Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全体记录+最近记录，最近记录中不能有重复
                String phone = sv.getText().toString();
                //1.计算当前的历史记录有什么
                String lisenceHistory = sp.getString("lisenceHistory", "");
                StringBuilder sb = new StringBuilder(lisenceHistory );
                // A leading comma on the history and commas on both sides of the value match only
                // whole entries: ",AB1,CD2," contains ",CD2," but not ",D2,".
                if ((","+lisenceHistory).contains(","+phone+",")) {
                    //如果包含，啥也不干
                }else{
                    // New values go first, which keeps the history newest-first for the next
                    // display.
                    sb.insert(0, phone + ",");
                    //i存入数据
                    sp.edit().putString("lisenceHistory", sb.toString()).commit();
                }
                //不仅要返回值
                Intent intent=new Intent();
                // The result carries the field's current text whether or not it was added to the
                // history.
                intent.putExtra("jszhm",sv.getText().toString());

                //设置结果码
                setResult(2,intent);
                finish();
            }
        });
    }
    /**
     * Only the back button reacts; a click on userinfo reaches this listener but matches no
     * branch.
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
