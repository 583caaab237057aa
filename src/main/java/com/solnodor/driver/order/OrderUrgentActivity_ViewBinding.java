/*
 * Binds the ten view fields of OrderUrgentActivity: title bar, money text, the three payment rows
 * with their check boxes, submit button and ruler. unbind sets them all back to null.
 */
package com.solnodor.driver.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.widget.Ruler;

public class OrderUrgentActivity_ViewBinding implements Unbinder {
    private OrderUrgentActivity target;

    public OrderUrgentActivity_ViewBinding(OrderUrgentActivity target) {
        // The single-argument form searches under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. A missing id or a view of another type raises an error whose
     * message names the field given here.
     */
    public OrderUrgentActivity_ViewBinding(OrderUrgentActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cbBalance'", CheckBox.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
        target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        target.cbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.ruler = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'ruler'", Ruler.class);
    }

    @Override
    public void unbind() {
        OrderUrgentActivity target = this.target;
        // Guards against a second unbind, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every field removes the activity's references to its views after unbind.
        target.titleBar = null;
        target.tvMoney = null;
        target.cbBalance = null;
        target.llBalance = null;
        target.cbWeixin = null;
        target.llWx = null;
        target.cbAli = null;
        target.llAlipay = null;
        target.tvSubmit = null;
        target.ruler = null;
    }

}
