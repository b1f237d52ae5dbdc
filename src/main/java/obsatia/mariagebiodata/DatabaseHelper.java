/*
 * Keeps the app's local SQLite database: a biodata table holding one row per profile and a
 * notification table holding message texts, plus the helpers that write, read and delete rows in
 * them. Each helper gets its database through the SQLiteOpenHelper base. That base runs onCreate
 * on a fresh install, or onUpgrade when the stored version is below the one passed to the
 * constructor, before handing the database back. The query helpers return open Cursors, which the
 * caller must close. The write helpers report their result as a boolean or as a count of deleted
 * rows.
 */
package obsatia.mariagebiodata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * File name SQLiteOpenHelper uses for the database in the app's private storage; changing it
     * makes the app start on a new, empty database.
     */
    public static final String DATABASE_NAME = "Student.db";                    //db name
    public static final String TABLE_NAME = "BIODATA_TABLE";                    //biodata table
    /**
     * Table that insertNotification fills and getAllNotification reads, one message per row.
     */
    public static final String NOTIFICATION_TABLE = "NOTIFICATION_TABLE";       //notification table
//column names
    public static final String COL_1 = "ID";
    public static final String COL_2 = "NAME";
    public static final String COL_3 = "SURNAME";
    public static final String COL_4 = "MARKS";

    /**
     * Every screen or service that needs the database builds its own helper with its own Context.
     */
    public DatabaseHelper(Context context)
    {
        // Schema version 4; a device holding a lower version goes through onUpgrade with that
        // value as oldVersion, a new install goes through onCreate.
        super(context, DATABASE_NAME, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        System.out.println("in on createBIODATA_TABLE");
        // Every column is text except ID and MOBILE; the column names here are the exact keys that
        // insert1, update1 and ListBiodataActivity use, so renaming one means changing all of them
        // together.
        db.execSQL("create table " + TABLE_NAME +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,GENDER TEXT,MOBILE INTEGER,email text,address text," +
                "dob text,birthtime text, height text,blood text,gotra text,ras text,gan text,nadi text,nakshatra text,education text,profession text,joblocation text,salary text," +
                "personality text, weight text,expectation text,others text,fathername text,mothername text,fatherOcupation text,motherOccupation text,no_of_bro text," +
                "no_of_sis text,maternalParent text,imgstr text,birthplace text,maritalstatus text,language text)");


        // Both tables are created in the same call, so a fresh install never needs the migration
        // path.
        db.execSQL("create table " + NOTIFICATION_TABLE +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,NOTIFICATION_NAME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one branch runs, because oldVersion has a single value: from 1 it adds
        // maritalstatus, language and the notification table; from 2 the table and language; from
        // 3 only language, so each path ends with the columns onCreate makes.
        if(oldVersion==1)
        {
            db.execSQL("ALTER TABLE BIODATA_TABLE  ADD Column maritalstatus TEXT");
            db.execSQL("ALTER TABLE BIODATA_TABLE  ADD Column language TEXT");
            db.execSQL("create table NOTIFICATION_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT,NOTIFICATION_NAME TEXT)");
        }
        if(oldVersion==2)
        {
            db.execSQL("create table NOTIFICATION_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT,NOTIFICATION_NAME TEXT)");
            db.execSQL("ALTER TABLE BIODATA_TABLE  ADD Column language TEXT");
        }
        if (oldVersion == 3)
        {
            db.execSQL("ALTER TABLE BIODATA_TABLE  ADD Column language TEXT");

        }

    }

    //insert biodata in biodata table
    public boolean insert1(String NAME,String GENDER,String MOBILE,String email,String address,String dob,String birthtime,String birthplace,String Height,String blood, String gotra,
                           String ras,String gan,String nadi,String nakshtra,String education,String noukri,String joblocation,String salary,String personality, String weight,
                           String expectation,String others,String fname,String mname,String foccupation,String moccupation,String brothers,String sisters,String mama, String image,String marital_status,String language)
    {
        // MOBILE is passed as a String into an INTEGER column, and SQLite's type affinity stores a
        // numeric string such as 9876543210 as an integer.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,NAME);
        contentValues.put("GENDER",GENDER);
        contentValues.put("MOBILE",MOBILE);
        contentValues.put("email",email);
        contentValues.put("address",address);
        contentValues.put("dob",dob);
        contentValues.put("birthtime",birthtime);
        contentValues.put("birthplace",birthplace);
        contentValues.put("height",Height);
        contentValues.put("blood",blood);
        contentValues.put("gotra",gotra);
        contentValues.put("ras",ras);
        contentValues.put("gan",gan);
        contentValues.put("nadi",nadi);
        contentValues.put("nakshatra",nakshtra);
        contentValues.put("education",education);
        contentValues.put("profession",noukri);
        contentValues.put("joblocation",joblocation);
        contentValues.put("salary",salary);
        contentValues.put("personality",personality);
        contentValues.put("weight",weight);
        contentValues.put("expectation",expectation);
        contentValues.put("others",others);


        contentValues.put("fathername",fname);
        contentValues.put("mothername",mname);
        contentValues.put("fatherOcupation",foccupation);
        contentValues.put("motherOccupation",moccupation);
        contentValues.put("no_of_bro",brothers);
        contentValues.put("no_of_sis",sisters);
        contentValues.put("maternalParent",mama);
        contentValues.put("maritalstatus",marital_status);


        contentValues.put("imgstr",image);
        contentValues.put("language",language);
        // db.insert returns the new row ID or -1 on failure, so the first insert into an empty
        // table gets ID 1 and reports true.
        long res = db.insert(TABLE_NAME, null, contentValues);
        if (res == -1)
            return false;
        else
            return true;
    }

    //update biodata
    public boolean update1(String ID,String NAME,String GENDER,String MOBILE,String email,String address,String dob,String birthtime,String birthplace,String Height,String blood, String gotra,
                           String ras,String gan,String nadi,String nakshtra,String education,String noukri,String joblocation,String salary,String personality, String weight,
                           String expectation,String others,String fname,String mname,String foccupation,String moccupation,String brothers,String sisters,String mama,String image,String marital_status)

    {
        // The row is matched by ID and every column except language is overwritten with the values
        // given, so a null argument clears that field.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,NAME);
        contentValues.put("GENDER",GENDER);
        contentValues.put("MOBILE",MOBILE);
        contentValues.put("email",email);
        contentValues.put("address",address);
        contentValues.put("dob",dob);
        contentValues.put("birthtime",birthtime);
        contentValues.put("birthplace",birthplace);
        contentValues.put("height",Height);
        contentValues.put("blood",blood);
        contentValues.put("gotra",gotra);
        contentValues.put("ras",ras);
        contentValues.put("gan",gan);
        contentValues.put("nadi",nadi);
        contentValues.put("nakshatra",nakshtra);
        contentValues.put("education",education);
        contentValues.put("profession",noukri);
        contentValues.put("joblocation",joblocation);
        contentValues.put("salary",salary);
        contentValues.put("personality",personality);
        contentValues.put("weight",weight);
        contentValues.put("expectation",expectation);
        contentValues.put("others",others);


        contentValues.put("fathername",fname);
        contentValues.put("mothername",mname);
        contentValues.put("fatherOcupation",foccupation);
        contentValues.put("motherOccupation",moccupation);
        contentValues.put("no_of_bro",brothers);
        contentValues.put("no_of_sis",sisters);
        contentValues.put("maternalParent",mama);
        contentValues.put("maritalstatus",marital_status);

        contentValues.put("imgstr",image);
        // The count of changed rows is not read, so the method returns true even when no row has
        // this ID.
        db.update(TABLE_NAME, contentValues, "ID = ?",new String[] { ID} );
        return true;
    }

    //insert Notification message
    public boolean insertNotification(String NAME)
    {
        // Stays false when getWritableDatabase or insert throws, because the catch block only
        // prints the stack trace.
        boolean stat=false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("NOTIFICATION_NAME", NAME);
            long res = db.insert(NOTIFICATION_TABLE, null, contentValues);

            if (res == -1)
                stat=false;
            else
                stat=true;

        } catch ( Exception e) {
            e.printStackTrace();
        }
        return stat;
    }

    //get biodata of spacific id
    public Cursor getData(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a query argument, not concatenated, so the value is never parsed as
        // SQL; the result has zero or one row because ID is the primary key.
        return db.rawQuery("select * from "+TABLE_NAME+" where ID=?",new String[] { String.valueOf(id) });
    }

//get all biodata
    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns every row with all columns in table order; with an empty table the cursor has a
        // count of 0.
        return db.rawQuery("select * from "+ TABLE_NAME,null);
    }

    //fetch all Notification
    public Cursor getAllNotification() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from "+ NOTIFICATION_TABLE,null);
    }

    //updata biodata in biodata table
    public boolean updateData(String ID,String NAME,String SURNAME,String MARKS) {
        // Writes by ID match like update1, but through the COL_ constants and not the biodata
        // column names.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1,ID);
        contentValues.put(COL_2,NAME);
        contentValues.put(COL_3,SURNAME);
        contentValues.put(COL_4,MARKS);
        db.update(TABLE_NAME, contentValues, "ID = ?",new String[] { ID} );
        return true;
    }

    //delete biodata
    public Integer deleteData (String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of deleted rows, boxed: 1 when the ID exists, 0 when it does not.
        return db.delete(TABLE_NAME, "ID = ?",new String[] { id});
    }

}
