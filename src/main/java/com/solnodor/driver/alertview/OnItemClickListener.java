package com.solnodor.driver.alertview;

/**
 * AlertView 的点击回调：position 为 others 的序号（从 0 起），取消为 -1。
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
