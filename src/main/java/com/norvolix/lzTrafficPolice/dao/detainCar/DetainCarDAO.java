/*
 * Stores and reads impounded-vehicle records in the SQLite table detainCar, and reads the photo
 * records linked to them from picturePath, through a DBOpenHelper built from the Android context.
 * Each method opens a writable database through the helper, runs one query, insert, replace or
 * delete, and the read and write paths close the cursor and database before returning. The read
 * methods share one 34-column projection and map each row into a DetainVehicleInfoVO by fixed
 * column position. QZCSPZ is the key for the upsert, for single and multi-row lookup and for
 * deletion, and detainID orders the paged and full listings.
 */
package com.norvolix.lzTrafficPolice.dao.detainCar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;

import java.util.ArrayList;
import java.util.List;

public class DetainCarDAO {
	/**
	 * Built once in the constructor; every method gets its database from this helper, except
	 * deleteInfo, which uses the helper passed to it.
	 */
	private DBOpenHelper helper;
	/**
	 * Shared handle that each method overwrites with the database it opens, so it only ever holds
	 * the handle of the most recent call.
	 */
	private SQLiteDatabase db;
	public DetainCarDAO(Context context){
		helper=new DBOpenHelper(context);
	}
	
	
	
	/**
	 * 将相应的字段信息，添加到数据库中；已有相同强制措施凭证的记录时执行替换
	 * @param detainVehicleInfoVO
	 * @return
	 */
	public boolean addDetainInfoToSqlite(
			DetainVehicleInfoVO detainVehicleInfoVO){
		// Opens a new writable handle on each call; the method closes it at the end, so callers
		// need not manage it.
		db = helper.getWritableDatabase();
	
		// The query only tests whether a row with the same QZCSPZ already exists; the projected
		// columns are never read, only moveToNext is used to pick replace or insert.
		Cursor cursor = db.query("detainCar",
				new String[] { "detainID", "QZCSPZ", "HPHM", "CLLX",
						"PPXH", "CLYS"}, "QZCSPZ=?",
						new String[] {String.valueOf(detainVehicleInfoVO.getQZCSPZ())}, null, null,
				null);
		// detainID is never put into the values, so a newly inserted row gets its key from the
		// table rather than from the VO.
		ContentValues values = new ContentValues();
		values.put("QZCSPZ", detainVehicleInfoVO.getQZCSPZ());
		values.put("HPHM", detainVehicleInfoVO.getHPHM());
		values.put("CLLX", detainVehicleInfoVO.getCLLX());
		values.put("PPXH", detainVehicleInfoVO.getPPXH());
		values.put("CLYS", detainVehicleInfoVO.getCLYS());
		values.put("KCYY", detainVehicleInfoVO.getKCYY());
		values.put("CLSBDM", detainVehicleInfoVO.getCLSBDM());
		values.put("DSRXM", detainVehicleInfoVO.getDSRXM());
		values.put("DSRSFZ", detainVehicleInfoVO.getDSRSFZ());
		values.put("ZQMJJH", detainVehicleInfoVO.getZQMJJH());
		values.put("ZQMJXM", detainVehicleInfoVO.getZQMJXM());
		values.put("CHSJ", detainVehicleInfoVO.getCHSJ());
		values.put("CHDD", detainVehicleInfoVO.getCHDD());
		values.put("CKJC", detainVehicleInfoVO.getCKJC());
		values.put("CNZYWP", detainVehicleInfoVO.getCNZYWP());
		values.put("WTDW", detainVehicleInfoVO.getWTDW());
		values.put("RKSJ", detainVehicleInfoVO.getRKSJ());
		values.put("RKZXM", detainVehicleInfoVO.getRKZXM());
		values.put("TCCMC", detainVehicleInfoVO.getTCCMC());
		values.put("TCCDH", detainVehicleInfoVO.getTCCDH());
		values.put("FCDBH", detainVehicleInfoVO.getFCDBH());
		values.put("FCSJ", detainVehicleInfoVO.getFCSJ());
		values.put("LCRXM", detainVehicleInfoVO.getLCRXM());
		values.put("EWM", detainVehicleInfoVO.getEWM());
		values.put("CKTS", detainVehicleInfoVO.getCKTS());
		values.put("IFhandle", detainVehicleInfoVO.getIFhandle());
		values.put("IFDetainPhoto", detainVehicleInfoVO.getIFDetainPhoto());
		values.put("IFInGaragePhoto", detainVehicleInfoVO.getIFInGaragePhoto());
		values.put("IFOutGaragePhoto", detainVehicleInfoVO.getIFOutGaragePhoto());
		values.put("IFPayMoney", detainVehicleInfoVO.getIFPayMoney());
		values.put("detainVehiclePicture_relation", detainVehicleInfoVO.getDetainVehiclePicture_relation());
		values.put("CLBGDW", detainVehicleInfoVO.getCLBGDW());
		values.put("KCFS", detainVehicleInfoVO.getKCFS());
		// Both branches write the same values; replace is SQLite's insert-or-replace, which
		// removes an existing row only when the new values clash with a unique constraint of the
		// table.
		if(cursor.moveToNext()){
			System.out.println("替换");
			db.replace("detainCar", "detainID", values);
		}else{
			System.out.println("添加");
			// The second argument is the null-column hack, used only when the values are empty,
			// which cannot happen here because every column above is put, even when its value is
			// null.
			db.insert("detainCar", "detainID", values);
		}
		cursor.close();
		db.close();
		// The result is true on every path that does not throw; the row ids returned by insert and
		// replace are discarded.
		return true;
	}
	/**
	 * 通过号牌号码和车辆类型搜索详细扣车信息
	 * @param number
	 * @param type
	 * @return
	 */
	public DetainVehicleInfoVO queryDataByNumberAndType(String number,String type) {
		// The VO is created before the query, so a search with no match returns a fresh VO on
		// which no setter was called, never null.
		DetainVehicleInfoVO vo = new DetainVehicleInfoVO();
		db = helper.getWritableDatabase();
				// Because number and type are Strings, String.valueOf turns a null argument into
				// the text "null", so the query then matches only rows holding that literal text.
				Cursor cursor = db.query("detainCar",
				new String[] { "detainID", "QZCSPZ", "HPHM", "CLLX",
					"PPXH", "CLYS","KCYY","CLSBDM","DSRXM","DSRSFZ","ZQMJJH","ZQMJXM","CHSJ","CHDD","CKJC","CNZYWP","WTDW","RKSJ","RKZXM","TCCMC",
					"TCCDH","FCDBH","FCSJ","LCRXM","EWM","CKTS","IFhandle","IFDetainPhoto","IFInGaragePhoto","IFOutGaragePhoto","IFPayMoney",
					"detainVehiclePicture_relation","CLBGDW","KCFS"}, "HPHM=? and CLLX=?",
					new String[] {String.valueOf(number),String.valueOf(type)}, null, null,
					null);
				// The same VO is overwritten on each row, so with several matches the last row
				// read wins; with no orderBy the row order is left to SQLite.
				while(cursor.moveToNext()){//有词条数据
					// Cursor indices follow the projection order above, so adding, removing or
					// reordering a column means changing both the projection and every index after
					// it.
					vo.setDetainID(cursor.getInt(0));
					vo.setQZCSPZ(cursor.getString(1));
					vo.setHPHM(cursor.getString(2));
					vo.setCLLX(cursor.getString(3));
					vo.setPPXH(cursor.getString(4));
					vo.setCLYS(cursor.getString(5));
					vo.setKCYY(cursor.getString(6));
					vo.setCLSBDM(cursor.getString(7));
					vo.setDSRXM(cursor.getString(8));
					vo.setDSRSFZ(cursor.getString(9));
					vo.setZQMJJH(cursor.getString(10));
					vo.setZQMJXM(cursor.getString(11));
					vo.setCHSJ(cursor.getString(12));
					vo.setCHDD(cursor.getString(13));
					vo.setCKJC(cursor.getString(14));
					vo.setCNZYWP(cursor.getString(15));
					vo.setWTDW(cursor.getString(16));
					vo.setRKSJ(cursor.getString(17));
					vo.setRKZXM(cursor.getString(18));
					vo.setTCCMC(cursor.getString(19));
					vo.setTCCDH(cursor.getString(20));
					vo.setFCDBH(cursor.getString(21));
					vo.setFCSJ(cursor.getString(22));
					vo.setLCRXM(cursor.getString(23));
					vo.setEWM(cursor.getString(24));
					vo.setCKTS(cursor.getString(25));
					vo.setIFhandle(cursor.getString(26));
					vo.setIFDetainPhoto(cursor.getString(27));
					vo.setIFInGaragePhoto(cursor.getString(28));
					vo.setIFOutGaragePhoto(cursor.getString(29));
					vo.setIFPayMoney(cursor.getString(30));
					vo.setDetainVehiclePicture_relation(cursor.getString(31));
					vo.setCLBGDW(cursor.getString(32));
					vo.setKCFS(cursor.getString(33));
				}
				cursor.close();
				db.close();
				return vo;			
	}
	/**
	 * 单条获取扣车数据
	 * @param QZCSPZ
	 * @return DetainVehicleInfoVO
	 */
	public DetainVehicleInfoVO SearchSingledetainvoByQZCSPZ(String QZCSPZ){
		// As with the number-and-type search, a miss returns an empty VO rather than null.
		DetainVehicleInfoVO vo = new DetainVehicleInfoVO();
		db = helper.getWritableDatabase();
				Cursor cursor = db.query("detainCar",
				new String[] { "detainID", "QZCSPZ", "HPHM", "CLLX",
					"PPXH", "CLYS","KCYY","CLSBDM","DSRXM","DSRSFZ","ZQMJJH","ZQMJXM","CHSJ","CHDD","CKJC","CNZYWP","WTDW","RKSJ","RKZXM","TCCMC",
					"TCCDH","FCDBH","FCSJ","LCRXM","EWM","CKTS","IFhandle","IFDetainPhoto","IFInGaragePhoto","IFOutGaragePhoto","IFPayMoney",
					"detainVehiclePicture_relation","CLBGDW","KCFS"}, "QZCSPZ=?",
					new String[] {String.valueOf(QZCSPZ)}, null, null,
					null);
				// Only the first matching row is read, unlike findDetainInfo, which returns every
				// row with this QZCSPZ.
				if(cursor.moveToNext()){
					vo.setDetainID(cursor.getInt(0));
					vo.setQZCSPZ(cursor.getString(1));
					vo.setHPHM(cursor.getString(2));
					vo.setCLLX(cursor.getString(3));
					vo.setPPXH(cursor.getString(4));
					vo.setCLYS(cursor.getString(5));
					vo.setKCYY(cursor.getString(6));
					vo.setCLSBDM(cursor.getString(7));
					vo.setDSRXM(cursor.getString(8));
					vo.setDSRSFZ(cursor.getString(9));
					vo.setZQMJJH(cursor.getString(10));
					vo.setZQMJXM(cursor.getString(11));
					vo.setCHSJ(cursor.getString(12));
					vo.setCHDD(cursor.getString(13));
					vo.setCKJC(cursor.getString(14));
					vo.setCNZYWP(cursor.getString(15));
					vo.setWTDW(cursor.getString(16));
					vo.setRKSJ(cursor.getString(17));
					vo.setRKZXM(cursor.getString(18));
					vo.setTCCMC(cursor.getString(19));
					vo.setTCCDH(cursor.getString(20));
					vo.setFCDBH(cursor.getString(21));
					vo.setFCSJ(cursor.getString(22));
					vo.setLCRXM(cursor.getString(23));
					vo.setEWM(cursor.getString(24));
					vo.setCKTS(cursor.getString(25));
					vo.setIFhandle(cursor.getString(26));
					vo.setIFDetainPhoto(cursor.getString(27));
					vo.setIFInGaragePhoto(cursor.getString(28));
					vo.setIFOutGaragePhoto(cursor.getString(29));
					vo.setIFPayMoney(cursor.getString(30));
					vo.setDetainVehiclePicture_relation(cursor.getString(31));
					vo.setCLBGDW(cursor.getString(32));
					vo.setKCFS(cursor.getString(33));
				}
				cursor.close();
				db.close();
				return vo;
	}
	/**
	 * 删除所有扣车信息
	 */
	public void DeleteAllInfo(){
		// This handle is stored in the shared field and is not closed by this method.
		db = helper.getWritableDatabase();
		// A delete with no where clause removes every row of detainCar but leaves the table itself
		// in place.
		String sql = "delete from detainCar";
		db.execSQL(sql);
	}
	/**
	 * 获取数据的数目
	 * @return
	 */
	public int getCount(){
		db = helper.getWritableDatabase();
		// count(*) always yields exactly one row, so the default of 0 below is only reached if the
		// cursor is empty.
		Cursor cursor = db.query("detainCar", new String[]{"count(*)"}, null, null, null, null, null);
		int result = 0;
		if(cursor.moveToNext()){
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;	
	}
	/**
	 * 获取扣车数据
	 * @param offeSet 第几条开始
	 * @param maxResult 一次获取多少条扣车数据
	 * @return
	 */
	public List<DetainVehicleInfoVO> getScrollData(int offeSet,int maxResult){
		// The list starts empty and is returned as is when the offset is past the last row.
		List<DetainVehicleInfoVO> list = new ArrayList<DetainVehicleInfoVO>();
		db = helper.getWritableDatabase();
		// The last argument becomes SQLite's "LIMIT offset,count", for example offeSet=20 and
		// maxResult=10 gives "20,10", which skips the 20 highest detainIDs and returns the next
		// 10, so page n of size 10 uses offeSet=n*10.
		Cursor cursor = db.query("detainCar",
				new String[] { "detainID", "QZCSPZ", "HPHM", "CLLX",
					"PPXH", "CLYS","KCYY","CLSBDM","DSRXM","DSRSFZ","ZQMJJH","ZQMJXM","CHSJ","CHDD","CKJC","CNZYWP","WTDW","RKSJ","RKZXM","TCCMC",
					"TCCDH","FCDBH","FCSJ","LCRXM","EWM","CKTS","IFhandle","IFDetainPhoto","IFInGaragePhoto","IFOutGaragePhoto","IFPayMoney",
					"detainVehiclePicture_relation","CLBGDW","KCFS"}, null,
					null, null,
					null, "detainID desc",offeSet+","+maxResult);
		DetainVehicleInfoVO vo ;
		while (cursor.moveToNext()) {	
			// A new VO per row keeps the list entries independent; reusing one object would leave
			// every entry pointing to the last row.
			vo=new DetainVehicleInfoVO();
			vo.setDetainID(cursor.getInt(0));
			vo.setQZCSPZ(cursor.getString(1));
			vo.setHPHM(cursor.getString(2));
			vo.setCLLX(cursor.getString(3));
			vo.setPPXH(cursor.getString(4));
			vo.setCLYS(cursor.getString(5));
			vo.setKCYY(cursor.getString(6));
			vo.setCLSBDM(cursor.getString(7));
			vo.setDSRXM(cursor.getString(8));
			vo.setDSRSFZ(cursor.getString(9));
			vo.setZQMJJH(cursor.getString(10));
			vo.setZQMJXM(cursor.getString(11));
			vo.setCHSJ(cursor.getString(12));
			vo.setCHDD(cursor.getString(13));
			vo.setCKJC(cursor.getString(14));
			vo.setCNZYWP(cursor.getString(15));
			vo.setWTDW(cursor.getString(16));
			vo.setRKSJ(cursor.getString(17));
			vo.setRKZXM(cursor.getString(18));
			vo.setTCCMC(cursor.getString(19));
			vo.setTCCDH(cursor.getString(20));
			vo.setFCDBH(cursor.getString(21));
			vo.setFCSJ(cursor.getString(22));
			vo.setLCRXM(cursor.getString(23));
			vo.setEWM(cursor.getString(24));
			vo.setCKTS(cursor.getString(25));
			vo.setIFhandle(cursor.getString(26));
			vo.setIFDetainPhoto(cursor.getString(27));
			vo.setIFInGaragePhoto(cursor.getString(28));
			vo.setIFOutGaragePhoto(cursor.getString(29));
			vo.setIFPayMoney(cursor.getString(30));
			vo.setDetainVehiclePicture_relation(cursor.getString(31));
			vo.setCLBGDW(cursor.getString(32));
			vo.setKCFS(cursor.getString(33));
			list.add(vo);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 获取所有车辆信息
	 * @return
	 */
	public List<DetainVehicleInfoVO> getALLData(){
		List<DetainVehicleInfoVO> list = new ArrayList<DetainVehicleInfoVO>();
		db = helper.getWritableDatabase();
		// No limit string is passed, so the whole table is loaded into memory, newest detainID
		// first.
		Cursor cursor = db.query("detainCar",
				new String[] { "detainID", "QZCSPZ", "HPHM", "CLLX",
					"PPXH", "CLYS","KCYY","CLSBDM","DSRXM","DSRSFZ","ZQMJJH","ZQMJXM","CHSJ","CHDD","CKJC","CNZYWP","WTDW","RKSJ","RKZXM","TCCMC",
					"TCCDH","FCDBH","FCSJ","LCRXM","EWM","CKTS","IFhandle","IFDetainPhoto","IFInGaragePhoto","IFOutGaragePhoto","IFPayMoney",
					"detainVehiclePicture_relation","CLBGDW","KCFS"}, null,
					null, null,
					null, "detainID desc",null);
		DetainVehicleInfoVO vo ;
		while (cursor.moveToNext()) {	
			vo=new DetainVehicleInfoVO();
			vo.setDetainID(cursor.getInt(0));
			vo.setQZCSPZ(cursor.getString(1));
			vo.setHPHM(cursor.getString(2));
			vo.setCLLX(cursor.getString(3));
			vo.setPPXH(cursor.getString(4));
			vo.setCLYS(cursor.getString(5));
			vo.setKCYY(cursor.getString(6));
			vo.setCLSBDM(cursor.getString(7));
			vo.setDSRXM(cursor.getString(8));
			vo.setDSRSFZ(cursor.getString(9));
			vo.setZQMJJH(cursor.getString(10));
			vo.setZQMJXM(cursor.getString(11));
			vo.setCHSJ(cursor.getString(12));
			vo.setCHDD(cursor.getString(13));
			vo.setCKJC(cursor.getString(14));
			vo.setCNZYWP(cursor.getString(15));
			vo.setWTDW(cursor.getString(16));
			vo.setRKSJ(cursor.getString(17));
			vo.setRKZXM(cursor.getString(18));
			vo.setTCCMC(cursor.getString(19));
			vo.setTCCDH(cursor.getString(20));
			vo.setFCDBH(cursor.getString(21));
			vo.setFCSJ(cursor.getString(22));
			vo.setLCRXM(cursor.getString(23));
			vo.setEWM(cursor.getString(24));
			vo.setCKTS(cursor.getString(25));
			vo.setIFhandle(cursor.getString(26));
			vo.setIFDetainPhoto(cursor.getString(27));
			vo.setIFInGaragePhoto(cursor.getString(28));
			vo.setIFOutGaragePhoto(cursor.getString(29));
			vo.setIFPayMoney(cursor.getString(30));
			vo.setDetainVehiclePicture_relation(cursor.getString(31));
			vo.setCLBGDW(cursor.getString(32));
			vo.setKCFS(cursor.getString(33));
			list.add(vo);
		}
		cursor.close();
		db.close();
		return list;
	}
	/**
	 * 删除表中符合条件的记录
	 * @param helper
	 * @param tableName
	 * @param whereClause
	 * @param whereArgs
	 * @return 是否删除了记录
	 */
	public  boolean deleteInfo(DBOpenHelper helper,String tableName,String whereClause,String[] whereArgs){
		// The local db shadows the field, so this method leaves the shared handle untouched and
		// works on whichever helper the caller passes in.
		SQLiteDatabase db = helper.getWritableDatabase();
		int result=db.delete(tableName, whereClause, whereArgs);
		// SQLiteDatabase.delete returns the number of rows removed, so the result is true when at
		// least one row matched the where clause.
		if(result==0){
			return false;
		}else{
			return true;
		}
	}
	/**
	 * 删除扣车内容
	 * @param id  删除扣车数据的主键
	 */
	public void detele(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Because id is an int, the text joined into the statement can only be a number; a missing
		// id deletes nothing and raises no error.
		String sql="delete from detainCar where detainID = ("+id+")";
		db.execSQL(sql);
	}
	/**
	 * 删除扣车内容
	 * @param qzcspz 删除扣车数据的牌证
	 */
	public boolean deleteDetainCar(String qzcspz) {	
		// Routes through deleteInfo with this DAO's own helper; a null qzcspz becomes the text
		// "null" through String.valueOf, and false means no row carried that key.
		return deleteInfo(helper,"detainCar","QZCSPZ=?", new String[] {String.valueOf(qzcspz)});
	}
	
	/**
	 * 查数据库里有没有获取出来的照片信息
	 * @param detainVehiclePicture_relation
	 * @return ArrayList<PicturePathVO>
	 */
	public ArrayList<PicturePathVO> findPhoto(String detainVehiclePicture_relation) {
		// Photos are linked to a detain record by the text in detainVehiclePicture_relation, the
		// same value stored in column 31 of detainCar.
		ArrayList<PicturePathVO> list = new ArrayList<PicturePathVO>();
		db = helper.getWritableDatabase();
		// No orderBy is given, so the photos come back in whatever order SQLite reads them.
		Cursor cursor = db.query("picturePath",
				new String[] { "picID","pictureType","detainVehiclePicture_relation", "picPath" }, "detainVehiclePicture_relation=?",
					new String[] {String.valueOf(detainVehiclePicture_relation)}, null, null,
					null);
				while(cursor.moveToNext()){//有照片数据
					PicturePathVO vo = new PicturePathVO();
					// Cursor indices follow the four-column projection: picID, pictureType,
					// detainVehiclePicture_relation, picPath.
					vo.setPicID(cursor.getInt(0));
					vo.setPictureType(cursor.getString(1));
					vo.setPicture_relation(cursor.getString(2));
					vo.setPicPath(cursor.getString(3));
					list.add(vo);
				}
				cursor.close();
				db.close();
				return list;
	}
	
	
	/**
	 * 返回强制措施凭证对应的所有详细扣车信息
	 * @param qzcspz
	 * @return
	 */
	public ArrayList<DetainVehicleInfoVO> findDetainInfo(String qzcspz){
		// Returns an empty list rather than null when no row carries this QZCSPZ.
		ArrayList<DetainVehicleInfoVO> list = new ArrayList<DetainVehicleInfoVO>();
		db = helper.getWritableDatabase();
				Cursor cursor = db.query("detainCar",
				new String[] { "detainID", "QZCSPZ", "HPHM", "CLLX",
					"PPXH", "CLYS","KCYY","CLSBDM","DSRXM","DSRSFZ","ZQMJJH","ZQMJXM","CHSJ","CHDD","CKJC","CNZYWP","WTDW","RKSJ","RKZXM","TCCMC",
					"TCCDH","FCDBH","FCSJ","LCRXM","EWM","CKTS","IFhandle","IFDetainPhoto","IFInGaragePhoto","IFOutGaragePhoto","IFPayMoney",
					"detainVehiclePicture_relation","CLBGDW","KCFS"}, "QZCSPZ=?",
					new String[] {String.valueOf(qzcspz)}, null, null,
					null);
				DetainVehicleInfoVO vo;
				while(cursor.moveToNext()){//有词条数据
					// A fresh VO per row keeps every matching record, one list entry per row, in
					// SQLite's read order since no orderBy is given.
					vo = new DetainVehicleInfoVO();
					vo.setDetainID(cursor.getInt(0));
					vo.setQZCSPZ(cursor.getString(1));
					vo.setHPHM(cursor.getString(2));
					vo.setCLLX(cursor.getString(3));
					vo.setPPXH(cursor.getString(4));
					vo.setCLYS(cursor.getString(5));
					vo.setKCYY(cursor.getString(6));
					vo.setCLSBDM(cursor.getString(7));
					vo.setDSRXM(cursor.getString(8));
					vo.setDSRSFZ(cursor.getString(9));
					vo.setZQMJJH(cursor.getString(10));
					vo.setZQMJXM(cursor.getString(11));
					vo.setCHSJ(cursor.getString(12));
					vo.setCHDD(cursor.getString(13));
					vo.setCKJC(cursor.getString(14));
					vo.setCNZYWP(cursor.getString(15));
					vo.setWTDW(cursor.getString(16));
					vo.setRKSJ(cursor.getString(17));
					vo.setRKZXM(cursor.getString(18));
					vo.setTCCMC(cursor.getString(19));
					vo.setTCCDH(cursor.getString(20));
					vo.setFCDBH(cursor.getString(21));
					vo.setFCSJ(cursor.getString(22));
					vo.setLCRXM(cursor.getString(23));
					vo.setEWM(cursor.getString(24));
					vo.setCKTS(cursor.getString(25));
					vo.setIFhandle(cursor.getString(26));
					vo.setIFDetainPhoto(cursor.getString(27));
					vo.setIFInGaragePhoto(cursor.getString(28));
					vo.setIFOutGaragePhoto(cursor.getString(29));
					vo.setIFPayMoney(cursor.getString(30));
					vo.setDetainVehiclePicture_relation(cursor.getString(31));
					vo.setCLBGDW(cursor.getString(32));
					vo.setKCFS(cursor.getString(33));
					list.add(vo);
				}
				cursor.close();
				db.close();
				return list;
	}
	
}
