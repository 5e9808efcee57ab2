/*
 * Keeps a single integer counter in the carnum table's row with carnum_id 1. findcarnum reads it
 * and update overwrites it, each call opening and closing its own handle.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;

public class TakeMorePhotoDAO {
    private DBOpenHelper helper;
    private SQLiteDatabase db;
    public TakeMorePhotoDAO(Context context) {
        //创建DBOpenHelper对象
        helper = new DBOpenHelper(context);
    }

    //查询carnum表中id为1的carnum值
    public int findcarnum(){
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("carnum",
                new String[]{"carnum_id","carnum"},
                "carnum_id=?", new String[]{String.valueOf("1")}, null,
                null, null);
        // Stays 0 when row 1 is missing, so callers cannot tell an absent row from a stored zero.
        int carnum = 0;
        if(cursor.moveToNext()){
            carnum = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return carnum;
    }


    //修改
    public boolean update(int carnum){
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("carnum",carnum);

        // update never creates row 1; if the row is absent, nothing changes and false is returned.
        int i = db.update("carnum", values, "carnum_id = ?",
                new String[]{String.valueOf(1)});
        db.close();
        return i != 0;
    }

}
