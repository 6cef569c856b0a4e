/*
 * Saves and reads single typed values in one private SharedPreferences file. The put or get call
 * is chosen from the runtime class name of the value or default passed in.
 */
package com.jalnenor.logmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SimpleConfig {

    /**
     * 获取SharedPreferences
     * @param context context
     * @return SharedPreferences
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("dashcam", Context.MODE_PRIVATE);
    }

    /**
     * 保存
     * @param context Context
     * @param key     String
     * @param value   Object
     */
    public static void setParam(Context context, String key, Object value) {
        // value must be non-null, since getClass throws NullPointerException on null. A type
        // outside the five cases is skipped, yet apply still runs and commits an empty edit.
        String typeName = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = getPref(context).edit();
        switch (typeName) {
            case "String":
                editor.putString(key, (String) value);
                break;
            case "Integer":
                editor.putInt(key, (Integer) value);
                break;
            case "Boolean":
                editor.putBoolean(key, (Boolean) value);
                break;
            case "Float":
                editor.putFloat(key, (Float) value);
                break;
            case "Long":
                editor.putLong(key, (Long) value);
                break;
            default:
                break;
        }
        // apply writes to disk asynchronously, so a read right after sees the new value in memory
        // while the file may not yet be updated.
        editor.apply();
    }

    /**
     * 取值
     * @param context Context
     * @param key     String
     * @param object  Object
     * @return Object
     */
    public static Object getParam(Context context, String key, Object object) {
        // The default fixes the returned type; getParam(ctx, k, 0) goes to getInt and returns an
        // Integer. An unsupported default type returns null, and a key stored under another type
        // makes SharedPreferences throw ClassCastException.
        String typeName = object.getClass().getSimpleName();
        SharedPreferences prefs = getPref(context);
        Object entity = null;
        switch (typeName) {
            case "String":
                entity = prefs.getString(key, (String) object);
                break;
            case "Integer":
                entity = prefs.getInt(key, (Integer) object);
                break;
            case "Boolean":
                entity = prefs.getBoolean(key, (Boolean) object);
                break;
            case "Float":
                entity = prefs.getFloat(key, (Float) object);
                break;
            case "Long":
                entity = prefs.getLong(key, (Long) object);
                break;
            default:
                break;
        }
        return entity;
    }

}
