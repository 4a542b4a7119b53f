/*
 * Lists past promotional banners for the current city in a pull-to-refresh list, each row showing
 * a rounded image and a title; tapping a row opens that banner's content page. setupList
 * configures the list and its adapter, and the list's refresh-start callback runs requestBanners.
 * A successful response replaces the banners field that the adapter reads and saves it through
 * StorageCurrentBanner. onDestroy cancels pending requests tagged with this class's simple name.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Advertisement;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageCurrentBanner;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

public class BannerHistoryActivity extends FastActivity {
	private static final String tag = BannerHistoryActivity.class.getSimpleName();
	@BindView(R.id.common_title) TextView title;
	@BindView(R.id.banner_listView) BrListView brListView;
	private BannerHistoryAdapter historyAdapter;
	/**
	 * Starts empty and is replaced by the server's list on each non-empty response; the adapter
	 * and the click handler both read it by position.
	 */
	private List<ShareInfoData> banners = new ArrayList<ShareInfoData>();
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, BannerHistoryActivity.class);
		context.startActivity(intent);
	}

	@OnClick(R.id.back_barbutton) void back() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_history);
		// setupList dereferences title and brListView, so both must be bound by the time
		// setContentView returns.
		setupList();
	}

	private void setupList() {
		historyAdapter = new BannerHistoryAdapter(this, R.layout.item_banner_history);
		title.setText("活动运营中心");
		historyAdapter.a(new BrListViewAdapter.OnItemClickListener() {
			@Override
			public void a(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes the current banners list, so it picks the banner shown in that row.
				WebViewActivity.startWebViewWithShare(BannerHistoryActivity.this, banners.get(pos).getContentUrl(), "活动详情",true,banners.get(pos));
			}
			
		});
		brListView.setDividerHeight(15);
		brListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
			@Override
			public void a() {
				requestBanners();
			}
		});
		brListView.setAdapter(historyAdapter);
		// 不需要底部加载更多
		brListView.setNeedLoadMore(false);
		brListView.b();
		// Row height in pixels is half of the display width less 30. For example, a 1080-pixel
		// display gives (1080 - 30) / 2 = 525.
		imageHeight = (((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 30)/2;
	}
	private int imageHeight;
	/***
	 * 请求Banner
	 */
	private void requestBanners() {
		RequestParams urlParams = new RequestParams();
		// The city code is added only when a current city is found.
		if (new StorageCityData().findCurrentCity(false) != null) {
			urlParams.putInt("cityCode", new StorageCityData().findCurrentCity(false).getCode());
		}
		RequestController.getInstance().requestBannerHistory(this, new RequestController.OnResponse() {

			@Override
			public void onErrorResponse(int code, String msg) {
				brListView.a();
				CommonUtils.showToast(msg);
			}

			@Override
			public void onSuccessRespose(String response) {
				brListView.a();
				Advertisement advertisement = new JsonHelp<Advertisement>(Advertisement.class).getItem(response);
				// A null result or an empty list shows a no-activities toast and keeps the
				// previous list.
				if (advertisement == null || advertisement.getData() == null || advertisement.getData().size() <= 0) {
					CommonUtils.showToast("暂无活动");
					return;
				}
				// The new list is assigned before the adapter call, so rows read the fresh data;
				// it is then stored.
				banners = advertisement.getData();
				historyAdapter.e();
				new StorageCurrentBanner().saveBanners(banners);
			}
		}, urlParams, tag);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestController.getInstance().cancelAllRequests(tag);
	}
	class BannerHistoryAdapter extends BrListViewAdapter{
		public BannerHistoryAdapter(Context context, int itemResId) {
			super(context, itemResId);
		}
		@Override
		public long a(int position) {
			// Returns the position itself as the id.
			return position;
		}

		@Override
		public int a() {
			// Count and item both read banners, so they follow whichever list was assigned last.
			return banners.size();
		}

		@Override
		public Object b(int position) {
			return banners.get(position);
		}

		@Override
		public View a(int position, View convertView, ViewGroup parent) {
			// Every row gets the fixed height computed in setupList before its image and title are
			// filled.
			convertView.getLayoutParams().height = imageHeight;
			ImageView imageView = (ImageView)convertView.findViewById(R.id.banner_history_image);
			TextView descView = (TextView)convertView.findViewById(R.id.banner_history_desc);
			ImageLoad.loadCircleImage(BannerHistoryActivity.this, imageView, banners.get(position).getDescriptionUrl(),3);
			descView.setText(banners.get(position).getOp_title());
			return convertView;
		}
		
	}
}
