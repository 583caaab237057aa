package com.solnodor.driver.home.adapter;

import com.solnodor.driver.home.entity.AppointCarTypeEntity;

import java.util.List;

/**
 * One row per fee of an order's price detail.
 */
public class PriceDetailAdapter extends ChargesNormalAdapter.AppointAdapter {
    public PriceDetailAdapter(List<AppointCarTypeEntity.ChildBean> data) {
        super(data);
    }
}
