/*
 * Bulk-inserts CopyPai entries into the local tpss table, storing licence, car type, car_have and
 * informant name for each row over a single connection that is closed after the loop.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.copy.CopyPai;

import java.util.List;

public class TaoPaiDateDao {
	private DBOpenHelper helper;

	// SQLiteDatabase对象
	private SQLiteDatabase db;

	public TaoPaiDateDao(Context context) {

		helper = new DBOpenHelper(context);
	}

	public void addCopyLicence(List<CopyPai> copyPaiList) {
		db = helper.getWritableDatabase();
		for (CopyPai copyPai : copyPaiList) {
			ContentValues values = new ContentValues();
			values.put("car_licence", copyPai.getCar_licence());
			values.put("car_type", copyPai.getCar_type());
			values.put("car_have", copyPai.getCar_have());
			values.put("informant_name", copyPai.getInformant_name());
			// The row id that insert returns, or -1 on failure, is ignored, and nothing is
			// reported back to the caller.
			db.insert("tpss", null, values);
		}
		db.close();
	}
}
