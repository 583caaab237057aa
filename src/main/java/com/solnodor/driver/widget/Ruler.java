/*
 * Draws a 0–100 scale that scrolls under a fixed red centre line, and turns horizontal drags into
 * whole-unit steps of the shown value. Touch handling changes value and asks for a redraw, and
 * onDraw places every tick relative to value. The two share only that field and the per-unit
 * spacing fixed in the constructor. The listener hears the value when the finger lifts.
 */
package com.solnodor.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler from 0 to 100: dragging moves the scale under the centre line, and the value
 * under it is reported to the listener when the finger lifts.
 */
public class Ruler extends View {

    public interface tunerViewListener {
        void listener(int i);
    }

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private tunerViewListener listener;
    private int value = 0;
    private float lastX;

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One unit is 10 dp: at density 2 a unit is 20 px, so the whole 0–100 range spans 2000 px.
        spacing = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setListener(tunerViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int h = getHeight();
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= MAX; i++) {
            // Tick i sits (i - value) units from the centre, so the current value always lands
            // under the red line; ticks past either edge are skipped.
            float x = centre + (i - value) * spacing;
            if (x < 0 || x > getWidth()) continue;
            float len = i % 10 == 0 ? h / 2f : h / 4f;
            canvas.drawLine(x, 0, x, len, paint);
            if (i % 10 == 0) canvas.drawText(String.valueOf(i), x - spacing / 2, h - 4, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawLine(centre, 0, centre, h * 0.7f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only whole units count, truncated toward zero: at 20 px per unit a 45 px
                // leftward drag gives 2 steps, and lastX moves 40 px so the leftover 5 px counts
                // toward the next step.
                int steps = (int) ((lastX - event.getX()) / spacing);
                if (steps != 0) {
                    value = Math.max(0, Math.min(MAX, value + steps));
                    lastX -= steps * spacing;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.listener(value);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
