/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent and lets the
 * user save the current page to the public DCIM folder. onCreate reads the "picturePaths" list,
 * and the adapter builds one PhotoView per page, tagging it with its position. A click on the
 * download icon finds the current page by that tag. If the page already holds a decoded bitmap, it
 * is compressed to JPEG on a worker thread; otherwise the URL is fetched again with OkHttp and
 * streamed to the file. Both worker paths report through messageHandler, which shows a toast and
 * hides the loading dialog on the main thread, and each successful save is handed to the media
 * scanner.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.httpimagebrowse.PhotoView;
import client.bravonix.cn.lib_image.httpimagebrowse.ViewPagerFixed;
import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ScannerImageActivity extends FastActivity {
    private static final String classSimpleName = ScannerImageActivity.class.getSimpleName();
    @BindView(R.id.vp)
    ViewPagerFixed mVp;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right_iv)
    ImageView mIvTitleRight;

    /**
     * Page i of the pager shows the URL at index i, and the save handler uses the pager's current
     * index to pick the URL from this list; onCreate replaces it with the intent's list.
     */
    private List<String> picturePaths = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_image);
        // Read from the "picturePaths" string-list extra; when the extra is absent the result is
        // null and the activity is finished.
        picturePaths = getIntent().getStringArrayListExtra("picturePaths");
        if(picturePaths == null){
            finish();
        }
        setupViews();
    }

    private void setupViews(){
        mTvTitle.setText("");
        // The title bar's right icon becomes the save button handled by the common_right_iv case
        // of onClick.
        mIvTitleRight.setImageResource(R.drawable.icon_download);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mVp.setAdapter(new MyViewPagerAdapter(ScannerImageActivity.this, picturePaths));
    }

    @OnClick({R.id.back_barbutton, R.id.common_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.common_right_iv:
                {
                    // The adapter maps position i to paths.get(i), so the pager's current item is
                    // also the index of the URL to save.
                    int index = mVp.getCurrentItem();
                    String url = picturePaths.get(index);
                    // Pages are found by their position key; Glide keeps the plain tag for itself.
                    PhotoView photoView = null;
                    // ViewPager keeps only the pages near the current one as children, so each
                    // child's R.id.vp tag (set in instantiateItem) is compared with the index; if
                    // none matches, photoView stays null and the image is downloaded instead.
                    for (int i = 0; i < mVp.getChildCount(); i++) {
                        View page = mVp.getChildAt(i);
                        if (Integer.valueOf(index).equals(page.getTag(R.id.vp))) {
                            photoView = (PhotoView) page;
                        }
                    }

                    // Gives a name like "<DCIM>/exampleapp<millis>.jpg"; the timestamp gives each
                    // save a new file name unless two saves fall in the same millisecond.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            + File.separator + "exampleapp" + System.currentTimeMillis() + ".jpg";

                    // Save the already loaded bitmap if available, otherwise download the image again
                    if (photoView != null && photoView.getDrawable() != null) {
                        // Reusing the bitmap Glide already decoded for the page avoids a second
                        // network fetch.
                        Bitmap bitmap = ((GlideBitmapDrawable)(photoView.getDrawable())).getBitmap();
                        if (bitmap != null) {
                            saveBitmap(bitmap, path);
                        } else {
                            downloadImage(url, path);
                        }
                    } else {
                        downloadImage(url, path);
                    }
                    break;
                }
        }
    }

    /**
     * Shows the loading dialog, then compresses and writes on a new thread so file I/O stays off
     * the UI thread; the dialog is hidden only when messageHandler receives the result message.
     */
    private void saveBitmap(final Bitmap bitmap, final String path){
        DialogUtils.showLoading(ScannerImageActivity.this, false);
        new Thread(){
            @Override
            public void run() {
                try {
                    File directory = new File(path);
                    if(!directory.exists()){
                        // Makes an empty file when none exists; the stream opened next writes the
                        // JPEG bytes into it.
                        directory.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(directory);
                    // Quality 100 is the highest JPEG setting; the format matches the ".jpg" name
                    // and the "image/jpeg" type given to the scanner.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    Message message = new Message();
                    // 0 is the only message code used, and the handler does not read it; msg.obj
                    // carries the toast text, here with the saved path appended.
                    message.what = 0;
                    message.obj = "已成功下载到" + path;
                    messageHandler.sendMessage(message);
                    // Registers the new file with the media store so gallery apps can list it.
                    MediaScannerConnection.scanFile(ScannerImageActivity.this, new String[]{ path }, new String[]{ "image/jpeg" }, null);
                } catch (IOException e) {
                    // Any IOException while creating or writing the file posts the failure text,
                    // so the loading dialog is still hidden.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "下载失败";
                    messageHandler.sendMessage(message);

                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Fetches the URL synchronously with a new OkHttpClient on a worker thread and streams the
     * body into path; used when no decoded bitmap is available for the current page.
     */
    public void downloadImage(final String urlPath, final String path){
        DialogUtils.showLoading(ScannerImageActivity.this, false);
        new Thread(){
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Response response = okHttpClient.newCall(new Request.Builder().url(urlPath).build()).execute();
                    // Only responses with a 2xx status are written; any other status closes the
                    // body and reports failure.
                    if (response.isSuccessful()) {
                        InputStream inputStream = response.body().byteStream();
                        FileOutputStream fileOutputStream = null;
                        try {
                            File directory = new File(path);
                            if(!directory.exists()){
                                directory.createNewFile();
                            }
                            fileOutputStream = new FileOutputStream(directory);
                            byte[] buffer = new byte[1024];
                            int length = -1;
                            // read returns -1 at the end of the stream; each chunk writes only
                            // length bytes, so a short last read of, say, 300 of 1024 bytes writes
                            // just those 300.
                            while ((length = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, length);
                            }
                        } finally {
                            inputStream.close();
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        }
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "已成功下载到" + path;
                        messageHandler.sendMessage(message);
                        MediaScannerConnection.scanFile(ScannerImageActivity.this, new
                                String[]{path}, new String[]{"image/jpeg"}, null);
                    } else {
                        response.body().close();
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "下载失败";
                        messageHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "下载失败";
                    messageHandler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts and touch the dialog.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Both worker threads put a String in obj, which is shown as a toast.
            CommonUtils.showToast(msg.obj.toString());

            DialogUtils.hideLoading(ScannerImageActivity.this, classSimpleName);
        }
    };

    /**
     * Creates one PhotoView per URL when the pager requests a page and removes it when the pager
     * drops that page.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        List<String> paths;
        Context context;

        public MyViewPagerAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return paths == null ? 0 : paths.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((PhotoView)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(context);
            // Stores the position as an Integer under the R.id.vp key, which is what onClick
            // compares against.
            photoView.setTag(R.id.vp, position);
            String url = paths.get(position);
            // The drawable set on this view is what the save path later reads as a bitmap.
            ImageLoad.load(ScannerImageActivity.this, photoView, url);
            container.addView(photoView);
            return photoView;
        }
    }
}
