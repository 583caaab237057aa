/*
 * Image view that clips its drawing to the largest circle centred in its bounds.
 */
package com.lm.component_base.widget.CircleImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形 ImageView：按视图内切圆裁剪图片。
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The circle is rebuilt on each draw so size changes are picked up. A 200 by 100 view gets
        // centre (100, 50) and radius 50.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be in place before super.onDraw, so the image is drawn only inside it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
