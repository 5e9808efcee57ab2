/*
 * Caches appointment applicant details for vehicle and licence business in two local SQLite tables
 * and reads them back by applicant ID. Each write method copies the value object's getters into
 * ContentValues, queries for a row with the same appUserID, then calls replace() if one is found
 * and insert() if not. Each read method queries by appUserID and maps cursor columns by position
 * onto a new value object. Every method opens the database through the shared helper into the db
 * field and closes it before returning.
 */
package com.norvolix.lzTrafficPolice.dao.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfLicence;
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfVehicle;

/**
 * 预约用户
 * 
 */
public class AppointmentUserDAO
{

	/**
	 * Created once per DAO and asked for a database handle at the start of every method.
	 */
	private DBOpenHelper helper;
	/**
	 * Reassigned at the start of each method and closed at its end, so it holds no open connection
	 * between calls.
	 */
	private SQLiteDatabase db;

	public AppointmentUserDAO(Context context)
	{
		helper = new DBOpenHelper(context);
	}

	/**
	 * 该用户资料信息缓存
	 * 
	 * @param appUser
	 *            用户资料信息（车辆业务）
	 */
	public void addAppointmentUserOfVehicle(AppointmentUserOfVehicle appUser)
	{
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("appUserID", appUser.getAppUserID());
		values.put("name", appUser.getName());
		values.put("IDType", appUser.getIDType());
		values.put("IDNumber", appUser.getIDNumber());
		values.put("tel", appUser.getTel());
		values.put("frameLast6Number", appUser.getFrameLast6Number());
		values.put("otherPlaceID_self", appUser.getOtherPlaceID_self());
		values.put("selfhandling", appUser.getSelfhandling());
		values.put("vehicles_name", appUser.getVehicles_name());
		values.put("vehicles_IDType", appUser.getVehicles_IDType());
		values.put("vehicles_IDNumber", appUser.getVehicles_IDNumber());
		values.put("otherPlaceID_vehicles", appUser.getOtherPlaceID_vehicles());
		values.put("vehicle_Number", appUser.getVehicle_Number());
		values.put("vehicle_Type", appUser.getVehicle_Type());

		// Only whether the cursor has a row matters here; none of the selected columns is read.
		Cursor c = db.query("AppointmentUserOfVehicle", new String[] { "appUserID", "name", "IDType", "IDNumber",
				"tel" }, "appUserID = ?", new String[] { String.valueOf(appUser.getAppUserID()) }, null, null, null);
		if (c.moveToNext())
		{
			// A found row sends all fourteen keys through replace(); with no match they go through
			// insert() below.
			db.replace("AppointmentUserOfVehicle", "appUserID", values);
		} else
		{
			// appUserID is the null-column hack, which SQLite uses only when values is empty; that
			// cannot happen here because fourteen keys are always put.
			db.insert("AppointmentUserOfVehicle", "appUserID", values);
		}
		c.close();
		db.close();
	}

	/**
	 * 该用户资料信息缓存
	 * 
	 * @param appUser
	 *            用户资料信息（驾驶证业务）
	 */
	public void addAppointmentUserOfLicence(AppointmentUserOfLicence appUser)
	{
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("appUserID", appUser.getAppUserID());
		values.put("name", appUser.getName());
		values.put("IDType", appUser.getIDType());
		values.put("IDNumber", appUser.getIDNumber());
		values.put("tel", appUser.getTel());
		// A null ZJCX is stored as an empty string, so a later read returns "" rather than null
		// for it; every other field is stored as given.
		values.put("ZJCX", (appUser.getZJCX() == null) ? "" : appUser.getZJCX());

		Cursor c = db.query("AppointmentUserOfLicence", new String[] { "appUserID", "name", "IDType", "IDNumber",
				"tel" }, "appUserID = ?", new String[] { String.valueOf(appUser.getAppUserID()) }, null, null, null);
		if (c.moveToNext())
		{
			db.replace("AppointmentUserOfLicence", "appUserID", values);
		} else
		{
			db.insert("AppointmentUserOfLicence", "appUserID", values);
		}
		c.close();
		db.close();
	}

	/**
	 * 获取缓存用户资料信息（车辆业务）
	 * 
	 * @param appUserID
	 *            用户编号
	 * @return 用户资料信息
	 */
	public AppointmentUserOfVehicle getAppointmentUserOfVehicleByAppUserID(String appUserID)
	{
		AppointmentUserOfVehicle result = null;
		db = helper.getWritableDatabase();
		// The order of this column list fixes the getString indexes below; frameLast6Number is
		// read at index 11 even though it is put fourth when writing.
		Cursor c = db.query("AppointmentUserOfVehicle", new String[] { "appUserID", "name", "IDType", "IDNumber",
				"tel", "otherPlaceID_self", "selfhandling", "vehicles_name", "vehicles_IDType", "vehicles_IDNumber",
				"otherPlaceID_vehicles", "frameLast6Number", "vehicle_Number", "vehicle_Type" }, "appUserID = ?",
				new String[] { String.valueOf(appUserID) }, null, null, null);
		// If several rows share the ID, each one overwrites result, so the last row the cursor
		// yields is returned; with no match result stays null.
		while (c.moveToNext())
		{
			AppointmentUserOfVehicle appUser = new AppointmentUserOfVehicle();
			appUser.setAppUserID(c.getString(0));
			appUser.setName(c.getString(1));
			appUser.setIDType(c.getString(2));
			appUser.setIDNumber(c.getString(3));
			appUser.setTel(c.getString(4));
			appUser.setOtherPlaceID_self(c.getString(5));
			appUser.setSelfhandling(c.getString(6));
			appUser.setVehicles_name(c.getString(7));
			appUser.setVehicles_IDType(c.getString(8));
			appUser.setVehicles_IDNumber(c.getString(9));
			appUser.setOtherPlaceID_vehicles(c.getString(10));
			appUser.setFrameLast6Number(c.getString(11));
			appUser.setVehicle_Number(c.getString(12));
			appUser.setVehicle_Type(c.getString(13));
			result = appUser;
		}
		c.close();
		db.close();
		return result;
	}

	/**
	 * 获取缓存用户资料信息（驾驶证业务）
	 * 
	 * @param appUserID
	 *            用户编号
	 * @return 用户资料信息
	 */
	public AppointmentUserOfLicence getAppointmentUserOfLicenceByAppUserID(String appUserID)
	{
		AppointmentUserOfLicence result = null;
		db = helper.getWritableDatabase();
		Cursor c = db.query("AppointmentUserOfLicence", new String[] { "appUserID", "name", "IDType", "IDNumber",
				"tel", "ZJCX" }, "appUserID = ?", new String[] { String.valueOf(appUserID) }, null, null, null);
		// As in the vehicle lookup, the last matching row wins and no match returns null.
		while (c.moveToNext())
		{
			AppointmentUserOfLicence appUser = new AppointmentUserOfLicence();
			appUser.setAppUserID(c.getString(0));
			appUser.setName(c.getString(1));
			appUser.setIDType(c.getString(2));
			appUser.setIDNumber(c.getString(3));
			appUser.setTel(c.getString(4));
			appUser.setZJCX(c.getString(5));
			result = appUser;
		}
		c.close();
		db.close();
		return result;
	}
}
