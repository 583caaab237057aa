/*
 * Binds a list of addresses in one of four display styles, chosen by a type fixed at construction.
 * convert picks the badge, dot and text layout for each row from that type and the row's position.
 * In most styles the first and last rows get start and end markers and the middle rows get a dot.
 * setDistance supplies a text that is shown only on the first row in the order-detail style.
 */
package com.solnodor.driver.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.home.entity.AddressItemEntity;

import java.util.List;

public class OrderDetailExpressAdapter extends BaseQuickAdapter<AddressItemEntity, BaseViewHolder> {

    /**
     * Values for type; any other value keeps only the shared delete, distance and divider
     * settings.
     */
    public static final int EXPRESS_TYPE = 1; // 快递类型
    public static final int ADDRESS_TYPE = 2; // 地址类型
    public static final int CANCELED_TYPE = 3; // 已取消
    public static final int ORDERS_DETAIL_TYPE = 4; // 订单详情里面的快递类型

    private int type;
    /**
     * Shown only on row 0 in ORDERS_DETAIL_TYPE; empty until setDistance is called.
     */
    private String mDistance="";

    public OrderDetailExpressAdapter(List<AddressItemEntity> data, int type) {
        super(R.layout.activity_main_address_item, data);
        this.type = type;
    }

    /**
     * Doesn't refresh any rows itself, so it affects only rows bound after the call.
     */
    public void setDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItemEntity item) {
        // Delete and distance are hidden on every row first; only ORDERS_DETAIL_TYPE shows the
        // distance again.
        helper.setGone(R.id.tv_delete, false)
                .setGone(R.id.tv_distant, false);

        // The divider is hidden only on the last row; for example, with 3 items, rows 0 and 1 show
        // it and row 2 does not.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.v_line, false);
        } else {
            helper.setGone(R.id.v_line, true);
        }
        switch (type) {
            case EXPRESS_TYPE:
                helper.setGone(R.id.id_send, false)
                        .setGone(R.id.tv_center_dian, true)
                        .setGone(R.id.tv_text, true)
                        .setVisible(R.id.tv_start_area, true);

                // Express rows show the place name on the main line and the full address below it;
                // ADDRESS_TYPE swaps the two.
                helper.setText(R.id.tv_start_address, item.getLocal())
                        .setText(R.id.tv_start_area, item.getAddress());
                break;
            case ADDRESS_TYPE:
                helper.setGone(R.id.id_send, true)
                        .setGone(R.id.tv_center_dian, false);

                helper.setText(R.id.tv_start_address, item.getAddress())
                        .setText(R.id.tv_start_area, item.getLocal());

                // With 3 addresses, row 0 gets the start badge, row 2 the end badge, and row 1
                // hides the badge and shows the middle dot; a single address is row 0 and gets
                // only the start badge.
                if (helper.getAdapterPosition() == 0) {
                    helper.setBackgroundRes(R.id.id_send,R.drawable.home_icon_start_base)
                            .setText(R.id.id_send,"起");
                } else if (helper.getAdapterPosition() == getData().size() - 1) {
                    helper.setBackgroundRes(R.id.id_send, R.drawable.home_icon_end_base)
                            .setText(R.id.id_send,"止");
                } else {
                    helper.setGone(R.id.id_send, false)
                            .setVisible(R.id.tv_center_dian, true);
                }
                break;
            case CANCELED_TYPE: // 跟快递类型类似
                helper.setGone(R.id.id_send, false)
                        .setGone(R.id.tv_center_dian, true);

                helper.setText(R.id.tv_start_area, item.getLocal())
                .setText(R.id.tv_start_address, item.getAddress());
                // Only the first row gets the start dot; every later row, not just the last, gets
                // the end dot.
                if(helper.getAdapterPosition()==0){
                    helper.setBackgroundRes(R.id.tv_center_dian,R.drawable.bg_address_dian_start);
                }else{
                    helper.setBackgroundRes(R.id.tv_center_dian,R.drawable.bg_address_dian_end);
                }

                break;
            case ORDERS_DETAIL_TYPE:
                helper.setText(R.id.tv_start_area, item.getLocal())
                        .setText(R.id.tv_start_address, item.getAddress());

                // Row 0 shows the send badge and the distance text, the last row shows the receive
                // badge, and rows in between show only the dot.
                if (helper.getAdapterPosition() == 0) {
                    helper.setBackgroundRes(R.id.id_send,R.drawable.home_icon_start_base)
                            .setText(R.id.id_send,"发")
                            .setGone(R.id.tv_center_dian, false)
                            .setGone(R.id.tv_distant, true)
                            .setText(R.id.tv_distant, mDistance)
                            .setGone(R.id.id_send, true);
                } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                    helper.setBackgroundRes(R.id.id_send, R.drawable.home_icon_end_base)
                            .setText(R.id.id_send,"收")
                            .setGone(R.id.tv_center_dian, false)
                            .setGone(R.id.id_send, true);

                } else {
                    helper.setGone(R.id.id_send, false)
                            .setGone(R.id.tv_center_dian, true);
                }
            default:
                break;
        }
    }
}
