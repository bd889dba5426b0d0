package com.lormedor.lormedorEmenu;

import android.app.Application;

import java.util.Locale;

/**
 * Application: reads the device's language once at start. Every screen picks its fonts from it.
 */
public class App extends Application {

    public static String language;

    @Override
    public void onCreate() {
        super.onCreate();
        language = Locale.getDefault().toString();
    }
}
