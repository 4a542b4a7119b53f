package cn.bravonix.client.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片缓存: the one Volley ImageLoader of the older screens' NetworkImageViews, on the shared
 * request queue. Bitmaps stay in memory; after init they are also kept, compressed, in a folder
 * under the cache directory, so a later start reads them back from there.
 */
public class ImageCacheManager implements ImageLoader.ImageCache {

    private static final int DEFAULT_CACHE_SIZE = 4 * 1024 * 1024;

    private static ImageCacheManager instance;

    private final ImageLoader imageLoader;
    private LruCache<String, Bitmap> memoryCache = newMemoryCache(DEFAULT_CACHE_SIZE);
    private File diskCacheDir;
    private Bitmap.CompressFormat compressFormat;
    private int compressQuality;

    private ImageCacheManager() {
        imageLoader = new ImageLoader(RequestManager.getInstance().getRequestQueue(), this);
    }

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * @param uniqueName name of the cache folder under the cache directory
     * @param cacheSize  the memory cache's size in bytes
     */
    public void init(Context context, String uniqueName, int cacheSize, Bitmap.CompressFormat compressFormat,
                     int quality) {
        memoryCache = newMemoryCache(cacheSize);
        diskCacheDir = new File(context.getCacheDir(), uniqueName);
        diskCacheDir.mkdirs();
        this.compressFormat = compressFormat;
        this.compressQuality = quality;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null && diskCacheDir != null) {
            File file = diskFile(url);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
        if (diskCacheDir != null) {
            try (OutputStream out = new FileOutputStream(diskFile(url))) {
                bitmap.compress(compressFormat, compressQuality, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File diskFile(String url) {
        return new File(diskCacheDir, CommonUtils.md5(url));
    }

    private static LruCache<String, Bitmap> newMemoryCache(int size) {
        return new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
