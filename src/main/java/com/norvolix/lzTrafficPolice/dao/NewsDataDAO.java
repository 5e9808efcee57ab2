/*
 * Stores and reads news records in the local SQLite table NewsData, mapping the dataID, title,
 * content, updateDate and dataType columns to and from DataVO objects. Every method opens the
 * database through the shared helper and assigns it to the db field. It then runs one insert,
 * query or delete and closes the database before returning, so no connection stays open between
 * calls. getScrollData calls getCount first; getCount opens and closes the database on its own
 * before the page query reopens it.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.DataVO;

import java.util.ArrayList;
import java.util.List;

public class NewsDataDAO {
/**
 * Created once per DAO in the constructor; each method asks it for a writable database rather than
 * keeping one open.
 */
private DBOpenHelper helper;
	
	//SQLiteDatabase对象
	private SQLiteDatabase db;
	
	public NewsDataDAO(Context context)
	{
		helper = new DBOpenHelper(context);
	}
	
	/**
	 * Inserts every item in one pass over a single open connection; an empty list just opens and
	 * closes the database. The result is true whatever the individual inserts return.
	 */
	public boolean addNewsDataList(List<DataVO> dataList)
	{
		//指定操作的数据库
		db = helper.getWritableDatabase();
		
		for(int i=0 ; i<dataList.size();i++){
			//创建ContentValues对象
			ContentValues values = new ContentValues();
			
			//添加属性值
			values.put("dataID", dataList.get(i).getDataID());
			values.put("title", dataList.get(i).getTitle());
			values.put("content", dataList.get(i).getContent());
			values.put("updateDate", dataList.get(i).getUpdateDate());
			// The VO's type goes into the dataType column, which getNewsDataByDataIDAndType
			// filters on.
			values.put("dataType", dataList.get(i).getType());
			
			//执行插入操作
			db.insert("NewsData",null, values);
		}
					
		//关闭SQLiteDatabase
		db.close();
		
		return true;
	}
	/**
	 * Fills one DataVO from the rows that match both id and type. The loop overwrites it for each
	 * row, so the last row in ascending dataID order wins, and with no match a blank DataVO, not
	 * null, is returned.
	 */
	public DataVO getNewsDataByDataIDAndType(int id,String type)
	{
		DataVO data = new DataVO();
		
		//指定操作的数据库
		db = helper.getWritableDatabase();
		
		Cursor cursor = db.query(
				"NewsData",
				new String[]{"dataID","title","content","updateDate","dataType"},
				" dataID=? and dataType=? ",
				new String[]{String.valueOf(id),String.valueOf(type)},
				null, 
				null,
				"dataID asc");
		
		while(cursor.moveToNext())
		{
			data.setDataID(cursor.getInt(0));
			data.setTitle(cursor.getString(1));
			data.setContent(cursor.getString(2));
			data.setUpdateDate(cursor.getString(3));
			data.setType(cursor.getString(4));
		}
		
		//关闭SQLiteDatabase
		cursor.close();
		db.close();
		return data;
		
	}
	public List<DataVO> getNewsDataList()
	{
		List<DataVO> dataList = new ArrayList<DataVO>();

		//指定操作的数据库
		db = helper.getWritableDatabase();
		
		Cursor cursor = db.query(
				"NewsData",
				new String[]{"dataID","title","content","updateDate","dataType"},
				null,
				null,
				null, 
				null,
				"dataID asc");
		
		while(cursor.moveToNext())
		{
			DataVO data = new DataVO();
			
			data.setDataID(cursor.getInt(0));
			data.setTitle(cursor.getString(1));
			data.setContent(cursor.getString(2));
			data.setUpdateDate(cursor.getString(3));
			data.setType(cursor.getString(4));
			dataList.add(data);
		}
		cursor.close();
		
		//关闭SQLiteDatabase
		db.close();
		return dataList;
		
	}
	
	public int getCount()
	{
		//指定操作的数据库
		db = helper.getWritableDatabase();
		
		// count(*) yields a single row, so the loop body runs once and returns; the trailing
		// return 0 covers a cursor with no row.
		Cursor cursor = db.query(
				"NewsData",
				new String[]{"count(*)"},
				null,
				null,
				null, 
				null,
				null);
		
		while(cursor.moveToNext())
		{
			int count = cursor.getInt(0);
			cursor.close();
			db.close();
			return count;
		}
		
		//关闭SQLiteDatabase
		db.close();
		
		cursor.close();
		return 0;
	}
	
	/**
	 * Reads pages newest first, using SQLite's "offset,count" limit string: firstResult 20 and
	 * maxResult 10 give "20,10", which skips the 20 highest dataIDs and returns the next 10.
	 */
	public List<DataVO> getScrollData(int firstResult,int maxResult)
	{
		if(maxResult+firstResult > this.getCount()){
			maxResult = this.getCount();
		}
		
		List<DataVO> dataList = new ArrayList<DataVO>();
		//指定操作的数据库
		db = helper.getWritableDatabase();
		
		Cursor cursor = db.query(
				"NewsData",
				new String[]{"dataID","title","content","updateDate","dataType"},
				null,
				null,
				null, 
				null,
				"dataID desc",
				firstResult+","+maxResult);
		
		while(cursor.moveToNext())
		{
			DataVO data = new DataVO();
			
			data.setDataID(cursor.getInt(0));
			data.setTitle(cursor.getString(1));
			data.setContent(cursor.getString(2));
			data.setUpdateDate(cursor.getString(3));
			data.setType(cursor.getString(4));
			dataList.add(data);
		}
		cursor.close();
		//关闭SQLiteDatabase
		db.close();
		return dataList;
	}
	
	/**
	 * Empties NewsData with raw SQL; the table itself stays.
	 */
	public void DeleteAllInfo(){
		//指定操作的数据库
		db = helper.getWritableDatabase();
		//执行删除操作
		db.execSQL("delete from NewsData");
		db.close();
	}

}
