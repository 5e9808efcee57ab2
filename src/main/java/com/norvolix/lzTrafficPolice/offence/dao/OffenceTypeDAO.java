/*
 * Reads offence types from the offencetype table of the DBOpenHelper database, opening and closing
 * a connection on every call.
 */
package com.norvolix.lzTrafficPolice.offence.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 违法类型
 */

public class OffenceTypeDAO {
    private DBOpenHelper helper;
    private SQLiteDatabase db;


    public OffenceTypeDAO(Context context) {
        helper = new DBOpenHelper(context);//生成db对象
    }

    /**
     * Returns the number of offencetype rows via count(*), or 0 if no row comes back.
     */
    public int getCount() {

        db = helper.getWritableDatabase();
        Cursor cursor = db.query("offencetype", new String[]{"count(*)"}, null,
                null, null, null, null);
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    public List<OffenceType> getScrollData(int startResult, int maxResult,String like,String like1) {
        List<OffenceType> offencetype = new ArrayList<OffenceType>();
        db = helper.getWritableDatabase();


        String sql = "select offenceCode,offenceName from offencetype where offenceCode like ?" +
                "or offenceName like ?";

        // like is matched against offenceCode and like1 against offenceName, each wrapped in % for
        // a substring match, and a row is returned if either matches. An empty term becomes "%%",
        // which matches every non-null value, so passing "" lists all types.
        Cursor cursor = db.rawQuery(sql, new String[]{"%"+like+"%", "%"+like1+"%"});
        while (cursor.moveToNext()) {
            offencetype.add(new OffenceType(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return offencetype;
    }

}
