/*
 * TextView that draws its text tilted 45 degrees, pivoting about the top center of the view.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquintText extends TextView {
    public SquintText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquintText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquintText(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The origin moves to the horizontal midpoint, e.g. x 100 for a 200 px wide view, with
        // integer division dropping any half pixel; rotate(45) then turns the canvas clockwise
        // around that point before the normal text drawing runs.
        canvas.translate(getWidth() / 2, 0);
        canvas.rotate(45);
        super.onDraw(canvas);
    }
}
