/*
 * Wraps a named preference store. getInstance creates a new object on every call that holds only
 * the name, and each read or write looks the store up again through Utils.getApp, so Utils must be
 * initialised first. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.lm.component_base.util.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类：每次读写都取当前 Application 的同名存储。
 */
public final class SPUtils {

    private final String spName;

    private SPUtils(String spName) {
        this.spName = spName;
    }

    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * A missing key returns -1, so a stored -1 cannot be told apart from a missing key.
     */
    public float getFloat(String key) {
        return sp().getFloat(key, -1f);
    }

    /**
     * Uses the same -1 fallback as getFloat, with the same ambiguity.
     */
    public long getLong(String key) {
        return sp().getLong(key, -1L);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
