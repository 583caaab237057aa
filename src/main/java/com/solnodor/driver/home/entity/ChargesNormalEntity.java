package com.solnodor.driver.home.entity;

import java.util.List;

/**
 * Charge standards of one city (Utils/1008): per-car prices, per-goods prices and extra fees.
 */
public class ChargesNormalEntity {
    private List<AppointCarTypeEntity> car;
    private List<GoodsBean> goods;
    private List<ExtraBean> extra;

    public List<AppointCarTypeEntity> getCar() {
        return car;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<ExtraBean> getExtra() {
        return extra;
    }

    /**
     * A goods group: its heading and its fee rows.
     */
    public static class GoodsBean {
        private String head;
        private List<AppointCarTypeEntity.ChildBean> child;

        public String getHead() {
            return head;
        }

        public List<AppointCarTypeEntity.ChildBean> getChild() {
            return child;
        }
    }

    /**
     * An extra fee: its name and price text.
     */
    public static class ExtraBean extends AppointCarTypeEntity.ChildBean {
    }
}
