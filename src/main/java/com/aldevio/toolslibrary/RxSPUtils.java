package com.aldevio.toolslibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * Everything lives in one SharedPreferences file, "config" (MODE_PRIVATE).
 * Objects are stored as a Base64 string of their Java serialisation under the given key, so
 * saveObject(user, "LoginDate") and getString(ctx, "LoginDate") address the same entry.
 * The forms without a Context use the one stored by RxUtils.init.
 */
public class RxSPUtils {

    public static final String SP_NAME = "config";

    private RxSPUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a string.
     */
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Reads a string; "" when there is none.
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        return sp(context).getString(key, "");
    }

    /**
     * Removes one entry.
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Serialises the object and saves it as a Base64 string; object must be Serializable. null
     * removes the entry.
     */
    public static void saveObject(Object object, String key) {
        Context context = RxUtils.getContext();
        if (object == null) {
            remove(context, key);
            return;
        }
        if (!(object instanceof Serializable)) {
            RxLogUtils.e("saveObject: " + object.getClass().getName() + " 未实现 Serializable，未保存");
            return;
        }
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.flush();
            String value = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            // commit so a read right after the save (e.g. the next request's token) sees it
            sp(context).edit().putString(key, value).commit();
        } catch (Exception e) {
            RxLogUtils.e("saveObject: " + e.getMessage());
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Reads an object saved by saveObject; null when there is none or it cannot be restored.
     */
    public static Object readObject(String key) {
        String value = getString(RxUtils.getContext(), key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // the app's own class loader, whichever thread reads
                    try {
                        return Class.forName(desc.getName(), false, RxSPUtils.class.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        return super.resolveClass(desc);
                    }
                }
            };
            return ois.readObject();
        } catch (Exception e) {
            RxLogUtils.e("readObject: " + e.getMessage());
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Removes an object saved by saveObject.
     */
    public static void deleteDataCache(String key) {
        sp(RxUtils.getContext()).edit().remove(key).commit();
    }
}
