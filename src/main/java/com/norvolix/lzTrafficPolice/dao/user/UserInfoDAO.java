/*
 * Caches one user's account profile in the local userInfo table, reads it back, and clears it.
 * addUserInfoToLocal copies 33 getters into a row and always inserts, with no existence check, so
 * repeated calls add further rows. SearchUserInfoToLocal reads whichever row its unfiltered query
 * yields first, and deleteAllUser empties the table. Calling deleteAllUser before
 * addUserInfoToLocal leaves a single row, so the read then returns that latest profile.
 */
package com.norvolix.lzTrafficPolice.dao.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class UserInfoDAO
{

	private DBOpenHelper helper;
	/**
	 * Reassigned and closed inside each method, so it holds no open connection between calls.
	 */
	private SQLiteDatabase db;

	public UserInfoDAO(Context context)
	{
		helper = new DBOpenHelper(context);
	}

	/**
	 * 缓存用户资料信息
	 * 
	 * @param userVO
	 *            用户资料信息
	 */
	public void addUserInfoToLocal(UserVO userVO)
	{
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("YHDH", userVO.getYHDH());
		values.put("MM", userVO.getMM());
		values.put("YHLX", userVO.getYHLX());
		values.put("SFZMMC", userVO.getSFZMMC());
		values.put("SFZMHM", userVO.getSFZMHM());
		values.put("SJHM", userVO.getSJHM());
		values.put("XM", userVO.getXM());
		values.put("FZJG", userVO.getFZJG());
		values.put("DZYX", userVO.getDZYX());
		values.put("LXZSXZQH", userVO.getLXZSXZQH());
		values.put("LXZSXXDZ", userVO.getLXZSXXDZ());
		values.put("DWSX", userVO.getDWSX());
		values.put("DWMC", userVO.getDWMC());
		values.put("DWDD", userVO.getDWDD());
		values.put("QYBH", userVO.getQYBH());
		values.put("ZZJGDM", userVO.getZZJGDM());
		values.put("XZQHLB", userVO.getXZQHLB());
		values.put("TZFSFW", userVO.getTZFSFW());
		values.put("SZZSID", userVO.getSZZSID());
		values.put("SZZSZZ", userVO.getSZZSZZ());
		values.put("SZZSMY", userVO.getSZZSMY());
		values.put("SDRQ", userVO.getSDRQ());
		values.put("SQSJ", userVO.getSQSJ());
		values.put("ZCSJ", userVO.getZCSJ());
		values.put("GXSJ", userVO.getGXSJ());
		values.put("ZT", userVO.getZT());
		values.put("JLZT", userVO.getJLZT());
		values.put("BZ", userVO.getBZ());
		values.put("ZJZMLJ", userVO.getZJZMLJ());
		values.put("ZJFMLJ", userVO.getZJFMLJ());
		values.put("SQZT", userVO.getSQZT());
		values.put("userType", userVO.getUserType());
		System.out.println("添加userType:" + userVO.getUserType());
		values.put("drivingSchool", userVO.getDrivingSchool());

		// userInfo_id is the null-column hack, used only for empty values, which cannot occur with
		// 33 keys put.
		db.insert("userInfo", "userInfo_id", values);
		db.close();
	}

	/**
	 * 获取缓存的用户资料信息
	 * 
	 * @return 用户资料信息
	 */
	public UserVO SearchUserInfoToLocal()
	{
		UserVO userVO = new UserVO();
		db = helper.getWritableDatabase();
		// No selection, grouping or order is given: every row is fetched and only the first is
		// used, and SQLite promises no row order without ORDER BY.
		Cursor c = db.query("userInfo", new String[] { "YHDH", "MM", "YHLX", "SFZMMC", "SFZMHM", "SJHM", "XM",
				"FZJG", "DZYX", "LXZSXZQH", "LXZSXXDZ", "DWSX", "DWMC", "DWDD", "QYBH", "ZZJGDM", "XZQHLB", "TZFSFW",
				"SZZSID", "SZZSZZ", "SZZSMY", "SDRQ", "SQSJ", "ZCSJ", "GXSJ", "ZT", "JLZT", "BZ", "ZJZMLJ", "ZJFMLJ",
				"SQZT", "userType", "drivingSchool" }, null, null, null, null, null);

		// With an empty table no setter runs and the freshly built UserVO is still returned, so a
		// missing cache is never signalled by null.
		if (c.moveToNext())
		{
			userVO.setYHDH(c.getString(0));
			userVO.setMM(c.getString(1));
			userVO.setYHLX(c.getString(2));
			userVO.setSFZMMC(c.getString(3));
			userVO.setSFZMHM(c.getString(4));
			userVO.setSJHM(c.getString(5));
			userVO.setXM(c.getString(6));
			userVO.setFZJG(c.getString(7));
			userVO.setDZYX(c.getString(8));
			userVO.setLXZSXZQH(c.getString(9));
			userVO.setLXZSXXDZ(c.getString(10));
			userVO.setDWSX(c.getString(11));
			userVO.setDWMC(c.getString(12));
			userVO.setDWDD(c.getString(13));
			userVO.setQYBH(c.getString(14));
			userVO.setZZJGDM(c.getString(15));
			userVO.setXZQHLB(c.getString(16));
			userVO.setTZFSFW(c.getString(17));
			userVO.setSZZSID(c.getString(18));
			userVO.setSZZSZZ(c.getString(19));
			userVO.setSZZSMY(c.getString(20));
			userVO.setSDRQ(c.getString(21));
			userVO.setSQSJ(c.getString(22));
			userVO.setZCSJ(c.getString(23));
			userVO.setGXSJ(c.getString(24));
			userVO.setZT(c.getString(25));
			userVO.setJLZT(c.getString(26));
			userVO.setBZ(c.getString(27));
			userVO.setZJZMLJ(c.getString(28));
			userVO.setZJFMLJ(c.getString(29));
			userVO.setSQZT(c.getString(30));
			userVO.setUserType(c.getString(31));
			userVO.setDrivingSchool(c.getString(32));
		}
		c.close();
		db.close();
		System.out.println(userVO.getSFZMHM() + ":" + userVO.getSJHM());
		return userVO;
	}

	/**
	 * 删除所有缓存用户资料信息
	 */
	public void deleteAllUser()
	{
		db = helper.getWritableDatabase();
		// Removes every row; afterwards SearchUserInfoToLocal returns a UserVO with no fields set.
		db.execSQL("delete from userInfo");
		db.close();
	}
}
