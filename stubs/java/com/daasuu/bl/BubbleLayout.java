/**
 * Stand-in for com.daasuu:BubbleLayout (not served by the registry): a layout drawn as a speech
 * bubble whose arrow points down from the given horizontal position. Only the members the app calls.
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private static final float ARROW_SIZE_DP = 8f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float arrowPosition = -1f;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Colour and arrow size are fixed here; the library takes colour, arrow size, corners and
        // direction from its bl_ layout attributes, which this constructor ignores.
        paint.setColor(0xE6202020);
        int arrow = (int) arrowSize();
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + arrow);
    }

    /** Horizontal position of the arrow in pixels from the left edge; a negative value centres it. */
    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    private float arrowSize() {
        return ARROW_SIZE_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrow = arrowSize();
        float bottom = getHeight() - arrow;
        float x = arrowPosition < 0 ? getWidth() / 2f : Math.max(arrow, Math.min(arrowPosition, getWidth() - arrow));
        path.reset();
        path.addRoundRect(0, 0, getWidth(), bottom, arrow, arrow, Path.Direction.CW);
        path.moveTo(x - arrow, bottom);
        path.lineTo(x, getHeight());
        path.lineTo(x + arrow, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
