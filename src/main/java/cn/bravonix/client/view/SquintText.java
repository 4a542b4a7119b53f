/*
 * TextView that draws its text rotated 45 degrees clockwise about its top-center point: onDraw
 * moves the origin to half the width, rotates, then lets TextView draw into the transformed
 * canvas.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquintText extends TextView {

	public SquintText(Context context) {
		super(context);
	}

	public SquintText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SquintText(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        // Translating first makes the rotation pivot on the top center; rotating first would move
        // the origin along the rotated axis.
        canvas.translate(getWidth() / 2, 0);
        canvas.rotate(45);
        super.onDraw(canvas);
    }
}
