/*
 * The image is drawn through one Matrix; fitCenter resets it to the fitted, centred state and
 * resets scale to 1 whenever the drawable or view size changes. Pinch and double tap go through
 * zoomBy, which clamps scale to the range 1 to 3 and scales the matrix about the gesture point.
 * Drags move the matrix only while zoomed. After each zoom or drag, applyMatrix maps the
 * drawable's bounds through the matrix and shifts it to close gaps. onTouchEvent feeds both
 * detectors and tells the parent to keep out whenever the image is zoomed or several fingers are
 * down.
 */
package client.bravonix.cn.lib_image.httpimagebrowse;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先按比例完整居中显示；双指缩放（1~3 倍），放大后可拖动，双击在 1 倍和 2 倍间切换。
 * 未放大时把横向滑动留给外层的 ViewPager。
 */
public class PhotoView extends ImageView {

    /**
     * Upper bound for scale, relative to the fitted size; zoomBy applies the lower bound of 1.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Changed in place so zoom and drag build on the current transform; setImageMatrix must follow
     * each change for it to show.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch rectangle reused for the image's on-screen bounds, so no allocation is made per
     * touch event.
     */
    private final RectF bounds = new RectF();
    /** 相对于完整显示时的倍数 */
    private float scale = 1f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is required for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous event, not since the pinch
                // began, so zoomBy multiplies it onto the running scale.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 the drag is ignored, and onTouchEvent has left the parent free to
                // page.
                if (scale > 1f) {
                    // distanceX is the previous position minus the current one, hence the negation
                    // so the image follows the finger; applyMatrix then pulls back any overshoot
                    // past the edges.
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1, even 2.7, returns to the fitted view; at 1 it zooms
                // to 2 about the tapped point.
                if (scale > 1f) {
                    fitCenter();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after a double tap has been ruled out, so a click listener is not
                // triggered by the first half of a double tap.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable resets zoom; before layout fitCenter returns early, and onSizeChanged
        // fits the image later.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector runs first, so a pinch updates scale before scroll and double-tap
        // handling read it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed or pinching, the parent (e.g. ViewPager) must not intercept; at scale 1
            // with one finger it may take horizontal swipes to change pages.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * 按比例完整显示并居中
     */
    private void fitCenter() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // With no drawable, no laid-out size or no positive intrinsic size (a ColorDrawable
        // reports -1) there is nothing to fit.
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit: 1000x500 in a 500x800 view gives min(0.5,
        // 1.6) = 0.5, drawn at 500x250 and offset by (0, 275).
        float base = Math.min(viewWidth / dw, viewHeight / dh);
        imageMatrix.reset();
        imageMatrix.postScale(base, base);
        imageMatrix.postTranslate((viewWidth - dw * base) / 2f, (viewHeight - dh * base) / 2f);
        scale = 1f;
        setImageMatrix(imageMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        // Clamps the product to the range 1 to 3, then recomputes the factor actually applied: at
        // scale 2.5 a factor of 1.5 gives target 3, so the matrix scales by 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * 不留空边：图片比 view 小的方向居中，大的方向贴边
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Each axis is handled alone: a fitting image is centred, a larger one has any gap at
        // either edge closed, e.g. 1000 wide in a 500 view with left at 40 shifts by -40.
        if (bounds.width() <= viewWidth) {
            dx = (viewWidth - bounds.width()) / 2f - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < viewWidth) {
            dx = viewWidth - bounds.right;
        }
        if (bounds.height() <= viewHeight) {
            dy = (viewHeight - bounds.height()) / 2f - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < viewHeight) {
            dy = viewHeight - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}
