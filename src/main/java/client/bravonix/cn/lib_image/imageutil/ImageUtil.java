/*
 * GetPic runs a two-step flow around an Activity result. action starts either the camera, writing
 * to a new file in the app's pictures or cache directory, or the gallery picker. Later,
 * onGetPicByResult turns the returned result into one absolute file path for the listener. The
 * camera file path is kept in a static field between the two calls, so only one camera capture can
 * be pending at a time. A gallery pick resolves to the media store's file path when that file
 * exists, or else the content is copied into the app's directory.
 */
package client.bravonix.cn.lib_image.imageutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 取图：拍照或从相册选一张。先调用 action 打开相机/相册，再在 Activity.onActivityResult 里把结果交给
     * onGetPicByResult，得到图片文件的本地路径。
     */
    public static class GetPic {

        /**
         * The calling Activity must pass its requestCode through unchanged and use other codes for
         * its own results.
         */
        public static final int REQUEST_CAMERA = 0x1301;
        public static final int REQUEST_ALBUM = 0x1302;

        /**
         * 拍照时照片写入的文件
         */
        private static String cameraFilePath;

        public interface OnImageGetListener {
            /**
             * @param list 图片文件的本地绝对路径
             */
            void onImageGetListener(List<String> list);
        }

        /**
         * @param onlyCamera 为 true 时直接拍照
         * @param onlyAlbum  为 true 时直接打开相册；两者都为 false 时让用户选择
         */
        public static void action(final Activity activity, boolean onlyCamera, boolean onlyAlbum) {
            // onlyCamera wins when both flags are true.
            if (onlyCamera) {
                openCamera(activity);
            } else if (onlyAlbum) {
                openAlbum(activity);
            } else {
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the tapped item: 0 is the camera entry, 1
                                // the album.
                                if (which == 0) {
                                    openCamera(activity);
                                } else {
                                    openAlbum(activity);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        }

        /**
         * Uses the app-specific external pictures directory when storage is mounted and it is
         * available, otherwise the internal cache directory.
         */
        private static File imageDir(Activity activity) {
            File dir = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
            if (dir == null) {
                dir = activity.getCacheDir();
            }
            // Created on demand so the camera app or the copy in pathOf can write into it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }

        private static void openCamera(Activity activity) {
            // Millisecond timestamp names keep successive photos from overwriting each other.
            File file = new File(imageDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
            // Stored before launching, because with EXTRA_OUTPUT the camera's result intent may
            // carry no data; onGetPicByResult reads this path back.
            cameraFilePath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            try {
                // If no activity can handle the intent, a toast is shown and no result will
                // arrive.
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            } catch (Exception e) {
                Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
            }
        }

        private static void openAlbum(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            try {
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            } catch (Exception e) {
                Toast.makeText(activity, "无法打开相册", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 处理 action 打开的相机/相册的结果；其他 requestCode、取消或失败时不回调
         */
        public static void onGetPicByResult(Activity activity, int requestCode, int resultCode, Intent data,
                                            OnImageGetListener listener) {
            // Cancelled or failed results return before the request code is checked; the stored
            // camera path then stays until the next openCamera replaces it.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            String path = null;
            if (requestCode == REQUEST_CAMERA) {
                // length() is 0 for both an empty file and a missing one, and either means the
                // camera saved nothing, so there is no callback.
                if (cameraFilePath != null && new File(cameraFilePath).length() > 0) {
                    path = cameraFilePath;
                }
                // Cleared so a later camera result cannot report the same photo again.
                cameraFilePath = null;
            } else if (requestCode == REQUEST_ALBUM) {
                if (data != null && data.getData() != null) {
                    path = pathOf(activity, data.getData());
                }
            } else {
                // Other request codes are ignored, so the Activity can route all its results
                // through this method.
                return;
            }
            if (path != null) {
                List<String> list = new ArrayList<String>();
                list.add(path);
                // The list always holds exactly one path.
                listener.onImageGetListener(list);
            }
        }

        /**
         * 相册返回的 uri 转成文件路径；媒体库里没有路径时复制一份到应用目录
         */
        private static String pathOf(Activity activity, Uri uri) {
            // A file URI already carries the path.
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            Cursor cursor = null;
            try {
                // Asks the media store for the DATA column; a provider that lacks it may throw,
                // which falls through to the copy below.
                cursor = activity.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    // The path is used only if that file exists; otherwise the content is copied.
                    if (path != null && new File(path).exists()) {
                        return path;
                    }
                }
            } catch (Exception e) {
                // 不是媒体库的 uri，下面按流复制
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The copy gets a fresh timestamp name in the same directory as camera photos.
            File file = new File(imageDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
            InputStream in = null;
            OutputStream out = null;
            try {
                in = activity.getContentResolver().openInputStream(uri);
                // openInputStream may return null for some providers, giving no path and no
                // callback.
                if (in == null) {
                    return null;
                }
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The finally block closes both streams before this value reaches the caller.
                return file.getAbsolutePath();
            } catch (IOException e) {
                // A failed copy yields null, so onGetPicByResult makes no callback.
                return null;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }
}
