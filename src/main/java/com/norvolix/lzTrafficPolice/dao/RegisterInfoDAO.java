/*
 * Saves and looks up registration records in the local registerInfor table. It copies telephone,
 * ID card, password, two picture fields, registration date, relationStr and code between the
 * columns and RegisterInfor objects. The three readers share one column list and index order, so
 * getString(0) through getString(7) must change together with that list. Each method opens the
 * database from the helper, does its single operation and closes it. deleteRegisterCar leaves the
 * db field alone and works through deleteInfo, which opens and closes its own handle.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.RegisterInfor;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfoDAO {
	private DBOpenHelper helper;

	// SQLiteDatabase对象
	private SQLiteDatabase db;

	public RegisterInfoDAO(Context context) {
		helper = new DBOpenHelper(context);
	}

	/**
	 * Writes one row, passing registerID as the null-column hack so that an all-empty record still
	 * inserts. Always returns true, even if insert yields -1.
	 */
	public boolean addRegisterInfo(RegisterInfor registerInfor) {
		// 指定操作的数据库
		db = helper.getWritableDatabase();

		// 创建ContentValues对象
		ContentValues values = new ContentValues();
		// 添加属性值
		values.put("registerTel", registerInfor.getRegisterTel());
		values.put("registerIDCard", registerInfor.getRegisterIDCard());
		values.put("registerPassword", registerInfor.getRegisterPassword());
		values.put("registerPictureP", registerInfor.getRegisterPictureP());
		values.put("registerPictureN", registerInfor.getRegisterPictureN());
		values.put("registDate", registerInfor.getRegistDate());
		values.put("relationStr", registerInfor.getRelationStr());
		values.put("code", registerInfor.getCode());

		// 执行插入操作
		db.insert("registerInfor", "registerID", values);

		// 关闭SQLiteDatabase
		db.close();

		return true;
	}

	/**
	 * Looks up by phone number and fills a single object in place. With several matches the last
	 * row read wins; with none, the fields stay unset rather than null being returned.
	 */
	public RegisterInfor getRegisterInforByTel(String tel) {
		// 指定操作的数据库
		db = helper.getWritableDatabase();
		RegisterInfor registerInfor = new RegisterInfor();
		Cursor cursor = db.query("registerInfor", new String[] { "registerTel",
				"registerIDCard", "registerPictureP", "registerPictureN",
				"registDate", "relationStr", "registerPassword", "code" },
				"registerTel=?", new String[] { String.valueOf(tel) }, null,
				null, null);

		while (cursor.moveToNext()) {
			registerInfor.setRegisterTel(cursor.getString(0));
			registerInfor.setRegisterIDCard(cursor.getString(1));
			registerInfor.setRegisterPictureP(cursor.getString(2));
			registerInfor.setRegisterPictureN(cursor.getString(3));
			registerInfor.setRegistDate(cursor.getString(4));
			registerInfor.setRelationStr(cursor.getString(5));
			registerInfor.setRegisterPassword(cursor.getString(6));
			registerInfor.setCode(cursor.getString(7));
		}

		cursor.close();
		// 关闭SQLiteDatabase
		db.close();

		return registerInfor;
	}

	/**
	 * Same column mapping and last-row-wins behaviour as getRegisterInforByTel, but keyed on
	 * relationStr.
	 */
	public RegisterInfor getRegisterInforByRelationStr(String relationStr) {
		// 指定操作的数据库
		db = helper.getWritableDatabase();
		RegisterInfor registerInfor = new RegisterInfor();
		Cursor cursor = db.query("registerInfor", new String[] { "registerTel",
				"registerIDCard", "registerPictureP", "registerPictureN",
				"registDate", "relationStr", "registerPassword", "code" },
				"relationStr=?", new String[] { String.valueOf(relationStr) },
				null, null, null);

		while (cursor.moveToNext()) {
			registerInfor.setRegisterTel(cursor.getString(0));
			registerInfor.setRegisterIDCard(cursor.getString(1));
			registerInfor.setRegisterPictureP(cursor.getString(2));
			registerInfor.setRegisterPictureN(cursor.getString(3));
			registerInfor.setRegistDate(cursor.getString(4));
			registerInfor.setRelationStr(cursor.getString(5));
			registerInfor.setRegisterPassword(cursor.getString(6));
			registerInfor.setCode(cursor.getString(7));
		}

		cursor.close();
		// 关闭SQLiteDatabase
		db.close();

		return registerInfor;
	}

	/**
	 * Builds one new object per row, in whatever order SQLite returns them; an empty table gives
	 * an empty list.
	 */
	public List<RegisterInfor> getAllLocalRegister() {
		List<RegisterInfor> registerList = new ArrayList<RegisterInfor>();

		// 指定操作的数据库
		db = helper.getWritableDatabase();

		Cursor cursor = db.query("registerInfor", new String[] { "registerTel",
				"registerIDCard", "registerPictureP", "registerPictureN",
				"registDate", "relationStr", "registerPassword", "code" },
				null, null, null, null, null);

		while (cursor.moveToNext()) {
			RegisterInfor registerInfor = new RegisterInfor();
			registerInfor.setRegisterTel(cursor.getString(0));
			registerInfor.setRegisterIDCard(cursor.getString(1));
			registerInfor.setRegisterPictureP(cursor.getString(2));
			registerInfor.setRegisterPictureN(cursor.getString(3));
			registerInfor.setRegistDate(cursor.getString(4));
			registerInfor.setRelationStr(cursor.getString(5));
			registerInfor.setRegisterPassword(cursor.getString(6));
			registerInfor.setCode(cursor.getString(7));

			registerList.add(registerInfor);
		}

		cursor.close();
		// 关闭SQLiteDatabase
		db.close();

		return registerList;
	}

	public int getCount() {
		// 指定操作的数据库
		db = helper.getWritableDatabase();

		Cursor cursor = db.query("registerInfor", new String[] { "count(*)" },
				null, null, null, null, null);

		// Starts at 0 so a cursor without a row still yields 0; count(*) normally gives one row
		// holding the total.
		int count = 0;
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}

		cursor.close();
		// 关闭SQLiteDatabase
		db.close();

		return count;
	}

	/**
	 * 根据身份证号删除注册信息
	 * 
	 * @param relationStr
	 *            身份证号
	 * @return boolean
	 */
	public boolean deleteRegisterCar(String relationStr) {
		boolean result = false;
		// The argument is compared with the registerIDCard column, matching the Javadoc's
		// description of it as an ID card number.
		if (deleteInfo(helper, "registerInfor", "registerIDCard=?",
				new String[] { String.valueOf(relationStr) })) {
			result = true;
		}

		return result;
	}

	/**
	 * 按条件删除表中记录
	 * 
	 * @param dbOpenHelper
	 *            数据库帮助类
	 * @param tableName
	 *            表名
	 * @param whereClause
	 *            删除条件
	 * @param whereArgs
	 *            删除条件值
	 * @return boolean
	 */
	public boolean deleteInfo(DBOpenHelper dbOpenHelper, String tableName,
			String whereClause, String[] whereArgs) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// delete returns the number of rows removed, so true means at least one match; the handle
		// is closed before returning.
		int result = db.delete(tableName, whereClause, whereArgs);
		db.close();
		return !(result == 0);
	}

	/**
	 * Clears every registration row with raw SQL, leaving the table in place.
	 */
	public void DeleteAllInfo() {
		// 指定操作的数据库
		db = helper.getWritableDatabase();
		// 执行删除操作
		db.execSQL("delete from registerInfor");
		db.close();
	}

}
