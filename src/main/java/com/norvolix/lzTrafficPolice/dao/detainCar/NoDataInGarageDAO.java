/*
 * Stores and reads rows of the NoDataCarInGarage table through a DBOpenHelper built from the given
 * Context. addDataOnLocal writes a batch keyed by QZCSPZ, and getAllLocalNoDataInGarage reads
 * every row back in indexID order. The two delete methods remove rows by indexID or by QZCSPZ
 * through deleteInfo. Each method except deleteInfo opens its own writable database into the
 * shared db field and closes it before returning, so callers need no particular call order.
 */
package com.norvolix.lzTrafficPolice.dao.detainCar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.InGarageData;

import java.util.ArrayList;
import java.util.List;

public class NoDataInGarageDAO {

	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	public NoDataInGarageDAO(Context context){
		helper = new DBOpenHelper(context);
	}
	
	public void addDataOnLocal(List<InGarageData> dataList){
		if(dataList!=null){
			// One database is opened for the whole batch and closed after the loop; a null list
			// only prints a message and touches no table.
			db = helper.getWritableDatabase();
			Cursor cursor = null;
			for (int i = 0; i < dataList.size(); i++) {
				// The lookup only decides between replace and insert, and its columns are never
				// read; the ContentValues below never set indexID.
				cursor = db.query("NoDataCarInGarage", 
						new String[]{"indexID","QZCSPZ",
					"relation","RKSJ","RKZXM"},
					"QZCSPZ=?",
					new String[]{dataList.get(i).getQZCSPZ()}, null, null, null);
				ContentValues values = new ContentValues();
				values.put("QZCSPZ", dataList.get(i).getQZCSPZ());
				values.put("relation", dataList.get(i).getRelation());
				values.put("RKSJ", dataList.get(i).getRKSJ());
				values.put("RKZXM", dataList.get(i).getRKZXM());
				if(cursor.moveToNext()){
					db.replace("NoDataCarInGarage","indexID", values);
				}else {
					db.insert("NoDataCarInGarage", "indexID", values);
				}
				cursor.close();
			}
			db.close();
		}else {
			System.out.println("入库添加数据：dataList is null");
		}
	}
	
	public List<InGarageData> getAllLocalNoDataInGarage(){
		List<InGarageData> dataList = new ArrayList<InGarageData>();
		db = helper.getWritableDatabase();
		// Rows come back ordered by indexID, and columns are read by position 0 to 4 in projection
		// order, so the projection and the getters must change together.
		Cursor cursor = db.query("NoDataCarInGarage", 
				new String[]{"indexID","QZCSPZ",
			"relation","RKSJ","RKZXM"}, null, 
			null, null, null, "indexID");
		while(cursor.moveToNext()){
			InGarageData data = new InGarageData();
			data.setIndex(cursor.getInt(0));
			data.setQZCSPZ(cursor.getString(1));
			data.setRelation(cursor.getString(2));
			data.setRKSJ(cursor.getString(3));
			data.setRKZXM(cursor.getString(4));
			dataList.add(data);
		}
		cursor.close();
		db.close();
		return dataList;
	}
	
	public void deleteByIndex(int index){
		deleteInfo(helper, "NoDataCarInGarage", 
				"indexID=?", new String[]{String.valueOf(index)});
	}
	public void deleteByQZCSPZ(String qzcspz){
		deleteInfo(helper, "NoDataCarInGarage", 
				"QZCSPZ=?", new String[]{String.valueOf(qzcspz)});
	}
	/*
	 * 按条件删除表中数据
	 * */
	public boolean deleteInfo(DBOpenHelper helper, String table, 
		String whereCause , String[] params){
		// Returns true when at least one row was deleted, for example false when no row has the
		// given indexID; deleteByIndex and deleteByQZCSPZ ignore this result.
		int count = helper.getWritableDatabase().delete(table, whereCause, params);
		if(count==0){
			return false;
		}
		return true;
	}
}
