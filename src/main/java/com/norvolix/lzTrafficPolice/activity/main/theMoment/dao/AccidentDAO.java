/*
 * Reads and writes a traffic accident's data in the SQLite database that DBOpenHelper opens: one
 * row per accident in accidentRecord, plus rows in accidentPeople and accidentPhoto tied to it
 * only through the shared accident_relation string. Callers build model objects. This class maps
 * their getters to column names on the way in, and cursor indexes back into constructors or
 * setters on the way out. Nearly every method opens its own writable handle into the db field and
 * closes it before returning, so no connection is held between calls. List screens pair getCount
 * with getScrollData to page through records.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.db.DBOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class AccidentDAO {
    /**
     * Creates database handles on demand and lives as long as this object, unlike db.
     */
    private DBOpenHelper helper;
    /**
     * Holds the handle of the call in progress; each method overwrites it, so its value is only
     * meaningful inside a single method.
     */
    private SQLiteDatabase db;
    public AccidentDAO(Context context) {
        //创建DBOpenHelper对象
        helper = new DBOpenHelper(context);
    }
//添加数据
    public void addAccidentRecord(AccidentRecord accidentRecord) {
        //获取可写的数据库权限
        db = helper.getWritableDatabase();
        //执行插入语句
        ContentValues values = new ContentValues();
        values.put("user_ID",accidentRecord.getUser_ID());
        // accident_relation is the string the people and photo tables are matched on later, so it
        // must be set before saving for those rows to be found.
        values.put("accident_relation",accidentRecord.getAccident_relation());
        values.put("accident_date",accidentRecord.getAccident_date());
        values.put("accident_weather",accidentRecord.getAccident_weather());
        values.put("accident_address",accidentRecord.getAccident_address());
        values.put("accident_GPS",accidentRecord.getAccident_GPS());
        values.put("accident_type",accidentRecord.getAccident_type());
        values.put("accident_typeDescription",accidentRecord.getAccident_typeDescription());
        values.put("accident_result",accidentRecord.getAccident_result());

        values.put("accident_remarks",accidentRecord.getAccident_remarks());
        values.put("accident_province",accidentRecord.getAccident_province());
        values.put("accident_plate_number",accidentRecord.getAccident_plate_number());
        values.put("accident_relation",accidentRecord.getAccident_relation());
        values.put("ifBridge",accidentRecord.getIfBridge());
        values.put("ifDispute",accidentRecord.getIfDispute());
        // Every column is put even when its getter returns null, so values is never empty and the
        // "accident_ID" null-column argument never takes effect; the returned row id is discarded.
        db.insert("accidentRecord",
                "accident_ID",values);
        System.out.println("添加数据库成功~");

        //关闭数据库
        db.close();
    }



    /**
     * Treats accident_relation plus telephone as a person's identity: the query only tests whether
     * such a row exists, and its projected columns are never read. Returns true in every case,
     * since the results of insert and replace are ignored.
     */
    public boolean addAccidentPeople(AccidentPeople accidentPeople) {
        //获取可写的数据库权限
        db = helper.getWritableDatabase();
        //查询同一事故下是否已有该电话的事故人
        Cursor cursor = db.query("accidentPeople",
                 new String[]{"accidentPeople_ID","accident_relation"
                 ,"accidentPeople_Name","accidentPeople_license","accidentPeople_vehicleType"
                 ,"accidentPeople_insurance","accidentPeople_impactDescription"
                 ,"accidentPeople_responsibility","accidentPeople_Telephone","accidentPeople_plantnumber"
                 ,"accidentPeople_Behavior","accidentPeople_insCompany"
                 }, "accident_relation=? AND accidentPeople_Telephone = ?",
                 new String[]{String.valueOf(accidentPeople.getAccident_relation()),
                         String.valueOf(accidentPeople.getAccidentPeople_Telephone())}, null,
                 null, null);
        ContentValues values = new ContentValues();

        values.put("accident_relation",accidentPeople.getAccident_relation());
        values.put("accidentPeople_Name",accidentPeople.getAccidentPeople_Name());
        values.put("accidentPeople_license",accidentPeople.getAccidentPeople_license());
        values.put("accidentPeople_vehicleType",accidentPeople.getAccidentPeople_vehicleType());
        values.put("accidentPeople_insurance",accidentPeople.getAccidentPeople_insurance());

        values.put("accidentPeople_impactDescription",accidentPeople.getAccidentPeople_impactDescription());
        values.put("accidentPeople_responsibility",accidentPeople.getAccidentPeople_responsibility());
        values.put("accidentPeople_Telephone",accidentPeople.getAccidentPeople_Telephone());
        values.put("accidentPeople_plantnumber",accidentPeople.getAccidentPeople_plantnumber());
        values.put("accidentPeople_Behavior",accidentPeople.getAccidentPeople_Behavior());
        values.put("accidentPeople_insCompany",accidentPeople.getAccidentPeople_insCompany());

        // moveToNext is true only when at least one row matched. In that case replace is used;
        // SQLite's REPLACE deletes any row that clashes with the new values on a unique or primary
        // key column before inserting.
        if (cursor.moveToNext()) {
            db.replace("accidentPeople",
                    "accidentPeople_ID",values);
        } else {
            db.insert("accidentPeople",
                    "accidentPeople_ID",values);
        }
        // The cursor is closed before the database, so it never reads from a closed connection.
        cursor.close();
        db.close();


        return true;
    }

    /**
     * Only the photo's name, path and type are stored against the accident, not the image bytes.
     */
    public void addAccidentPhoto(AccidentPhoto accidentPhoto) {
        //获取可写的数据库权限
        db = helper.getWritableDatabase();
        //执行插入语句
        ContentValues values = new ContentValues();
        values.put("accident_relation",accidentPhoto.getAccident_relation());
        values.put("photo_Name",accidentPhoto.getPhoto_Name());
        values.put("photo_path",accidentPhoto.getPhoto_path());
        values.put("photo_type",accidentPhoto.getPhoto_type());
        db.insert("accidentPhoto",
                "photo_ID",values);

        //关闭数据库

        db.close();
    }

//查询表中数据的总数(listView分页查询的需要)
    public int getCount(){
        // count(*) with no WHERE clause yields one row, so the 0 fallback below only covers a
        // query that returns nothing at all.
        db = helper.getWritableDatabase();
        //获取cursor
        Cursor cursor = db.query("accidentRecord",
                new String[]{"count(*)"}, null,
                null, null, null, null);
        //判断
        if (cursor.moveToNext()){
            // The value is read before the cursor is closed, because closing invalidates it.
            int count = cursor.getInt(0);
            cursor.close();
            db.close();
            return count;
        }
        cursor.close();
        db.close();
        return 0;
    }

    /**
     * pageindex is a row offset, not a page number: the limit string becomes "pageindex,pagesize",
     * which SQLite reads as offset then count. With pageindex 20 and pagesize 10, the 21st to 30th
     * records come back, newest first because of the descending accident_ID sort. An offset past
     * the end yields an empty list.
     */
    public List<AccidentRecord> getScrollData(int pageindex,int pagesize){
        List<AccidentRecord> list = new ArrayList<>();
        db = helper.getWritableDatabase();
        //获取cursor
        Cursor cursor = db.query("accidentRecord",
                new String[]{"accident_ID","user_ID","accident_relation","accident_date"
                        ,"accident_weather","accident_address","accident_GPS"
                        ,"accident_type","accident_typeDescription","accident_result"
                        ,"accident_remarks","accident_province","accident_plate_number"
                        ,"ifBridge","ifDispute"},
                null, null, null,
                null, "accident_ID desc",pageindex+","+pagesize);
        //遍历
        while (cursor.moveToNext()){
            // Cursor indexes follow the projection order above, so adding or moving a column means
            // changing the array and these indexes together. accident_ID is the only value read as
            // an int; ifBridge and ifDispute come back as their text form.
            list.add(new AccidentRecord(cursor.getInt(0),
                    cursor.getString(1),cursor.getString(2)
                    ,cursor.getString(3),cursor.getString(4)
                    ,cursor.getString(5),cursor.getString(6), cursor.getString(7), cursor.getString(8)
                    , cursor.getString(9), cursor.getString(10), cursor.getString(11)
                    , cursor.getString(12), cursor.getString(13), cursor.getString(14) ));
        }
        cursor.close();
        db.close();
        return list;
    }
//删除数据
    public  void detele(int id){
        // Removes only the accident row; people and photos sharing its accident_relation stay
        // until deletePhoto and deleteAccidentPerson run. The id is an int, so the concatenated
        // SQL only ever contains digits and an optional minus sign.
        helper.getWritableDatabase().execSQL("delete from accidentRecord where accident_ID = (" + id + ")");
    }



//根据id查询出事故实体类数据
    public AccidentRecord findAccidentInfoById(int id){
        // Matches on the primary key, so at most one row is expected. Returns null for an unknown
        // id, which callers must check.
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("accidentRecord",
                new String[]{"accident_ID","user_ID","accident_relation"
                ,"accident_date","accident_weather","accident_address","accident_GPS"
               ,"accident_type","accident_typeDescription","accident_result"
               ,"accident_remarks","accident_province","accident_plate_number"
                    ,"ifBridge","ifDispute"},
                "accident_ID=?", new String[]{String.valueOf(id)}, null,
                null, null);
        if(cursor.moveToNext()){
            // Uses the same index-to-constructor mapping as getScrollData.
            AccidentRecord record = new AccidentRecord(cursor.getInt(0),
                    cursor.getString(1),cursor.getString(2)
                    ,cursor.getString(3),cursor.getString(4)
                    ,cursor.getString(5),cursor.getString(6), cursor.getString(7), cursor.getString(8)
                    , cursor.getString(9), cursor.getString(10), cursor.getString(11)
                    , cursor.getString(12), cursor.getString(13), cursor.getString(14) );
            cursor.close();
            db.close();
            return record;
        }
        cursor.close();
        db.close();
        return null;
    }
    /**
     * Same mapping as findAccidentInfoById but matched on accident_relation. If several records
     * share a relation, only the first row the query yields is returned, and with no ORDER BY
     * which row that is is not fixed.
     */
    public AccidentRecord findAccidentInfoByRelation(String relation){
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("accidentRecord",
                new String[]{"accident_ID","user_ID","accident_relation"
                        ,"accident_date","accident_weather","accident_address","accident_GPS"
                        ,"accident_type","accident_typeDescription","accident_result"
                        ,"accident_remarks","accident_province","accident_plate_number"
                        ,"ifBridge","ifDispute"},
                "accident_relation=?", new String[]{String.valueOf(relation)}, null,
                null, null);
        if(cursor.moveToNext()){
            AccidentRecord record = new AccidentRecord(cursor.getInt(0),
                    cursor.getString(1),cursor.getString(2)
                    ,cursor.getString(3),cursor.getString(4)
                    ,cursor.getString(5),cursor.getString(6), cursor.getString(7), cursor.getString(8)
                    , cursor.getString(9), cursor.getString(10), cursor.getString(11)
                    , cursor.getString(12), cursor.getString(13), cursor.getString(14) );
            cursor.close();
            db.close();
            return record;
        }
        cursor.close();
        db.close();
        return null;
    }


    /**
     * Collects every photo row with the given relation, filling each object through setters. The
     * list is empty, never null, when nothing matches.
     */
    public ArrayList<AccidentPhoto> findPhoto(String relation){
        ArrayList<AccidentPhoto> list = new ArrayList<AccidentPhoto>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("accidentPhoto",
                new String[]{"photo_ID","accident_relation","photo_Name"
                        ,"photo_path","photo_type"},
                "accident_relation=?", new String[]{String.valueOf(relation)}, null,
                null, null);
        while (cursor.moveToNext()){
            AccidentPhoto photo = new AccidentPhoto();
            photo.setPhoto_ID(cursor.getInt(0));
            photo.setAccident_relation(cursor.getString(1));
            photo.setPhoto_Name(cursor.getString(2));
            photo.setPhoto_path(cursor.getString(3));
            photo.setPhoto_type(cursor.getString(4));

            list.add(photo);
        }
        cursor.close();
        db.close();
        System.out.println(list+"我是查询出来的事故照片");

        return list;
    }

    /**
     * Indexes 0 to 11 map in projection order onto the AccidentPeople constructor. An empty list
     * means the accident has no recorded parties.
     */
    public ArrayList<AccidentPeople> findPerson(String relation){
        ArrayList<AccidentPeople> list = new ArrayList<AccidentPeople>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("accidentPeople",
                new String[]{"accidentPeople_ID","accident_relation","accidentPeople_Name"
                        ,"accidentPeople_license","accidentPeople_vehicleType"
                        ,"accidentPeople_insurance","accidentPeople_impactDescription"
                        ,"accidentPeople_responsibility","accidentPeople_Telephone"
                        ,"accidentPeople_plantnumber","accidentPeople_Behavior"
                        ,"accidentPeople_insCompany"},
                "accident_relation=?", new String[]{String.valueOf(relation)}, null,
                null, null);
        while (cursor.moveToNext()){
            list.add(new AccidentPeople(cursor.getInt(0),
                    cursor.getString(1),cursor.getString(2)
                    ,cursor.getString(3),cursor.getString(4)
                    ,cursor.getString(5),cursor.getString(6)
                    , cursor.getString(7), cursor.getString(8)
                    , cursor.getString(9), cursor.getString(10)
                    , cursor.getString(11)));
        }
        cursor.close();
        db.close();
        System.out.println(list+"我是查询出来的事主信息");

        return list;
    }

    //修改
    public boolean update(AccidentRecord accidentInfo){
        // Overwrites every column of the record whose accident_ID matches, including
        // accident_relation. Changing that value therefore detaches the record from its existing
        // people and photo rows.
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_ID",accidentInfo.getUser_ID());
        values.put("accident_relation",accidentInfo.getAccident_relation());
        values.put("accident_date",accidentInfo.getAccident_date());
        values.put("accident_weather",accidentInfo.getAccident_weather());
        values.put("accident_address",accidentInfo.getAccident_address());
        values.put("accident_GPS",accidentInfo.getAccident_GPS());
        values.put("accident_type",accidentInfo.getAccident_type());
        values.put("accident_typeDescription",accidentInfo.getAccident_typeDescription());
        values.put("accident_result",accidentInfo.getAccident_result());

        values.put("accident_remarks",accidentInfo.getAccident_remarks());
        values.put("accident_province",accidentInfo.getAccident_province());
        values.put("accident_plate_number",accidentInfo.getAccident_plate_number());
        values.put("accident_relation",accidentInfo.getAccident_relation());
        values.put("ifBridge",accidentInfo.getIfBridge());
        values.put("ifDispute",accidentInfo.getIfDispute());

        int i = db.update("accidentRecord", values, "accident_ID = ?",
                new String[]{String.valueOf(accidentInfo.getAccident_ID())});
        db.close();
        // update returns the number of changed rows, so false means no record had that id.
        return i != 0;
    }
//修改事主信息
    public boolean updateAccidentPeople(AccidentPeople accidentPeople){
        // Matches on accidentPeople_ID, unlike addAccidentPeople, which matches relation and
        // telephone, so the object must carry the id read back by findPerson. Returns false when
        // no row has that id, and the database is closed on both branches.
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("accident_relation",accidentPeople.getAccident_relation());
        values.put("accidentPeople_Name",accidentPeople.getAccidentPeople_Name());
        values.put("accidentPeople_license",accidentPeople.getAccidentPeople_license());
        values.put("accidentPeople_vehicleType",accidentPeople.getAccidentPeople_vehicleType());
        values.put("accidentPeople_insurance",accidentPeople.getAccidentPeople_insurance());

        values.put("accidentPeople_impactDescription",accidentPeople.getAccidentPeople_impactDescription());
        values.put("accidentPeople_responsibility",accidentPeople.getAccidentPeople_responsibility());
        values.put("accidentPeople_Telephone",accidentPeople.getAccidentPeople_Telephone());
        values.put("accidentPeople_plantnumber",accidentPeople.getAccidentPeople_plantnumber());
        values.put("accidentPeople_Behavior",accidentPeople.getAccidentPeople_Behavior());
        values.put("accidentPeople_insCompany",accidentPeople.getAccidentPeople_insCompany());
        System.out.println("dao层。修改事故人信息");
        int i = db.update("accidentPeople", values, "accidentPeople_ID = ?",
                new String[]{String.valueOf(accidentPeople.getAccidentPeople_ID())});
        if(i!=0){
            db.close();
            return true;
        }else{
            db.close();
            return false;
        }
    }
//删除事故照片
    public boolean deletePhoto(String relation){
        // Deletes every photo row of the accident in one statement. The count of removed rows is
        // discarded, so true comes back even when nothing matched.
        db = helper.getWritableDatabase();
        db.delete("accidentPhoto", "accident_relation = ?",
                new String[]{relation});
        db.close();
        return  true;
    }
//删除事故人(事主)
    public boolean deleteAccidentPerson(String relation){
        System.out.println("删除事故人relation:"+relation);
        db = helper.getWritableDatabase();
        // The transaction wraps a single delete. If delete throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back; the finally block still closes the database
        // before the exception propagates.
        db.beginTransaction();
        try{
            db.delete("accidentPeople", "accident_relation = ?",
                    new String[]{relation});
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
            db.close();
        }
        return true;
    }
}
