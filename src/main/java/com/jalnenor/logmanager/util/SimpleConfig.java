package com.jalnenor.logmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed get and set helpers over the private "dashcam" preferences file.
 */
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
        // Dispatch is by simple class name; a null value throws here, and unsupported types such
        // as Double are silently not stored though apply still runs.
        String _value  = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = getPref(context).edit();
        switch (_value) {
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
        // apply writes asynchronously, so a read right after sees the new value in memory but the
        // disk write may still be pending.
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
        // The default's runtime type picks the getter, so a null default throws and an unsupported
        // type returns null; a stored value of a different type makes the getter throw
        // ClassCastException.
        String _type = object.getClass().getSimpleName();
        SharedPreferences pres = getPref(context);
        Object entity = null;
        switch (_type) {
            case "String":
                entity = pres.getString(key, (String) object);
                break;
            case "Integer":
                entity = pres.getInt(key, (Integer) object);
                break;
            case "Boolean":
                entity = pres.getBoolean(key, (Boolean) object);
                break;
            case "Float":
                entity = pres.getFloat(key, (Float) object);
                break;
            case "Long":
                entity = pres.getLong(key, (Long) object);
                break;
            default:
                break;
        }
        return entity;
    }

}
