/*
 * Mutable holder pairing a string key with an int value. intValue stays 0 until setIntValue
 * assigns it.
 */
package com.lm.component_base.entity;

/**
 * 键值对的键，另带一个整数值（构造时的 value 不保留）。
 */
public class KVEntity {

    private String key;
    private int intValue;

    public KVEntity(String key, String value) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }
}
