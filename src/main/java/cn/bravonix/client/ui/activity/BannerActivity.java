/*
 * Shows a full-screen carousel of promotional images for the current city at most once per
 * calendar day, moving on by itself every three seconds. The static entry point checks a stored
 * timestamp to decide whether to launch at all. onCreate requests the banner list; on success, it
 * builds one ImageView per banner, hands them to a pager adapter and starts a Handler loop. In
 * that loop each scroll message moves the pager, and each page selection schedules the next
 * message. Tapping an image logs an event and opens its content page.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Advertisement;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageBanner;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.ui.view.BannerViewIndicator;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BannerActivity extends Activity {
	/**
	 * Delay in milliseconds between automatic page moves.
	 */
	private final long autoScrollDelay = 3 * 1000;
	private final int autoScrollWhat = 1;// 自动滚动Banner
	@BindView(R.id.banner_point) BannerViewIndicator mBannerPoint;
	// 控制是否开启Banner
	public static boolean skipBanner = false;
	private String requestTag = "BannerView";

	/**
	 * Handles only the scroll message. It advances one page and wraps from the last page to the
	 * first: with 3 pages and current item 2, it selects item 0. It does not post the next message
	 * itself; onPageSelected does that.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case autoScrollWhat:
				int amount = viewPager.getAdapter().getCount();
				// 如果Banner滚动到了最后一个,则切换到第一个
				if (viewPager.getCurrentItem() ==amount-1 ) {
					viewPager.setCurrentItem(0);
				}else{
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				}
				break;
			}
		}
	};
	private List<ShareInfoData> banners;

	private List<View> pageViews;
	private ViewPager viewPager;
	/**
	 * 检查如果当天没打开过Banner,则打开Banner
	 */
	public static final void startIfNotShownToday(Context context) {
		if (skipBanner)
			return;
		long lastOpenTime = new StorageBanner().getCached();// 获得最后一次打开Banner的时间
		long todayTime = System.currentTimeMillis();// 今天的时间

		// 如果不相同,或者没打开过
		if (lastOpenTime == 0 || !isSameDay(lastOpenTime, todayTime)) {
			Intent intent = new Intent();
			intent.setClass(context, BannerActivity.class);
			context.startActivity(intent);
			// Saved right after launching, so later calls on the same day return without starting
			// the screen again.
			new StorageBanner().saveLastOpenTime(todayTime);
		}
	}

	/**
	 * 判断给出的两个时间是不是同一天
	 */
	public static boolean isSameDay(long date1, long date2) {
		// Compares year, month and day of month in the default time zone. Two times a minute apart
		// on either side of local midnight therefore count as different days.
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(date1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(date2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
				&& c1.get(Calendar.DATE) == c2.get(Calendar.DATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner);
		ButterKnife.bind(this);
		viewPager = (ViewPager) findViewById(R.id.banner_viewgroup);

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAndFinish();
			}
		});

		requestBanners();
		CommonUtils.reportEvent("cargoHome_activities");
	}

	/***
	 * 请求Banner
	 */
	private void requestBanners() {
		RequestParams urlParams = new RequestParams();
		// The city code is sent only when a current city is found; otherwise the request goes out
		// without it.
		if (new StorageCityData().findCurrentCity(false) != null) {
			urlParams.putInt("cityCode", new StorageCityData().findCurrentCity(false).getCode());
		}
		RequestController.getInstance().requestActivityBanners(this, new RequestController.OnResponse() {

			@Override
			public void onErrorResponse(int code, String msg) {
				CommonUtils.showToast(msg);
			}

			@Override
			public void onSuccessRespose(String response) {
				Advertisement advertisement = new JsonHelp<Advertisement>(Advertisement.class).getItem(response);
				// A missing or empty banner list closes the activity instead of showing an empty
				// carousel.
				if (advertisement == null || advertisement.getData() == null || advertisement.getData().size() <= 0) {
					finish();
					return;
				}
				banners = advertisement.getData();
				if(banners==null || banners.size() ==0){
					finish();
				}
				showBanners();
			}
		}, urlParams, requestTag);
	}
	private void showBanners() {
		buildPages();
		GuideAdapter mAdapter = new GuideAdapter();
		viewPager.setAdapter(mAdapter);
		mBannerPoint.setViewPager(viewPager, R.drawable.banner_activity_indicator_selector);
		// The indicator is attached in every case but shown only for two or more pages. With a
		// single page it is invisible yet still takes up its space.
		if (pageViews.size() > 1) {
			mBannerPoint.setVisibility(View.VISIBLE);
		} else {
			mBannerPoint.setVisibility(View.INVISIBLE);
		}
		addPageChangeListener();
		viewPager.setCurrentItem(0);
		mAdapter.notifyDataSetChanged();
		if (pageViews.size() > 1) {// 如果只有一张图片则无需自动滚动
			// This first delayed message starts the loop, and onPageSelected keeps it going; a
			// single page never starts it.
			handler.sendEmptyMessageDelayed(autoScrollWhat, autoScrollDelay);
		}
	}

	@Override
	protected void onDestroy() {
		// 取消自动滚动
		handler.removeMessages(autoScrollWhat);
		super.onDestroy();
	}

	public void buildPages() {
		pageViews = new ArrayList<View>();
		for (int i = 0; i < banners.size(); i++) {
			final String descriptionUrl = banners.get(i).getDescriptionUrl();
			final String contentUrl = banners.get(i).getContentUrl();
			ImageView bannerImageView = new ImageView(this);
			ImageLoad.load(this.getApplicationContext(), bannerImageView, descriptionUrl);
			final int index = i;
			bannerImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					// Taps do nothing when the banner has no image URL. Indexes 0 to 2 each report
					// their own event name, and any later page reports the same name as the first.
					if (!TextUtils.isEmpty(descriptionUrl)) {
						switch (index) {
						case 0:
							CommonUtils.reportEvent("cargoHome_activities1");
							break;
						case 1:
							CommonUtils.reportEvent("cargoHome_activities2");
							break;
						case 2:
							CommonUtils.reportEvent("cargoHome_activities3");
							break;
						default:
							CommonUtils.reportEvent("cargoHome_activities1");
							break;
						}
						WebViewActivity.startWebViewWithShare(BannerActivity.this, contentUrl, "活动详情",true,banners.get(index));
					}
				}
			});
			pageViews.add(bannerImageView);
		}
	}

	public void addPageChangeListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Any page change, whether a manual swipe or an automatic move, cancels the
				// pending message and restarts the three-second wait. A swipe therefore delays the
				// next automatic move.
				handler.removeMessages(autoScrollWhat);
				handler.sendEmptyMessageDelayed(autoScrollWhat, autoScrollDelay);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onBackPressed() {
		cancelAndFinish();
	}

	private void cancelAndFinish() {
		// Cancels outstanding requests under requestTag before finishing.
		RequestController.getInstance().cancelAllRequests(requestTag);
		finish();
	}

	// 指引页面数据适配器
	public class GuideAdapter extends PagerAdapter {
		// 获取当前窗体界面数
		@Override
		public int getCount() {
			return pageViews.size();
		}

		// 断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the page key, so an identity comparison
			// is enough.
			return arg0 == arg1;
		}

		// 页面不从ViewGroup中移除
		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			try {
				// destroyItem never removes views, so a page can be instantiated again while it is
				// still attached. addView then throws for a child that already has a parent, and
				// the catch lets the attached view be reused as it is.
				container.addView(pageViews.get(position), 0);
			} catch (Exception ex) {
			}
			return pageViews.get(position);
		}
	}
}
