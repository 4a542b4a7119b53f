/*
 * Shows a Volley NetworkImageView through a circular clip: each onDraw rebuilds a circle centred
 * in the view, with a radius of half the shorter side, and lets the superclass draw inside it.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 圆形网络头像: a NetworkImageView drawn inside the largest circle that fits the view.
 */
public class CircleNetImage extends NetworkImageView {

    /**
     * Reused and reset on every draw instead of being allocated per frame.
     */
    private final Path circle = new Path();

    public CircleNetImage(Context context) {
        super(context);
    }

    public CircleNetImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleNetImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // Example: a 200×120 view gives a centre of (100, 60) and a radius of 60.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore confine the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
