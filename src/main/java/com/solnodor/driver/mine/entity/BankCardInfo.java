/*
 * Holds one bank card's id, bank name, card number and default flag. The checked state is derived
 * entirely from is_def. isChecked returns true only when is_def is 1, and the value stored by
 * setChecked is not read by isChecked.
 */
package com.solnodor.driver.mine.entity;

public class BankCardInfo {
    private String id;
    private String bank_name;
    private String card_nums;
    private boolean checked;
    private int is_def;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setCard_nums(String card_nums) {
        this.card_nums = card_nums;
    }

    public String getCard_nums() {
        return card_nums;
    }

    /**
     * Any is_def other than 1, including the initial 0, reads as unchecked.
     */
    public boolean isChecked() {
        return is_def == 1;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIs_def() {
        return is_def;
    }

    public void setIs_def(int is_def) {
        this.is_def = is_def;
    }
}
