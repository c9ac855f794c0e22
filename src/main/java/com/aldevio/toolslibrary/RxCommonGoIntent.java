/*
 * Static shortcuts that build an explicit Intent for the class cls, add extras and start it.
 * String extras go under the caller's keys, a Serializable under the fixed key "serializable" and
 * a Bundle under "bundle". The Context variants that wait for a result cast the context to
 * Activity, so they throw ClassCastException for any other context. The Fragment variants take the
 * fragment's activity for the Intent but start it through the fragment, so the result comes back
 * to that fragment.
 */
package com.aldevio.toolslibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class RxCommonGoIntent {
    public static void goIntent(Context mContext, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        mContext.startActivity(intent);
    }

    public static void goIntentForResult(Activity mContext, Class<?> cls, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        mContext.startActivityForResult(intent, requestCode);
    }

    public static void goIntentForResult(Fragment mContext, Class<?> cls, int requestCode) {
        Intent intent = new Intent(mContext.getActivity(), cls);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes one string extra; a null value is stored as null, and getStringExtra reads it back as
     * null.
     */
    public static void goCsIntent(Context mContext, Class<?> cls, String key, String value) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        mContext.startActivity(intent);
    }

    /**
     * Extras are put in order, so when key2 equals key, the second value replaces the first.
     */
    public static void goCsIntent2(Context mContext, Class<?> cls, String key, String value, String key2, String value2) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        mContext.startActivity(intent);
    }

    public static void goCsIntent3(Context mContext, Class<?> cls, String key, String value, String key2, String value2, String key3, String value3) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        intent.putExtra(key3, value3);
        mContext.startActivity(intent);
    }

    public static void goSerializableIntent(Context mContext, Class<?> cls, Serializable serializable) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("serializable", serializable);
        mContext.startActivity(intent);
    }

    /**
     * The Serializable is put first, so a string key of "serializable" replaces it. For example,
     * key "serializable" leaves only value under that name.
     */
    public static void goSerializableForResult(Context mContext, Class<?> cls, String key, String value, String key2, String value2, Serializable serializable, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("serializable", serializable);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public static void goSerializableForResult(Context mContext, Class<?> cls, Serializable serializable, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("serializable", serializable);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public static void goSerializableForResult(Fragment mFragment, Class<?> cls, Serializable serializable, int requestCode) {
        Intent intent = new Intent(mFragment.getActivity(), cls);
        intent.putExtra("serializable", serializable);
        mFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Here the order is reversed: a key of "serializable" is overwritten by the Serializable,
     * which wins.
     */
    public static void goSerializableForResult(Context mContext, Class<?> cls, String key, String value, Serializable serializable, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        intent.putExtra("serializable", serializable);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * The whole Bundle is nested as a single extra named "bundle" rather than merged, so the
     * receiver calls getBundleExtra("bundle") before it reads its own keys.
     */
    public static void goMoreCsIntent(Context mContext, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * The request code returns with the result to the calling Activity's onActivityResult.
     */
    public static void goCsIntentForResult(Context mContext, Class<?> cls, String key, String value, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public static void goCsIntentForResult(Fragment mContext, Class<?> cls, String key, String value, int requestCode) {
        Intent intent = new Intent(mContext.getActivity(), cls);
        intent.putExtra(key, value);
        mContext.startActivityForResult(intent, requestCode);
    }

    public static void goCsIntentForResult2(Context mContext, Class<?> cls, String key, String value, String key2, String value2, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * With keys a, b, a, the third value ends up under a and the first is lost.
     */
    public static void goCsIntentForResult3(Context mContext, Class<?> cls, String key, String value, String key2, String value2, String key3, String value3, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        intent.putExtra(key3, value3);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the Context goCsIntentForResult2, but the result is delivered to the fragment.
     */
    public static void goCsIntentForResult2(Fragment mContext, Class<?> cls, String key, String value, String key2, String value2, int requestCode) {
        Intent intent = new Intent(mContext.getActivity(), cls);
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        mContext.startActivityForResult(intent, requestCode);
    }
}
