/*
 * Stores, updates and reads vehicle records in the SQLite table LosingVehicle, and reads or
 * removes their linked rows in picturePath, through one DBOpenHelper. Each data method gets a
 * writable database from the helper and runs one query, insert, update or delete. Most methods
 * close that database afterwards. Record reads use the same 34-column projection and copy each
 * column into LosingVehicleInfo by position, so the projection order and the getString/getInt
 * indices must change together. Lookups and updates match rows on ZFXLH, while indexID sets the
 * listing order and selects a row for single-row deletion. The detainVehiclePicture_relation value
 * links a vehicle row to its picturePath rows.
 */
package com.norvolix.lzTrafficPolice.dao.detainCar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;

import java.util.ArrayList;
import java.util.List;

/*失控车辆 */
public class LosingVehicleDAO {
	/**
	 * Created once in the constructor; every method gets its database from this helper, so all
	 * methods work on the same database file.
	 */
	private DBOpenHelper helper;
	/**
	 * Reassigned by most methods on each call; the update methods declare a local db instead, so
	 * they leave this field unchanged.
	 */
	private SQLiteDatabase db;

	public LosingVehicleDAO(Context context) {
		this.helper = new DBOpenHelper(context);
	}

	// 增加
	public boolean addLosingInfoToSqlite(LosingVehicleInfo vo) {
		// Every column except indexID is copied from vo, so indexID is never written here and its
		// value is left to the table definition.
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ZFXLH", vo.getZFXLH());
		values.put("HPHM", vo.getHPHM());
		values.put("CLLX", vo.getCLLX());
		values.put("PPXH", vo.getPPXH());
		values.put("CLYS", vo.getCLYS());
		values.put("KCYY", vo.getKCYY());
		values.put("CLSBDM", vo.getCLSBDM());
		values.put("DSRXM", vo.getDSRXM());
		values.put("DSRSFZ", vo.getDSRSFZ());
		values.put("ZQMJJH", vo.getZQMJJH());
		values.put("ZQMJXM", vo.getZQMJXM());
		values.put("CHSJ", vo.getCHSJ());
		values.put("CHDD", vo.getCHDD());
		values.put("CKJC", vo.getCKJC());
		values.put("CNZYWP", vo.getCNZYWP());
		values.put("WTDW", vo.getWTDW());
		values.put("RKSJ", vo.getRKSJ());
		values.put("RKZXM", vo.getRKZXM());
		values.put("TCCMC", vo.getTCCMC());
		values.put("TCCDH", vo.getTCCDH());
		values.put("FCDBH", vo.getFCDBH());
		values.put("FCSJ", vo.getFCSJ());
		values.put("LCRXM", vo.getLCRXM());
		values.put("EWM", vo.getEWM());
		values.put("CKTS", vo.getCKTS());
		values.put("IFhandle", vo.getIFhandle());
		values.put("IFDetainPhoto", vo.getIFDetainPhoto());
		values.put("IFInGaragePhoto", vo.getIFInGaragePhoto());
		values.put("IFOutGaragePhoto", vo.getIFOutGaragePhoto());
		values.put("IFPayMoney", vo.getIFPayMoney());
		values.put("detainVehiclePicture_relation",
				vo.getDetainVehiclePicture_relation());
		values.put("CLBGDW", vo.getCLBGDW());
		values.put("KCFS", vo.getKCFS());

		// Only tests whether at least one row already carries this ZFXLH; the projected columns
		// are never read, just the existence of a first row.
		Cursor cursor = db.query("LosingVehicle", new String[] { "indexID",
				"ZFXLH", "HPHM", "CLLX", "PPXH", "CLYS", "KCYY" }, "ZFXLH=?",
				new String[] { String.valueOf(vo.getZFXLH()) }, null, null,
				null);

		// 判断ZFXLH在"失控车辆"表中是否已存在；
		// 是的话替换数据，否的话添加数据。
		if (cursor.moveToNext()) {
			System.out.println("替换");
			// Both branches write the same values; replace runs SQLite's INSERT OR REPLACE, which
			// removes an existing row only where a unique constraint on the written columns
			// conflicts.
			db.replace("LosingVehicle", "indexID", values);
		} else {
			System.out.println("添加");
			db.insert("LosingVehicle", "indexID", values);
		}

		cursor.close();
		db.close();
		// Returns true whichever branch ran; the row id or -1 from replace/insert is not passed
		// back.
		return true;
	}

	// 按车牌号码(HPHM)和车辆类型(CLLX)查询
	public LosingVehicleInfo queryDataByNumberAndType(String number, String type) {
		// The result object is created before the query, so an empty LosingVehicleInfo, not null,
		// comes back when no row has this plate number and type.
		LosingVehicleInfo vo = new LosingVehicleInfo();
		db = helper.getWritableDatabase();
		Cursor cursor = db.query(
				"LosingVehicle",
				new String[] { "indexID", "ZFXLH", "HPHM", "CLLX", "PPXH",
						"CLYS", "KCYY", "CLSBDM", "DSRXM", "DSRSFZ", "ZQMJJH",
						"ZQMJXM", "CHSJ", "CHDD", "CKJC", "CNZYWP", "WTDW",
						"RKSJ", "RKZXM", "TCCMC", "TCCDH", "FCDBH", "FCSJ",
						"LCRXM", "EWM", "CKTS", "IFhandle", "IFDetainPhoto",
						"IFInGaragePhoto", "IFOutGaragePhoto", "IFPayMoney",
						"detainVehiclePicture_relation", "CLBGDW", "KCFS" },
				"HPHM=? and CLLX=?", // 添加条件
				new String[] { String.valueOf(number),
						String.valueOf(type) }, // 参数
				null, null, null);
		// Every matching row overwrites the same object, so with two matches (for example indexID
		// 3 then 8 in cursor order) the caller receives the values of the last row read.
		while (cursor.moveToNext()) {
			vo.setIndex(cursor.getInt(0));
			vo.setZFXLH((cursor.getString(1)));
			vo.setHPHM((cursor.getString(2)));
			vo.setCLLX((cursor.getString(3)));
			vo.setPPXH((cursor.getString(4)));
			vo.setCLYS((cursor.getString(5)));
			vo.setKCYY((cursor.getString(6)));
			vo.setCLSBDM((cursor.getString(7)));
			vo.setDSRXM((cursor.getString(8)));
			vo.setDSRSFZ((cursor.getString(9)));
			vo.setZQMJJH((cursor.getString(10)));
			vo.setZQMJXM((cursor.getString(11)));
			vo.setCHSJ((cursor.getString(12)));
			vo.setCHDD((cursor.getString(13)));
			vo.setCKJC((cursor.getString(14)));
			vo.setCNZYWP((cursor.getString(15)));
			vo.setWTDW((cursor.getString(16)));
			vo.setRKSJ((cursor.getString(17)));
			vo.setRKZXM((cursor.getString(18)));
			vo.setTCCMC((cursor.getString(19)));
			vo.setTCCDH((cursor.getString(20)));
			vo.setFCDBH((cursor.getString(21)));
			vo.setFCSJ((cursor.getString(22)));
			vo.setLCRXM((cursor.getString(23)));
			vo.setEWM((cursor.getString(24)));
			vo.setCKTS((cursor.getString(25)));
			vo.setIFhandle((cursor.getString(26)));
			vo.setIFDetainPhoto((cursor.getString(27)));
			vo.setIFInGaragePhoto((cursor.getString(28)));
			vo.setIFOutGaragePhoto((cursor.getString(29)));
			vo.setIFPayMoney((cursor.getString(30)));
			vo.setDetainVehiclePicture_relation((cursor.getString(31)));
			vo.setCLBGDW((cursor.getString(32)));
			vo.setKCFS((cursor.getString(33)));
		}
		cursor.close();
		db.close();
		return vo;
	}

	// 按ZFXLH查询第一条记录，没有则返回null
	public LosingVehicleInfo SearchSingleLosingVOByZFXLH(String num) {
		// Starts as null and is only filled when a row exists, so callers must check for null,
		// unlike queryDataByNumberAndType.
		LosingVehicleInfo vo = null;
		db = helper.getWritableDatabase();
		// String.valueOf on a null num yields the text "null", so a null argument matches only
		// rows whose ZFXLH is that literal text, not rows where ZFXLH is NULL.
		Cursor cursor = db.query(
				"LosingVehicle",
				new String[] { "indexID", "ZFXLH", "HPHM", "CLLX", "PPXH",
						"CLYS", "KCYY", "CLSBDM", "DSRXM", "DSRSFZ", "ZQMJJH",
						"ZQMJXM", "CHSJ", "CHDD", "CKJC", "CNZYWP", "WTDW",
						"RKSJ", "RKZXM", "TCCMC", "TCCDH", "FCDBH", "FCSJ",
						"LCRXM", "EWM", "CKTS", "IFhandle", "IFDetainPhoto",
						"IFInGaragePhoto", "IFOutGaragePhoto", "IFPayMoney",
						"detainVehiclePicture_relation", "CLBGDW", "KCFS" },
				"ZFXLH=?", new String[] { String.valueOf(num) }, null, null,
				null);
		// Reads only the first matching row; further rows with the same ZFXLH are ignored, and
		// with no ORDER BY which row comes first is up to SQLite.
		if (cursor.moveToNext()) {
			vo = new LosingVehicleInfo();
			// indexID 是在失控车辆表的行号
			vo.setIndex(cursor.getInt(0));
			vo.setZFXLH((cursor.getString(1)));
			vo.setHPHM((cursor.getString(2)));
			vo.setCLLX((cursor.getString(3)));
			vo.setPPXH((cursor.getString(4)));
			vo.setCLYS((cursor.getString(5)));
			vo.setKCYY((cursor.getString(6)));
			vo.setCLSBDM((cursor.getString(7)));
			vo.setDSRXM((cursor.getString(8)));
			vo.setDSRSFZ((cursor.getString(9)));
			vo.setZQMJJH((cursor.getString(10)));
			vo.setZQMJXM((cursor.getString(11)));
			vo.setCHSJ((cursor.getString(12)));
			vo.setCHDD((cursor.getString(13)));
			vo.setCKJC((cursor.getString(14)));
			vo.setCNZYWP((cursor.getString(15)));
			vo.setWTDW((cursor.getString(16)));
			vo.setRKSJ((cursor.getString(17)));
			vo.setRKZXM((cursor.getString(18)));
			vo.setTCCMC((cursor.getString(19)));
			vo.setTCCDH((cursor.getString(20)));
			vo.setFCDBH((cursor.getString(21)));
			vo.setFCSJ((cursor.getString(22)));
			vo.setLCRXM((cursor.getString(23)));
			vo.setEWM((cursor.getString(24)));
			vo.setCKTS((cursor.getString(25)));
			vo.setIFhandle((cursor.getString(26)));
			vo.setIFDetainPhoto((cursor.getString(27)));
			vo.setIFInGaragePhoto((cursor.getString(28)));
			vo.setIFOutGaragePhoto((cursor.getString(29)));
			vo.setIFPayMoney((cursor.getString(30)));
			vo.setDetainVehiclePicture_relation((cursor.getString(31)));
			vo.setCLBGDW((cursor.getString(32)));
			vo.setKCFS((cursor.getString(33)));
		}
		cursor.close();
		db.close();
		return vo;
	}

	/**
	 * Removes every LosingVehicle row in one statement; picturePath rows linked through
	 * detainVehiclePicture_relation stay in their table.
	 */
	public void DeleteAllInfo() {
		db = helper.getWritableDatabase();
		String sql = "delete from LosingVehicle";
		db.execSQL(sql);
	}

	/*
	 * ----- 更新操作 -----
	 */

	public boolean updateInGarageInfo(LosingVehicleInfo vo) {
		// Writes only the five storage-entry columns of rows whose ZFXLH equals vo's; all other
		// columns keep their stored values. If no row matches, nothing changes and true is still
		// returned.
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("RKSJ", vo.getRKSJ());
		values.put("RKZXM", vo.getRKZXM());
		values.put("TCCMC", vo.getTCCMC());
		values.put("TCCDH", vo.getTCCDH());
		values.put("IFhandle", vo.getIFhandle());
		db.update("LosingVehicle", values, "ZFXLH=?",
				new String[] { vo.getZFXLH() });
		db.close();
		return true;
	}

	/**
	 * Writes only the four release columns plus IFhandle for the rows matching vo's ZFXLH.
	 * IFhandle is also written by updateInGarageInfo, so the stored value is whichever of the two
	 * ran last.
	 */
	public boolean updateOutGarage(LosingVehicleInfo vo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("FCDBH", vo.getFCDBH());
		values.put("FCSJ", vo.getFCSJ());
		values.put("LCRXM", vo.getLCRXM());
		values.put("EWM", vo.getEWM());
		values.put("IFhandle", vo.getIFhandle());
		db.update("LosingVehicle", values, "ZFXLH=?",
				new String[] { vo.getZFXLH() });
		db.close();
		return true;
	}

	/**
	 * Changes only the IFOutGaragePhoto flag of the rows with vo's ZFXLH; returns true even when
	 * no row matched.
	 */
	public boolean updateOutGaragePicState(LosingVehicleInfo vo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IFOutGaragePhoto", vo.getIFOutGaragePhoto());
		db.update("LosingVehicle", values, "ZFXLH=?",
				new String[] { vo.getZFXLH() });
		db.close();
		return true;
	}

	/**
	 * Changes only the IFInGaragePhoto flag of the rows matching vo's ZFXLH and reports nothing
	 * back.
	 */
	public void updateInGaragePicState(LosingVehicleInfo vo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IFInGaragePhoto", vo.getIFInGaragePhoto());
		db.update("LosingVehicle", values, "ZFXLH=?",
				new String[] { vo.getZFXLH() });
		db.close();
	}

	/**
	 * Changes only the IFDetainPhoto flag of the rows matching vo's ZFXLH and reports nothing
	 * back.
	 */
	public void updateDetainPicState(LosingVehicleInfo vo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("IFDetainPhoto", vo.getIFDetainPhoto());
		db.update("LosingVehicle", values, "ZFXLH=?",
				new String[] { vo.getZFXLH() });
		db.close();
	}

	/*
	 * ---- 批量读取失控车辆信息---
	 */

	// 获取总数
	public int getCount() {
		// count(*) without GROUP BY always yields exactly one row, so the count is read here,
		// including 0 for an empty table.
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("LosingVehicle", new String[] { "count(*)" },
				null, null, null, null, null);
		if (cursor.moveToNext()) {
			int count = cursor.getInt(0);
			cursor.close();
			db.close();
			return count;
		}
		cursor.close();
		db.close();
		return 0;
	}

	/*
	 * 获取指定索引范围内部行记录 offset ： 起始位置 maxResult 最大结果
	 */
	public List<LosingVehicleInfo> getScrollData(int offset, int maxResult) {
		List<LosingVehicleInfo> list = new ArrayList<LosingVehicleInfo>();
		db = helper.getWritableDatabase();
		Cursor cursor = db
				.query("LosingVehicle", new String[] { "indexID", "ZFXLH",
						"HPHM", "CLLX", "PPXH", "CLYS", "KCYY", "CLSBDM",
						"DSRXM", "DSRSFZ", "ZQMJJH", "ZQMJXM", "CHSJ", "CHDD",
						"CKJC", "CNZYWP", "WTDW", "RKSJ", "RKZXM", "TCCMC",
						"TCCDH", "FCDBH", "FCSJ", "LCRXM", "EWM", "CKTS",
						"IFhandle", "IFDetainPhoto", "IFInGaragePhoto",
						"IFOutGaragePhoto", "IFPayMoney",
						"detainVehiclePicture_relation", "CLBGDW", "KCFS" },
						null, // 不加条件
						null, null, null, "indexID desc", offset + ","
								+ maxResult);// DESC降序、ASC升序
		// A new object per row keeps the entries distinct; list order follows the query, highest
		// indexID first.
		while (cursor.moveToNext()) {
			// 创建一个 失控车辆实体类
			LosingVehicleInfo vo = new LosingVehicleInfo();
			vo.setIndex(cursor.getInt(0));
			vo.setZFXLH((cursor.getString(1)));
			vo.setHPHM((cursor.getString(2)));
			vo.setCLLX((cursor.getString(3)));
			vo.setPPXH((cursor.getString(4)));
			vo.setCLYS((cursor.getString(5)));
			vo.setKCYY((cursor.getString(6)));
			vo.setCLSBDM((cursor.getString(7)));
			vo.setDSRXM((cursor.getString(8)));
			vo.setDSRSFZ((cursor.getString(9)));
			vo.setZQMJJH((cursor.getString(10)));
			vo.setZQMJXM((cursor.getString(11)));
			vo.setCHSJ((cursor.getString(12)));
			vo.setCHDD((cursor.getString(13)));
			vo.setCKJC((cursor.getString(14)));
			vo.setCNZYWP((cursor.getString(15)));
			vo.setWTDW((cursor.getString(16)));
			vo.setRKSJ((cursor.getString(17)));
			vo.setRKZXM((cursor.getString(18)));
			vo.setTCCMC((cursor.getString(19)));
			vo.setTCCDH((cursor.getString(20)));
			vo.setFCDBH((cursor.getString(21)));
			vo.setFCSJ((cursor.getString(22)));
			vo.setLCRXM((cursor.getString(23)));
			vo.setEWM((cursor.getString(24)));
			vo.setCKTS((cursor.getString(25)));
			vo.setIFhandle((cursor.getString(26)));
			vo.setIFDetainPhoto((cursor.getString(27)));
			vo.setIFInGaragePhoto((cursor.getString(28)));
			vo.setIFOutGaragePhoto((cursor.getString(29)));
			vo.setIFPayMoney((cursor.getString(30)));
			vo.setDetainVehiclePicture_relation((cursor.getString(31)));
			vo.setCLBGDW((cursor.getString(32)));
			vo.setKCFS((cursor.getString(33)));
			list.add(vo);
		}
		cursor.close();
		db.close();
		return list;
	}

	// 获取全部
	public List<LosingVehicleInfo> getAllData() {
		// Same projection and descending indexID order as getScrollData but with no LIMIT, so the
		// whole table is loaded into memory at once.
		List<LosingVehicleInfo> list = new ArrayList<LosingVehicleInfo>();
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("LosingVehicle", new String[] { "indexID",
				"ZFXLH", "HPHM", "CLLX", "PPXH", "CLYS", "KCYY", "CLSBDM",
				"DSRXM", "DSRSFZ", "ZQMJJH", "ZQMJXM", "CHSJ", "CHDD", "CKJC",
				"CNZYWP", "WTDW", "RKSJ", "RKZXM", "TCCMC", "TCCDH", "FCDBH",
				"FCSJ", "LCRXM", "EWM", "CKTS", "IFhandle", "IFDetainPhoto",
				"IFInGaragePhoto", "IFOutGaragePhoto", "IFPayMoney",
				"detainVehiclePicture_relation", "CLBGDW", "KCFS" }, null,
				null, null, null, "indexID desc", null);
		while (cursor.moveToNext()) {
			// 创建一个 失控车辆实体类
			LosingVehicleInfo vo = new LosingVehicleInfo();
			vo.setIndex(cursor.getInt(0));
			vo.setZFXLH((cursor.getString(1)));
			vo.setHPHM((cursor.getString(2)));
			vo.setCLLX((cursor.getString(3)));
			vo.setPPXH((cursor.getString(4)));
			vo.setCLYS((cursor.getString(5)));
			vo.setKCYY((cursor.getString(6)));
			vo.setCLSBDM((cursor.getString(7)));
			vo.setDSRXM((cursor.getString(8)));
			vo.setDSRSFZ((cursor.getString(9)));
			vo.setZQMJJH((cursor.getString(10)));
			vo.setZQMJXM((cursor.getString(11)));
			vo.setCHSJ((cursor.getString(12)));
			vo.setCHDD((cursor.getString(13)));
			vo.setCKJC((cursor.getString(14)));
			vo.setCNZYWP((cursor.getString(15)));
			vo.setWTDW((cursor.getString(16)));
			vo.setRKSJ((cursor.getString(17)));
			vo.setRKZXM((cursor.getString(18)));
			vo.setTCCMC((cursor.getString(19)));
			vo.setTCCDH((cursor.getString(20)));
			vo.setFCDBH((cursor.getString(21)));
			vo.setFCSJ((cursor.getString(22)));
			vo.setLCRXM((cursor.getString(23)));
			vo.setEWM((cursor.getString(24)));
			vo.setCKTS((cursor.getString(25)));
			vo.setIFhandle((cursor.getString(26)));
			vo.setIFDetainPhoto((cursor.getString(27)));
			vo.setIFInGaragePhoto((cursor.getString(28)));
			vo.setIFOutGaragePhoto((cursor.getString(29)));
			vo.setIFPayMoney((cursor.getString(30)));
			vo.setDetainVehiclePicture_relation((cursor.getString(31)));
			vo.setCLBGDW((cursor.getString(32)));
			vo.setKCFS((cursor.getString(33)));
			list.add(vo);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Removes the picturePath rows of this relation. Returns false only when nothing matched.
	 */
	public boolean deletePhoto(String relation_num) {
		String table = "picturePath";
		String whereClause = "detainVehiclePicture_relation=?";
		String[] whereArgs = new String[] { String.valueOf(relation_num) };
		// Passes this DAO's own helper to deleteInfo, so the removal runs against the same
		// database as every other method here.
		return deleteInfo(helper, table, whereClause, whereArgs);
	}

	/**
	 * 删除信息;
	 * 
	 * @param helper
	 * @param table
	 * @param whereClause
	 * @param whereArgs
	 * @return 是否删除了记录
	 */
	public boolean deleteInfo(DBOpenHelper helper, String table,
			String whereClause, String[] whereArgs) {
		// Works on any table of the database opened by the given helper; whereClause and whereArgs
		// go to SQLiteDatabase.delete, which returns the number of rows removed.
		SQLiteDatabase db = helper.getWritableDatabase();
		int deleteNum = db.delete(table, whereClause, whereArgs);
		// A count of 0 means no row matched the condition; any positive count, for example 3 photo
		// rows, gives true.
		if (deleteNum == 0)
			return false;
		else
			return true;
	}

	// 删除指定数据
	public void detele(int indexID) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		// The int is joined into the SQL text, so the statement is fixed by the number alone, for
		// example 7 gives "delete from LosingVehicle where indexID = (7)"; no matching row simply
		// deletes nothing.
		String sql = "delete from LosingVehicle where indexID = (" + indexID + ")";
		db.execSQL(sql);
	}

	// 根据ZFXLH删除失控车辆记录；
	public boolean deleteDetainCar(String yklshString) {
		// Removes every row with this ZFXLH and returns true if at least one went. picturePath
		// rows linked through detainVehiclePicture_relation are not touched here; deletePhoto
		// removes those.
		String table = "LosingVehicle";
		String whereClause = "ZFXLH=?";
		String[] whereArgs = new String[] { String.valueOf(yklshString) };
		return deleteInfo(helper, table, whereClause, whereArgs);
	}

	/**
	 * Reads picturePath rows by their detainVehiclePicture_relation value, mapping the four
	 * columns by position; the list is empty when no photo row carries this value.
	 */
	public ArrayList<PicturePathVO> findPhoto(String photo_realtion) {
		ArrayList<PicturePathVO> list = new ArrayList<PicturePathVO>();
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("picturePath", new String[] { "picID",
				"pictureType", "detainVehiclePicture_relation", "picPath" },
				"detainVehiclePicture_relation=?",
				new String[] { String.valueOf(photo_realtion) }, null, null,
				null);
		while (cursor.moveToNext()) {
			// 创建一个 图片路径实体类
			PicturePathVO vo1 = new PicturePathVO();
			vo1.setPicID(cursor.getInt(0));
			vo1.setPictureType((cursor.getString(1)));
			vo1.setPicture_relation((cursor.getString(2)));
			vo1.setPicPath((cursor.getString(3)));
			list.add(vo1);
		}
		cursor.close();
		db.close();
		return list;
	}

	// 根据 ZFXLH 查询
	public ArrayList<LosingVehicleInfo> findDetainInfo(String zfxlh) {
		// Unlike SearchSingleLosingVOByZFXLH, every row with this ZFXLH is returned as its own
		// object. No ORDER BY is given, so the list follows SQLite's scan order, and no match
		// gives an empty list.
		ArrayList<LosingVehicleInfo> list = new ArrayList<LosingVehicleInfo>();
		db = helper.getWritableDatabase();
		Cursor cursor = db
				.query("LosingVehicle", new String[] { "indexID", "ZFXLH",
						"HPHM", "CLLX", "PPXH", "CLYS", "KCYY", "CLSBDM",
						"DSRXM", "DSRSFZ", "ZQMJJH", "ZQMJXM", "CHSJ", "CHDD",
						"CKJC", "CNZYWP", "WTDW", "RKSJ", "RKZXM", "TCCMC",
						"TCCDH", "FCDBH", "FCSJ", "LCRXM", "EWM", "CKTS",
						"IFhandle", "IFDetainPhoto", "IFInGaragePhoto",
						"IFOutGaragePhoto", "IFPayMoney",
						"detainVehiclePicture_relation", "CLBGDW", "KCFS" },
						"ZFXLH=?",
						new String[] { String.valueOf(zfxlh) },
						null, null, null);
		while (cursor.moveToNext()) {
			// 创建一个 失控车辆实体类
			LosingVehicleInfo vo = new LosingVehicleInfo();
			vo.setIndex(cursor.getInt(0));
			vo.setZFXLH((cursor.getString(1)));
			vo.setHPHM((cursor.getString(2)));
			vo.setCLLX((cursor.getString(3)));
			vo.setPPXH((cursor.getString(4)));
			vo.setCLYS((cursor.getString(5)));
			vo.setKCYY((cursor.getString(6)));
			vo.setCLSBDM((cursor.getString(7)));
			vo.setDSRXM((cursor.getString(8)));
			vo.setDSRSFZ((cursor.getString(9)));
			vo.setZQMJJH((cursor.getString(10)));
			vo.setZQMJXM((cursor.getString(11)));
			vo.setCHSJ((cursor.getString(12)));
			vo.setCHDD((cursor.getString(13)));
			vo.setCKJC((cursor.getString(14)));
			vo.setCNZYWP((cursor.getString(15)));
			vo.setWTDW((cursor.getString(16)));
			vo.setRKSJ((cursor.getString(17)));
			vo.setRKZXM((cursor.getString(18)));
			vo.setTCCMC((cursor.getString(19)));
			vo.setTCCDH((cursor.getString(20)));
			vo.setFCDBH((cursor.getString(21)));
			vo.setFCSJ((cursor.getString(22)));
			vo.setLCRXM((cursor.getString(23)));
			vo.setEWM((cursor.getString(24)));
			vo.setCKTS((cursor.getString(25)));
			vo.setIFhandle((cursor.getString(26)));
			vo.setIFDetainPhoto((cursor.getString(27)));
			vo.setIFInGaragePhoto((cursor.getString(28)));
			vo.setIFOutGaragePhoto((cursor.getString(29)));
			vo.setIFPayMoney((cursor.getString(30)));
			vo.setDetainVehiclePicture_relation((cursor.getString(31)));
			vo.setCLBGDW((cursor.getString(32)));
			vo.setKCFS((cursor.getString(33)));
			list.add(vo);
		}
		cursor.close();
		db.close();
		return list;
	}

}
