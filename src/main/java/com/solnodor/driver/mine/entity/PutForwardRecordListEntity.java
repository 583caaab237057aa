/*
 * Serializable withdrawal record that holds a serial number, amount, creation time, two remark
 * fields and a status code. The status code drives three derived accessors used for display:
 * isReject, getStatusStr and getRemarkStr. All three treat "2" as the rejected state.
 */
package com.solnodor.driver.mine.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PutForwardRecordListEntity implements Serializable {
    private String serial_nums;
    private String money;
    private String create_time;
    private String remarks;
    private String remarks_sh;
    /**
     * Defaults to "0" so that a record whose status was never set reads as in review. A null
     * passed to setStatus would make the switch in getStatusStr throw a NullPointerException.
     */
    private String status = "0";

    public boolean isReject() {
        return "2".contentEquals(status);
    }

    public String getStatusStr() {
        // "3" maps to the paid-out label and "2" to the rejection label. Any other value,
        // including the "0" default, falls to the in-review label.
        switch (status) {
            case "3":
                return "已打款";
            case "2":
                return "提现驳回";
            default:
                return "审核中";
        }
    }

    public String getRemarkStr() {
        // Only status "2" exposes a remark; every other status returns "". remarks_sh wins when it
        // is non-empty, otherwise remarks is returned, and remarks itself may be null or empty.
        if ("2".contentEquals(status)) {
            if (TextUtils.isEmpty(remarks_sh)) {
                return remarks;
            } else {
                return remarks_sh;
            }
        } else {
            return "";
        }
    }

    public void setSerial_nums(String serial_nums) {
        this.serial_nums = serial_nums;
    }

    public String getSerial_nums() {
        return serial_nums;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks_sh() {
        return remarks_sh;
    }

    public void setRemarks_sh(String remarks_sh) {
        this.remarks_sh = remarks_sh;
    }
}
