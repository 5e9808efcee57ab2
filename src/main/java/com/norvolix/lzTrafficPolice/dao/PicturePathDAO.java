/*
 * Keeps picture records in the local picturePath table, each linking a picture type and a file
 * path to a relation key stored in detainVehiclePicture_relation. Insert, lookup and delete all go
 * through the DBOpenHelper built in the constructor. Each method opens the database into the db
 * field and closes it when done. SearchPictureByrelation and findPhoto run the same query and map
 * rows the same way.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;

import java.util.ArrayList;
import java.util.List;

public class PicturePathDAO {
private DBOpenHelper helper;
	
	//SQLiteDatabase对象
	private SQLiteDatabase db;
	
	public PicturePathDAO(Context context)
	{
		helper = new DBOpenHelper(context);
	}
	
	/**
	 * Passing picID as the null-column hack lets the insert succeed even when all the values are
	 * empty. Returns true after the loop whatever each insert gave back.
	 */
	public boolean addPicToSqlite(List<PicturePathVO> pictureList)
	{
		//指定操作的数据库
		db = helper.getWritableDatabase();
		
		for(int i=0 ; i<pictureList.size();i++){
			//创建ContentValues对象
			ContentValues values = new ContentValues();
			
			//添加属性值
			values.put("pictureType", pictureList.get(i).getPictureType());
			values.put("detainVehiclePicture_relation", pictureList.get(i).getPicture_relation());
			values.put("picPath", pictureList.get(i).getPicPath());
			
			//执行插入操作
			db.insert("picturePath", "picID", values);
		}
					
		//关闭SQLiteDatabase
		db.close();
		
		return true;
	}
	
	/**
	 * Returns every picture row for the relation key, in no set order, or an empty list when none
	 * match. String.valueOf turns a null key into the text "null".
	 */
	public ArrayList<PicturePathVO> SearchPictureByrelation(String relation)
	{
		ArrayList<PicturePathVO> pictureList = new ArrayList<PicturePathVO>();
		db = helper.getWritableDatabase();//打开或者连接一个本地的数据库
		Cursor cursor = db.query("picturePath",
				new String[]{"picID","pictureType","detainVehiclePicture_relation","picPath"}, "detainVehiclePicture_relation=?", 
				new String[]{String.valueOf(relation)}, null, null, null);
		while (cursor.moveToNext())
		{
			PicturePathVO pic =new PicturePathVO();
			pic.setPicID(cursor.getInt(0));
			pic.setPictureType(cursor.getString(1));
			pic.setPicture_relation(cursor.getString(2));
			pic.setPicPath(cursor.getString(3));
			pictureList.add(pic);
		}
		cursor.close();
		db.close();
		return pictureList;
	}
	
	/**
	 * Removes all rows from picturePath; the table remains.
	 */
	public void DeleteAllInfo(){
		//指定操作的数据库
		db = helper.getWritableDatabase();
		//执行删除操作
		db.execSQL("delete from picturePath");
		db.close();
	}
	
	/**
	 * Same query and row mapping as SearchPictureByrelation, keyed on the relation value passed as
	 * caseid.
	 */
	public ArrayList<PicturePathVO> findPhoto(String caseid){
		ArrayList<PicturePathVO> pictureList = new ArrayList<PicturePathVO>();
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("picturePath",
				new String[]{"picID","pictureType","detainVehiclePicture_relation","picPath"},
				"detainVehiclePicture_relation=?",
				new String[]{String.valueOf(caseid)},
				null,
				null, 
				null);
		while(cursor.moveToNext()){
			PicturePathVO f = new PicturePathVO();
			f.setPicID(cursor.getInt(0));
			f.setPictureType(cursor.getString(1));
			f.setPicture_relation(cursor.getString(2));
			f.setPicPath(cursor.getString(3));
			pictureList.add(f);
		}
		cursor.close();
		db.close();
		return pictureList;
	}
	
	/**
	 * 按条件删除表中记录
	 * @param dbOpenHelper	数据库帮助类
	 * @param tableName	表名
	 * @param whereClause	删除条件
	 * @param whereArgs	删除条件值
	 * @return	是否删除了记录
	 */
	public  boolean deleteInfo(DBOpenHelper dbOpenHelper, String tableName, String whereClause, String[] whereArgs){
		// delete returns the number of affected rows, so the method reports true only when at
		// least one row was removed. This handle is not closed here; DeletePhotoInfoByRelation
		// closes the db it opened from the same helper.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		int result = db.delete(tableName, whereClause, whereArgs);
		return !(result == 0);
	}
	
	/**
	 * Deletes all pictures that share the relation key. Returns true only when deleteInfo reports
	 * that rows were removed.
	 */
	public boolean DeletePhotoInfoByRelation(String photoRelation){
		boolean result = false;
		//指定操作的数据库
		db = helper.getWritableDatabase();
		if(deleteInfo(helper, "picturePath", "detainVehiclePicture_relation=?", new String[]{String.valueOf(photoRelation)})){
			result = true;
		}
		db.close();
		return result;
	}
}
