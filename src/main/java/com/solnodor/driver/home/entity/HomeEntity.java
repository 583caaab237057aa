package com.solnodor.driver.home.entity;

import java.util.List;

/**
 * One page of the order hall (Dorder/1009) and the driver's work flag (1 = taking orders).
 */
public class HomeEntity {
    private List<OrderList> list;
    private int is_work;

    public List<OrderList> getList() {
        return list;
    }

    public int getIs_work() {
        return is_work;
    }

    /**
     * A waiting order. is_specified == 1 marks a directed order, is_urgent == 1 an urgent one.
     */
    public static class OrderList {
        private String order_sn;
        private String use_time;
        private String goods_type;
        private String start;
        private String end;
        private String money;
        private int is_urgent;
        private int is_specified;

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

        public String getMoney() {
            return money;
        }

        public int getIs_urgent() {
            return is_urgent;
        }

        public int getIs_specified() {
            return is_specified;
        }
    }
}
