package com.solnodor.driver.home.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.solnodor.driver.home.entity.AppointCarTypeEntity;

import java.util.List;

/**
 * A row of the per-goods charges: a goods heading, or the fee rows of that goods group.
 */
public class ChargesNoAppointEntity extends SectionEntity<List<AppointCarTypeEntity.ChildBean>> {

    public ChargesNoAppointEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ChargesNoAppointEntity(List<AppointCarTypeEntity.ChildBean> child) {
        super(child);
    }
}
