/*
 * Stores check-in records in the local SQLite table checkingRecord and reads them back, either for
 * all users or for one user_ID, newest first by checking_ID. Each method opens a writable database
 * through the helper, runs one insert, query, count or delete, and closes that handle before
 * returning. Callers page through rows by calling a count method and then a scroll method, and
 * look up single rows by ID alone or by ID plus user.
 */
package com.norvolix.lzTrafficPolice.activity.main.checkin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CheckingInDAO {
	private DBOpenHelper helper;
	/**
	 * Reassigned on entry by each method except the delete, and closed before that method returns,
	 * so it only holds an open handle during a call.
	 */
	private SQLiteDatabase db;
	
	
	public CheckingInDAO(Context context) {
		//实例化数据库帮助类
		helper = new DBOpenHelper(context);
	}


	/**
	 * checking_ID is not put into values, so SQLite assigns it. The "checking_ID" argument to
	 * insert only matters if values were empty, and all five keys are always put here.
	 */
	public boolean add(CheckingInRecord checkingInRecord) {
		long result = 0;
		//调用getWritableDatabase()时，数据库不存在则会创建它
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user_ID", checkingInRecord.getUser_ID());
		values.put("checking_GPS", checkingInRecord.getChecking_GPS());
		values.put("checking_address", checkingInRecord.getChecking_address());
		values.put("checking_date", checkingInRecord.getChecking_date());
		values.put("checking_type", checkingInRecord.getChecking_type());
		//插入新的记录		
		result = db.insert("checkingRecord", "checking_ID", values);
		db.close();
		// insert returns the new row ID or -1 on error, so only -1 gives false.
		return result == -1 ? false : true;
	}
	/**
	 * 1、分页获取
	 * 2、按编号进行倒序
	 */
	public List<CheckingInRecord> getScrollDataAll(int offset,int maxResult) {
		List<CheckingInRecord> checkingInList = new ArrayList<CheckingInRecord>();
		// The limit string is SQLite's "offset,count" form: offset 20 with maxResult 10 yields
		// rows 21 to 30 of the descending ID order.
		db = helper.getWritableDatabase();
		//查询获得游标；
		Cursor cursor = db.query("checkingRecord", 
				new String[]{"checking_ID","user_ID","checking_GPS","checking_address","checking_date","checking_type"}, 
				null, 
				null, 
				null, 
				null, 
				"checking_ID desc", 
				offset + "," + maxResult);
		
		// Cursor indices follow the projection order, so 0 is checking_ID read as an int, and 1 to
		// 5 line up with the string parameters of the record constructor.
		while(cursor.moveToNext()){//遍历游标
			CheckingInRecord checkingInRecord = new CheckingInRecord(
				cursor.getInt(0),
				cursor.getString(1),
				cursor.getString(2),
				cursor.getString(3),
				cursor.getString(4),
				cursor.getString(5)				
			);
			checkingInList.add(checkingInRecord);
		}
		cursor.close();
		db.close();
		return checkingInList;
	}
	
	/**
	 * 1、分页获取
	 * 2、按编号进行倒序
	 */
	public List<CheckingInRecord> getScrollData(int offset,int maxResult,String username) {
		List<CheckingInRecord> checkingInList = new ArrayList<CheckingInRecord>();
		// Same paging and ordering as getScrollDataAll, but the username is bound as a selection
		// argument against the user_ID column.
		db = helper.getWritableDatabase();
		//查询获得游标；
		Cursor cursor = db.query("checkingRecord", 
				new String[]{"checking_ID","user_ID","checking_GPS","checking_address","checking_date","checking_type"}, 
				"user_ID=?", 
				new String[]{username}, 
				null, 
				null, 
				"checking_ID desc", 
				offset + "," + maxResult);
		
		while(cursor.moveToNext()){//遍历游标
			CheckingInRecord checkingInRecord = new CheckingInRecord(
				cursor.getInt(0),
				cursor.getString(1),
				cursor.getString(2),
				cursor.getString(3),
				cursor.getString(4),
				cursor.getString(5)
			);
			checkingInList.add(checkingInRecord);
		}
		cursor.close();
		db.close();
		return checkingInList;
	}
	
	public int getCountAll() {
		db = helper.getWritableDatabase();
		//查询获得游标；统计所有记录总数
		Cursor cursor = db.query("checkingRecord", 
				new String[]{"count(*)"}, 
				null, 
				null, 
				null, 
				null, 
				null);
		// A count(*) query yields one row, so the fallback of 0 below only covers a cursor with no
		// row.
		if(cursor.moveToNext()){//判断游标是否为空  
			int count = cursor.getInt(0);//获得第一列的值,第一列的索引从0开始
			cursor.close();
			db.close();
			return count;
		}
		cursor.close();
		db.close();
		return 0;
	}
	
	/**
	 * 获得该用户的总记录数
	 */
	public int getCount(String username) {
		// Counts only rows whose user_ID equals username; an unknown user gives 0.
		db = helper.getWritableDatabase();
		//查询获得游标；统计该用户记录总数
		Cursor cursor = db.query("checkingRecord", 
				new String[]{"count(*)"}, 
				"user_ID=?", 
				new String[]{username}, 
				null, 
				null, 
				null);
		if(cursor.moveToNext()){//判断游标是否为空  
			int count = cursor.getInt(0);//获得第一列的值,第一列的索引从0开始
			cursor.close();
			db.close();
			return count;
		}
		cursor.close();
		db.close();
		return 0;
	}
	/**
	 * 1.根据ID查找本地考勤信息
	 */
	
	public CheckingInRecord find(int checking_ID){
		// The integer ID is bound as a string argument. Returns the matching row, or null when no
		// row has that ID.
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("checkingRecord", 
				new String[]{"checking_ID","user_ID","checking_GPS","checking_address","checking_date","checking_type"}, 
				"checking_ID=?", 
				new String[]{String.valueOf(checking_ID)}, 
				null, 
				null, 
				null);
		if(cursor.moveToNext()){//判断游标是否为空  
			CheckingInRecord record=
			new CheckingInRecord(
				cursor.getInt(0),
				cursor.getString(1),
				cursor.getString(2),
				cursor.getString(3),
				cursor.getString(4),
				cursor.getString(5)
			);
			cursor.close();
			db.close();
			return record;
		}
		cursor.close();
		db.close();
		return null;
	}
	 /**
	  * 2.根据ID和用户名查找本地考勤信息
	  */
	
	public CheckingInRecord findCheckingInRecord(int checking_ID,String user_ID){
		db = helper.getWritableDatabase();
		// Both conditions must hold, so a row is returned only if it has this ID and belongs to
		// user_ID; otherwise the result is null.
		Cursor cursor = db.query("checkingRecord", 
				new String[]{"checking_ID","user_ID","checking_GPS","checking_address","checking_date","checking_type"}, 
				"checking_ID=? and user_ID=?", 
				new String[]{String.valueOf(checking_ID),user_ID}, 
				null, 
				null, 
				null);
		if(cursor.moveToNext()){//判断游标是否为空  
			CheckingInRecord record=
			new CheckingInRecord(
				cursor.getInt(0),
				cursor.getString(1),
				cursor.getString(2),
				cursor.getString(3),
				cursor.getString(4),
				cursor.getString(5)
			);
			cursor.close();
			db.close();
			return record;
		}
		cursor.close();
		db.close();
		return null;
	}
	

	public void detele(int checking_ID) {
		// The ID is written into the SQL text. The handle comes straight from the helper and is
		// not stored in db.
		helper.getWritableDatabase().execSQL("delete from checkingRecord where checking_ID = (" + checking_ID + ")");
	}

}
