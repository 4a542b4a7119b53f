/*
 * Runs the screen where a placed order waits for drivers. It polls the server for candidate
 * drivers and counts down the wait. onCreateView binds views and builds the handler and dialogs,
 * and onViewCreated adds the list listeners. onActivityCreated then starts the countdown, loads
 * the first drivers from the host activity, builds the poll request and schedules the first poll.
 * Polls and countdown ticks reach the views as messages through WaitServiceDriverHandler. Tapping
 * a driver confirms that driver, the cancel button cancels the order, and reaching zero leaves for
 * the orders screen.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.DriverInfoActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.controller.activity.WaitServiceDriverActivity;
import cn.bravonix.client.dialog.DialogCancelOrder;
import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.mode.WaitServiceDriverInfo;
import cn.bravonix.client.network.DispatchDriverRequest;
import cn.bravonix.client.network.DispatchDriverRequest$SucceedListener;
import cn.bravonix.client.network.DispatchDriverRequest$Builder;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.view.LoadingDialog;
import cn.bravonix.client.ui.view.RoundProgressBar;

import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 等待司机抢单
 */
public class WaitServiceDriverFragment extends FastFragment
		implements DispatchDriverRequest$SucceedListener, ErrorListener {
	/**
	 * Tag on the poll request, so cancelAll(TAG) removes only polls.
	 */
	private static final String TAG = WaitServiceDriverFragment.class.getSimpleName();

	WaitServiceDriverActivity activity;
	WaitServiceDriverHandler handler;
	LoadingDialog loadingDialog;
	private DialogCancelOrder cancelOrderDialog;

	/**
	 * Initial list handed over by the host activity. Later polls go straight to the adapter and do
	 * not replace this field.
	 */
	private List<DispatchDriverMode.AccountDriver> drivers;
	private WaitServiceDriverFragment$WaitServiceDriverAdapter adapter;

	@InjectView(R.id.requestingPlotRefresh) ZrcListView mRefreshListView;
	@InjectView(R.id.waitTimeProgressWheel) RoundProgressBar mProgressWheel;
	@InjectView(R.id.title_left_btn) ImageButton mBackBarButton;
	@InjectView(R.id.common_title) TextView mCommonTitle;
	@InjectView(R.id.main_right_page_btn) Button mCancelOrder;
	@InjectView(R.id.waitDriverNum) TextView mWaitDriverNumView;
	@InjectView(R.id.waitDriverTime) TextView mWaitDriverTimeView;

	private DispatchDriverRequest dispatchRequest;
	private RequestQueue requestQueue;

	/**
	 * Copied from the host activity in loadIntentData. orderNum keys the poll, confirm and cancel
	 * requests, while serveType and orderFare only shape the cancel toast.
	 */
	private int orderNum;
	private int serveType;
	private float orderFare;

	/**
	 * One timer serves the whole fragment. Once stopCountdown cancels it, a Timer cannot schedule
	 * again, so the countdown runs at most once per instance.
	 */
	private Timer timer = new Timer();
	private static final int REFRESH_DELAY_SECONDS = 3;

	/**
	 * The default is 120 seconds, and remainingSeconds starts from it. setupCountdown replaces
	 * both values when the city gives a positive wait time.
	 */
	private int totalWaitSeconds = 2 * 60; // default: 120
	int remainingSeconds = totalWaitSeconds;

	/**
	 * Set while a cancel request is pending, so repeated confirmations from the dialog send only
	 * one request.
	 */
	boolean isCancelling = false;
	String selectedDriverId;

	/**
	 * The dialog only asks for confirmation. The cancel request goes out from the listener set in
	 * initComponents.
	 */
	@OnClick(R.id.main_right_page_btn) void cancelOrder() {
		cancelOrderDialog.show();
	}

	/**
	 * Runs after onCreateView, so activity, handler and views already exist. The countdown starts
	 * before the poll queue is built, but its first tick only posts messages, and the first poll
	 * waits three seconds.
	 */
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupCountdown();
		loadIntentData();
		initDispatchRequest();
		scheduleDriverRefresh(REFRESH_DELAY_SECONDS);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_waiting_driver, container, false);
		ButterKnife.inject(this, rootView);
		initRefreshList();
		initComponents();
		setupTitleBar();
		return rootView;
	}

	/**
	 * Stops the timer, messages and queued polls before stopping the poll queue. requestQueue is
	 * set in onActivityCreated, so that callback must have run.
	 */
	@Override public void onDestroyView() {
		stopAllTasks();
		requestQueue.stop();
		super.onDestroyView();
	}

	/**
	 * A failed poll still schedules the next one, so polling keeps going through errors. Only a
	 * BRResponseError shows its message.
	 */
	@Override public void onErrorResponse(VolleyError e) {
		scheduleDriverRefresh(REFRESH_DELAY_SECONDS);
		if (e instanceof BRResponseError) {
			BRResponseError error = (BRResponseError) e;
			Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override public void onResponse(DispatchDriverMode response) {
		handleDispatchResponse(response);
	}

	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		setRefreshListeners();
		setItemClickListener();
	}

	private void initRefreshList() {
		FragmentActivity activity = getActivity();
		SimpleHeader header = new SimpleHeader(activity);
		header.a(getResources().getColor(R.color.holo_blue_bright));
		header.b(getResources().getColor(R.color.holo_blue_bright));
		mRefreshListView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(activity);
		footer.a(getResources().getColor(R.color.holo_blue_bright));
		mRefreshListView.setFootable(footer);

		mRefreshListView.setDividerHeight(0);
		mRefreshListView.setItemAnimForTopIn(R.anim.controller_message_layout_top_in);
		mRefreshListView.setItemAnimForBottomIn(R.anim.controller_message_layout_bottom_in);
	}

	private void setRefreshListeners() {
		// Pull-to-refresh ends at once with an empty success text. The list content changes only
		// through the timed polls.
		mRefreshListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override public void a() {
				mRefreshListView.setRefreshSuccess("");
			}
		});
		mRefreshListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override public void a() {
				mRefreshListView.p();
				mRefreshListView.q();
			}
		});
	}

	private void setItemClickListener() {
		mRefreshListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			// A null item ends the click. Otherwise the driver's id goes into selectedDriverId,
			// which confirmDriver sends.
			@Override public void a(ZrcListView zrcListView, View view, int position, long id) {
				DispatchDriverMode.AccountDriver accountDriver = (DispatchDriverMode.AccountDriver) mRefreshListView.h(position);
				if (accountDriver == null) return;
				selectedDriverId = ((DispatchDriverMode.AccountDriver) mRefreshListView.h(position)).getDid();
				confirmDriver();
			}
		});
	}

	private void initDispatchRequest() {
		RequestParams paramsForOrder = new RequestParams(ApplicationController.getInstance().getToken());
		paramsForOrder.putInt("OrderNum", orderNum);

		// Built once with the order number and re-added for every poll.
		dispatchRequest = (DispatchDriverRequest) new DispatchDriverRequest$Builder().setListener(this)
				.setErrorListener(this)
				.setTag(TAG)
				.setParams(paramsForOrder)
				.build();

		// This queue is separate from RequestManager's queue, which confirm and cancel use, so
		// cancelRequests and onDestroyView touch only polling.
		requestQueue = Volley.newRequestQueue(getActivity());
	}

	// Initialisations

	private void initComponents() {
		// The host must be a WaitServiceDriverActivity, or the cast fails. The handler must exist
		// before the countdown's first tick and the first scheduled poll.
		activity = (WaitServiceDriverActivity) getActivity();
		handler = new WaitServiceDriverHandler(this);
		loadingDialog = new LoadingDialog(activity);
		cancelOrderDialog = new DialogCancelOrder(activity);
		cancelOrderDialog.setCancelOrderListener(new DialogCancelOrder.CancelOrder() {
			@Override public void onCancelOrder() {
				requestCancelOrder();
			}
		});
	}

	private void setupTitleBar() {
		mCommonTitle.setText(getResources().getString(R.string.wait_driver_title));
		mCancelOrder.setVisibility(View.VISIBLE);
		mCancelOrder.setText(getResources().getString(R.string.cancel_text));
		mBackBarButton.setVisibility(View.GONE);
	}

	private void loadIntentData() {
		drivers = activity.getAccountDrivers();
		orderNum = activity.getOrderNum();
		serveType = activity.getPaymentMode();
		orderFare = activity.getNeedPay();

		adapter = new WaitServiceDriverFragment$WaitServiceDriverAdapter(getApplicationController());
		adapter.setDrivers(drivers);
		showDriverCount(drivers);
		mRefreshListView.setAdapter(adapter);
	}

	private void setupCountdown() {
		String city = activity.getOrderCity();
		// A positive city wait time replaces the default. For example, 90 sets both counters and
		// the wheel maximum to 90, while zero or less keeps 120.
		int orderSeconds = CityDataUtils.getConfirmWaitTime(city);
		if (orderSeconds > 0) {
			remainingSeconds = orderSeconds;
			totalWaitSeconds = orderSeconds;
		}
		mProgressWheel.setMax(remainingSeconds);
		startCountdown();
	}

	// Actions

	final void confirmDriver() {
		loadingDialog.showLoading();

		// Sends the order number and the selected driver id through the shared RequestManager
		// queue, so cancelRequests leaves this request running.
		RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
		params.putInt("OrderNum", orderNum);
		params.put("id", selectedDriverId);
		((BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(new BRJsonRequest$BRJsonObjectResponse() {
			private WaitServiceDriverInfo driverInfo;
			@Override public void onResponse(JSONObject response) {
				handleInfoResponse((JSONObject) response);
			}
			public void handleInfoResponse(JSONObject result) {
				loadingDialog.dismissLoading();
				// driverInfo is created before the first read, so a missing or mistyped key leaves it
				// partly filled. Only a full parse goes on to handleDriverInfo; an incomplete reply
				// ends at the booked-orders screen, as a failed confirm does.
				try {
					parseDriverInfo(result);
					handleDriverInfo(driverInfo);
				} catch (JSONException e) {
					e.printStackTrace();
					goToBookedOrders();
				}
			}
			private void parseDriverInfo(JSONObject result) throws JSONException {
				driverInfo = new WaitServiceDriverInfo();
				driverInfo.setArrive_time(result.getString("arrive_time"));
				driverInfo.setCarNum(result.getString("carNum"));
				driverInfo.setDid(result.getString("did"));
				driverInfo.setDistance(result.getString("distance"));
				driverInfo.setImage(result.getString("image"));
				driverInfo.setFare(result.getString("fare"));
				driverInfo.setName(result.getString("name"));
				driverInfo.setPhone(result.getString("phone"));
				driverInfo.setTime_memo(result.getString("time_memo"));
				driverInfo.setUsedServeType(result.getInt("usedServeType"));
				driverInfo.setDeliverLat(result.getDouble("deliverLat"));
				driverInfo.setDeliverLng(result.getDouble("deliverLng"));
				driverInfo.setShareContent(result.getString("shareContent"));
				driverInfo.setShareImage(result.getString("shareImage"));
				driverInfo.setShareTitle(result.getString("shareTitle"));
				driverInfo.setShareUrl(result.getString("shareUrl"));
				driverInfo.setShareCount(result.getInt("shareCount"));
			}
		}).setErrorListener(new ErrorListener() {
			// Every failure dismisses the loading dialog and goes to the booked-orders screen.
			// Only the four listed error types show a toast first.
			@Override public void onErrorResponse(VolleyError error) {
				if (error instanceof BRResponseError) {
					BRResponseError res = (BRResponseError) error;
					Toast.makeText(activity, res.getMessage(), Toast.LENGTH_SHORT).show();
				} else if (error instanceof TimeoutError) {
					Toast.makeText(activity,"连接超时",Toast.LENGTH_SHORT).show();
				} else if (error instanceof ServerError) {
					Toast.makeText(activity, "服务器错误", Toast.LENGTH_SHORT).show();
				} else if (error instanceof NetworkError) {
					Toast.makeText(activity, "请检查你的网络", Toast.LENGTH_SHORT).show();
				}
				loadingDialog.dismissLoading();
				goToBookedOrders();
			}
		}).setUrl("https://www.freight.example/OrderApi/cfmRobOrderDriver")
				.setParams(params)
				.build()).enqueue(RequestManager.getInstance().getRequestQueue());
	}

	/**
	 * Opens the orders screen with extra value 3 and closes the host, but only while
	 * CommonUtils.isFragmentActive reports this fragment active.
	 */
	final void goToBookedOrders() {
		if (CommonUtils.isFragmentActive(this)) {
			Intent intent = new Intent(getApplicationController(), OrdersActivity.class);
			intent.putExtra("formWaitServiceDriverActivityBook", 3);
			startActivity(intent);
			activity.finish();
		}
	}

	/**
	 * Reached only from checkTimeOver, so waitTime is always 0 here.
	 */
	private void goToOrders(int waitTime) {
		if (CommonUtils.isFragmentActive(this)) {
			Intent intent = new Intent(getApplicationController(), OrdersActivity.class);
			intent.putExtra("WaitServiceTimeOver", waitTime);
			startActivity(intent);
			activity.finish();
		}
	}

	private void handleDriverInfo(WaitServiceDriverInfo driverInfo) {
		if (CommonUtils.isFragmentActive(this)) {
			// The ClearOrderInfo broadcast goes out before either branch, whatever serve type the
			// reply names.
			LocalBroadCastUtils.getInstance().sendBroadcast(activity, new Intent("ClearOrderInfo"));
			// Serve type 200 opens the driver details with the parsed info. Any other value goes
			// to the booked orders.
			if (driverInfo.getUsedServeType() == 200) {
				Intent intent = new Intent(getApplicationController(), DriverInfoActivity.class);
				intent.putExtra("orderNumber", orderNum);
				intent.putExtra("formWaitServiceDriverActivity", 1);
				intent.putExtra("WaitServiceDriverInfo", driverInfo);
				startActivity(intent);
				activity.finish();
			} else {
				goToBookedOrders();
			}
		}
	}

	void showWaitTime(String time) {
		String timeString = String.format(getAppContext().getResources().getString(R.string.wait_driver_time), time);
		// Passes 0 and the digit count for highlighting, e.g. "45" gives 0 and 2.
		mWaitDriverTimeView.setText(MTextUtils.highlightText(timeString, "#00a4e3", 0, time.length()));
	}

	private void showDriverCount(List<DispatchDriverMode.AccountDriver> drivers) {
		String driverNumString = String.format(getAppContext().getResources().getString(R.string.wait_driver_num),
				drivers.size());
		// Passes 2 and the digit count plus 2, e.g. 12 drivers gives 2 and 4.
		mWaitDriverNumView.setText(MTextUtils.highlightText(driverNumString, "#00a4e3", 2, String.valueOf(drivers.size()).toCharArray().length + 2));
	}

	/**
	 * Runs on the Timer thread once a second. From 1, a tick drops to 0, posts 0 and checkTimeOver
	 * leaves for the orders screen. The following tick finds 0 and stops the timer, messages and
	 * polls.
	 */
	private TimerTask countdownTask = new TimerTask() {

		@Override public void run() {
			if (remainingSeconds == 0) {
				stopCountdown();
				clearMessages();
				cancelRequests();
				return;
			}
			remainingSeconds--;

			Message msg = Message.obtain();
			msg.what = WaitServiceDriverHandler.MSG_SHOW_COUNTDOWN;
			msg.obj = remainingSeconds;
			handler.sendMessage(msg);

			updateProgress(remainingSeconds);
			checkTimeOver(remainingSeconds);
		}
	};

	private void startCountdown() {
		// The first tick runs at once, then one runs every 1000 ms at a fixed rate.
		timer.scheduleAtFixedRate(countdownTask, 0, 1000);
	}

	final void stopCountdown() {
		timer.cancel();
	}

	final void clearMessages() {
		handler.clearPendingMessages();
	}

	final void cancelRequests() {
		requestQueue.cancelAll(TAG);
	}

	/**
	 * Clears the handler's messages, including a delayed poll. A cancelled Volley request delivers
	 * no callback, so no cancelled poll schedules another.
	 */
	final void stopAllTasks() {
		clearMessages();
		stopCountdown();
		cancelRequests();
	}

	// Backend Interactions

	public void handleDispatchResponse(DispatchDriverMode response) {
		// A null reply or list leaves the screen unchanged, but the next poll is scheduled either
		// way.
		if (response != null && response.getAccountDriverList() != null) {
			sendDriverListMessage(response.getAccountDriverList());
			showDriverCount(response.getAccountDriverList());
		}
		scheduleDriverRefresh(REFRESH_DELAY_SECONDS);
	}

	private void checkTimeOver(int waitTime) {
		if (waitTime == 0) {
			goToOrders(waitTime);
		}
	}

	final void requestCancelOrder() {
		// The flag is cleared on both success and error, so another attempt is possible once the
		// first request ends.
		if (!isCancelling) {
			isCancelling = true;
			RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
			params.putInt("order_id", orderNum);
			((BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(new BRJsonRequest$BRJsonObjectResponse() {
				@Override public void onResponse(JSONObject response) {
					onCancelSucceeded((JSONObject) response);
				}
				public void onCancelSucceeded(JSONObject response) {
					stopAllTasks();
					goToHome();
					showCancelResult();
					isCancelling = false;
				}
			}).setErrorListener(new ErrorListener() {
				@Override public void onErrorResponse(VolleyError error) {
					isCancelling = false;
					stopAllTasks();
					goToHome();
				}
			}).setUrl("https://www.freight.example/OrderInterface/orderCancel")
					.setParams(params)
					.build()).enqueue(RequestManager.getInstance().getRequestQueue());
		}
	}

	final void goToHome() {
		if (CommonUtils.isFragmentActive(this)) {
			Intent intent = new Intent(getApplicationController(), HomeActivity.class);
			activity.startActivity(intent);
		}
	}

	final void showCancelResult() {
		// Serve type 5 formats orderFare into the cancel message. Any other type shows a fixed
		// text.
		if (serveType == 5) {
			String cancelMsg = String.format(getResources().getString(R.string.cancel_order_result_msg), orderFare);
			Toast.makeText(getApplicationController(), cancelMsg, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationController(), "订单已成功取消!", Toast.LENGTH_SHORT).show();
		}
	}

	void updateAdapter(List<DispatchDriverMode.AccountDriver> driverList) {
		adapter.setDrivers(driverList);
		adapter.notifyDataSetChanged();
	}

	private void updateProgress(int seconds) {
		// Counts elapsed seconds from the fields, not the argument: a total of 120 with 90 left
		// gives 30.
		int progress = totalWaitSeconds - remainingSeconds;
		mProgressWheel.setProgress(progress);
	}

	private void sendDriverListMessage(List<DispatchDriverMode.AccountDriver> driverList) {
		Message msg = Message.obtain(handler);
		msg.what = WaitServiceDriverHandler.MSG_SHOW_DRIVERS;
		msg.obj = driverList;
		msg.sendToTarget();
	}

	@Override public String getPageName() {
		return null;
	}

	private void scheduleDriverRefresh(int refreshDelaySeconds) {
		// Seconds become milliseconds, so a delay of 3 waits 3000 ms.
		handler.sendEmptyMessageDelayed(WaitServiceDriverHandler.MSG_REFRESH_DRIVERS, refreshDelaySeconds * 1000);
	}

	final void sendDispatchRequest() {
		// Re-adds the same request object on each poll. Its reply reaches onResponse or
		// onErrorResponse, and both schedule the next poll.
		requestQueue.add(dispatchRequest);
	}
}
