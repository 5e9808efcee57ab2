/*
 * Keeps the app's image list in the imageDate table. addImageDate replaces the whole table with a
 * new list, and two getLocalImageData overloads read rows back either by image type, sorted by
 * level, or by image ID. Every method stores its connection in the shared db field and closes it
 * before returning, which is why addImageDate clears the table before opening its own connection.
 */
package com.norvolix.lzTrafficPolice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.vo.AppImageVO;

import java.util.ArrayList;
import java.util.List;

public class ImageDateDAO {

    private DBOpenHelper helper;
    private SQLiteDatabase db;
    // 构造器
    public ImageDateDAO(Context context) {
        helper = new DBOpenHelper(context);
    }

    public void addImageDate(List<AppImageVO> appImageList) {
        // DeleteAllInfo opens, uses and closes the db field itself, so it must run before db is
        // reopened below. Only the new list remains afterwards, and an empty list leaves the table
        // empty.
        DeleteAllInfo();

        db = helper.getWritableDatabase();
        for (AppImageVO imageVO :appImageList) {
            ContentValues values = new ContentValues();
            values.put("phoneAppImageID",imageVO.getPhoneAppImageID());
            values.put("phoneAppImageType",imageVO.getPhoneAppImageType());
            values.put("phoneAppImageName",imageVO.getPhoneAppImageName());
            values.put("phoneAppImagePath",imageVO.getPhoneAppImagePath());
            values.put("phoneAppImageDate",imageVO.getPhoneAppImageDate());
            values.put("phoneAppImageLevel",imageVO.getPhoneAppImageLevel());
            // A null nullColumnHack works here because every row is given all six columns.
            db.insert("imageDate",null, values);
        }

        db.close();
    }

    //根据类别获取所有图片信息
    public List<AppImageVO> getLocalImageData(String imageType) {
        List<AppImageVO> list= new ArrayList<AppImageVO>();
        db = helper.getWritableDatabase();
        String sql = "phoneAppImageType = ?";
        Cursor cursor = db.query("imageDate", new String[]{"phoneAppImageID","phoneAppImageType","phoneAppImageName"
                        ,"phoneAppImagePath","phoneAppImageDate","phoneAppImageLevel" },
                sql, new String[]{String.valueOf(imageType)}, null, null, "phoneAppImageLevel");
        while (cursor.moveToNext())
        {
            AppImageVO appImage = new AppImageVO();
            // Column indexes follow the projection array, so 0 is the ID read as an int and 5 is
            // the level read as text.
            appImage.setPhoneAppImageID(cursor.getInt(0));
            appImage.setPhoneAppImageType(cursor.getString(1));
            appImage.setPhoneAppImageName(cursor.getString(2));
            appImage.setPhoneAppImagePath(cursor.getString(3));
            appImage.setPhoneAppImageDate(cursor.getString(4));
            appImage.setPhoneAppImageLevel(cursor.getString(5));
            list.add(appImage);
        }
        cursor.close();
        db.close();
        return list;
    }

    //根据ID获取图片信息
    public List<AppImageVO> getLocalImageData(int imageID) {
        List<AppImageVO> list= new ArrayList<AppImageVO>();
        db = helper.getWritableDatabase();
        String sql = "phoneAppImageID = ?";
        Cursor cursor = db.query("imageDate", new String[]{"phoneAppImageID","phoneAppImageType","phoneAppImageName"
                        ,"phoneAppImagePath","phoneAppImageDate","phoneAppImageLevel" },
                sql, new String[]{""+imageID}, null, null, null);
        while (cursor.moveToNext())
        {
            AppImageVO appImage = new AppImageVO();
            appImage.setPhoneAppImageID(cursor.getInt(0));
            appImage.setPhoneAppImageType(cursor.getString(1));
            appImage.setPhoneAppImageName(cursor.getString(2));
            appImage.setPhoneAppImagePath(cursor.getString(3));
            appImage.setPhoneAppImageDate(cursor.getString(4));
            appImage.setPhoneAppImageLevel(cursor.getString(5));
            list.add(appImage);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void DeleteAllInfo(){

        db=helper.getWritableDatabase();
        // Removes every row; the table itself stays, ready for the inserts in addImageDate.
        db.execSQL("delete from imageDate");
        db.close();
    }
}
