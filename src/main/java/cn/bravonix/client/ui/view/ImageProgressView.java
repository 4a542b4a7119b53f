/*
 * An ImageView that paints an upload state over its image as a translucent dark cover with centred
 * white text. Callers write status and progress into the shared uploadImageStatus object, then
 * call update, and onDraw reads them on the next pass.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 上传图片的预览：图片上方按上传状态盖一层半透明遮罩并显示进度。
 * Set uploadImageStatus and call update() to redraw.
 */
public class ImageProgressView extends ImageView {

    /**
     * Mutable by upload code; nothing redraws until update is called.
     */
    public final UploadImageStatus uploadImageStatus = new UploadImageStatus();

    private final Paint mCoverPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageProgressView(Context context) {
        super(context);
        init();
    }

    public ImageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCoverPaint.setColor(Color.argb(0x88, 0, 0, 0));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp, scaled by the user's font size setting through scaledDensity.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 根据uploadImageStatus刷新显示，可在任意线程调用
     */
    public void update() {
        // postInvalidate only schedules a redraw, which is why update may be called off the UI
        // thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text;
        switch (uploadImageStatus.status) {
            case UploadImageStatus.STATUS_START:
                text = "0%";
                break;
            case UploadImageStatus.STATUS_PROGRESS:
                text = uploadImageStatus.progress + "%";
                break;
            case UploadImageStatus.STATUS_FAIL:
                text = "上传失败";
                break;
            // Statuses with no overlay (not uploaded, succeeded or any other value) draw only the
            // image.
            default:
                return;
        }
        int w = getWidth();
        int h = getHeight();
        if (uploadImageStatus.status == UploadImageStatus.STATUS_FAIL) {
            canvas.drawRect(0, 0, w, h, mCoverPaint);
        } else {
            // 未上传的部分盖上遮罩
            int progress = Math.max(0, Math.min(uploadImageStatus.progress, 100));
            if (uploadImageStatus.status == UploadImageStatus.STATUS_START) {
                progress = 0;
            }
            // Covers the part below the uploaded fraction: with h 200 and progress 30 the cover
            // runs from y 60 to 200.
            canvas.drawRect(0, h * progress / 100f, w, h, mCoverPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the average of ascent and descent centres the text vertically on h/2 instead
        // of putting its baseline there.
        canvas.drawText(text, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }

    /**
     * status: 0 未上传, 1 开始上传, 2 上传中(progress 0-100), 3 上传成功, 4 上传失败
     */
    public static class UploadImageStatus {
        private static final int STATUS_START = 1;
        private static final int STATUS_PROGRESS = 2;
        private static final int STATUS_FAIL = 4;

        public int status;
        public int progress;
    }
}
