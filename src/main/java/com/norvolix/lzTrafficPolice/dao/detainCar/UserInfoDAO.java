/*
 * Saves and reads KCPTUserVO records in the KCPTUser table, matched by userID. addUserInfoToLocal
 * writes or rewrites a record, SearchUserInfoToLocal returns the first row found, and
 * deleteLocalUser empties the table. Each call opens and closes its own database through the
 * shared db field.
 */
package com.norvolix.lzTrafficPolice.dao.detainCar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

public class UserInfoDAO {
	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	public UserInfoDAO(Context context){
		helper = new DBOpenHelper(context);
	}
	/*
	 * 添加用户信息到本地
	 * */
	public void addUserInfoToLocal(KCPTUserVO userInfo){
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("userID", userInfo.getUserID());
		values.put("userName", userInfo.getUserName());
		values.put("password", userInfo.getPassword());
		values.put("trueName", userInfo.getTrueName());
		values.put("jurisdictionId", userInfo.getJurisdictionId());
		values.put("unitID", userInfo.getUnitID());
		// The lookup only checks whether this userID is already stored; its columns are not read.
		Cursor cursor = db.query("KCPTUser", new String[]{"userID",
			"userName","password","trueName",
			"jurisdictionId","unitID"}, "userID=?",
			new String[]{String.valueOf(userInfo.getUserID())}, null, null, null);
		// An existing userID sends the values through replace, otherwise through insert.
		if(cursor.moveToNext()){
			db.replace("KCPTUser", null , values);
		}else{
			db.insert("KCPTUser", null, values);
		}
		cursor.close();
		db.close();
	}
	/*
	 * 本地查询用户信息
	 * */
	public KCPTUserVO SearchUserInfoToLocal(){
		KCPTUserVO userVO = null;
		db = helper.getWritableDatabase();
		// No selection or order is given, so with several rows the one returned is whichever the
		// cursor yields first; null means the table is empty.
		Cursor cursor = db.query("KCPTUser", new String[]{"userID",
			"userName","password","trueName",
			"jurisdictionId","unitID"}, null, null, null, null, null);
		if(cursor.moveToNext()){
			userVO = new KCPTUserVO();
			userVO.setUserID(cursor.getString(0));
			userVO.setUserName(cursor.getString(1));
			userVO.setPassword(cursor.getString(2));
			userVO.setTrueName(cursor.getString(3));
			userVO.setJurisdictionId(cursor.getString(4));
			userVO.setUnitID(cursor.getString(5));
		}
		cursor.close();
		db.close();
		return userVO;
	}
	/*
	 * 清空用户信息本地信息表
	 * */
	public void deleteLocalUser(){
		db = helper.getWritableDatabase();
		// Removes every row but keeps the table itself.
		db.execSQL("delete from KCPTUser");
		db.close();
	}

}
