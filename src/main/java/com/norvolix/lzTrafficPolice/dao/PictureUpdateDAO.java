/*
 * Holds a DBOpenHelper built from the given context and a database field, but defines no
 * operations on them.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;

public class PictureUpdateDAO {
	private DBOpenHelper helper;
	
	//SQLiteDatabase对象
	private SQLiteDatabase db;
	
	public PictureUpdateDAO(Context context)
	{
		helper = new DBOpenHelper(context);
	}
	
	
}
