package com.solnodor.driver.home.entity;

import java.util.List;

/**
 * Price detail of one order (Dorder/1003): city, total, mileage note, fee rows and a note.
 */
public class PriceDetailEntity {
    private String city;
    private String money;
    private String desc;
    private String note;
    private List<AppointCarTypeEntity.ChildBean> list;

    public String getCity() {
        return city;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public String getNote() {
        return note;
    }

    public List<AppointCarTypeEntity.ChildBean> getList() {
        return list;
    }

}
