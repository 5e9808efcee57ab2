/*
 * Caches violation records in the illegalInfo table and reads them back as IllegalInfoVO lists,
 * either filtered by the HPHM and HPZL pair or as all rows, both in illID order. Each read maps
 * cursor positions to setters by the order of its projection array, so the array and the setter
 * indexes must change together. Every method opens a writable database and closes it before
 * returning; DeleteAllInfo empties the table.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;

import java.util.ArrayList;
import java.util.List;

public class IllegalInfoDAO {
	private DBOpenHelper helper;  
    private SQLiteDatabase db;
    public IllegalInfoDAO(Context context){  
        //创建DAO的时候，同时创建DBOpenHelper对象  
    	helper = new DBOpenHelper(context);  
    } 
    //添加违法信息列表
    public boolean addIllagelInfo(List<IllegalInfoVO> items){
    	// A single connection covers the whole list, and rows are inserted in list order. The
    	// method returns true once the loop ends, because the row ids from insert are not checked.
    	db = helper.getWritableDatabase();
    	for(int i=0;i<items.size();i++)
		{
    	ContentValues values = new ContentValues();  
        values.put("WFBH", items.get(i).getWFBH());  
        values.put("JDSBH", items.get(i).getJDSBH());  
        values.put("JSZH", items.get(i).getJSZH());  
        values.put("HPZL", items.get(i).getHPZL());  
        values.put("HPHM", items.get(i).getHPHM());  
        values.put("WFSJ", items.get(i).getWFSJ());  
        values.put("WFDZ", items.get(i).getWFDZ());  
        values.put("WFXW", items.get(i).getWFXW());
        values.put("CLJGMC", items.get(i).getCLJGMC());
        values.put("JKBJ", items.get(i).getJKBJ());
        values.put("GXSJ", items.get(i).getGXSJ());
        values.put("PZBH", items.get(i).getPZBH());
        values.put("WFJFS", items.get(i).getWFJFS());
        values.put("FKJE", items.get(i).getFKJE());
        values.put("XH", items.get(i).getXH());
        values.put("FZJG", items.get(i).getFZJG());
        values.put("CLBJ", items.get(i).getCLBJ());
        values.put("CJJG", items.get(i).getCJJG());
        values.put("CJJGMC", items.get(i).getCJJGMC());
        // The VO's table value goes into the tableName column, and the reads put it back with
        // setTable.
        values.put("tableName", items.get(i).getTable());
        // illID is not put, so its value comes from the table. illID is also the column set to
        // NULL if a row had no values.
        db.insert("illegalInfo", "illID", values);}
    	db.close();
        return true;     
    
    }
    
    //根据车牌根据信息查询违法记录列表
    public List<IllegalInfoVO> SearchIllegalInfoByrelation(String HPHM,String HPZL){
    	List<IllegalInfoVO> list= new ArrayList<IllegalInfoVO>();
    	db = helper.getWritableDatabase();
    
    	// HPHM and HPZL are both bound as arguments, so a record is returned only when both match
    	// exactly. For example, the same HPHM with another HPZL gives no row.
    	String sql = " HPHM = ?" +" and " + " HPZL = ? "; 
        // The getString and getInt indexes below follow this array's order (0 is WFBH, 20 is
        // illID), so adding a column here shifts every index after it.
        Cursor cursor = db.query("illegalInfo", new String[]{"WFBH","JDSBH","JSZH","HPZL","HPHM","WFSJ","WFDZ","WFXW","CLJGMC"
        	,"JKBJ","GXSJ","PZBH","WFJFS","FKJE ","XH","FZJG","CLBJ","CJJG","CJJGMC","tableName","illID" }, 
      		 sql,new String[] { String.valueOf(HPHM),String.valueOf(HPZL) }, null, null, "illID asc");  
       // One new VO is built per row, so the list has as many entries as matching rows and is
       // empty, not null, when none match.
       while (cursor.moveToNext()) 
       { 
    	   IllegalInfoVO illegalinfovo =new IllegalInfoVO();
    	   illegalinfovo.setWFBH(cursor.getString(0));
    	   illegalinfovo.setJDSBH(cursor.getString(1));
    	   illegalinfovo.setJSZH(cursor.getString(2));
    	   illegalinfovo.setHPZL(cursor.getString(3));
    	   illegalinfovo.setHPHM(cursor.getString(4));
    	   illegalinfovo.setWFSJ(cursor.getString(5));
    	   illegalinfovo.setWFDZ(cursor.getString(6));
    	   illegalinfovo.setWFXW(cursor.getString(7));
    	   illegalinfovo.setCLJGMC(cursor.getString(8));
    	   illegalinfovo.setJKBJ(cursor.getString(9));
    	   illegalinfovo.setGXSJ(cursor.getString(10));
    	   illegalinfovo.setPZBH(cursor.getString(11));
    	   illegalinfovo.setWFJFS(cursor.getString(12));
    	   illegalinfovo.setFKJE(cursor.getString(13));
    	   illegalinfovo.setXH(cursor.getString(14));
    	   illegalinfovo.setFZJG(cursor.getString(15));
    	   illegalinfovo.setCLBJ(cursor.getString(16));
    	   illegalinfovo.setCJJG(cursor.getString(17));
    	   illegalinfovo.setCJJGMC(cursor.getString(18));
    	   illegalinfovo.setTable(cursor.getString(19));
    	   cursor.getInt(20);        
    	   list.add(illegalinfovo); 
       }  
      cursor.close();
      db.close();
      return list;
    }
    //查询表中的所有数据
    public List<IllegalInfoVO> SearchALL()
    {
    	List<IllegalInfoVO> list= new ArrayList<IllegalInfoVO>();
    	db = helper.getWritableDatabase();
        // Same projection and position mapping as the filtered search but with no where clause, so
        // every cached record is returned in ascending illID order.
        Cursor cursor = db.query("illegalInfo", new String[]{"WFBH","JDSBH","JSZH","HPZL","HPHM","WFSJ","WFDZ","WFXW","CLJGMC"
            	,"JKBJ","GXSJ","PZBH","WFJFS","FKJE ","XH","FZJG","CLBJ","CJJG","CJJGMC","tableName","illID" }, 
          		 null,null, null, null, "illID asc");  
           while (cursor.moveToNext()) 
           { 
        	   IllegalInfoVO illegalinfovo =new IllegalInfoVO();
        	   illegalinfovo.setWFBH(cursor.getString(0));
        	   illegalinfovo.setJDSBH(cursor.getString(1));
        	   illegalinfovo.setJSZH(cursor.getString(2));
        	   illegalinfovo.setHPZL(cursor.getString(3));
        	   illegalinfovo.setHPHM(cursor.getString(4));
        	   illegalinfovo.setWFSJ(cursor.getString(5));
        	   illegalinfovo.setWFDZ(cursor.getString(6));
        	   illegalinfovo.setWFXW(cursor.getString(7));
        	   illegalinfovo.setCLJGMC(cursor.getString(8));
        	   illegalinfovo.setJKBJ(cursor.getString(9));
        	   illegalinfovo.setGXSJ(cursor.getString(10));
        	   illegalinfovo.setPZBH(cursor.getString(11));
        	   illegalinfovo.setWFJFS(cursor.getString(12));
        	   illegalinfovo.setFKJE(cursor.getString(13));
        	   illegalinfovo.setXH(cursor.getString(14));
        	   illegalinfovo.setFZJG(cursor.getString(15));
        	   illegalinfovo.setCLBJ(cursor.getString(16));
        	   illegalinfovo.setCJJG(cursor.getString(17));
        	   illegalinfovo.setCJJGMC(cursor.getString(18));
        	   illegalinfovo.setTable(cursor.getString(19));
        	   cursor.getInt(20);        
        	   list.add(illegalinfovo); 
           }  
          cursor.close();
          db.close();
          return list;
    }
    
  //关闭表删除所有信息
  	public void DeleteAllInfo(){
  	
  		db=helper.getWritableDatabase();
  		// Deletes all rows while keeping the table definition.
  		db.execSQL("delete from illegalInfo");
  	    db.close();
  	}

        
}
