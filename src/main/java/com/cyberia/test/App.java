/*
 * Runs once when the process starts, before any screen: it hands the application to xUtils and to
 * LitePal so later code can use both.
 */
package com.cyberia.test;

import android.app.Application;

import org.litepal.LitePal;
import org.xutils.x;

/**
 * Sets up what the code needs at start: xUtils (its DensityUtil reads the application) and the
 * local LitePal database that keeps the logged-out listening history.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        LitePal.initialize(this);
    }
}
