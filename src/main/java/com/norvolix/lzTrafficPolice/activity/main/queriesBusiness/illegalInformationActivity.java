/*
 * Shows the details of one vehicle violation chosen on the previous screen. initdata reads every
 * record stored by the vehicle query and takes the one at the 1-based "illIndex" extra. It fills
 * the detail fields from that record and lets the user open Wfjk_1_Activity for its JDSBH.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.wfjk.Wfjk_1_Activity;
import com.norvolix.lzTrafficPolice.dao.IllegalInfoDAO;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;

import java.util.ArrayList;
import java.util.List;

public class  illegalInformationActivity extends HandFileBaseActivity{

	Button button_back;
	
	IllegalInfoDAO illDAO;
	private TextView menu;
	private List<IllegalInfoVO> illList=new ArrayList<IllegalInfoVO>();
	IllegalInfoVO ill=new IllegalInfoVO(); 
	private Button btn_wfjk;
	
	@Override
	protected int initlayout() {
		return R.layout.single_illegal_car;
	}

	@Override
	protected String inittitle() {
		return "机动车违法简项信息";
	}

	@Override
	public void initdata() {
		illDAO=new IllegalInfoDAO(getApplicationContext());
		illList=illDAO.SearchALL();
		
		String illindex=getIntent().getStringExtra("illIndex");
		// "illIndex" is 1-based: "1" selects element 0 of the list; a missing or non-numeric extra
		// makes parseInt throw.
		int index=Integer.parseInt(illindex);
		ill=illList.get(index-1);
		
		((TextView)findViewById(R.id.CPHM)).setText(ill.getHPHM());
		((TextView)findViewById(R.id.WFSJ)).setText(ill.getWFSJ());
		((TextView)findViewById(R.id.CJJGMC)).setText(ill.getCJJGMC());
		((TextView)findViewById(R.id.WFDZ)).setText(ill.getWFDZ());
		((TextView)findViewById(R.id.WFXW)).setText(ill.getWFXW());
		((TextView)findViewById(R.id.WFJFS)).setText(ill.getWFJFS());
		((TextView)findViewById(R.id.FJ)).setText(ill.getFKJE());
		((TextView)findViewById(R.id.JDSBH)).setText(ill.getJDSBH());
		
		btn_wfjk = (Button) findViewById(R.id.btn_wfjk);
		// The listener reads ill when it is clicked, so it sends the JDSBH of the record shown on
		// this screen.
		btn_wfjk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(illegalInformationActivity.this,Wfjk_1_Activity.class);
				intent.putExtra("JDSBH", ill.getJDSBH());
				startActivity(intent);
			}
		});
		
	}

	@Override
	public void intiview() {
		
	}
	
}
