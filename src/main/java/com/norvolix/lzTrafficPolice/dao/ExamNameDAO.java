/*
 * Stores exam name-list records in the local examName SQLite table and reads one back by userID.
 * Each method opens a writable database from the DBOpenHelper, keeps it in the db field, and
 * closes it before returning.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamNameList;

import java.util.List;

public class ExamNameDAO {
	private DBOpenHelper helper;
	private SQLiteDatabase db;

	// 构造器
	public ExamNameDAO(Context context) {
		helper = new DBOpenHelper(context);
	}

	/**
	 * 添加学员信息列表
	 * 
	 * @param items
	 */
	public boolean addExamNameList(List<ExamNameList> items) {
		// One connection serves the whole list, and rows are inserted in list order. The row ids
		// returned by insert are not checked, so the method returns true once the loop finishes.
		db = helper.getWritableDatabase();
		for (int i = 0; i < items.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("examNameListID", items.get(i).getExamNameListID());
			values.put("examType", items.get(i).getExamType());
			values.put("importDate", items.get(i).getImportDate());
			values.put("userID", items.get(i).getUserID());
			values.put("userName", items.get(i).getUserName());
			values.put("status", items.get(i).getStatus());
			db.insert("examName", "examNameListID", values);
		}
		db.close();

		return true;
	}

	/**
	 * 根据身份证号取人员名单列表
	 * 
	 * @param userID
	 */
	public ExamNameList getExamNameListByIDCard(String userID) {

		// This object is returned even when no row matches; in that case its fields keep whatever
		// the ExamNameList constructor set.
		ExamNameList examNameList = new ExamNameList();
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("examName", new String[] { "examNameListID",
				"examType", "importDate", "userID", "userName", "status" },
				"userID=?", new String[] { String.valueOf(userID) }, null,
				null, "examNameListID asc");

		// Each matching row overwrites the same object, so the result holds the last row in
		// examNameListID ascending order.
		while (cursor.moveToNext()) {

			examNameList.setExamNameListID(cursor.getString(0));
			examNameList.setExamType(cursor.getString(1));
			examNameList.setImportDate(cursor.getString(2));
			examNameList.setUserID(cursor.getString(3));
			examNameList.setUserName(cursor.getString(4));
			examNameList.setStatus(cursor.getString(5));
		}
		cursor.close();
		db.close();

		return examNameList;
	}

	public void DeleteAllInfo() {
		db = helper.getWritableDatabase();
		// Removes every row while keeping the table, so later inserts can use it again.
		db.execSQL("delete from examName");
		db.close();
	}
}
