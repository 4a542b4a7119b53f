package cn.bravonix.client.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.bravonix.client.network.image.ImageCacheManager;

public class ImageCacheUtils {
    /**
     * The max size of the cache in bytes.
     */
    private static int maxCacheSize = 10 * 1024 * 1024;

    /**
     * The format of the compressed image
     */
    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    /**
     * The quality of the compressed image
     */
    private static int compressQuality = 100;

    /**
     * The cache lives at the package code path with a 10 MiB (10,485,760 byte) limit. PNG is
     * lossless, so the quality value of 100 does not change the output.
     */
    public static void initImageCache(Context context) {
        ImageCacheManager.getInstance().init(context, context.getPackageCodePath(), maxCacheSize, compressFormat, compressQuality);
    }

}
