/*
 * Groups three RecyclerView adapters for the charge standards screen. All three use one row
 * layout, with the name in tv_name and the price in tv_value. AppointAdapter gives each fee its
 * own row. NoAppointAdapter alternates goods headings with rows that stack a whole group's fees.
 * ExtraAdapter lists the city's extra fees. The outer class holds no state.
 */
package com.solnodor.driver.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.home.entity.AppointCarTypeEntity;
import com.solnodor.driver.home.entity.ChargesNormalEntity;

import java.util.List;

/**
 * The three lists of the charge standards screen. Every fee shows as a name and price row.
 */
public class ChargesNormalAdapter {

    /**
     * Fee rows of the car type selected in the banner.
     */
    public static class AppointAdapter extends BaseQuickAdapter<AppointCarTypeEntity.ChildBean, BaseViewHolder> {
        public AppointAdapter(List<AppointCarTypeEntity.ChildBean> data) {
            // Every row uses the shared name and price layout.
            super(R.layout.activity_main_price_detail_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppointCarTypeEntity.ChildBean item) {
            // The price text is shown as received, with no formatting.
            helper.setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_value, item.getMoney());
        }
    }

    /**
     * Goods headings, each followed by one row holding all fees of that goods group, one per line.
     */
    public static class NoAppointAdapter extends BaseSectionQuickAdapter<ChargesNoAppointEntity, BaseViewHolder> {
        public NoAppointAdapter(List<ChargesNoAppointEntity> data) {
            // The first layout is for content rows and the second for headings. The library
            // chooses between them by each entity's isHeader flag.
            super(R.layout.activity_main_price_detail_item, R.layout.item_charges_head, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ChargesNoAppointEntity item) {
            // header is the text given to the entity's heading constructor.
            helper.setText(R.id.tv_head, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargesNoAppointEntity item) {
            StringBuilder names = new StringBuilder();
            StringBuilder values = new StringBuilder();
            // item.t is the fee list given to the entity's content constructor.
            for (AppointCarTypeEntity.ChildBean child : item.t) {
                // A newline goes before every fee except the first, so both columns have the same
                // line count and stay aligned. Fees A/10 and B/20 give "A\nB" and "10\n20", and an
                // empty list gives two empty strings.
                if (names.length() > 0) {
                    names.append('\n');
                    values.append('\n');
                }
                names.append(child.getTitle());
                values.append(child.getMoney());
            }
            helper.setText(R.id.tv_name, names.toString())
                    .setText(R.id.tv_value, values.toString());
        }
    }

    /**
     * Extra fees of the city.
     */
    public static class ExtraAdapter extends BaseQuickAdapter<ChargesNormalEntity.ExtraBean, BaseViewHolder> {
        public ExtraAdapter(List<ChargesNormalEntity.ExtraBean> data) {
            // Uses the same row layout as the other adapters, so extra fees look like regular
            // fees.
            super(R.layout.activity_main_price_detail_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargesNormalEntity.ExtraBean item) {
            helper.setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_value, item.getMoney());
        }
    }
}
