/*
 * Wraps one private SharedPreferences file, named after this class, behind typed put and get
 * helpers. The shared instance is read through getInstance() or get(), which throw
 * IllegalStateException until the static instance field has been assigned. Every put opens an
 * editor and commits with apply(), so the in-memory map updates at once while the disk write
 * finishes later.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    /**
     * The fully qualified class name plus ".prefs" gives the file name, so renaming or moving the
     * class points at a different file.
     */
    public final static String PREFS_NAME = AppPreferences.class.getName() + ".prefs";

    /**
     * getInstance() only reads this field and never creates an instance when it is null.
     */
    public static AppPreferences instance = null;

    public final SharedPreferences prefs;

    public AppPreferences(final Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Same as getInstance() (name used by some callers). */
    public static AppPreferences get() { return getInstance(); }

    public static AppPreferences getInstance(){
        if(instance == null){
            throw new IllegalStateException("ApplicationPreferences should be initialized by calling init()");
        }

        return instance;
    }

    public final void putBoolean(final String eid, final boolean val){
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(eid, val);
        ed.apply();
    }

    public final Boolean getBoolean(final String eid){
        // A missing key reads as false.
        return prefs.getBoolean(eid, false);
    }

    public final void putInt(final String eid, final int val){
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(eid, val);
        ed.apply();
    }

    /**
     * A missing key gives 0. A key stored under another type, such as a String, makes getInt throw
     * ClassCastException, which is caught so the caller still gets 0.
     */
    public final int getInt(final String eid){
        int val;

        try {
            val = prefs.getInt(eid, 0);
        } catch (ClassCastException ef) {
            val = 0;
        }

        return val;
    }

    public final void putString(final String eid, final String val){
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(eid, val);
        ed.apply();
    }

    public final String getString(final String eid){
        // A missing key gives the empty string; use getStringOrDefault to tell a missing key from
        // a stored empty value.
        return prefs.getString(eid, "");
    }

    public final String getStringOrDefault(final String eid, final String defaultValue){
        return prefs.getString(eid, defaultValue);
    }

    /** Same as getStringOrDefault (name used by some callers). */
    public final String getStringValue(final String eid, final String defaultValue){
        return getStringOrDefault(eid, defaultValue);
    }
}
