/*
 * Carries a result code and message, with isSuccess true only when code is 0.
 */
package com.solnodor.driver.mine.entity;

public class ResetAccountEntity {

    public int code = 0;
    public String msg = "账号注销失败！注销前，请先提现，确保账户余额为0";

    public boolean isSuccess() {
        return code == 0;
    }
}
