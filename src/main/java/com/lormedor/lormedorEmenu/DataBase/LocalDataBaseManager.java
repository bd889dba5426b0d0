/*
 * Wraps the local SQLite menu database. onCreate builds three tables: classes, items tied to a
 * class by Class_ID, and units tied to an item by Material_id. The select methods read these
 * tables back into Classes, Items and Funits objects. Each query opens a cursor on the readable
 * database, copies rows into a new list in id order and closes the cursor before returning. Items
 * for a class are loaded with one nested unit query per item, so a class with n items costs 1 + n
 * queries. Images are read separately by id, so the lists carry no blobs.
 */
package com.lormedor.lormedorEmenu.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lormedor.lormedorEmenu.Model.Classes;
import com.lormedor.lormedorEmenu.Model.Funits;
import com.lormedor.lormedorEmenu.Model.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local menu database (lormedorEmenu.db). The restaurant loads its menu into the three
 * tables; the app only reads them.
 */
public class LocalDataBaseManager extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "lormedorEmenu.db";

    public LocalDataBaseManager(Context context) {
        // Schema version 1: SQLiteOpenHelper runs onCreate only when the database file does not
        // yet exist.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE classes (Class_ID INTEGER PRIMARY KEY, Class_Name TEXT NOT NULL, Class_Image BLOB)");
        // Material_note is NOT NULL with an empty default, so getString on that column never
        // returns null.
        db.execSQL("CREATE TABLE items (Material_id INTEGER PRIMARY KEY, Class_ID INTEGER NOT NULL, "
                + "Material_aname TEXT NOT NULL, Material_note TEXT NOT NULL DEFAULT '', Material_Image BLOB)");
        db.execSQL("CREATE TABLE units (Ut_id INTEGER PRIMARY KEY, Material_id INTEGER NOT NULL, "
                + "Ut_def INTEGER NOT NULL, Ut_Sell_Price REAL NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Classes> selectClass() {
        List<Classes> list = new ArrayList<>();
        // Ordering by Class_ID gives the same class order as selectClassWithcount, so positions
        // line up between the two lists.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Class_ID, Class_Name FROM classes ORDER BY Class_ID", null);
        while (cursor.moveToNext())
            list.add(new Classes(cursor.getInt(0), cursor.getString(1)));
        cursor.close();
        return list;
    }

    /**
     * Each class with itemCount set to the number of its items.
     */
    public List<Classes> selectClassWithcount() {
        List<Classes> list = new ArrayList<>();
        // The LEFT JOIN keeps classes that have no items. COUNT of the item id counts only matched
        // rows, so such a class gets 0 rather than 1.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT c.Class_ID, c.Class_Name, COUNT(i.Material_id) FROM classes c "
                + "LEFT JOIN items i ON i.Class_ID = c.Class_ID GROUP BY c.Class_ID ORDER BY c.Class_ID", null);
        while (cursor.moveToNext()) {
            Classes cls = new Classes(cursor.getInt(0), cursor.getString(1));
            cls.itemCount = cursor.getInt(2);
            list.add(cls);
        }
        cursor.close();
        return list;
    }

    /**
     * The class's items, each with its units in the order they were stored.
     */
    public List<Items> selectItemsByClassId(int classId) {
        SQLiteDatabase db = getReadableDatabase();
        List<Items> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT Material_id, Material_aname, Material_note FROM items WHERE Class_ID = ? ORDER BY Material_id",
                new String[]{String.valueOf(classId)});
        while (cursor.moveToNext()) {
            List<Funits> units = new ArrayList<>();
            // This runs on the same database while the outer cursor is still open. Ordering by
            // Ut_id returns units in insertion order when SQLite assigns the ids.
            Cursor unitCursor = db.rawQuery("SELECT Ut_def, Ut_Sell_Price FROM units WHERE Material_id = ? ORDER BY Ut_id",
                    new String[]{String.valueOf(cursor.getInt(0))});
            while (unitCursor.moveToNext())
                units.add(new Funits(unitCursor.getInt(0), unitCursor.getDouble(1)));
            unitCursor.close();
            list.add(new Items(cursor.getInt(0), cursor.getString(1), cursor.getString(2), units));
        }
        cursor.close();
        return list;
    }

    public byte[] selectImagebyClassId(int classId) {
        return selectImage("SELECT Class_Image FROM classes WHERE Class_ID = ?", classId);
    }

    public byte[] selectImagebyItemId(int itemId) {
        return selectImage("SELECT Material_Image FROM items WHERE Material_id = ?", itemId);
    }

    /**
     * The stored bytes, or null when the row or its image is missing.
     */
    private byte[] selectImage(String sql, int id) {
        byte[] image = null;
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(id)});
        // moveToFirst is false when no row matches, and isNull catches a NULL blob column; both
        // leave image null instead of throwing.
        if (cursor.moveToFirst() && !cursor.isNull(0))
            image = cursor.getBlob(0);
        cursor.close();
        return image;
    }
}
