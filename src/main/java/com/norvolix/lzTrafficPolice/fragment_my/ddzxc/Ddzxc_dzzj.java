/*
 * Shows a user's electric-bicycle e-credentials in two switchable fragments and fetches the user's
 * vehicle list so another vehicle can be chosen. onCreate sets the custom title, reuses or creates
 * the fragments, wires the radio group, starts the vehicle query and finally adds the first
 * fragment. The radio listener later swaps fragments by hiding both and then showing or adding the
 * chosen one. The vehicle list arrives asynchronously in list, and the title-bar button passes it
 * to Ddzxc_Qhce, whose chosen position comes back into pos; fragments can read pos, user and list
 * through the public getters.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.ElectricbicycleVO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Ddzxc_dzzj extends Activity {
	/**
	 * Index of the chosen vehicle in list; 0 until Ddzxc_Qhce returns a choice.
	 */
	int pos = 0;

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
	FrameLayout fl_ddzxc_dzzj;
	RadioGroup rg_ddzxc_dzzj;
	Fragment ddzxc_xsz;
	Fragment ddzxc_xxpz ;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	public UserVO getUser_2() {
		return user;
	}

	public void setUser(UserVO user) {
		this.user = user;
	}


	UserVO user;

	public List<ElectricbicycleVO> getList() {
		return list;
	}

	public void setList(List<ElectricbicycleVO> list) {
		this.list = list;
	}

	/**
	 * Null until the query succeeds with code 1000, so the switch-vehicle button does nothing
	 * before then.
	 */
	List<ElectricbicycleVO> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		// This is taken from the restored fragments when present, otherwise created before initview
		// adds it. The radio listener then finds it non-null and shows it instead of adding a second
		// copy.
		ddzxc_xxpz = getFragmentManager().findFragmentByTag("ddzxc_xxpz");
		if (ddzxc_xxpz == null) {
			ddzxc_xxpz = new Ddzxc_xxpz();
		}
		// Only looked up here, never created: the second fragment is built the first time its
		// radio button is checked.
		ddzxc_xsz = getFragmentManager().findFragmentByTag("ddzxc_xsz");
		findview();
		initdata();
		initview();
	}


	private void initview() {
		fragmentManager = getFragmentManager();
		// fragmentManager is assigned here, after findview registered the radio listener; the
		// listener reads it only when the user checks a button, which happens after onCreate.
		fragmentTransaction = fragmentManager.beginTransaction();
		// Skips the add when a restored fragment is already attached, so the container never holds
		// two copies.
		if (!ddzxc_xxpz.isAdded()) {
			fragmentTransaction.add(R.id.fl_ddzxc_dzzj, ddzxc_xxpz, "ddzxc_xxpz").commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10006 is the request code used when launching Ddzxc_Qhce and 10002 the result code it
		// sets on a tap; a back press gives neither, leaving pos unchanged.
		if(requestCode == 10006 && resultCode == 10002){
			 pos = data.getIntExtra("mesage",0);
		}
	}

	private void initdata() {
		// Reads the locally stored user; its SFZMHM is sent as the sfzhm body parameter.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		RequestParams params = new RequestParams(MyConstant.ddzxc_dzzj_ddzxc);
		params.addBodyParameter("actionType", "dzzjselect");
		params.addBodyParameter("sfzhm", user.getSFZMHM());
		x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 1000) {
						// A new list replaces the old one only on code 1000; any other code or a
						// parse exception leaves list as it was.
						list = new ArrayList<ElectricbicycleVO>();
						String data = json.getString("data");
						Log.i("info",data);
						Type listType = new TypeToken<ArrayList<JsonObject>>() {
						}.getType();
						Gson gson = new Gson();
						// The data string is parsed into generic JSON objects first and each is
						// then mapped to ElectricbicycleVO, so a two-element array yields two
						// entries in the same order.
						ArrayList<JsonObject> jsonObjs = gson.fromJson(data, listType);
						for (JsonObject jsonObj : jsonObjs) {
							ElectricbicycleVO vo = gson.fromJson(jsonObj, ElectricbicycleVO.class);
							list.add(vo);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cancelled) {

            }

            @Override
            public void onFinished() {

            }
        });
	}

	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 声明窗体为自定义
		setContentView(R.layout.ddzxc_dzzj);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		Button bt = (Button) this.findViewById(R.id.back);
		Button userinfo = (Button) this.findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView textView = (TextView) findViewById(R.id.menu);
		textView.setVisibility(View.VISIBLE);
		textView.setText("电动自行车电子证件");
		userinfo.setText("切换车辆");
		userinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//获取到所有车辆
				if(list!=null && list.size()>0){
					Intent intent = new Intent(Ddzxc_dzzj.this,Ddzxc_Qhce.class);
					// The cast relies on list being the ArrayList built in initdata; Ddzxc_Qhce
					// reads it back under the same "list" key.
					intent.putExtra("list", (Serializable) list);
					startActivityForResult(intent,10006);
				}

			}
		});

	}

	private void findview() {
		fl_ddzxc_dzzj = (FrameLayout) findViewById(R.id.fl_ddzxc_dzzj);
		rg_ddzxc_dzzj = (RadioGroup) findViewById(R.id.rg_ddzxc_dzzj);
		rg_ddzxc_dzzj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
				fragmentTransaction = fragmentManager.beginTransaction();
				// Hiding every existing fragment first leaves exactly the chosen one visible after
				// commit.
				hideFragments(fragmentTransaction);
				switch(checkedId){
					case R.id.rb_ddzxc_dzzj_1:
						if(ddzxc_xxpz==null){
							ddzxc_xxpz = new Ddzxc_xxpz();
							// Added with the tag that onCreate looks up, so the fragment can be
							// found again after the activity is re-created.
							fragmentTransaction.add(R.id.fl_ddzxc_dzzj,ddzxc_xxpz, "ddzxc_xxpz");
						}else{
							fragmentTransaction.show(ddzxc_xxpz);
						}
						break;
					case R.id.rb_ddzxc_dzzj_2:
						if(ddzxc_xsz==null){
							ddzxc_xsz = new Ddzxc_xsz();
							fragmentTransaction.add(R.id.fl_ddzxc_dzzj, ddzxc_xsz, "ddzxc_xsz");
						}else{
							fragmentTransaction.show(ddzxc_xsz);
						}
						break;
				}
				fragmentTransaction.commit();
			}
		});
	}

	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if(ddzxc_xsz!=null){
			fragmentTransaction.hide(ddzxc_xsz);
		}
		if(ddzxc_xxpz !=null){
			fragmentTransaction.hide(ddzxc_xxpz);
		}
	}
}
