/*
 * Reads and writes offence records and their photos in a local SQLite database obtained from
 * DBOpenHelper. Records live in the offenceRecord table and photos in offencePhoto. The two tables
 * are linked only by a shared photo_relation string: addphoto stores it, findPhoto and
 * deleteAllPhoto filter on it, and OffenceRecord carries it. Each method except detele opens a
 * writable database into the db field, runs one statement, closes it and returns, so callers need
 * no setup beyond construction. Query methods map cursor columns into OffenceRecord by position,
 * so the projection order must match the constructor's parameter order.
 */
package com.norvolix.lzTrafficPolice.offence.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.offence.vo.OffencePhoto;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceRecord;

import java.util.ArrayList;
import java.util.List;

public class OffenceDAO {
    /**
     * Built once in the constructor; every method asks it for a writable database.
     */
    private DBOpenHelper helper;
    /**
     * Holds only the connection of the call in progress; the methods that use it reassign it at
     * the start and close it before returning.
     */
    private SQLiteDatabase db;
    public OffenceDAO(Context context) {
        helper=new DBOpenHelper(context);//生成db对象
    }

    /**
     * Copies eleven fields of the record into a new offenceRecord row. offence_ID is not written,
     * so whatever ID the record holds is ignored here. Returns false when insert reports failure
     * with -1.
     */
    public boolean add(OffenceRecord offenceRecord) {
        db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("plate_number", offenceRecord.getPlate_number());
        cv.put("plate_number_location", offenceRecord.getPlate_number_location());
        cv.put("offence_Type", offenceRecord.getOffence_Type());
        cv.put("offence_Description",offenceRecord.getOffence_Description());
        cv.put("offence_GPS", offenceRecord.getOffence_GPS());
        cv.put("offence_address", offenceRecord.getOffence_address());
        cv.put("offence_date", offenceRecord.getOffence_date());
        cv.put("user_ID",offenceRecord.getUser_ID());
        cv.put("photo_relation", offenceRecord.getPhoto_relation());
        cv.put("OtherMessage", offenceRecord.getOtherMessage());
        cv.put("vehicle_type",offenceRecord.getVehicle_type());

        // The null-column hack names offence_ID, but it only matters for an empty ContentValues,
        // which cannot occur here because eleven keys are put first.
        long row = db.insert("offenceRecord", "offence_ID",cv);
        db.close();
        return row != -1;
    }

    /**
     * 滚动(分页查询)
     * @param startResult
     * @param maxResult
     * @return
     */
    public List<OffenceRecord> getScrollData(int startResult, int maxResult) {
        List<OffenceRecord> offencerecords = new ArrayList<OffenceRecord>();
        db = helper.getWritableDatabase();
        // The limit string uses SQLite's "offset,count" form. For example, startResult 20 and
        // maxResult 10 give "20,10", which skips the 20 highest IDs and returns at most the next
        // 10. A page past the end yields an empty list.
        Cursor cursor = db.query("offenceRecord", new String[]{"offence_ID", "plate_number", "plate_number_location","offence_Type","offence_Description", "offence_GPS","offence_address",
                "offence_date","user_ID","photo_relation","OtherMessage","vehicle_type"}, null,
                null, null, null, "offence_ID desc", startResult + "," + maxResult);
        while (cursor.moveToNext()) {
            // Cursor indexes 0 to 11 follow the projection above, and the constructor takes them
            // in the same order; only column 0 is read as an int, for offence_ID.
            offencerecords.add(new OffenceRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11)));
        }
        cursor.close();
        db.close();
        return offencerecords;
    }



    /**
     * 查询所有数据
     * @return
     */
    public List<OffenceRecord> getAllData() {
        List<OffenceRecord> offencerecords = new ArrayList<OffenceRecord>();
        db = helper.getWritableDatabase();
        // Uses the same projection and descending-ID order as getScrollData but with no limit, so
        // the whole table is loaded at once; an empty table gives an empty list.
        Cursor cursor = db.query("offenceRecord", new String[]{"offence_ID", "plate_number",
                "plate_number_location", "offence_Type","offence_Description", "offence_GPS", "offence_address","offence_date",
                "user_ID","photo_relation","OtherMessage","vehicle_type"}, null,
                null, null, null, "offence_ID desc");
        while (cursor.moveToNext()) {
            offencerecords.add(new OffenceRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6),cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10),cursor.getString(11)
            ));
        }
        cursor.close();
        db.close();
        return offencerecords;
    }
    /**
     * 查询表中有多少条数据
     * @return
     */
    public int getCount() {
        db = helper.getWritableDatabase();
        // count(*) produces a single row holding the total; the 0 default is returned only if no
        // row comes back.
        Cursor cursor = db.query("offenceRecord", new String[]{"count(*)"}, null,
                null, null, null, null);
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * 查询数据
     * @param id
     * @return
     */
    public OffenceRecord find(int id) {
        db = helper.getWritableDatabase();
        // Looks up by primary key with a bound argument. record stays null when no row has that
        // ID, so callers must check the result before use.
        Cursor cursor = db.query("offenceRecord",
                new String[]{"offence_ID", "plate_number","plate_number_location" ,"offence_Type", "offence_Description",
                        "offence_GPS","offence_address", "offence_date","user_ID","photo_relation","OtherMessage","vehicle_type" },
                "offence_ID=?", new String[]{String.valueOf(id)}, null, null,null);
        OffenceRecord record = null;
        if (cursor.moveToNext()) {
            record = new OffenceRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6),cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),cursor.getString(11)
            );
        }
        cursor.close();
        db.close();
        return record;
    }

    /**
     * 删除数据
     * @param id
     */
    public void detele(int id) {
        // Removes the record row only; photo rows sharing its photo_relation stay until
        // deleteAllPhoto is called with that value.
        helper.getWritableDatabase().execSQL("delete from offenceRecord where offence_ID = ("+id+")");
    }

    /**
     * 更新数据
     * @param offenceRecord
     */
    public boolean update(OffenceRecord offenceRecord) {
        // Overwrites the same eleven columns as add on the row whose offence_ID matches the
        // record's ID. Every field must therefore be filled, not just the changed ones, since a
        // null getter value is written as NULL.
        db = helper.getWritableDatabase();
        ContentValues cv= new ContentValues();
        cv.put("plate_number", offenceRecord.getPlate_number());
        cv.put("plate_number_location",offenceRecord.getPlate_number_location());
        cv.put("offence_Type", offenceRecord.getOffence_Type());
        cv.put("offence_Description",offenceRecord.getOffence_Description());
        cv.put("offence_GPS", offenceRecord.getOffence_GPS());
        cv.put("offence_address", offenceRecord.getOffence_address());
        cv.put("offence_date", offenceRecord.getOffence_date());
        cv.put("user_ID",offenceRecord.getUser_ID());
        cv.put("photo_relation", offenceRecord.getPhoto_relation());
        cv.put("OtherMessage", offenceRecord.getOtherMessage());
        cv.put("vehicle_type",offenceRecord.getVehicle_type());
        long row =db.update("offenceRecord", cv, "offence_ID = ?",
                new String[]{String.valueOf(offenceRecord.getOffence_ID())});
        db.close();
        // update returns the number of rows changed; 0 means no row had that ID, which is reported
        // as false.
        return row != 0;
    }

    public boolean addphoto(OffencePhoto offencePhoto) {
        db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("photo_relation", offencePhoto.getPhoto_relation());
        cv.put("offencePhoto_Name", offencePhoto.getOffencePhoto_Name());
        cv.put("offencePhoto_path", offencePhoto.getOffencePhoto_path());
        // offencePhoto_ID is left out of the values, so the photo object's own ID is not used on
        // insert; returns false when insert reports -1.
        long row = db.insert("offencePhoto", "offencePhoto_ID",cv);
        db.close();
        return row != -1;
    }


    /**
     * Returns only the paths (column 3) of the photos linked to one photo_relation, in cursor
     * order; it gives an empty list if none match.
     */
    public ArrayList<String> findPhoto(String photo_relation) {
        ArrayList<String> phResult=new ArrayList<String>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("offencePhoto",
                new String[]{"offencePhoto_ID", "photo_relation","offencePhoto_Name" ,"offencePhoto_path"},
                "photo_relation=?", new String[]{String.valueOf(photo_relation)}, null, null,null);
        while (cursor.moveToNext()) {
            phResult.add(cursor.getString(3));
        }
        cursor.close();
        db.close();
        // Prints the found paths to standard output on each call.
        System.out.println(phResult+"我是查询出来的照片");
        return phResult;
    }

    public boolean deleteAllPhoto(String photo_relation) {
        db = helper.getWritableDatabase();
        // Removes every photo row sharing this photo_relation, using a bound argument. The method
        // returns true whenever execSQL returns without throwing, whether or not any row matched.
        db.execSQL("delete from offencePhoto where photo_relation= ?", new Object[]{photo_relation});
        db.close();
        return true;
    }

    /**
     * Deletes the row of one photo, by its path, once that photo is uploaded.
     */
    public void deletePhoto(String offencePhoto_path) {
        db = helper.getWritableDatabase();
        // Matches on the full stored path, so the caller must pass it exactly as addphoto saved
        // it; other photos of the same record are kept.
        db.execSQL("delete from offencePhoto where offencePhoto_path= ?", new Object[]{offencePhoto_path});
        db.close();
    }
}
