/*
 * Shows one vehicle record read from the local store. The caller passes an "XH" extra, and
 * onCreate looks up the matching CarInfoVO through SearchCarInfoDAO and copies its fields into the
 * text views of the vehicle_info_show layout. HPZL is shown as the name returned by
 * TypeUtil.getTypeNameByID rather than as the raw ID, and YYQZ and QZBFQZ are cut to at most ten
 * characters. The back button in the custom title bar closes the screen, and nothing here writes
 * to the store.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.car.SearchCarInfoDAO;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;

public class CarInfoShowActivity extends Activity {
    
    Button button_back;
    Button userinfo;
    private TextView menu;
    
    SearchCarInfoDAO scifd;
    
    private TextView HPZL;
    private TextView HPHM;
    private TextView YYQZ;
    private TextView QZBFQZ;
    private TextView FZJG;
    private TextView ZT;
    private TextView CLPP1;
    private TextView SYR;
    
    /**
     * Both title-bar buttons share this listener, but only the back id has an action; a click on
     * userinfo falls to default and does nothing.
     */
    View.OnClickListener titleListener=new View.OnClickListener() {
        
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    CarInfoShowActivity.this.finish();
                    break;
                default:
                    break;
            }
            
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, because Android
        // rejects feature requests once content has been added; setFeatureInt then places the
        // titlebar layout in that title area.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.vehicle_info_show);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);
            
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        
            
        // menu comes from the titlebar layout, so it can be found only after setFeatureInt has put
        // that layout in place.
        menu=(TextView)findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        
        menu.setText("\u673a\u52a8\u8f66\u7b80\u9879\u4fe1\u606f");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        scifd = new SearchCarInfoDAO(getApplicationContext());
        
        HPZL = (TextView) findViewById(R.id.HPZL);
        HPHM = (TextView) findViewById(R.id.HPHM);
        YYQZ = (TextView) findViewById(R.id.YYQZ);
        QZBFQZ = (TextView) findViewById(R.id.QZBFQZ);
        FZJG = (TextView) findViewById(R.id.FZJG);
        ZT = (TextView) findViewById(R.id.ZT);
        CLPP1 = (TextView) findViewById(R.id.CLPP1);
        SYR = (TextView) findViewById(R.id.SYR);
        
        // The launching intent must carry "XH", because getExtras or the lookup result is used
        // with no null check; CarQueryByCarNumberActivity stores the record before it starts this
        // screen, so the lookup finds it.
        Bundle b = this.getIntent().getExtras();
        String XH = b.getString("XH");
        CarInfoVO civ = scifd.SearchSingleCarInfoByXH(XH);
        String hpzl = TypeUtil.getTypeNameByID(civ.getHPZL());
        HPZL.setText(hpzl);
        HPHM.setText(civ.getHPHM());
        
        // dates are shown without the time part
        YYQZ.setText(civ.getYYQZ()==null?"":(civ.getYYQZ().length()>10?civ.getYYQZ().substring(0, 10):civ.getYYQZ()));
        
        // Same rule as YYQZ: null becomes an empty string, a 19-character value keeps its first 10
        // characters, and a value of 10 or fewer characters is shown unchanged.
        QZBFQZ.setText(civ.getQZBFQZ()==null?"":(civ.getQZBFQZ().length()>10?civ.getQZBFQZ().substring(0, 10):civ.getQZBFQZ()));
                
        FZJG.setText(civ.getFZJG());
        ZT.setText(civ.getZT());
        CLPP1.setText(civ.getCLPP1());
        SYR.setText(civ.getSYR());
    }
    
}
