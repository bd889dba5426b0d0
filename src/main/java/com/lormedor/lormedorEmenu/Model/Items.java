/*
 * Holds one menu item as read from the items table, together with its list of units. The
 * constructor leaves ItemImage and material_price unset; they are public for later code to fill.
 */
package com.lormedor.lormedorEmenu.Model;

import java.util.List;

/**
 * A menu item with its units. ItemImage holds the image bytes once they are read.
 */
public class Items {
    private int Material_id;
    private String Material_aname;
    private String Material_note;
    private List<Funits> MaterialUnits;
    public byte[] ItemImage;
    /**
     * Stays null until a price is chosen, then holds it as text, for example "2.5".
     */
    public String material_price;

    public Items(int _Material_id, String _Material_aname, String _Material_note, List<Funits> _MaterialUnits) {
        Material_id = _Material_id;
        Material_aname = _Material_aname;
        Material_note = _Material_note;
        MaterialUnits = _MaterialUnits;
    }

    public int Material_id() {
        return Material_id;
    }

    public String Material_aname() {
        return Material_aname;
    }

    public String getMaterial_note() {
        return Material_note;
    }

    public List<Funits> MaterialUnits() {
        return MaterialUnits;
    }
}
