package com.lormedor.lormedorEmenu.Model;

/**
 * A menu category (class) row of the local database.
 */
public class Classes {
    private int Class_ID;
    private String Class_Name;
    public int itemCount;

    public Classes(int _Class_ID, String _Class_Name) {
        Class_ID = _Class_ID;
        Class_Name = _Class_Name;
    }

    public int Class_ID() {
        return Class_ID;
    }

    public String Class_Name() {
        return Class_Name;
    }
}
