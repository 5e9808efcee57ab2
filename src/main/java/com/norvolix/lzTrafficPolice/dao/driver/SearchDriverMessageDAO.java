/*
 * Stores and reads DriverInfoMessageVO records in the driverMessage table, copying nineteen string
 * columns field by field in both directions. addDriverMessageToSqlite inserts a new row without
 * looking for an existing one, so repeated calls for the same driver add further rows.
 * SearchDriverSingleInfoByXHToLocal returns the first row of the table,
 * SearchDriverSingleInfoBySFZMHMToLocal returns the row matching an SFZMHM, and
 * deleteDriverInfoToLocal empties the table. Each method opens a writable database into the shared
 * db field and closes it before returning.
 */
package com.norvolix.lzTrafficPolice.dao.driver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;

public class SearchDriverMessageDAO {

	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	public SearchDriverMessageDAO(Context context){
		helper = new DBOpenHelper(context);
	}
	
	public void addDriverMessageToSqlite(DriverInfoMessageVO messageVO){
		db  = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("XH", messageVO.getXH());
		values.put("SFZMHM", messageVO.getSFZMHM());
		values.put("SFZMMC", messageVO.getSFZMMC());
		values.put("DABH", messageVO.getDABH());
		values.put("XM", messageVO.getXM());
		values.put("ZJCX", messageVO.getZJCX());
		values.put("XCZJCX", messageVO.getXCZJCX());
		values.put("FZJG", messageVO.getFZJG());
		values.put("SYRQ", messageVO.getSYRQ());
		values.put("SYYXQZ", messageVO.getSYYXQZ());
		values.put("ZT", messageVO.getZT());
		values.put("QFRQ", messageVO.getQFRQ());
		values.put("LJJF", messageVO.getLJJF());
		values.put("YXQZ", messageVO.getYXQZ());
		values.put("SXQLJJF1", messageVO.getSXQLJJF1());
		values.put("SXQLJJF2", messageVO.getSXQLJJF2());
		values.put("SJHM", messageVO.getSJHM());
		values.put("DZYX", messageVO.getDZYX());
		values.put("GXSJ", messageVO.getGXSJ());
		// driverinfo_id is the column SQLite fills with null if the values were empty; here all
		// nineteen keys are always put, even with null values, so it only matters if those puts
		// are removed.
		db.insert("driverMessage", "driverinfo_id", values);
		db.close();
	}
	/*
	 * 本地查询
	 * */
	public DriverInfoMessageVO SearchDriverSingleInfoByXHToLocal(){
		// The VO is created before the query, so an empty table yields an object with its fields
		// as the constructor left them rather than null, unlike the SFZMHM lookup.
		DriverInfoMessageVO driverMessage = new DriverInfoMessageVO();
		db = helper.getWritableDatabase();
		// No selection is passed, so the result is the first row the cursor yields, whatever its
		// XH.
		Cursor cursor = db.query("driverMessage", 
				new String[]{"XH","SFZMHM",
			"SFZMMC","DABH","XM",
			"ZJCX","XCZJCX","FZJG",
			"SYRQ","SYYXQZ","ZT",
			"QFRQ","LJJF","YXQZ",
			"SXQLJJF1","SXQLJJF2","SJHM",
			"DZYX","GXSJ"}, null, null, 
			null, null, null);
		if(cursor.moveToNext()){
			// Cursor indexes 0 to 18 follow the projection order, so adding or moving a column
			// means shifting every index after it in both search methods.
			driverMessage.setXH(cursor.getString(0));
			driverMessage.setSFZMHM(cursor.getString(1));
			driverMessage.setSFZMMC(cursor.getString(2));
			driverMessage.setDABH(cursor.getString(3));
			driverMessage.setXM(cursor.getString(4));
			driverMessage.setZJCX(cursor.getString(5));
			driverMessage.setXCZJCX(cursor.getString(6));
			driverMessage.setFZJG(cursor.getString(7));
			driverMessage.setSYRQ(cursor.getString(8));
			driverMessage.setSYYXQZ(cursor.getString(9));
			driverMessage.setZT(cursor.getString(10));
			driverMessage.setQFRQ(cursor.getString(11));
			driverMessage.setLJJF(cursor.getString(12));
			driverMessage.setYXQZ(cursor.getString(13));
			driverMessage.setSXQLJJF1(cursor.getString(14));
			driverMessage.setSXQLJJF2(cursor.getString(15));
			driverMessage.setSJHM(cursor.getString(16));
			driverMessage.setDZYX(cursor.getString(17));
			driverMessage.setGXSJ(cursor.getString(18));
		}
		db.close();
		return driverMessage;
	}
	/*
	 * 查询驾驶人详细信息
	 * */
	public DriverInfoMessageVO SearchDriverSingleInfoBySFZMHMToLocal(String SFZMHM){
		// Starts as null and is built only when a row matches, so callers get null for an SFZMHM
		// that is not stored.
		DriverInfoMessageVO driverMessage = null;
		db = helper.getWritableDatabase();
		Cursor cursor = db.query("driverMessage", 
				new String[]{"XH","SFZMHM",
			"SFZMMC","DABH","XM",
			"ZJCX","XCZJCX","FZJG",
			"SYRQ","SYYXQZ","ZT",
			"QFRQ","LJJF","YXQZ",
			"SXQLJJF1","SXQLJJF2","SJHM",
			"DZYX","GXSJ"}, "SFZMHM=?", 
			new String[]{String.valueOf(SFZMHM)}, 
			null, null, null);
		// Only the first matching row is read, even if several rows share this SFZMHM.
		if(cursor.moveToNext()){
			driverMessage = new DriverInfoMessageVO();
			driverMessage.setXH(cursor.getString(0));
			driverMessage.setSFZMHM(cursor.getString(1));
			driverMessage.setSFZMMC(cursor.getString(2));
			driverMessage.setDABH(cursor.getString(3));
			driverMessage.setXM(cursor.getString(4));
			driverMessage.setZJCX(cursor.getString(5));
			driverMessage.setXCZJCX(cursor.getString(6));
			driverMessage.setFZJG(cursor.getString(7));
			driverMessage.setSYRQ(cursor.getString(8));
			driverMessage.setSYYXQZ(cursor.getString(9));
			driverMessage.setZT(cursor.getString(10));
			driverMessage.setQFRQ(cursor.getString(11));
			driverMessage.setLJJF(cursor.getString(12));
			driverMessage.setYXQZ(cursor.getString(13));
			driverMessage.setSXQLJJF1(cursor.getString(14));
			driverMessage.setSXQLJJF2(cursor.getString(15));
			driverMessage.setSJHM(cursor.getString(16));
			driverMessage.setDZYX(cursor.getString(17));
			driverMessage.setGXSJ(cursor.getString(18));
		}
		cursor.close();
		db.close();
		return driverMessage;
	}
	/*
	 * 清空本地数据库中存储的所有驾驶人信息
	 * */
	public void deleteDriverInfoToLocal(){
		db = helper.getWritableDatabase();
		// Removes every stored driver row; the table itself stays.
		db.execSQL("delete from driverMessage ");
		db.close();
	}
}
