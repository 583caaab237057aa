package com.solnodor.driver.order.entity;

/**
 * One row of the driver's order list (Dorder/1001). Status: 1 waiting, 2 in transit, 3 completed,
 * -1 cancelled.
 */
public class OrderRecordEntity {

    private String order_sn;
    private String use_time;
    private String goods_type;
    private String start;
    private String end;
    private String driver_money;
    private int status;
    private int is_urgent;
    private String one_mouthful_prices;
    private String money;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDriver_money() {
        return driver_money;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_urgent() {
        return is_urgent;
    }

    public String getOne_mouthful_prices() {
        return one_mouthful_prices;
    }

    public String getMoney() {
        return money;
    }

    /**
     * A one-price order is one with a one-price amount above zero.
     */
    public boolean isOneMouthfulOrder() {
        return OrderDetailEntity.isPositive(one_mouthful_prices);
    }
}
