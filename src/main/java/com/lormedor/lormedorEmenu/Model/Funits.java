package com.lormedor.lormedorEmenu.Model;

/**
 * A sale unit of an item. Ut_def 1 or 3 marks the unit whose price the menu shows.
 */
public class Funits {
    private int Ut_def;
    private double Ut_Sell_Price;

    public Funits(int _Ut_def, double _Ut_Sell_Price) {
        Ut_def = _Ut_def;
        Ut_Sell_Price = _Ut_Sell_Price;
    }

    public int getUt_def() {
        return Ut_def;
    }

    public double Ut_Sell_Price() {
        return Ut_Sell_Price;
    }
}
