/*
 * Records location history entries (user, point string, date) in the locationHistory table and
 * reads them back as LocationHistory objects. Reads cover paged lists for everyone or for one
 * user, row counts, and single lookups by historyID. The counts tell how far the paging offset can
 * step. Reads open and close their own connection; add and detele do not close the connection they
 * use.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.location.LocationHistory;

import java.util.ArrayList;
import java.util.List;

public class HistoryLocationDAO {
	private DBOpenHelper helper;  
    private SQLiteDatabase db;
    public HistoryLocationDAO(Context context){  
        //创建DAO的时候，同时创建DBOpenHelper对象  
    	helper = new DBOpenHelper(context);  
    } 
    
    /** 
     * 添加位置履历 
     */  
    public boolean add(LocationHistory history){ 
    	// db.insert returns the new row id, or -1 when it fails. A result of -1 makes
    	// this return false.
    	db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();  
        values.put("userID", history.getUserID());  
        values.put("myPointStr", history.getMyPointStr());   
        values.put("date", history.getDate());   
        long insert = db.insert("locationHistory", "historyID", values); 
        return (insert!=-1)?true:false;  
    } 
    
    /** 
     * 获取滚动数据 
     * @param offset 偏移量，从第几条记录开始 
     * @param maxResult 每页有多少条记录data 
     */  
    public List<LocationHistory> getScrollDataAll(int offset , int maxResult){
    	List<LocationHistory> list= new ArrayList<LocationHistory>();
    	db = helper.getWritableDatabase();
         // Rows come newest first by historyID. The limit string "offset,maxResult" uses SQLite's
         // LIMIT offset,count form: offset 20 and maxResult 10 give "20,10", which skips 20 rows
         // and returns up to the next 10.
         Cursor cursor = db.query("locationHistory", new String[]{"historyID","userID","myPointStr","date" }, 
        		 null,null, null, null, "historyID desc", offset+","+maxResult);  
         while (cursor.moveToNext()){ 
        	 list.add(new LocationHistory(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3))); 
         }  
        cursor.close();
        db.close();
        return list;   
    } 
    
    /** 
     * 获取滚动数据 
     * @param offset 偏移量，从第几条记录开始 
     * @param maxResult 每页有多少条记录data 
     */
    public List<LocationHistory> getScrollData(int offset , int maxResult, String userID){  
    	List<LocationHistory> list= new ArrayList<LocationHistory>();
    	db = helper.getWritableDatabase();
         // Same paging as getScrollDataAll, restricted to rows whose userID equals the bound
         // argument.
         Cursor cursor = db.query("locationHistory", new String[]{"historyID","userID","myPointStr","date" }, 
        		 "userID=?",new String[] { userID }, null, null, "historyID desc", offset+","+maxResult);  
         while (cursor.moveToNext()){ 
        	 list.add(new LocationHistory(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)));
         }  
        cursor.close();
        db.close();
        return list;   
    } 
    
    /** 
     * 获取所有数量
     */  
    public int getCountAll(){  
    	db = helper.getWritableDatabase();
        // count(*) yields exactly one row, so the loop returns on its first pass. The trailing
        // return 0 runs only if the cursor comes back empty.
        Cursor cursor = db.query("locationHistory", new String[]{"count(*)"}, null , null,null, null, null);  
        while (cursor.moveToNext()){ 
        	int count = cursor.getInt(0);
        	cursor.close();
        	db.close();
        	return count;
        }  
       cursor.close();
       db.close();
       return 0; 
        
    } 
    
    /** 
     * 根据用户ID获取数量 
     */  
    public int getCount(String userID){  
    	db = helper.getWritableDatabase();
         // Counts only the rows for this userID; a user with no rows gives 0 from count(*).
         Cursor cursor = db.query("locationHistory", new String[]{"count(*)"}, "userID=?",new String[] { userID }, null, null, null);  
         while (cursor.moveToNext()){ 
        	 int count = cursor.getInt(0);
        	 cursor.close();
        	 db.close();
        	 return count;
         }  
        cursor.close();
        db.close();
        return 0;
        
    } 
    
    /** 
     * 根据ID查询位置履历信息 
     */  
    public LocationHistory find(int historyID){ 
    	db = helper.getWritableDatabase();
        Cursor cursor = db.query("locationHistory", new String[] {"historyID","userID","myPointStr","date" }, "historyID=?",new String[] { String.valueOf(historyID) }, null, null, null);
        // Returns the first matching row, closing the cursor and the database before leaving.
        // Returns null when historyID has no row.
        while (cursor.moveToNext()){ 
        	LocationHistory history = new LocationHistory(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
        	cursor.close();
        	db.close();
        	return history;
        }  
        cursor.close();
        db.close();
        return null;
        
    } 
    
    /** 
     * 根据ID查询打卡信息 
     */  
    public LocationHistory findCheckingInRecord(int historyID,String userID){ 
    	db = helper.getWritableDatabase();
        // Both historyID and userID must match, so an ID that belongs to another user yields null.
        Cursor cursor = db.query("locationHistory", new String[] {"historyID","userID","myPointStr","date" }, "historyID=? and userID=?",new String[] { String.valueOf(historyID),userID }, null, null, null);
        while (cursor.moveToNext()){ 
        	LocationHistory history = new LocationHistory(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
        	cursor.close();
        	db.close();
        	return history;
        }  
        cursor.close();
        db.close();
        return null;
        
    } 
    
    /** 
     * 删除数据 
     */  
    public void detele(int historyID){
    	// historyID is an int, so the concatenated SQL can only hold a number. A historyID with no
    	// row deletes nothing.
    	helper.getWritableDatabase().execSQL("delete from locationHistory where historyID = ("+historyID+")");  
    } 
}
