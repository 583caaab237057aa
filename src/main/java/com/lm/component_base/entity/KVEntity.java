package com.lm.component_base.entity;

/**
 * 键值对，另带一个整数值。
 */
public class KVEntity {

    private String key;
    private String value;
    private int intValue;

    public KVEntity(String key, String value) {
        this.key = key;
        this.value = value;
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
