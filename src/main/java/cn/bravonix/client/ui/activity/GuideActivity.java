/*
 * Shows an intro pager built from guideImages, then hands off to city selection. onCreate records
 * the current app version code as the guide step and inflates one guide_item view per image,
 * showing the enter button only on the last one. GuidePagerAdapter serves those prebuilt views to
 * the ViewPager, and the indicator listener hides the dots when the last page is selected. Tapping
 * enter starts SelectCurrentCityActivity and finishes this activity.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.ui.view.BannerViewIndicator;
import cn.bravonix.client.ui.view.ViewBuilder;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description
 * 初始化进入select city页面
 */
public class GuideActivity extends Activity {

    private static final String tag = GuideActivity.class.getSimpleName();
    private List<View> pageViews;
    private TextView enterButton;
    private BannerViewIndicator indicator;
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    /**
     * Each entry becomes one page. With the single entry here, page 0 is also the last page, so
     * its enter button is visible.
     */
    private static final int[] guideImages = new int[]{
            R.drawable.guidepage_01
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_viewpager);
        // Saved before any view is built, so the version is recorded even if the user leaves
        // without tapping enter.
        markGuideShown();
        pageViews = new ArrayList<>(guideImages.length);
        for (int i = 0; i < guideImages.length; i++) {
            View convertView = View.inflate(this, R.layout.guide_item, null);
            enterButton = (TextView) convertView.findViewById(R.id.enter);
            // Only the final image's page shows the enter button; the listener below is attached
            // to every page, but hidden buttons cannot be tapped.
            if (i == guideImages.length - 1) {
                enterButton.setVisibility(View.VISIBLE);
            } else {
                enterButton.setVisibility(View.GONE);
            }
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSelectCity();
                }
            });
            pageViews.add(convertView);
        }

        indicator = (BannerViewIndicator) findViewById(R.id.banner_indicator);

        pagerAdapter = new GuidePagerAdapter(pageViews);
        viewPager = (ViewPager) ViewBuilder.findView(this, R.id.activity_guide_viewpage);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        indicator.setChangerListener(new BannerViewIndicator.MyOnPagerChangerListener() {
            @Override
            public void onPageSelected(int position) {
                // Compared against the image count, so the indicator is hidden exactly when the
                // page with the enter button is selected.
                if (position == guideImages.length - 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * finish() removes the guide from the back stack, so going back from the city screen does not
     * show it again.
     */
    private void goToSelectCity() {
        SelectCurrentCityActivity.start(this, true, true);
        finish();
    }

    /**
     * Serves the views inflated in onCreate instead of inflating per position. instantiateItem
     * adds the stored view and returns that same view as the page key, which is why
     * isViewFromObject compares by identity and destroyItem removes the view at that position.
     */
    static class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        GuidePagerAdapter(List<View> views) {
            this.pageViews = views;
        }


        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The image is set again each time the page is instantiated, using the same index in
            // guideImages, so pageViews and guideImages must keep equal length and order.
            View view = pageViews.get(position);
            ((ImageView) view.findViewById(R.id.top)).setImageResource(guideImages[position]);
            container.addView(view);
            return view;
        }

    }

    private void markGuideShown() {
        // The stored step is the app version code, so the record is tied to the installed version.
        new StorageGudie().saveGuideStep(CommonUtils.getAppVersionCode());
    }

    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context,GuideActivity.class);
        // makeRestartActivityTask clears the existing task and starts the guide as its new root,
        // so earlier activities are not left behind it.
        context.startActivity(IntentCompat.makeRestartActivityTask(intent.getComponent()));
    }
}
