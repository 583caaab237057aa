/* Stand-in for XPopup's DrawerPopupView: a popup meant to slide in at a side (see BasePopupView). */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }
}
