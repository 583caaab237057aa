/*
 * Integer order status codes, running from -1 for cancelled to 7 for finished.
 */
package com.solnodor.driver.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderConstant {
    // 订单状态 -1 已取消 1待支付 2运行中 4已到达发货地 6已到达收货地 7 已完成
    public static final int ORDER_CANCEL = -1;
    public static final int ORDER_WAIT_PAY = 1;
    public static final int ORDER_RUNNING_NOW = 2;
    /**
     * Codes 3 and 5 are not listed in the status comment above.
     */
    public static final int ORDER_SENDING = 3;
    public static final int ORDER_ARRIVED_DEPART = 4;
    public static final int ORDER_SENDING_TO_DEST = 5;
    public static final int ORDER_ARRIVED_DEST = 6;
    public static final int ORDER_FINISHED = 7;

    /**
     * SOURCE retention means this annotation has no members and is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }
}
