/*
 * Singleton wrapper around the main activity's default SharedPreferences. The setters only stage
 * values in one shared Editor, and nothing is stored until commit is called. Until then the
 * getters, which read the stored preferences, keep returning the old values.
 */
package com.telsanix.mightyworld.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telsanix.mightyworld.activity.MainActivity;

public final class Preferences
{
    private Preferences(Context context)
    {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = prefs.edit();
    }

    /**
     * Synchronized so that two threads cannot both build the instance. It needs
     * MainActivity.getInstance() to be set on the first call.
     */
    public static synchronized Preferences getInstance()
    {
        if(instance == null)
            instance = new Preferences(MainActivity.getInstance());
        return instance;
    }

    public void setInt(String key, int value)
    {
        editor.putInt(key, value);
    }
    
    public void setBoolean(String key, boolean value)
    {
        editor.putBoolean(key, value);
    }

    public int getInt(String key, int defaultValue)
    {
        return prefs.getInt(key, defaultValue);
    }
    
    public boolean getBoolean(String key, boolean defaultValue)
    {
        return prefs.getBoolean(key, defaultValue);
    }

    public void commit()
    {
        // Writes synchronously and ignores the boolean result, so a failed write goes unnoticed.
        editor.commit();
    }

    private static Preferences instance = null;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
}
