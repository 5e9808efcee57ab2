/*
 * Caches a traffic police officer's profile in the local PoliceInformation table and looks it up
 * again by telephone number. addPoliceInformation writes the record and first queries for its
 * userID to choose between replace() and insert(). getPoliceInformationByTel reads the first row
 * with a matching telephone and maps its 24 columns by position onto a PoliceInformationVO. Both
 * methods open the database through the helper into the shared db field and close it before
 * returning.
 */
package com.norvolix.lzTrafficPolice.dao.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;

/**
 * 交警个人信息
 * 
 */
public class PoliceInformationDAO
{

	private DBOpenHelper helper;
	/**
	 * Reassigned and closed inside each method; between calls it refers to a closed database.
	 */
	private SQLiteDatabase db;

	public PoliceInformationDAO(Context context)
	{
		helper = new DBOpenHelper(context);
	}

	/**
	 * 将交警个人信息缓存到本地
	 * 
	 * @param vo
	 *            个人信息
	 */
	public void addPoliceInformation(PoliceInformationVO vo)
	{
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("userID", vo.getPolice_userid());
		values.put("userName", vo.getUserName());
		values.put("name", vo.getName());
		values.put("password", vo.getPassword());
		values.put("createDate", vo.getCreateDate());
		values.put("updateDate", vo.getUpdateDate());
		values.put("telephone", vo.getTelephone());
		values.put("telephoneID", vo.getTelephoneID());
		values.put("unitID", vo.getUnitID());
		values.put("status", vo.getStatus());
		values.put("birthDay", vo.getBirthDay());
		values.put("sex", vo.getSex());
		values.put("isAdmin", vo.getIsAdmin());
		values.put("address", vo.getAddress());
		values.put("deptID", vo.getDeptID());
		values.put("deptName", vo.getDeptName());
		values.put("postID", vo.getPostID());
		values.put("postName", vo.getPostName());
		// lastLocation is put only when present, as its toString() text; when absent the key is
		// left out, and reads bring it back as a plain string.
		if (vo.getLastLocation() != null)
		{
			values.put("lastLocation", vo.getLastLocation().toString());
		}
		values.put("latitude", vo.getLatitude());
		values.put("longitude", vo.getLongitude());
		values.put("lactionTime", vo.getLactionTime());
		values.put("states", vo.getStates());
		values.put("policeNumber", vo.getPoliceNumber());

		// The query only tests whether this userID already exists; none of the 24 selected columns
		// is read.
		Cursor c = db.query("PoliceInformation", new String[] { "userID", "userName", "name", "password",
				"createDate", "updateDate", "telephone", "telephoneID", "unitID", "status", "birthDay", "sex",
				"isAdmin", "address", "deptID", "deptName", "postID", "postName", "lastLocation", "latitude",
				"longitude", "lactionTime", "states", "policeNumber" }, "userID=?",
				new String[] { String.valueOf(vo.getPolice_userid()) }, null, null, null);
		if (c.moveToNext())// 如果已经存在，就修改值
		{
			System.out.println("修改数据库");
			// A null null-column hack is enough because values always holds entries.
			db.replace("PoliceInformation", null, values);
		} else
		{
			System.out.println("插入数据库");
			db.insert("PoliceInformation", null, values);
		}
		c.close();
		db.close();
	}

	/**
	 * 根据电话号码获取该个人信息
	 * 
	 * @param tel
	 *            电话
	 * @return 个人信息
	 */
	public PoliceInformationVO getPoliceInformationByTel(String tel)
	{
		PoliceInformationVO policeInformationVO = null;
		db = helper.getWritableDatabase();
		// Rows are matched on telephone, while writes check for duplicates by userID.
		Cursor c = db.query("PoliceInformation", new String[] { "userID", "userName", "name", "password",
				"createDate", "updateDate", "telephone", "telephoneID", "unitID", "status", "birthDay", "sex",
				"isAdmin", "address", "deptID", "deptName", "postID", "postName", "lastLocation", "latitude",
				"longitude", "lactionTime", "states", "policeNumber" }, "telephone=?",
				new String[] { String.valueOf(tel) }, null, null, null);

		// Only the first matching row is used; with no match the method returns null.
		if (c.moveToNext())
		{
			System.out.println(tel + "的结果有值");
			policeInformationVO = new PoliceInformationVO();
			policeInformationVO.setPolice_userid(c.getString(0));
			policeInformationVO.setUserName(c.getString(1));
			policeInformationVO.setName(c.getString(2));
			policeInformationVO.setPassword(c.getString(3));
			policeInformationVO.setCreateDate(c.getString(4));
			policeInformationVO.setUpdateDate(c.getString(5));
			policeInformationVO.setTelephone(c.getString(6));
			policeInformationVO.setTelephoneID(c.getString(7));
			policeInformationVO.setUnitID(c.getString(8));
			policeInformationVO.setStatus(c.getString(9));
			policeInformationVO.setBirthDay(c.getString(10));
			policeInformationVO.setSex(c.getString(11));
			policeInformationVO.setIsAdmin(c.getString(12));
			policeInformationVO.setAddress(c.getString(13));
			policeInformationVO.setDeptID(c.getString(14));
			policeInformationVO.setDeptName(c.getString(15));
			policeInformationVO.setPostID(c.getString(16));
			policeInformationVO.setPostName(c.getString(17));
			policeInformationVO.setLastLocation(c.getString(18));
			// Coordinates are read as text and parsed; a NULL column yields a null string, and
			// Double.parseDouble(null) throws NullPointerException, so a stored row needs both
			// latitude and longitude.
			policeInformationVO.setLatitude(Double.parseDouble(c.getString(19)));
			policeInformationVO.setLongitude(Double.parseDouble(c.getString(20)));
			policeInformationVO.setLactionTime(c.getString(21));
			policeInformationVO.setStates(c.getString(22));
			policeInformationVO.setPoliceNumber(c.getString(23));
		} else
		{
			System.out.println(tel + "的结果没值，返回空");
		}

		c.close();
		db.close();
		return policeInformationVO;
	}

}
