/*
 * Adds a thin divider after each RecyclerView item. getItemOffsets reserves a gap and onDraw
 * paints a rectangle of the same size into it. Both ask hasDivider, so the reserved space and the
 * painted area always agree. Vertical lists get the gap below each item and all other orientations
 * get it to the right. All settings are read once from a Builder passed to the constructor.
 */
package com.lm.component_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线：orientation 1 为纵向列表（条目下方一条横线），其它为横向列表（条目右侧一条竖线）。
 */
public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in dp, converted to pixels once in the constructor.
     */
    private static final int DIVIDER_SIZE_DP = 1;

    private final Paint paint = new Paint();
    private final int size;
    private final boolean vertical;
    private final boolean isShowLastDivide;

    public SuperDividerItemDecoration(Builder builder) {
        paint.setColor(ContextCompat.getColor(builder.context, builder.dividerColor));
        // At density 2.75, 1 dp truncates to 2 px. At density 0.75 it truncates to 0, and Math.max
        // raises it to 1 px so the line never vanishes.
        size = Math.max(1, (int) (DIVIDER_SIZE_DP * builder.context.getResources().getDisplayMetrics().density));
        // Any value other than RecyclerView.VERTICAL, including a mistyped one, gives the
        // horizontal layout.
        vertical = builder.orientation == RecyclerView.VERTICAL;
        isShowLastDivide = builder.isShowLastDivide;
    }

    /**
     * Tells whether the item gets a divider. With 5 items, positions 0 to 3 get one and position 4
     * gets one only when isShowLastDivide is set. With no adapter attached, every item gets one.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return isShowLastDivide || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Zero offsets, so the last item leaves no empty strip at the list's end.
            outRect.set(0, 0, 0, 0);
        } else if (vertical) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are visited. Because this is onDraw rather than
        // onDrawOver, the rectangles are painted beneath the item views.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (vertical) {
                // Fills the gap that getItemOffsets reserved below the child, spanning the child's
                // width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                // Fills the gap to the right of the child, spanning the child's height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    /**
     * Holds the settings. There is no build method: the decoration is made by passing this Builder
     * to its constructor.
     */
    public static class Builder {
        private final Context context;
        /**
         * A color resource id, not a color value. It is resolved through ContextCompat in the
         * decoration's constructor.
         */
        private int dividerColor = android.R.color.darker_gray;
        private int orientation = RecyclerView.VERTICAL;
        private boolean isShowLastDivide;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param colorRes 颜色资源 id
         */
        public Builder setDividerColor(int colorRes) {
            dividerColor = colorRes;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setIsShowLastDivide(boolean show) {
            isShowLastDivide = show;
            return this;
        }
    }
}
