/*
 * Keeps Tricycle rows keyed by QZCSPZ, each with four size values, a pedal value and four picture
 * values. addTricycle writes a TricycleInforVO, getTricycleByQZCSPZ reads one back, getCount
 * counts the rows and deleteByQZCSPZ removes one. Every method opens a writable database into the
 * shared db field and closes it before returning, so calls can come in any order.
 */
package com.norvolix.lzTrafficPolice.dao.detainCar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.TricycleInforVO;

public class TricycleDAO {
	
	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	public TricycleDAO(Context context){
		helper = new DBOpenHelper(context);
	}
	/*
	 * 添加数据到本地
	 * */
	public void addTricycle(TricycleInforVO tricycleVO){
		db = helper.getWritableDatabase();
		// The values are built before the lookup so the same ContentValues serve both the replace
		// branch and the insert branch.
		ContentValues values = new ContentValues();
		values.put("QZCSPZ", tricycleVO.getQZCSPZ());
		values.put("length", tricycleVO.getLength());
		values.put("width", tricycleVO.getWidth());
		values.put("height", tricycleVO.getHeight());
		values.put("weight", tricycleVO.getWeight());
		values.put("pedal", tricycleVO.getPedal());
		values.put("picOne", tricycleVO.getPicOne());
		values.put("PicTwo", tricycleVO.getPicTwo());
		values.put("picThree", tricycleVO.getPicThree());
		values.put("picFour", tricycleVO.getPicFour());
		// This query only tests whether a row with the plate already exists; none of its columns
		// are read.
		Cursor cursor = db.query("Tricycle", 
				new String[]{"QZCSPZ","length",
			"width","height","weight",
			"pedal","picOne","picTwo",
			"picThree","picFour"}, "QZCSPZ=?", 
			new String[]{String.valueOf(tricycleVO.getQZCSPZ())}, null, null, null);
		if(cursor.moveToNext()){//如果表中已经有了该条记录，则用该条数据更新表
			db.replace("Tricycle", null , values);
		}else {//否则就添加该数据
			db.insert("Tricycle", null, values);
		}
		cursor.close();
		db.close();
	}
	/*
	 * 本地查询
	 * */
	public TricycleInforVO getTricycleByQZCSPZ(String qzcspz){
		// Stays null when no row matches, so callers must check it; only the first matching row is
		// read.
		TricycleInforVO tricycleInforVO = null;
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("Tricycle", 
				new String[]{"QZCSPZ","length",
			"width","height","weight",
			"pedal","picOne","picTwo",
			"picThree","picFour"}, "QZCSPZ=?", 
			new String[]{String.valueOf(qzcspz)}, null, null, null);
		if(cursor.moveToNext()){
			tricycleInforVO = new TricycleInforVO();
			// Cursor indexes 0 to 9 follow the projection order above, so adding or moving a
			// column means shifting every index after it.
			tricycleInforVO.setQZCSPZ(cursor.getString(0));
			tricycleInforVO.setLength(cursor.getString(1));
			tricycleInforVO.setWidth(cursor.getString(2));
			tricycleInforVO.setHeight(cursor.getString(3));
			tricycleInforVO.setWeight(cursor.getString(4));
			tricycleInforVO.setPedal(cursor.getString(5));
			tricycleInforVO.setPicOne(cursor.getString(6));
			tricycleInforVO.setPicTwo(cursor.getString(7));
			tricycleInforVO.setPicThree(cursor.getString(8));
			tricycleInforVO.setPicFour(cursor.getString(9));
		}
		cursor.close();
		db.close();
		return tricycleInforVO;
	}
	/*
	 * 统计本地记录数
	 * */
	public int getCount(){
		int count = 0;
		db = helper.getWritableDatabase();
		// count(*) yields one row with one column, so getInt(0) is the number of rows, for example
		// 3 for a table holding three tricycles.
		Cursor cursor = db.query("Tricycle", new String[]{"count(*)"}, 
				null, null, null, null, null);
		if(cursor.moveToNext()){
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}
	/*
	 * 删除某条数据
	 * */
	public void deleteByQZCSPZ(String qzcspz){
		db = helper.getWritableDatabase();
		// String.valueOf turns a null plate into the text "null", so the delete then matches only
		// rows holding that text instead of throwing.
		db.delete("Tricycle", "QZCSPZ = ?", new String[]{String.valueOf(qzcspz)});
		db.close();
	}
}
