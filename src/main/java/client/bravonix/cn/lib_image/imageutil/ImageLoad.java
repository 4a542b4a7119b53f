/*
 * Static helpers each start one Glide request for a URL or resource and bind it to an ImageView,
 * or in loadImage to a target that hands the bitmap to a listener. Glide.with ties each request to
 * the lifecycle of the Context or Fragment passed in. The two BitmapTransformation subclasses
 * reshape the decoded bitmap before it is cached and shown. Their getId values become part of
 * Glide's cache key, so results for different transformations or radii are kept apart.
 */
package client.bravonix.cn.lib_image.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载（Glide）：网络图、本地图、圆形图、圆角图、gif，以及只下载位图。
 */
public class ImageLoad {

    /**
     * 位图下载结果；失败时 bitmap 为 null
     */
    public interface OnDownLoadBitmap {
        void onDownLoadBitmap(Bitmap bitmap);
    }

    public static void load(Context context, ImageView imageView, String url) {
        // crossFade fades from the placeholder or the previous image to the loaded one.
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    /**
     * 本地文件，url 形如 file:///sdcard/xx.jpg；不走磁盘缓存
     */
    public static void loadLocalImage(Context context, ImageView imageView, String url) {
        // With no disk cache each load reads the file again, so a file replaced at the same path
        // is not served from a disk-cached copy.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * 裁成圆形显示（头像）
     */
    public static void loadCircle(Context context, ImageView imageView, String url) {
        // No CenterCrop is added here, because CircleTransform crops the centred square from the
        // full bitmap itself.
        Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 居中裁剪后加圆角
     *
     * @param radiusDp 圆角半径，单位 dp
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url, int radiusDp) {
        // Order matters: CenterCrop first fills the target size, then RoundTransform rounds the
        // corners of that cropped bitmap, so the rounded corners meet the view's edges.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundTransform(context, radiusDp))
                .into(imageView);
    }

    /**
     * 播放 gif 资源，加载中显示 placeholderRes
     */
    public static void loadGif(Fragment fragment, ImageView imageView, int gifRes, int placeholderRes) {
        // SOURCE caches only the original gif data, not decoded frames; the placeholder shows
        // until the first frame is ready.
        Glide.with(fragment).load(gifRes).asGif().placeholder(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 停止 view 上的加载并释放它的图片
     */
    public static void clear(Context context, View view) {
        if (view != null) {
            // Cancels any pending request for the view and lets Glide take back the resource it
            // was showing.
            Glide.clear(view);
        }
    }

    /**
     * 只下载位图，在主线程回调
     */
    public static void loadImage(Context context, String url, final OnDownLoadBitmap listener) {
        // A SimpleTarget built without a size loads the bitmap at its original size; the listener
        // receives the bitmap on success or null on failure.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                listener.onDownLoadBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                listener.onDownLoadBitmap(null);
            }
        });
    }

    /**
     * 圆形裁剪：取短边为直径，居中
     */
    static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The shorter side becomes the diameter: a 400x300 bitmap gives size 300, cropped from
            // x = 50, y = 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // A free pooled bitmap of the right size and config is reused; otherwise a new one is
            // allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader supplies the squared pixels, and drawCircle paints them only inside the
            // circle.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The circle is centred at (r, r) with radius r: a 300 square gives radius 150 at
            // (150, 150).
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id is constant because the output depends only on the input bitmap.
            return getClass().getName();
        }
    }

    /**
     * 圆角
     */
    static class RoundTransform extends BitmapTransformation {
        /**
         * radius is in pixels for drawing; radiusDp feeds getId, so the cache key depends on the
         * dp value rather than the screen density.
         */
        private final float radius;
        private final int radiusDp;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            this.radiusDp = radiusDp;
            // Converts dp to px: 8 dp on a screen with density 2.0 gives 16 px.
            this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                    context.getResources().getDisplayMetrics());
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output has the input's size; only the corners change.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is appended so each radius caches on its own, e.g. 4 dp and 8 dp give
            // different ids.
            return getClass().getName() + radiusDp;
        }
    }
}
