/*
 * Caches news flash items in the fastNews SQLite table and fetches one by its ID. Each method
 * opens its own writable database and closes it before returning.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.FastNewsVO;

import java.util.List;

public class FastNewsDAO {
	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	public FastNewsDAO(Context context){
		helper = new DBOpenHelper(context);
	}
	
	//添加快讯
	public boolean addFastNewsList(List<FastNewsVO> items){
		// No fastNewsID is put, so the stored ID comes from the table itself. fastNewsID is also
		// the column set to NULL if a row had no values.
		db = helper.getWritableDatabase();
		for(int i=0;i<items.size();i++){
		ContentValues values = new ContentValues();
		values.put("title",items.get(i).getTitle());  
		values.put("content", items.get(i).getContent());  
		values.put("updateDate",items.get(i).getUpdateDate());  
		db.insert("fastNews","fastNewsID", values);
		}
	    db.close();
		return true;
		
	}
	
	/**
	 * 根据快讯ID取快讯VO
	 */
	public FastNewsVO getFastNewsVOByFastNewsID(int fastNewsID){
				
			// If no row has this ID, the freshly built VO is returned with its fields unset. If
			// several rows match, the last one read wins.
			FastNewsVO fastNewsVO  = new FastNewsVO();
			db = helper.getWritableDatabase();
			Cursor cursor = db.query("fastNews",
					new String[] {"fastNewsID",
							"title",
							"content",
							"updateDate" }, "fastNewsID=?",
					new String[] { String.valueOf(fastNewsID) }, null, null,
					"fastNewsID asc");

			while (cursor.moveToNext()) {
				
				fastNewsVO.setFastNewsID(cursor.getInt(0));
				fastNewsVO.setTitle(cursor.getString(1));
				fastNewsVO.setContent(cursor.getString(2));
				fastNewsVO.setUpdateDate(cursor.getString(3));
			}
			cursor.close();
			db.close();
			
			return fastNewsVO;
		}
	
	public void DeleteAllInfo(){
		db=helper.getWritableDatabase();
		db.execSQL("delete from fastNews");
		db.close();
	}
}
