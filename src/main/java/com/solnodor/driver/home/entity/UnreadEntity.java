package com.solnodor.driver.home.entity;

/**
 * Number of unread notices (Notice/1001).
 */
public class UnreadEntity {
    private int num;

    public int getNum() {
        return num;
    }
}
