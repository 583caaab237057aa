/*
 * Four string codes "0" to "3" held in an annotation type that is kept only in source, not at
 * runtime.
 */
package com.solnodor.driver.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderType {
    String WAIT_PAY_TYPE = "0";
    String ORDER_RUNNING_NOW = "1";
    String ORDER_FINISHED = "2";
    String ORDER_CANCELED = "3";
}
