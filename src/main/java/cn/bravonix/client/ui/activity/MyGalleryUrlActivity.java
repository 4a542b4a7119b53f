/*
 * Shows a list of image URLs, passed in the launch intent, as swipeable pages. Each page is a
 * PhotoView that the pager adapter creates on demand and ImageLoad fills from its URL, and a
 * single tap on any page closes the screen. With no URLs the activity finishes before it sets a
 * layout.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import client.bravonix.cn.lib_image.httpimagebrowse.PhotoView;
import client.bravonix.cn.lib_image.httpimagebrowse.ViewPagerFixed;
import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络图片预览: 左右滑动切换, 单击关闭
 */
public class MyGalleryUrlActivity extends FastActivity {

    private static final String URLS_KEY = "urls";

    @BindView(R.id.vp_gallery)
    ViewPagerFixed mVp;

    private List<String> urls;

    /**
     * The list travels as a string-array-list extra under URLS_KEY, which is why the parameter
     * must be an ArrayList and not just any List.
     */
    public static void start(Activity activity, ArrayList<String> urls) {
        Intent intent = new Intent(activity, MyGalleryUrlActivity.class);
        intent.putStringArrayListExtra(URLS_KEY, urls);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(URLS_KEY);
        // Returning here before setContentView leaves the pager without an adapter, so getCount
        // never calls size on a null list.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_my_gallery_url);
        mVp.setAdapter(new GalleryAdapter());
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the PhotoViews themselves, so the object returned by instantiateItem is
            // matched to its view by identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(MyGalleryUrlActivity.this);
            ImageLoad.load(MyGalleryUrlActivity.this, photoView, urls.get(position));
            // PhotoView 的单击 (非双击) 走 performClick
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(photoView);
            return photoView;
        }
    }
}
