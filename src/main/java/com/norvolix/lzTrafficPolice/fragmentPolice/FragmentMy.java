/*
 * Shows the stored user's name and phone and, when a police record matches that phone, a panel
 * with the officer's telephone, number and name. onCreateView inflates the view and keeps it in a
 * field, and onActivityCreated then reads the stored user and police record and fills the text
 * views.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class FragmentMy extends Fragment {
	/**
	 * Kept from onCreateView because every findViewById in onActivityCreated goes through it.
	 */
	private View view;
	private TextView username,idcard;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.fragment_my_police, container, false);
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		username = (TextView) view.findViewById(R.id.username);
		idcard = (TextView) view.findViewById(R.id.idcard);
		
		UserVO user = new UserInfoDAO(getActivity()).SearchUserInfoToLocal();
		String tel = user.getSJHM();
		PoliceInformationVO police = new PoliceInformationDAO(getActivity()).getPoliceInformationByTel(tel);
		
		LinearLayout inforll=(LinearLayout) view.findViewById(R.id.infor_LL);
		
		// The name and phone lines are filled only when the stored phone number is not null.
		if (tel != null) {
			username.setText("姓名:"+user.getXM());
			idcard.setText("手机:"+user.getSJHM());
		}
		
		// The infor_LL panel is made visible only when a police record exists for that phone
		// number.
		if(police!=null){
			inforll.setVisibility(View.VISIBLE);
			TextView myTel = (TextView) view.findViewById(R.id.myTel);
			TextView myID = (TextView) view.findViewById(R.id.myID);
			TextView myName = (TextView) view.findViewById(R.id.myName);
			
			System.out.println("电话："+police.getTelephone());
			myTel.setText(police.getTelephone());
			myID.setText(police.getPoliceNumber());
			myName.setText(police.getUserName());
		}
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};


}
