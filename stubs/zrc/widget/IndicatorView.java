/* Small working replacement (part of zrc.widget's list views): the view behind SimpleHeader and SimpleFooter, showing a progress ring or a short message. */
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class IndicatorView extends TextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean progress;

    IndicatorView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, padding, padding, padding);
        setMinHeight((int) (48 * density));
        setGravity(Gravity.CENTER);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3 * density);
        circlePaint.setColor(Color.GRAY);
        setVisibility(View.GONE);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    void showProgress() {
        progress = true;
        setText("");
        setVisibility(View.VISIBLE);
        invalidate();
    }

    void showMessage(String message) {
        progress = false;
        setText(message);
        setVisibility(View.VISIBLE);
    }

    void hide() {
        progress = false;
        setText("");
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress) {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
    }
}
