package com.norvolix.lzTrafficPolice.dao.car;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;

/**
 * Local copy of queried vehicle records, table singleCarInfo keyed by XH. The query screens
 * store each record here and the show screens read it back by XH.
 */
public class SearchCarInfoDAO {

	private DBOpenHelper helper;
	private SQLiteDatabase db;

	public SearchCarInfoDAO(Context context){
		helper = new DBOpenHelper(context);
	}

	/*
	 * 保存车辆信息到本地
	 * */
	public void addCarInfoToSqlite(CarInfoVO carInfoVO){
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("XH", carInfoVO.getXH());
		values.put("HPZL", carInfoVO.getHPZL());
		values.put("HPHM", carInfoVO.getHPHM());
		values.put("DJZSBH", carInfoVO.getDJZSBH());
		values.put("SFZMHM", carInfoVO.getSFZMHM());
		values.put("SFZMMC", carInfoVO.getSFZMMC());
		values.put("YYQZ", carInfoVO.getYYQZ());
		values.put("YQJYQZBFQZ", carInfoVO.getYQJYQZBFQZ());
		values.put("QZBFQZ", carInfoVO.getQZBFQZ());
		values.put("FZJG", carInfoVO.getFZJG());
		values.put("ZT", carInfoVO.getZT());
		values.put("SJHM", carInfoVO.getSJHM());
		values.put("DZYX", carInfoVO.getDZYX());
		values.put("CLPP1", carInfoVO.getCLPP1());
		values.put("FDJH", carInfoVO.getFDJH());
		values.put("SYR", carInfoVO.getSYR());
		values.put("GXSJ", carInfoVO.getGXSJ());
		// XH is the primary key: callers delete an old row with the same XH first.
		db.insert("singleCarInfo", null, values);
		db.close();
	}

	/*
	 * 按序号查询本地车辆信息，没有时返回null
	 * */
	public CarInfoVO SearchSingleCarInfoByXH(String XH){
		CarInfoVO carInfoVO = null;
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("singleCarInfo",
				new String[]{"XH","HPZL","HPHM",
			"DJZSBH","SFZMHM","SFZMMC",
			"YYQZ","YQJYQZBFQZ","QZBFQZ",
			"FZJG","ZT","SJHM",
			"DZYX","CLPP1","FDJH",
			"SYR","GXSJ"}, "XH=?",
			new String[]{String.valueOf(XH)},
			null, null, null);
		if(cursor.moveToNext()){
			carInfoVO = new CarInfoVO();
			carInfoVO.setXH(cursor.getString(0));
			carInfoVO.setHPZL(cursor.getString(1));
			carInfoVO.setHPHM(cursor.getString(2));
			carInfoVO.setDJZSBH(cursor.getString(3));
			carInfoVO.setSFZMHM(cursor.getString(4));
			carInfoVO.setSFZMMC(cursor.getString(5));
			carInfoVO.setYYQZ(cursor.getString(6));
			carInfoVO.setYQJYQZBFQZ(cursor.getString(7));
			carInfoVO.setQZBFQZ(cursor.getString(8));
			carInfoVO.setFZJG(cursor.getString(9));
			carInfoVO.setZT(cursor.getString(10));
			carInfoVO.setSJHM(cursor.getString(11));
			carInfoVO.setDZYX(cursor.getString(12));
			carInfoVO.setCLPP1(cursor.getString(13));
			carInfoVO.setFDJH(cursor.getString(14));
			carInfoVO.setSYR(cursor.getString(15));
			carInfoVO.setGXSJ(cursor.getString(16));
		}
		cursor.close();
		db.close();
		return carInfoVO;
	}

	/*
	 * 按序号删除本地车辆信息
	 * */
	public void deleteInfoByXH(String XH){
		db = helper.getWritableDatabase();
		db.delete("singleCarInfo", "XH=?", new String[]{String.valueOf(XH)});
		db.close();
	}
}
