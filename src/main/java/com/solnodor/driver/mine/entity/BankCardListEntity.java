package com.solnodor.driver.mine.entity;

import java.io.Serializable;

/**
 * One card of the Driver/1010 list. Serializable, as it travels to the edit screen in a Bundle.
 */
public class BankCardListEntity implements Serializable {
    private String id;
    private String bank_user_name;
    private String bank_name;
    private String card_nums;

    public String getId() {
        return id;
    }

    public String getBank_user_name() {
        return bank_user_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_nums() {
        return card_nums;
    }
}
