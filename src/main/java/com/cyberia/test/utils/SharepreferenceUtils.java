/*
 * Wraps SharedPreferences for strings, ints and string sets, all kept in one private preferences
 * file named "string" whatever the value type. Each write opens an editor and calls commit(),
 * which saves synchronously before returning.
 */
package com.cyberia.test.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharepreferenceUtils {

    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedpref = context.getSharedPreferences("string", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static String getString(String key, Context context) {
        SharedPreferences sharedpref = context.getSharedPreferences("string", Context.MODE_PRIVATE);
        // A missing key yields an empty string, which reads the same as a stored empty string.
        return sharedpref.getString(key, "");
    }


    public static void putInt(Context context, String key, int value) {
        SharedPreferences sharedpref = context.getSharedPreferences("string", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static int getInt(String key, Context context) {
        SharedPreferences sharedpref = context.getSharedPreferences("string", Context.MODE_PRIVATE);
        // A missing key yields 0, so an unset key cannot be told apart from a stored 0.
        return sharedpref.getInt(key, 0);
    }


    public static void putStringSet(Context context, String key, HashSet<String> value) {
        SharedPreferences sharedpref = context.getSharedPreferences("string", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }


    public static Set<String> getStringSet(String key, Context context) {
        SharedPreferences sharedpref = context.getSharedPreferences("string", Context.MODE_PRIVATE);
        // Returns null rather than an empty set when the key is absent, so callers must check for
        // null.
        return sharedpref.getStringSet(key, null);
    }




    public static boolean removeKey(String key, Context context) {
        SharedPreferences sharedpref = context.getSharedPreferences("string", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.remove(key);
        // Returns true in every case, whatever commit() reports.
        editor.commit();
        return true;
    }






}
