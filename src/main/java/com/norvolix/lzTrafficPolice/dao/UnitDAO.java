/*
 * Caches unit records in the local table named Unti, mapping eleven columns from unitID to chief
 * onto UnitVO. addUnitData keeps one row per unitID: it looks the ID up, deletes any match, then
 * inserts. Each of those steps opens and closes the database through the shared helper in turn, so
 * a single add reopens the db field up to three times.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.UnitVO;

import java.util.ArrayList;
import java.util.List;

public class UnitDAO {
private DBOpenHelper helper;
	
	//SQLiteDatabase对象
	private SQLiteDatabase db;
	
	public UnitDAO(Context context)
	{
		helper = new DBOpenHelper(context);
	}
	
	public void addUnitData(UnitVO unit)
	{
		// A found unit triggers deletion of every row with that ID, so the insert below replaces
		// the unit rather than adding a duplicate.
		if(getUnitByUnitID(unit.getUnitID())!=null)
			deleteLocalDataByID(unit.getUnitID());
		System.out.println("DAO.添加Unit");
		//指定操作的数据库
		db = helper.getWritableDatabase();
		
			//创建ContentValues对象
			ContentValues values = new ContentValues();
			
			//添加属性值
			values.put("unitID", unit.getUnitID());
			values.put("jurisdictionId", unit.getJurisdictionId());
			values.put("unitName", unit.getUnitName());
			values.put("GPS", unit.getGPS());
			values.put("telphone", unit.getTelphone());
			values.put("area", unit.getArea());
			values.put("address", unit.getAddress());
			values.put("allName", unit.getAllName());
			values.put("busLine", unit.getBusLine());
			values.put("connectionPeople", unit.getConnectionPeople());
			values.put("chief", unit.getChief());
			
			//执行插入操作
			db.insert("Unti", null, values);
			
		//关闭SQLiteDatabase
		db.close();
	}
	
	/**
	 * Returns every unit row in SQLite's scan order; an empty table gives an empty list.
	 */
	public List<UnitVO> getAllUnit()
	{
		List<UnitVO> units=new ArrayList<UnitVO>();
		db = helper.getWritableDatabase();
		Cursor cursor = db
				.query("Unti",
						new String[] { "unitID","jurisdictionId","unitName","GPS","telphone","area","address","allName","busLine","connectionPeople","chief" },
						null, null, null, null, null);
		while (cursor.moveToNext()) {
			UnitVO unit= new UnitVO();
			unit.setUnitID(cursor.getString(0));
			unit.setJurisdictionId(cursor.getString(1));
			unit.setUnitName(cursor.getString(2));
			unit.setGPS(cursor.getString(3));
			unit.setTelphone(cursor.getString(4));
			unit.setArea(cursor.getString(5));
			unit.setAddress(cursor.getString(6));
			unit.setAllName(cursor.getString(7));
			unit.setBusLine(cursor.getString(8));
			unit.setConnectionPeople(cursor.getString(9));
			unit.setChief(cursor.getString(10));
			units.add(unit);
		}
		cursor.close();
		db.close();
		return units;
	}
	
	/**
	 * Unlike the list reader, this returns null when no row matches, and it reads only the first
	 * row when several share the ID. addUnitData relies on that null.
	 */
	public UnitVO getUnitByUnitID(String unitID)
	{
		// Prints the ID to standard output on every call, including each call made from
		// addUnitData.
		System.out.println("UnitDAO,ID="+unitID);
		db = helper.getWritableDatabase();
		UnitVO unit=null;
		Cursor cursor = db
				.query("Unti",
						new String[] { "unitID","jurisdictionId","unitName","GPS","telphone","area","address","allName","busLine","connectionPeople","chief" },
						"unitID = ?",new String[]{String.valueOf(unitID)}, null, null, null);
		if (cursor.moveToNext()) {
			unit= new UnitVO();
			unit.setUnitID(cursor.getString(0));
			unit.setJurisdictionId(cursor.getString(1));
			unit.setUnitName(cursor.getString(2));
			unit.setGPS(cursor.getString(3));
			unit.setTelphone(cursor.getString(4));
			unit.setArea(cursor.getString(5));
			unit.setAddress(cursor.getString(6));
			unit.setAllName(cursor.getString(7));
			unit.setBusLine(cursor.getString(8));
			unit.setConnectionPeople(cursor.getString(9));
			unit.setChief(cursor.getString(10));
		}
		cursor.close();
		db.close();
		return unit;
	}
	
	/**
	 * 删除本地数据库数据
	 * @param unitId
	 */
	public void deleteLocalDataByID(String unitId){
		// A null or empty ID skips the database entirely; otherwise the ID is bound as a parameter
		// to the delete.
		if(unitId!=null&&!unitId.equals(""))
		{
			//指定操作的数据库
			db = helper.getWritableDatabase();
			
			//删除本地数据
			db.execSQL("delete from Unti where unitID = ?", new Object[]{unitId});
			db.close();
		}
	}
}
