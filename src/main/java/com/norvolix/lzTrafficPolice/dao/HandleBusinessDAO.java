/*
 * Keeps a local copy of business-handling entries in the handleBusiness table. It offers a batch
 * upsert keyed on handleBusinessID, lookups by ID or by name that return null when nothing
 * matches, and deletes by ID, by name or of every row. Every method stores its connection in the
 * shared db field. The upsert, the lookups and DeleteAllInfo close that connection before
 * returning, while the two keyed deletes reuse it only when it is still open.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.HandleBusinessVO;

import java.util.List;

public class HandleBusinessDAO {
	private DBOpenHelper helper;
	private SQLiteDatabase db;

	public HandleBusinessDAO(Context context) {
		helper = new DBOpenHelper(context);
	}

	/**
	 * 批量添加处理事务列表
	 * @param items
	 */
	public void addHanleBusinessList(List<HandleBusinessVO> items) {
		// One connection serves the whole batch, and each item is checked and written on it in
		// turn.
		db = helper.getWritableDatabase();
		for (int i = 0; i < items.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("handleBusinessID", items.get(i).getHandleBusinessID());
			values.put("handleBusinessName", items.get(i)
					.getHandleBusinessName());
			values.put("workPlaceTypeID", items.get(i).getWorkPlaceTypeID());
			values.put("needContent", items.get(i).getNeedContent());
			values.put("handleBusinessType", items.get(i).getHandleBusinessType());
			String sql = "handleBusinessID=?"; 
			// Looks up whether a row with this handleBusinessID already exists, so the code below
			// can choose between replace and insert.
			Cursor cursor = db.query(
					"handleBusiness", new String[] { "handleBusinessID",
							"handleBusinessName","workPlaceTypeID" ,"needContent" ,"handleBusinessType"}, sql,
					new String[] { String.valueOf(items.get(i).getHandleBusinessID()) }, null,
					null, null);
			//记录存在则用replace方法  
		      if(cursor.moveToNext()){  
			       // replace runs SQLite's INSERT OR REPLACE with the same values that a new row
			       // would get.
			       db.replace("handleBusiness", "handleBusinessID", values); 
			      }else{  
			       //记录不存在则用insert方法  
			       db.insert("handleBusiness", "handleBusinessID", values); 		      
			     }  
		      // Closed inside the loop so each item's lookup cursor is released before the next
		      // one is opened.
		      cursor.close();
		     }
		db.close();
	}

	/**
	 * 根据handleBusinessName获取一个处理事务列表
	 * @param handleBusinessName
	 */
	public HandleBusinessVO getHandleBusinessListByName(
			String handleBusinessName) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("handleBusiness", new String[] {
				"handleBusinessID", "handleBusinessName","workPlaceTypeID","needContent" ,"handleBusinessType" }, "handleBusinessName=?",
				new String[] { String.valueOf(handleBusinessName) }, null,
				null, null);
		 // Stays null when no row has this name, so callers must check for null. With several
		 // matches a new VO is built for each row and only the last one is returned.
		 HandleBusinessVO handleBusinessVO = null;
		while (cursor.moveToNext()) {
			handleBusinessVO = new HandleBusinessVO();
			handleBusinessVO.setHandleBusinessID(cursor.getString(0));;
			handleBusinessVO.setHandleBusinessName(cursor.getString(1));
			handleBusinessVO.setWorkPlaceTypeID(cursor.getString(2));
			handleBusinessVO.setNeedContent(cursor.getString(3));
			// Prints needContent to standard output once for each matched row.
			System.out.println("NeedContent:"+handleBusinessVO.getNeedContent());
			handleBusinessVO.setHandleBusinessType(cursor.getString(4));
		}
	    cursor.close();
	    db.close();
		return handleBusinessVO;
	}
	
	/**
	 * 根据handleBusinessID获取一个处理事务列表
	 */
	public HandleBusinessVO getHandleBusinessListByID(
			String handleBusinessID) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("handleBusiness", new String[] {
				"handleBusinessID", "handleBusinessName","workPlaceTypeID","needContent" ,"handleBusinessType" }, "handleBusinessID=?",
				new String[] { String.valueOf(handleBusinessID) }, null,
				null, null);
		
		 // Same rules as the lookup by name: null when nothing matches, and the last row wins when
		 // several do.
		 HandleBusinessVO handleBusinessVO = null;

		while (cursor.moveToNext()) {
			handleBusinessVO = new HandleBusinessVO();
			handleBusinessVO.setHandleBusinessID(cursor.getString(0));;
			handleBusinessVO.setHandleBusinessName(cursor.getString(1));
			handleBusinessVO.setWorkPlaceTypeID(cursor.getString(2));
			handleBusinessVO.setNeedContent(cursor.getString(3));
			handleBusinessVO.setHandleBusinessType(cursor.getString(4));
		}
	    cursor.close();
	    db.close();
		return handleBusinessVO;
	}
	
	
	//根据handleBusinessID删除表中的信息
		public void DeleteInfoByID(String handleBusinessID){
			
			// If the connection is still open it is used and left open; otherwise a new one is
			// opened and closed here.
			if(db != null && db.isOpen()){
					db.execSQL("delete from handleBusiness where handleBusinessID = ?", new Object[] { handleBusinessID });
				}else{
					db=helper.getWritableDatabase();
					db.execSQL("delete from handleBusiness where handleBusinessID = ?", new Object[] { handleBusinessID });
					db.close();
				}
			
		}
		
		//根据handleBusinessName删除表中的信息
		public void DeleteInfoByName(String handleBusinessName){
			
			// Same open/close rule as DeleteInfoByID. The name is bound as a
			// parameter, so any text is matched literally.
			if(db != null && db.isOpen()){
				 System.out.println("已经打开");
					db.execSQL("delete from handleBusiness where handleBusinessName = ?", new Object[] { handleBusinessName });
					System.out.println("没有关闭");
				}else{
					db=helper.getWritableDatabase();
					db.execSQL("delete from handleBusiness where handleBusinessName = ?", new Object[] { handleBusinessName });
					db.close();
				}
			
		}
	
	//关闭表删除所有信息
		public void DeleteAllInfo(){
		
			db=helper.getWritableDatabase();
			// Removes every row but keeps the table.
			db.execSQL("delete from handleBusiness");
		    db.close();
		}
	
	
}
