/* Stand-in for XPopup's PopupPosition: the side a drawer popup shows at. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right
}
