package com.solnodor.driver.mine.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Driver/1007: the balance that can be withdrawn and the driver's bank cards.
 */
public class PutForwardEntity {
    private String money;
    private List<BankCardInfo> bank_list = new ArrayList<>();

    public String getMoney() {
        return money;
    }

    public List<BankCardInfo> getBank_list() {
        return bank_list;
    }
}
