/*
 * Builds a title bar from XML attributes. The constructor inflates the shared layout, colours it,
 * sets the title, then fills the left and right slots according to leftType and rightType. Buttons
 * and texts report clicks through the single listener with an ACTION_ code, and custom slots
 * inflate a layout into a FrameLayout exposed through the getters. Nothing is rebuilt later; only
 * the listener can change after construction.
 */
package com.solnodor.driver.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnodor.driver.R;

/**
 * 通用标题栏 (layout view_common_title_bar) on colorPrimary. Attributes (app:, values/attrs_base.xml):
 * <ul>
 * <li>leftType: none | button (default: "返回", a click reports ACTION_LEFT_BUTTON (2)) | customView</li>
 * <li>leftCustomView: layout inflated on the left when leftType="customView" (getLeftCustomView())</li>
 * <li>centerText: the title (getCenterTextView())</li>
 * <li>rightType: none (default) | text | button | customView</li>
 * <li>rightText: the right word; with rightType="text" a click reports ACTION_RIGHT_TEXT (3),
 * with rightType="button" ACTION_RIGHT_BUTTON (4)</li>
 * <li>rightCustomView: layout inflated on the right when rightType="customView" (getRightCustomView())</li>
 * </ul>
 */
public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private TextView centerTextView;
    private View leftCustomView;
    private View rightCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_common_title_bar, this, true);
        // Read after inflating so the child views exist, and recycled at the end only after every
        // attribute has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        centerTextView = findViewById(R.id.tb_center_text);
        centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));

        TextView leftButton = findViewById(R.id.tb_left_button);
        // 1 is used when leftType is unset and gives the back button; 2 inflates the custom view;
        // any other value leaves the left side as the layout has it.
        int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, 1);
        if (leftType == 1) {
            leftButton.setText("返回");
            leftButton.setVisibility(VISIBLE);
            leftButton.setOnClickListener(v -> onAction(v, ACTION_LEFT_BUTTON));
        } else if (leftType == 2) {
            leftCustomView = inflateCustom(inflater, a.getResourceId(R.styleable.CommonTitleBar_leftCustomView, 0),
                    findViewById(R.id.tb_left_custom));
        }

        // Unset gives 0, nothing on the right. 1 and 2 share this code and differ only in view id
        // and ACTION_ code: for example, 2 uses tb_right_button and reports 4.
        int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, 0);
        if (rightType == 1 || rightType == 2) {
            TextView right = findViewById(rightType == 1 ? R.id.tb_right_text : R.id.tb_right_button);
            right.setText(a.getString(R.styleable.CommonTitleBar_rightText));
            right.setVisibility(VISIBLE);
            int action = rightType == 1 ? ACTION_RIGHT_TEXT : ACTION_RIGHT_BUTTON;
            right.setOnClickListener(v -> onAction(v, action));
        } else if (rightType == 3) {
            rightCustomView = inflateCustom(inflater, a.getResourceId(R.styleable.CommonTitleBar_rightCustomView, 0),
                    findViewById(R.id.tb_right_custom));
        }
        a.recycle();
    }

    private View inflateCustom(LayoutInflater inflater, int layoutId, FrameLayout parent) {
        parent.setVisibility(VISIBLE);
        // With attachToRoot true, inflate returns the parent, so the stored custom view is the
        // FrameLayout holding the layout. An unset layout attribute yields id 0, which inflate
        // cannot resolve.
        return inflater.inflate(layoutId, parent, true);
    }

    private void onAction(View v, int action) {
        // Clicks before setListener are dropped, and extra is always null from this class.
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
