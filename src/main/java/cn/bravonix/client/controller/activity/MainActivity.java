/*
 * Runs the order-entry home screen. It keeps one OrderInfo for the order being built, lets the
 * user set addresses, service time, car type with sub-types, and remarks, and keeps the shown
 * distance and price in step with it. Pickers, returned activities and local broadcasts write into
 * mOrderInfo. Requests go out through the headless MainRequestController fragment, whose callbacks
 * write distance and price back into the views. ButterKnife.inject must precede init, because init
 * already paints views through the order observer, and viewDidLoad then attaches the controller
 * that price and order requests use.
 */
package cn.bravonix.client.controller.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.dialog.DialogChangeCurrentCity;
import cn.bravonix.client.ui.dialog.DialogContactPerson;
import cn.bravonix.client.dialog.DialogIsOpenGPS;
import cn.bravonix.client.memento.OrderInfoMemento;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.DataDictionary;
import cn.bravonix.client.mode.OperateActivity;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.OrderPrice;
import cn.bravonix.client.mode.RemarkInfo;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.OrderInfoRequest;
import cn.bravonix.client.network.OrderInfoRequest$OrderInfoBuilder;
import cn.bravonix.client.network.OrderInfoRequest$OrderInfoResponse;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.PersonCenterActivity;
import cn.bravonix.client.ui.activity.RemarkActivity;
import cn.bravonix.client.ui.activity.SelectAddressActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.server.CheckUpdateServer;
import cn.bravonix.client.ui.map.server.LocationServer;
import cn.bravonix.client.utils.CalculatedistanceUtils;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import cn.bravonix.client.view.LoadingDialog;
import cn.bravonix.client.view.MainPageAddressView;
import cn.bravonix.client.view.MainPageMoneyView;
import cn.bravonix.client.ui.view.homeview.MainPageTimeSelectView;
import cn.bravonix.client.view.OperateActivityView;
import cn.bravonix.client.view.SelectThreeCarView;
import cn.bravonix.client.view.SelectTwoCarView;
import cn.bravonix.client.view.TimeWheelDialog;
import cn.bravonix.client.ui.view.itemview.SonCarTypeItem;

import client.bravonix.cn.lib_storage.JsonHelp;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for the remark area, the user-center button and the
 * fare-explanation button, all registered in loadView.
 */
public class MainActivity extends FastActivity implements View.OnClickListener {
	/** 是否需要使用优惠券 **/
	public static final int FARE_NEED_COUPON = 1, FARE_NO_NEED_COUPON = 0, FARE_DEFAULT = -1;
	private static final int OPERATE_ACTIVITY_SHOW = 1;

	/** listview中的位置和请求的RequestCode **/
	private static final int POSITION_FIRST_POI_POSITION = 0, REMARK_REQUEST_CODE = 1;

	/** 距离和费用的默认显示值 */
	private static final String MAINPAGE_FORMAT_SOURCESTRING_DEFAULT = "0";

	public static final String RESET_MAINACTIVITY_ACTION = "RESET_MAIN_TASK_ACTION";
	/** 资源 **/
	private String mTranstimeTip, mInitialFareFormat, mNightServiceMoneyFormat;// 费用和时间展示的模板
	/** 视图控件 **/
	@InjectView(R.id.main_page_time)
	MainPageTimeSelectView mTimeView;// 时间view

	@InjectView(R.id.journey)
	ImageView mJourney;// 按钮：资费标准

	@InjectView(R.id.main_page_remark)
	RelativeLayout mRemark;// 备注

	@InjectView(R.id.remark_take)
	ImageView mRemarkTake;// 背货

	@InjectView(R.id.operate)
	OperateActivityView mOperateView;// 活动广告位

	@InjectView(R.id.main_page_extra_need)
	TextView mRemarkText;// 备注Text

	@InjectView(R.id.remark_collection)
	ImageView mRemarkCollection;// 代收货款图标

	/**
	 * Only one of the two car pickers is visible at a time; initCar shows this one when the city
	 * offers exactly two car types.
	 */
	@InjectView(R.id.two_car_view)
	SelectTwoCarView mTwoCarView;// 双车型

	@InjectView(R.id.remark_backorder)
	ImageView mRemarkBackOrder;// 回单

	@InjectView(R.id.user_center)
	ImageView mUserCenter;// 用户中心按钮

	@InjectView(R.id.main_page_money_distance)
	MainPageMoneyView mMoneyAndDistanceView;// 费用view

	/**
	 * Shows mOrderInfo's point list, where index 0 is the start, the last index the destination
	 * and any index between them a stop, matching the labels in orderIntegrityChecking.
	 */
	@InjectView(R.id.main_page_address)
	MainPageAddressView mAddressView;// 地址view

	@InjectView(R.id.remark_follow_car)
	ImageView mRemarkFollowCar;// 跟车图标

	/**
	 * Shown by initCar when the city offers three or more car types.
	 */
	@InjectView(R.id.three_car_view)
	SelectThreeCarView mThreeCarView;// 三车型

	@InjectView(R.id.remark_cart)
	ImageView mRemarkCart;// 推车图标

	/** Model层 **/
	private MainRequestController mRequestController;// 网络控制层

	/**
	 * The single order being edited. setOrderInfo swaps it for the object JsonHelp rebuilds from
	 * the order's JSON, and a created order from the server replaces it in onOrderSucceedCallBack.
	 */
	private OrderInfo mOrderInfo;// 订单models

	/**
	 * Remark choices handed to RemarkActivity and taken back from its result; updateOrderView does
	 * not read this field and shows remarks rebuilt from mOrderInfo instead.
	 */
	private RemarkInfo mRemarkInfo;// 备注信息

	private OperateActivity mOperateActivity;// 广告位

	private DialogChangeCurrentCity mDialogChangeCurrentCity;// 更改城市dialog

	private LocationServer locationServer;// 定位

	private DialogIsOpenGPS mDialogIsOpenGPS;// 提示是否打开gps

	private DialogContactPerson mDialogContactPerson;// 联系人dialog

	private LoadingDialog mLoadingDialog;// loading dialog

	/**
	 * Car types of the current city in display order; its size picks the visible picker, and index
	 * 0 is the default car type.
	 */
	private List<Integer> mCarTypes;// 车型顺序

	/**
	 * Sub-type codes sent as detailType when an order is created. A car type change sets it to
	 * CommonUtils.getSonCarType(carType), and a picker's popup dismiss rebuilds it from the
	 * checked items.
	 */
	private List<Integer> mUpdataOrderSonCarTypes;// 选择的车型数据（大车型）
	/**
	 * Sub-type items shown in the pickers' popups. initSonCarData refills this list for one car
	 * type, and a popup dismiss replaces the reference with the list the picker hands back.
	 */
	private List<SonCarTypeItem> mUpdataOrderSonCarTypesView = new ArrayList<SonCarTypeItem>();// 选择车型view

	/**
	 * Opened by the third time option, with the order's city code set on it first.
	 */
	TimeWheelDialog mTimeWheelDialog;// 时间选择view

	/** 广播接收者 */
	private BroadcastReceiver mReceiver;

	/** 订单信息改变时刷新界面 */
	private final OrderInfoObserver mOrderObserver = new OrderInfoObserver() {
		// setOrderInfo calls this right after replacing the order, so each replaced order repaints
		// every order-driven view.
		@Override
		public void onChanged(OrderInfo orderInfo) {
			updateOrderView();
		}
	};

	/**
	 * Without car data in the data dictionary the car lists can't be built, so the screen hands
	 * over to WelcomeActivity and finishes without setting a layout or injecting views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//差数据字典
		DataDictionary dataDictionary = ApplicationController.getInstance().getDataDictionaryMemento().get();
		if(dataDictionary.getCar()==null){
			Intent intent = new Intent(this,WelcomeActivity.class);
			startActivity(intent);
			finish();
		}else{
			// The order of the following calls matters: init needs the injected views, and
			// viewDidLoad's repaint needs the controller it creates itself.
			setContentView(R.layout.activity_main);
			ButterKnife.inject(this);
			init();
			loadView();
			viewDidLoad();
			// 判断是否打开GPS
			isOpenGPS();
			checkUpdate();
			requestAD();
			initADListener();
		}
	}
	/**
	 * Hands the current sub-type item list to both pickers each time the screen becomes visible,
	 * since a popup dismiss may have replaced mUpdataOrderSonCarTypesView with another list.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mTwoCarView.setSonCarTypeItems(mUpdataOrderSonCarTypesView);
		mThreeCarView.setSonCarTypeItems(mUpdataOrderSonCarTypesView);
	}
	
    /**
     * Only a non-empty URL opens WebViewActivity, with the operate-activity title string.
     */
    private void initADListener() {
		mOperateView.setOnUrlClick(new OperateActivityView.OnUrlClick() {
			@Override
			public void onUrlClick(String url) {
				if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent(MainActivity.this,
							WebViewActivity.class);
					intent.putExtra("Url", url);
					intent.putExtra("Title", getResources().getString(
							R.string.operate_activity_title));
					startActivity(intent);
				}

			}
		});
	}
	/**
	 * Fetches the banner once for each creation of the screen, without the user token that the
	 * order requests send. The success handler parses the whole body into OperateActivity and
	 * passes its data to the banner view. The error handler does nothing, so a failed fetch leaves
	 * the banner as it was.
	 */
	private void requestAD() {

		BRJsonRequest$BRJsonObjectResponse succeedResponse = new BRJsonRequest$BRJsonObjectResponse() {

			@Override
			public void onResponse(JSONObject response) {

				Gson gson = new Gson();
				Type type = new TypeToken<OperateActivity>() {
				}.getType();

				OperateActivity operateActivity = (OperateActivity) gson
						.fromJson(response.toString(), type);
				mOperateView.setData(operateActivity.getData());

			}

		};

		Response.ErrorListener onError = new BRErrorListener(this) {
			@Override
			public void onErrorResponse(VolleyError error) {
			}

		};
		String url = "https://www.freight.example/BaseApi/getOperateList";
		RequestParams params = new RequestParams("");
		BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
				.setListener(succeedResponse).setUrl(url)
				.setParams(params).setErrorListener(onError).build();
		request.enqueue(RequestManager.getInstance().getRequestQueue());
	}
	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Unregisters the receiver added in initBroadCastReceiver, so the broadcast singleton stops
	 * calling into this destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (LocalBroadCastUtils.getInstance() != null) {
			LocalBroadCastUtils.getInstance().unregisterReceiver(mReceiver);
		}

	}

	/**
	 * 更新切换车型的view
	 * 
	 * @param cityCode
	 *            城市的代号
	 */
	private void updateCarTypeView(int cityCode) {
		/** 存储订单的数据 */
		saveCityCode(cityCode);
		/** 通过cityCode的代码，初始化车类型 */
		initCar(cityCode);
		/** 保存车类型，通过车的顺序存入数据中 */
		saveCarType(mCarTypes.get(0));
		/** 重新定义车类型 */
		resetCarView(cityCode);
		
		// initCar has already replaced mCarTypes before saveCarType reads index 0, so the default
		// is the new city's first type; for example, a city whose list is [3, 5] stores car type 3
		// and rebuilds the sub-type items for 3.
		initSonCarData(mOrderInfo.getCarType());
	}

	/**
	 * 通过cityCode保存城市
	 * 
	 * @param cityCode
	 */
	private void saveCityCode(int cityCode) {
		// Stores the numeric code as text, the same form initOrderInfo copies from the location
		// memento.
		mOrderInfo.setOrderCity(String.valueOf(cityCode));
	}

	/**
	 * 重新定义车的类型
	 * 
	 * @param cityCode
	 */
	private void resetCarView(int cityCode) {
		// A list with fewer than two car types matches neither branch, so no picker is reset.
		if (mCarTypes.size() == 2) {
			mTwoCarView.resetView(cityCode);
		}
		if (mCarTypes.size() >= 3) {
			mThreeCarView.resetView(cityCode);
		}
	}

	/**
	 * 重新定义车的类型
	 * 
	 * @param cityCode
	 * @param carType
	 */
	private void resetCarView(int cityCode, int carType) {
		// Same split by list size as resetCarView(int), but also passes the order's car type to
		// the visible picker.
		if (mCarTypes.size() == 2) {
			mTwoCarView.resetView(cityCode, carType);
		}
		if (mCarTypes.size() >= 3) {
			mThreeCarView.resetView(cityCode, carType);
		}
	}

	/**
	 * Only prompts: a new dialog is shown whenever GPS is off, and nothing here waits for the
	 * user's choice.
	 */
	private void isOpenGPS() {
		if (!CommonUtils.isOpenGPS(getBaseContext())) {
			mDialogIsOpenGPS = new DialogIsOpenGPS(this);
			mDialogIsOpenGPS.show();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A relaunch of this screen may carry a saved order to bring back.
		restoreMainPageWithMemento(intent);
	}

	/**
	 * initOrderInfo runs first because the point-list setup, the memento save and the car setup
	 * all read mOrderInfo. The memento is saved under code 0 after the two blank points have been
	 * added.
	 */
	private void init() {
		// 初始化字符串
		initFormatResource();
		// 初始化OrderInfo
		initOrderInfo();
		// 初始化BRPoi
		initBRPoiList();
		// 初始保存MainPageMemento
		saveMainPageMementoWithInit(mOrderInfo, 0);
		// 初始化备注
		initRemark();
		//初始化车型数据
		initCarData();
		// 初始化车
		initCarTypeView();
		// 初始化广播接收者
		initBroadCastReceiver();

		initSonCarData(mOrderInfo.getCarType());

	}

	/**
	 * Empties mCarTypes for initCar to fill later, and takes the sub-types of the located city's
	 * first car type. Here the located city code must parse as an integer; initOrderInfo catches a
	 * failed parse, but this method does not.
	 */
	private void initCarData() {
		mCarTypes = new ArrayList<Integer>();
		mUpdataOrderSonCarTypes = CommonUtils.getSonCarType(CityDataUtils
				.getCarTypes(
						Integer.valueOf(ApplicationController.getInstance()
								.getLocationMemento().get().getCityCode()))
				.get(0));
	}

	/**
	 * Builds one unselected item per category listed for carType. carType is used as an index into
	 * the dictionary's car list, so car type 2 reads the third entry. A null in the dictionary
	 * chain is caught: before the clear it leaves the list untouched, inside the loop it leaves
	 * the list cleared or partly filled.
	 */
	private void initSonCarData(int carType) {
		try {
			List<DataDictionary.Car.CarContent.CateGory> categorys = ApplicationController.getInstance()
					.getDataDictionaryMemento().get().getCar().getCar()
					.get(carType).getCategory();

			mUpdataOrderSonCarTypesView.clear();
			for (DataDictionary.Car.CarContent.CateGory category : categorys) {
				SonCarTypeItem sonCarTypeItem = new SonCarTypeItem(this);
				sonCarTypeItem.setItemTextDefault(category.getDetailName());
				sonCarTypeItem.setItemSonCarType(category.getDetailType());
				sonCarTypeItem.setItemSelect(false);
				mUpdataOrderSonCarTypesView.add(sonCarTypeItem);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One receiver handles two actions. A city selection rebuilds the car pickers from the located
	 * city. An address selection carries a list position and the chosen BRPoi, and is handled like
	 * address result 18 in onActivityResult, but without the contact tip.
	 */
	private void initBroadCastReceiver() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("SelectCurrentCity".equals(action)) {
					initCarTypeView();
				}
				if ("SelectAddress".equals(action)) {
					int position = intent.getIntExtra("position", -1);
					BRPoi poi = intent.getParcelableExtra("BRPoi");
					updateCarType(position, poi.getDeliverCity());
					updateAddressView(position, poi);
					reCalculateDistance();
				}
			}
		};
		LocalBroadCastUtils.getInstance().registerReceiver(getBaseContext(),
				mReceiver, new IntentFilter("SelectCurrentCity"));
		LocalBroadCastUtils.getInstance().registerReceiver(getBaseContext(),
				mReceiver, new IntentFilter("SelectAddress"));
	}

	/**
	 * Uses the last located city, not the order's city, and updateCarTypeView then also writes
	 * that city into the order.
	 */
	private void initCarTypeView() {
		/** 获取上次定位的城市编码 */
		int cityCode = Integer.valueOf(getAppController()
				.getLocationMemento().get().getCityCode());
		updateCarTypeView(cityCode);
	}

	/**
	 * 通过cityCode的代码，初始化车
	 * 
	 * @param cityCode
	 *            城市的Code
	 */
	private void initCar(int cityCode) {
		// Exactly two types shows the two-car picker, three or more the three-car picker, and
		// fewer than two leaves both visibilities as they were.
		mCarTypes = CityDataUtils.getCarTypes(cityCode);
		if (mCarTypes.size() == 2) {
			mThreeCarView.setVisibility(View.GONE);
			mTwoCarView.setVisibility(View.VISIBLE);
		}
		if (mCarTypes.size() >= 3) {
			mThreeCarView.setVisibility(View.VISIBLE);
			mTwoCarView.setVisibility(View.GONE);
		}
	}

	private void initRemark() {
		mRemarkInfo = new RemarkInfo();
	}

	/**
	 * An empty city code opens city selection and stores an order without car type or city, so the
	 * rest of init() has an order to fill. A non-numeric code
	 * leaves cityCode at 0, so the car type comes from getCarTypeSort(0). Otherwise the first
	 * sorted car type becomes the default.
	 */
	private void initOrderInfo() {
		OrderInfo orderInfo = new OrderInfo();
		/** 增加判断，当城市Code为空的时候，跳转到城市选择界面 */
		if (TextUtils.isEmpty(ApplicationController.getInstance()
				.getLocationMemento().get().getCityCode())) {
			Intent intent = new Intent(this, SelectCurrentCityActivity.class);
			startActivity(intent);
		} else {
			int cityCode = 0;
			try {
				cityCode = Integer.valueOf(ApplicationController.getInstance()
						.getLocationMemento().get().getCityCode());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			orderInfo.setCarType(CityDataUtils.getCarTypes(cityCode).get(0));
			orderInfo.setOrderCity(ApplicationController.getInstance()
					.getLocationMemento().get().getCityCode());
		}
		// The observer fires from setOrderInfo before initBRPoiList runs, so this first repaint
		// shows the order without its two blank points.
		setOrderInfo(orderInfo);// 存储获取OrderInfo的信息
	}

	/**
	 * Keeps the object that JsonHelp rebuilds from the order's JSON rather than the argument
	 * itself, then repaints through the observer.
	 */
	private void setOrderInfo(OrderInfo orderInfo) {
		JsonHelp<OrderInfo> orderJson = new JsonHelp<OrderInfo>(OrderInfo.class);
		mOrderInfo = orderJson.getItem(orderJson.item2Json(orderInfo));
		mOrderObserver.onChanged(mOrderInfo);
	}

	/**
	 * Both fare templates are read from the same string resource.
	 */
	private void initFormatResource() {
		/** 调用资源 */
		Resources res = getResources();
		mTranstimeTip = res.getString(R.string.transtime);
		mInitialFareFormat = res.getString(R.string.home_page_money_number);
		mNightServiceMoneyFormat = res
				.getString(R.string.home_page_money_number);
	}

	/**
	 * 初始化View下端的输入框个数。将其置空
	 */
	private void initBRPoiList() {
		// Empties the order's point list and adds two blank points, a start slot and a destination
		// slot. Later updates set points by position, so positions 0 and 1 have to exist.
		List<BRPoi> poiList = mOrderInfo.getPoiList();
		poiList.clear();
		for (int i = 0; i < 2; i++) {
			BRPoi poi = new BRPoi();
			poiList.add(poi);// 给poi类中添加两个poi默认值
		}
	}

	/**
	 * Registers the order with the application controller under mementoCode;
	 * restoreMainPageWithMemento looks the order up again by the code an intent carries.
	 */
	private void saveMainPageMementoWithInit(OrderInfo orderInfo,
			int mementoCode) {
		OrderInfoMemento orderInfoMemento = new OrderInfoMemento(orderInfo);
		getAppController().setOrderMemento(orderInfoMemento,
				mementoCode);
	}

	/**
	 * Restores only when the intent sets isRestore and carries a MainPageMemento code, and a null
	 * saved order leaves the current one in place.
	 */
	private void restoreMainPageWithMemento(Intent intent) {
		boolean isRestore = intent.getBooleanExtra("isRestore", false);
		if (isRestore && intent.hasExtra("MainPageMemento")) {
			int mementoCode = intent.getIntExtra("MainPageMemento", -1);
			OrderInfo orderInfo = getAppController()
					.getOrderInfoMemento(mementoCode).get();
			if (orderInfo != null)
				setOrderInfo(orderInfo);// 存储orderInfo
		}
	}

	/**
	 * Wires the click handlers and the contact dialog. The dialog's pick button starts the system
	 * contact picker with the address position as request code, so the picked contact comes back
	 * under RESULT_OK in onActivityResult. Its OK button writes the typed phone into the point at
	 * that position and redraws the list.
	 */
	private void loadView() {
		mTimeWheelDialog = new TimeWheelDialog(this,
				R.style.mycustom_pay_dialog, R.layout.time_wheel_dialog);
		mUserCenter.setOnClickListener(this);
		mJourney.setOnClickListener(this);
		mRemark.setOnClickListener(this);
		/** 加载等待框 */
		mLoadingDialog = new LoadingDialog(this);
		mDialogContactPerson = new DialogContactPerson(this,
				new DialogContactPerson.OnDialogClick() {
					@Override
					public void onOpenContactPerson() {
						int position = mDialogContactPerson.getPosition();
						startActivityForResult(new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI),
								position);
					}

					@Override
					public void onOk(String phone) {
						updateContact(mDialogContactPerson.getPosition(), "",
								phone);
						mAddressView.setList(mOrderInfo.getPoiList());
						mDialogContactPerson.dismiss();
					}
				});

		loadListView();
		carTypeChangeListener();
		moneyAddDistanceListener();
		timeSelectListener();
	}

	/**
	 * The tapped view's Integer tag picks the action: 1 clears service type and time and resets
	 * fare and night fee to their placeholders, 2 stores service type 200 with the current server
	 * time, and 3 opens the wheel dialog; other tags do nothing.
	 */
	private void timeSelectListener() {
		mTimeView.setOnTimeClick(new MainPageTimeSelectView.OnTimeClick() {
			@Override
			public void onTimeClick(View v) {
				int tag = (Integer) v.getTag();
				switch (tag) {
				case 1:// 恢复默认
					// With an empty time, the price request triggered by this call is skipped.
					saveUsedServerTypeAndTransTime(0, "");
					updateFareView();
					updateNightFreeView();
					break;
				case 2:// 马上服务
					Calendar selectDate = Clock.getServerCalendar();
					// Milliseconds are divided by 1000 to get whole seconds, so 12,345,678 ms is
					// stored as "12345".
					String transTimeString = String.valueOf(selectDate
							.getTimeInMillis() / 1000);
					saveUsedServerTypeAndTransTime(200, transTimeString);
					break;
				case 3:
					mTimeWheelDialog.setCity(CityDataUtils.getCityCode(mOrderInfo.getOrderCity()));
					mTimeWheelDialog.show();

					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 加载改变列表视图
	 */
	private void loadListView() {
		// The address view reports three events. Editing a point opens SelectAddressActivity with
		// the position as request code, so the result returns to that slot. A count change with
		// flag 0 or 1 resets distance and fare and asks for a new distance. Tapping a contact
		// opens the phone dialog at that position.
		mAddressView.setList(mOrderInfo.getPoiList());
		mAddressView.setOnEditAddress(new MainPageAddressView.OnEditAddress() {

			@Override
			public void onEditAddress(int position) {
				Intent intent = new Intent(MainActivity.this,
						SelectAddressActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("phone",
						mOrderInfo.getPoiList().get(position)
								.getDeliverPhone());
				startActivityForResult(intent, position);
			}
		});
		mAddressView.setOnAddressChange(new MainPageAddressView.OnAddressChange() {
			@Override
			public void onAddressChange(int flag) {// 地址数量改变
				switch (flag) {
				case 0:
				case 1:
					// Zeroing the kilometres first makes requestOrderPrice skip pricing the old
					// route until the new distance arrives.
					saveKilometer(0);
					updateFareView();
					updateDistanceView();
					reCalculateDistance();
					break;
				}
			}
		});
		mAddressView.setOnOpenContactPerson(new MainPageAddressView.OnOpenContactPerson() {
			@Override
			public void onOpenContactPerson(int position) {
				mDialogContactPerson.setPosition(position);
				mDialogContactPerson.showWithPhone(mOrderInfo.getPoiList()
						.get(position).getDeliverPhone());
			}
		});
	}

	/**
	 * 车型改变的时候
	 */
	private void carTypeChangeListener() {
		/** 双车型 */

		mTwoCarView.setOnCarTypeChange(new SelectTwoCarView.OnCarTypeChange() {

			// Sub-type items are rebuilt only on a real change, so re-picking the same type keeps
			// the user's checks. The selected codes are reset either way, and saveCarType
			// re-requests the price.
			@Override
			public void onCarTypeChange(int carType) {
				// This comparison has to run before saveCarType, which overwrites mOrderInfo's car
				// type.
				if (carType != mOrderInfo.getCarType()) {
					initSonCarData(carType);
				}
				// 设置OrderInfo选择的车类型
				saveCarType(carType);

				// 当选中一级车型的时候，更改二级车型
				mUpdataOrderSonCarTypes = CommonUtils.getSonCarType(carType);

				mTwoCarView
						.setSonCarTypeItems(mUpdataOrderSonCarTypesView);
			}
		});
		mTwoCarView.setOnPopupWindowDismiss(new SelectTwoCarView.OnPopupWindowDismiss() {

					// The picker's list becomes the shared item list, and the selected codes are
					// rebuilt from its checked items in list order; for example, items with codes
					// 3 (checked), 5 and 7 (checked) give [3, 7].
					@Override
					public void onPopupWindowDismiss(
							List<SonCarTypeItem> carTypeViews) {
						mUpdataOrderSonCarTypes.clear();

						// 更新车型的数据
						mUpdataOrderSonCarTypesView = carTypeViews;

						// 将选中的车型保存在集合中
						for (SonCarTypeItem sonCarTypeItem : carTypeViews) {
							if (sonCarTypeItem.isSelected()) {
								mUpdataOrderSonCarTypes.add(sonCarTypeItem
										.getSonCarType());
							}
						}

					}
				});

		/** 三车型 */

		mThreeCarView.setOnCarTypeChange(new SelectThreeCarView.OnCarTypeChange() {

			// Same steps as the two-car handler, applied to the three-car picker.
			@Override
			public void onCarTypeChange(int carType) {
				if (carType != mOrderInfo.getCarType()) {
					initSonCarData(carType);
				}
				
				// 设置OrderInfo选择的车类型
				saveCarType(carType);

				// 当选中一级车型的时候，更改二级车型
				mUpdataOrderSonCarTypes = CommonUtils.getSonCarType(carType);
				mThreeCarView
						.setSonCarTypeItems(mUpdataOrderSonCarTypesView);
			}
		});
		mThreeCarView.setOnPopupWindowDismiss(new SelectThreeCarView.OnPopupWindowDismiss() {

					// Same rebuild as the two-car popup dismiss.
					@Override
					public void onPopupWindowDismiss(
							List<SonCarTypeItem> carTypeViews) {
						mUpdataOrderSonCarTypes.clear();

						// 更新车型的数据
						mUpdataOrderSonCarTypesView = carTypeViews;

						// 将选中的车型保存在集合中
						for (SonCarTypeItem sonCarTypeItem : carTypeViews) {
							if (sonCarTypeItem.isSelected()) {
								mUpdataOrderSonCarTypes.add(sonCarTypeItem
										.getSonCarType());
							}
						}

					}
				});

	}

	private void moneyAddDistanceListener() {
		mMoneyAndDistanceView
				.setOnNextStepClick(new MainPageMoneyView.OnNextStepClick() {
					// Proceeds only when ensureLoggedIn returns true; orderIntegrityChecking
					// checks login once more as its last step.
					@Override
					public void onNextStepClick() {
						if (new StorageUserLoginInfo().ensureLoggedIn(MainActivity.this)) {
							requestCreateNewOrder();
						}
					}
				});
	}

	/**
	 * 加载完毕
	 */
	private void viewDidLoad() {
		// 提交controller
		commitMainRequestController();

		// Runs after the controller is attached, so a price request triggered by this repaint has
		// a controller to go to.
		updateOrderView();
	}

	/**
	 * Reuses a fragment already registered under TAG, as after the activity is recreated, and
	 * otherwise adds a new headless one. The callback is set on both paths, because mCallBack is a
	 * plain field that is not saved with the fragment.
	 */
	private void commitMainRequestController() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		mRequestController = (MainRequestController) fragmentManager
				.findFragmentByTag(MainRequestController.TAG);

		if (mRequestController == null) {
			mRequestController = new MainRequestController();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.add(mRequestController,
					MainRequestController.TAG);
			fragmentTransaction.commit();
		}
		mRequestController.setCallBack(mRequestControllerCallBack);
	}

	/** 保存公里数 **/
	private void saveKilometer(int distance) {
		// The text shown is the integer followed by ".0" and the kilometre suffix, so 12 becomes
		// "12.0" plus the suffix.
		mOrderInfo.setKilometer(distance);
		String distanceValue = new StringBuilder(String.valueOf(distance))
				.append(".0公里").toString();
		updateDistanceView(distanceValue);
	}

	/**
	 * 保存orderInfo的usedServerType字段和transTime字段
	 * 
	 * @param type
	 *            类型
	 * @param time
	 *            时间
	 */
	public void saveUsedServerTypeAndTransTime(int type, String time) {
		mOrderInfo.setUsedServeType(type);
		mOrderInfo.setTransTime(time);
		// Repainting the time also re-runs the price request, which needs the new time.
		updateTimeWhen();
	}

	/**
	 * 保存车型
	 * 
	 * @param carType
	 */
	private void saveCarType(int carType) {
		// Every car type change attempts a price request; requestOrderPrice decides whether the
		// order is complete enough to send.
		mOrderInfo.setCarType(carType);
		requestOrderPrice();
	}

	/**
	 * Distance, fare and night fee go back to placeholders, which a price response may refill. The
	 * visible car picker follows the order's city string through CityDataUtils.getCityCode, and
	 * the remark icons come from the order's fields.
	 */
	private void updateOrderView() {
		updatePoiListView();
		updateTimeWhen();
		updateDistanceView();
		updateFareView();
		updateNightFreeView();
		int cityCode = CityDataUtils.getCityCode(mOrderInfo
				.getOrderCity());
		initCar(cityCode);
		resetCarView(cityCode, mOrderInfo.getCarType());

		updateRemarkView(getRemarkInfoFromOrderInfo(mOrderInfo));
	}

	private void updatePoiListView() {
		if (mAddressView != null) {
			mAddressView.setList(mOrderInfo.getPoiList());
		}
	}

	/** 更新时间显示view **/
	private void updateTimeWhen() {
		updateTimeWhen(mOrderInfo.getUsedServeType(), mOrderInfo.getTransTime());
	}

	/** 更新时间显示view **/
	private void updateTimeWhen(int type, String time) {
		// Type 200 shows a fixed label, type 100 shows transTime formatted by Clock, and any other
		// type, such as the 0 set by the reset option, returns the view to its default state. A
		// price request is attempted in every case.
		if (type == 200) {
			mTimeView.setTimeCurrentStatus("马上服务");
		} else if (type == 100) {
			String transTimeString = Clock.formatTimeString(time);
			mTimeView.setTimeCurrentStatus(transTimeString);
		} else {
			mTimeView.updateViewStatusDefalt();
		}
		requestOrderPrice();
	}

	private void updateDistanceView() {
		updateDistanceView(MAINPAGE_FORMAT_SOURCESTRING_DEFAULT);
	}

	private void updateDistanceView(String distanceString) {
		mMoneyAndDistanceView.setDistance(distanceString);
	}

	/**
	 * MainPageActivity的更新费用的默认值
	 */
	private void updateFareView() {
		updateFareView(
				MAINPAGE_FORMAT_SOURCESTRING_DEFAULT,
				MainActivity.FARE_DEFAULT);
	}

	/**
	 * modify is passed to the money view unchanged; FARE_DEFAULT marks the placeholder.
	 */
	private void updateFareView(String fareString, int modify) {
		mMoneyAndDistanceView.setMoney(fareString, modify);
	}

	/**
	 * 更新夜间服务费
	 * 
	 * @param nightFreeTips
	 */
	private void updateNightFreeTipsView(String nightFreeTips) {
		// 夜间服务费说明
		if (TextUtils.isEmpty(nightFreeTips)) {
			// An empty or null tip hides the night-fee explanation; otherwise the text is set
			// before the explanation is shown.
			mTimeView.hideTimeNightMoney();
		} else {
			mTimeView.setNigntExplainMoney(nightFreeTips);
			mTimeView.showTimeNightMoney();
		}
	}

	/**
	 * 更新夜间服务费的默认值
	 */
	private void updateNightFreeView() {
		updateNightFreeView("");
	}

	private void updateNightFreeView(String nightFree) {
		mMoneyAndDistanceView.setNightMoney(nightFree);
	}

	/**
	 * 检测更新
	 */
	private void checkUpdate() {
		// Runs on each creation of this screen.
		new CheckUpdateServer(getBaseContext()).checkUpdate();
	}

	@Override
	public void onClick(View v) {
		// Remark opens RemarkActivity with the current mRemarkInfo under REMARK_REQUEST_CODE. User
		// center starts PersonCenterActivity only when ensureLoggedIn returns true. Journey opens
		// the fare explanation screen.
		switch (v.getId()) {
		case R.id.main_page_remark:
			/** 进入Remake界面 */
			Intent intent = new Intent(this, RemarkActivity.class);
			intent.putExtra("RemarkInfo", mRemarkInfo);
			startActivityForResult(intent, REMARK_REQUEST_CODE);
			break;
		case R.id.user_center:
			/** 进入个人中心 */
			Intent userCenterIntent = new Intent(this,
					UserCenterActivity.class);
			if (new StorageUserLoginInfo().ensureLoggedIn(this)) {
				userCenterIntent = new Intent(this, PersonCenterActivity.class);// 进入登陆以后的界面
				startActivity(userCenterIntent);
			}
			break;
		case R.id.journey:
			Intent intent2 = new Intent(this, CarTypeMoneyExplainActivity.class);
			startActivity(intent2);
			break;
		}
	}

	/**
	 * Shows the contact-explanation image as a focusable drop-down under the time view. The x
	 * offset is the screen width minus 100 dp and the y offset is 40 dp, both converted to pixels
	 * by CommonUtils.dip2px.
	 */
	private void showAddressPopupwindow() {
		PopupWindow popupWindow = new PopupWindow(this);
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.contact_person_explain);
		popupWindow.setContentView(imageView);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.rectangle_transparent_bg));
		popupWindow.setFocusable(true);

		popupWindow.showAsDropDown(mTimeView, CommonUtils
				.getScreenSize(this)[0]
				- CommonUtils.dip2px(this, 100.0F), CommonUtils.dip2px(this, 40.0F));
	}

	/**
	 * Carries the fragment's results back to this activity.
	 */
	private MainRequestController.CallBack mRequestControllerCallBack = new MainRequestController.CallBack() {
		@Override
		public void onDistanceCallBack(int distance) {
			// Storing the distance first lets the next requestOrderPrice pass its non-zero
			// distance check.
			saveKilometer(distance);
			requestOrderPrice();
		}

		/**
		 * price 更新价格
		 */
		@Override
		public void onPriceCallBack(OrderPrice orderPrice) {
			updateOrderPrice(orderPrice);
		}

		@Override
		public void onOrderSucceedCallBack(OrderInfo orderInfo) {
			mLoadingDialog.dismiss();
			// createRequestParams sends "0" as the order number, so only a response with a
			// non-empty number other than "0" counts as a created order; any other response just
			// closes the loading dialog.
			if (!TextUtils.isEmpty(orderInfo.getOrderNum()) && !"0".equals(orderInfo.getOrderNum())) {
				mOrderInfo = orderInfo;
				Intent intent = new Intent(getBaseContext(),
						AffirmOrderActivity.class);
				intent.putExtra("OrderInfo", orderInfo);
				startActivity(intent);
			}
		}

		@Override
		public void onOrderErrorCallBack(VolleyError error) {
			// The fragment uses one error listener for both price and order requests, so a failed
			// price request also arrives here. Only a BRResponseError shows its message as a
			// toast.
			mLoadingDialog.dismiss();
			if (error instanceof BRResponseError) {
				BRResponseError responseError = (BRResponseError) error;
				Toast.makeText(getBaseContext(), responseError.getMessage(),
						Toast.LENGTH_SHORT).show();

			}
		}
	};

	/** 更新订单的价格 */
	private void updateOrderPrice(OrderPrice orderPrice) {
		// Shows the server's kilometre text, fare with its modify flag, night-fee tip and night
		// fee; the kilometres stored in mOrderInfo are left unchanged.
		String kilometer = orderPrice.getKilometer();
		updateDistanceView(kilometer);

		String showPay = orderPrice.getShowPay();
		int modify = orderPrice.getModify();
		updateFareView(showPay, modify);

		String nightFreeTips = orderPrice.getNightFreeTips();
		updateNightFreeTipsView(nightFreeTips);

		String nightFree = orderPrice.getNightFree();
		updateNightFreeView(nightFree);
	}

	public void reCalculateDistance() {
		// The distance result comes back through onDistanceCallBack, which stores it and then asks
		// for a price.
		mRequestController.requestCalculateDistance(mOrderInfo.getPoiList());
	}

	/** 活动返回时候的界面 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode: 16 carries remarks, 18 carries an address for
		// the slot given by requestCode, and RESULT_OK carries a contact from the system picker.
		super.onActivityResult(requestCode, resultCode, data);
		/** 备注返回的界面 **/
		if (resultCode == 16) {
			// 初始化备注界面
			mRemarkInfo = (RemarkInfo) data.getParcelableExtra("RemarkInfo");
			// 更新Remark代码
			updateRemarkView(mRemarkInfo);
			// 保存备注
			saveRemarkData(mRemarkInfo);
		}

		/** 地址返回值处理 **/
		if (resultCode == 18) {
			BRPoi poi = (BRPoi) data.getParcelableExtra("BRPoi");
			// The city is applied before the point is stored, so a new start city resets the car
			// types and the order's city first.
			updateCarType(requestCode, poi.getDeliverCity());
			updateAddressView(requestCode, poi);
			/** 弹出操作 */
			showContactPopwindow(requestCode);
			reCalculateDistance();
		}
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			String username = cursor.getString(cursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String usernumber = "";
			// The picked contact's id selects that contact's rows in the phone table.
			String contactId = cursor.getString(cursor
					.getColumnIndex(BaseColumns._ID));
			Cursor phone = reContentResolverol.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[] { String.valueOf(contactId) }, null);

			// With several numbers the loop keeps overwriting, so the last row's number goes into
			// the dialog; a contact without numbers gives an empty string.
			while (phone.moveToNext()) {
				usernumber = phone
						.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			phone.close();

			mDialogContactPerson.setPhone(usernumber);
		}

	}

	private boolean isShowAddress() {
		SharedPreferences sp = getSharedPreferences("Configuration",
				MODE_PRIVATE);
		// Defaults to true, so the tip keeps appearing until setShowAddress stores false.
		return sp.getBoolean("isShowAddressPopupwindow", true);
	}

	private void setShowAddress() {
		SharedPreferences sp = getSharedPreferences("Configuration",
				MODE_PRIVATE);
		sp.edit().putBoolean("isShowAddressPopupwindow", false).commit();
	}

	private void showContactPopwindow(int poi) {
		if (poi == 0 && isShowAddress()) {
			showAddressPopupwindow();
			setShowAddress();
		}
	}

	private void updateAddressView(int position, BRPoi poi) {
		List<BRPoi> poiList = mOrderInfo.getPoiList();
		// Replaces the slot in place, so position has to be an existing index; right after
		// initBRPoiList that means 0 or 1.
		poiList.set(position, poi);
		mAddressView.setList(poiList);
	}

	private void updateContact(int position, String username, String usernumber) {

		List<BRPoi> poiList = mOrderInfo.getPoiList();
		BRPoi poi = poiList.get(position);
		// Changes the existing point object at that position; only the phone is written.
		poi.setDeliverPhone(usernumber);
	}

	/**
	 * 
	 * @param index
	 *            选择的是出发地 还是 目的地
	 * @param cityName
	 *            根据城市的不同 车的类型 也有相应的改变
	 */
	private void updateCarType(int index, String cityName) {
		// Only the start point changes the order's city and car types; for example, a destination
		// in another city keeps the start city's car list.
		if (index == POSITION_FIRST_POI_POSITION) {
			int cityCode = CityDataUtils.getCityCode(cityName);
			updateCarTypeView(cityCode);
		}
	}

	private void updateRemarkView(RemarkInfo remarkInfo) {
		// Each remark flag shows its icon when non-zero and hides it at 0.
		if (remarkInfo.getIsFollowCar() == 0) {
			mRemarkFollowCar.setVisibility(View.GONE);
		} else {
			mRemarkFollowCar.setVisibility(View.VISIBLE);
		}

		if (remarkInfo.getTrolleyNum() == 0) {
			mRemarkCart.setVisibility(View.GONE);
		} else {
			mRemarkCart.setVisibility(View.VISIBLE);
		}

		if (remarkInfo.getReceiptType() == 0) {
			mRemarkBackOrder.setVisibility(View.GONE);
		} else {
			mRemarkBackOrder.setVisibility(View.VISIBLE);
		}

		if (remarkInfo.getCollectCharges() == 0) {
			mRemarkCollection.setVisibility(View.GONE);
		} else {
			mRemarkCollection.setVisibility(View.VISIBLE);
		}

		if (remarkInfo.getCarringType() == 0) {
			mRemarkTake.setVisibility(View.GONE);
		} else {
			mRemarkTake.setVisibility(View.VISIBLE);
		}

		// An empty remark shows the grey placeholder string; otherwise the remark text is shown in
		// the dark colour.
		if (TextUtils.isEmpty(remarkInfo.getRemark())) {// 未输入备注
			mRemarkText.setText(R.string.home_page_extra_need);
			mRemarkText.setTextColor(getResources().getColor(R.color.text_grey));// 反色
		} else {
			mRemarkText.setText(remarkInfo.getRemark());// 返回的内容
			mRemarkText.setTextColor(getResources().getColor(
					R.color.text_black_535353));// 反色
		}
	}

	private void saveRemarkData(RemarkInfo remarkInfo) {
		// Copies the six remark fields into mOrderInfo, so they are included in the order JSON
		// built by createRequestParams.
		mOrderInfo.setRemark(mRemarkInfo.getRemark());
		mOrderInfo.setIsFollowCar(mRemarkInfo.getIsFollowCar());
		mOrderInfo.setTrolleyNum(mRemarkInfo.getTrolleyNum());
		mOrderInfo.setReceiptType(mRemarkInfo.getReceiptType());
		mOrderInfo.setCollectCharges(mRemarkInfo.getCollectCharges());
		mOrderInfo.setCarringType(mRemarkInfo.getCarringType());
	}

	private RemarkInfo getRemarkInfoFromOrderInfo(OrderInfo orderInfo) {
		// Reverse of saveRemarkData; updateOrderView uses it so a restored order shows its own
		// remarks.
		RemarkInfo remarkInfo = new RemarkInfo();
		remarkInfo.setRemark(orderInfo.getRemark());
		remarkInfo.setIsFollowCar(orderInfo.getIsFollowCar());
		remarkInfo.setTrolleyNum(orderInfo.getTrolleyNum());
		remarkInfo.setReceiptType(orderInfo.getReceiptType());
		remarkInfo.setCollectCharges(orderInfo.getCollectCharges());
		remarkInfo.setCarringType(orderInfo.getCarringType());
		return remarkInfo;
	}

	private void requestOrderPrice() {
		// A price is requested only when distance, car type and service time are all set, so after
		// the reset time option no request goes out even with a known distance.
		if (mOrderInfo.getKilometer() != 0
				&& mOrderInfo.getCarType() != 0
				&& !TextUtils.isEmpty(mOrderInfo.getTransTime())
				&& !TextUtils.isEmpty(mOrderInfo.getTransTime())) {
			RequestParams params = new RequestParams(
					ApplicationController.getInstance().getToken());
			// 计算金额所需要的字段
			params.putFloat("kilometer", mOrderInfo.getKilometer());
			params.putInt("carType", mOrderInfo.getCarType());
			params.put("orderTime", mOrderInfo.getTransTime());
			params.putInt("serverType", mOrderInfo.getUsedServeType());
			params.put("orderCity", mOrderInfo.getOrderCity());
			params.put("appversion", "android_" + CommonUtils.getAppVersionName());
			//使用优惠券的id,0表示不使用
			params.putInt("couponsId", 0);
			mRequestController.requestOrderPrice(params);
		}
	}

	private void requestCreateNewOrder() {
		if (orderIntegrityChecking()) {
			RequestParams params = createRequestParams();
			mRequestController.requestCreateNewOrder(params);
			// The loading dialog appears only after the check passes, and either order callback
			// closes it.
			mLoadingDialog.show();
		}
	}

	/**
	 * Sets fixed order fields, marks the first point as delivery type 1 and every other point as
	 * type 2, and joins the selected sub-type codes with commas into detailType. For example,
	 * codes [3, 7] give "3,7", and an empty list gives "0". The order JSON is serialised after
	 * these writes, so it contains them.
	 */
	private RequestParams createRequestParams() {
		RequestParams params = new RequestParams(ApplicationController.getInstance()
				.getToken());

		/** 从MainActivity进入就为3,默认为1 */
		mOrderInfo.setOrderFrom(3);
		/** 设置orderType默认为1 */
		mOrderInfo.setOrderType(1);

		mOrderInfo.setOrderNum("0");

		// 得到地址经纬度
		JsonArray poiListJsonArray = new JsonArray();
		List<BRPoi> poiList = mOrderInfo.getPoiList();
		for (int i = 0; i < poiList.size(); i++) {
			BRPoi poi = poiList.get(i);
			if (i == 0) {
				poi.setDeliverType(1);
			} else {
				poi.setDeliverType(2);
			}
			poiListJsonArray.add(poi.toJson());
		}
		String poiListJsonStr = poiListJsonArray.toString();// 经纬度的json格式
		StringBuilder sonCarTypeJsonStrBuilder = new StringBuilder();
		if (mUpdataOrderSonCarTypes.size() == 0
				|| mUpdataOrderSonCarTypes == null) {
			sonCarTypeJsonStrBuilder.append(0);
		} else {
			for (int i = 0; i < mUpdataOrderSonCarTypes.size(); i++) {
				if (i != mUpdataOrderSonCarTypes.size() - 1) {
					sonCarTypeJsonStrBuilder.append(mUpdataOrderSonCarTypes
							.get(i) + ",");
				} else {
					sonCarTypeJsonStrBuilder.append(mUpdataOrderSonCarTypes
							.get(i));
				}
			}
		}
		mOrderInfo.setDetailType(sonCarTypeJsonStrBuilder.toString());
		String dataJsonStr = new JsonHelp<OrderInfo>(OrderInfo.class).item2Json(mOrderInfo);// 订单数据的json格式
		params.put("OrderNum", mOrderInfo.getOrderNum());
		params.put("data", dataJsonStr);
		params.put("poiList", poiListJsonStr);
		return params;
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: a located city (also copied
	 * into an empty order city), a service time that is set and not "0", every point present with
	 * latitude and longitude of at least 5, a non-zero distance, and finally login.
	 */
	private boolean orderIntegrityChecking() {
		String currentCity = ApplicationController.getInstance().getLocationMemento()
				.get().getCity();
		// 定位城市为空时无法下单
		if (TextUtils.isEmpty(currentCity)) {
			Toast.makeText(this, "定位失败，请检查您的网络设置...", Toast.LENGTH_LONG).show();
			return false;
		}

		if (TextUtils.isEmpty(mOrderInfo.getOrderCity()))
			mOrderInfo.setOrderCity(currentCity);

		if (TextUtils.isEmpty(mOrderInfo.getTransTime())
				|| "0".equals(mOrderInfo.getTransTime())) {
			Toast.makeText(this, "请选择服务时间", Toast.LENGTH_LONG).show();
			return false;
		}

		List<BRPoi> poiList = mOrderInfo.getPoiList();
		for (int i = 0; i < poiList.size(); i++) {
			if (null == poiList.get(i) || poiList.get(i).getDeliverLat() < 5
					|| poiList.get(i).getDeliverLng() < 5) {
				String string;
				// The failing point is named by position: index 0 is the start, the last index the
				// destination, and any index between them a stop; with three points, a blank index
				// 1 is reported as a stop.
				if (i == POSITION_FIRST_POI_POSITION) {
					string = "发货地信息";
				} else if (i > POSITION_FIRST_POI_POSITION
						&& i < poiList.size() - 1) {
					string = "途经地信息";
				} else {
					string = "目的地信息";
				}
				Toast.makeText(this, string + "不能为空,请选择地址!", Toast.LENGTH_LONG)
						.show();
				return false;
			}
		}

		if (mOrderInfo.getKilometer() == 0) {
			Toast.makeText(this, "正在计算公里数， 请等待!", Toast.LENGTH_LONG).show();
			return false;
		}

		return new StorageUserLoginInfo().ensureLoggedIn(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and passed to exitOnDoubleBack; other keys keep the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnDoubleBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Lets setOrderInfo repaint the screen through a single callback.
	 */
	private interface OrderInfoObserver {
		void onChanged(OrderInfo orderInfo);
	}

	/**
	 * 网络请求的后台FragmentController
	 */
	public static class MainRequestController extends Fragment {

		/**
		 * Used both to find this fragment in the fragment manager and to tag its price and order
		 * requests, so onDestroy can cancel them together.
		 */
		static final String TAG = MainRequestController.class.getSimpleName();

		/**
		 * Set by the activity whenever it adds or finds this fragment.
		 */
		CallBack mCallBack;

		/**
		 * Taken from RequestManager in onCreate; carries price requests and is cancelled by TAG in
		 * onDestroy.
		 */
		private RequestQueue mRequestQueue;

		/** 计算距离的回调 */
		private final CalculatedistanceUtils.CallBack CALCULATEDISTANCE_CALLBACK = new CalculatedistanceUtils.CallBack() {
			@Override
			public void onResult(int distance) {
				// Passes the computed distance on to the activity's callback unchanged.
				mCallBack.onDistanceCallBack(distance);
			}

		};

		private final BRJsonRequest$BRJsonObjectResponse PRICE_RESPONSE = new BRJsonRequest$BRJsonObjectResponse() {
			@Override
			public void onResponse(JSONObject response) {
				// Logs the raw JSON under TAG, then Gson parses the whole body into OrderPrice for
				// the activity.
				Log.i(TAG, response.toString());
				Gson gson = new Gson();
				Type type = new TypeToken<OrderPrice>() {
				}.getType();
				OrderPrice orderPrice = gson.fromJson(response.toString(), type);
				mCallBack.onPriceCallBack(orderPrice);
			}
		};

		/** 提交订单的网络请求 */
		private final OrderInfoRequest$OrderInfoResponse mOrderInfoResponse = new OrderInfoRequest$OrderInfoResponse() {

			@Override
			public void onResponse(OrderInfo orderInfo) {
				mCallBack.onOrderSucceedCallBack(orderInfo);
			}
		};

		/**
		 * Shared by the price and order requests, so failures of both kinds reach
		 * onOrderErrorCallBack.
		 */
		private final Response.ErrorListener mErrorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				mCallBack.onOrderErrorCallBack(error);
			}
		};

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mRequestQueue = RequestManager.getInstance().getRequestQueue();
		}

		private void setCallBack(CallBack callBack) {
			mCallBack = callBack;
		}

		/**
		 * An empty point list is skipped; otherwise the utility computes the distance and replies
		 * through CALCULATEDISTANCE_CALLBACK.
		 */
		public void requestCalculateDistance(List<BRPoi> poiList) {
			if (!poiList.isEmpty())
				CalculatedistanceUtils.getInstance().calculateDistance(poiList,
						CALCULATEDISTANCE_CALLBACK);
		}

		/**
		 * Empty params are skipped; the request goes to the price endpoint tagged with TAG, so
		 * onDestroy can cancel it.
		 */
		public void requestOrderPrice(RequestParams requestParams) {
			if (!requestParams.isEmpty()) {
				BRJsonRequest priceJsonRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
						.setListener(PRICE_RESPONSE)
						.setErrorListener(mErrorListener)
						.setParams(requestParams)
						.setUrl("https://www.freight.example/OrderApi/calculateOrderPrice")
						.setTag(TAG)
						.build();
				mRequestQueue.add(priceJsonRequest);
			}
		}

		/**
		 * Order creation goes through the shared RequestManager queue and is also tagged with TAG.
		 */
		void requestCreateNewOrder(RequestParams params) {
			OrderInfoRequest orderInfoRequest = (OrderInfoRequest) new OrderInfoRequest$OrderInfoBuilder()
					.setOrderInfoResponse(mOrderInfoResponse)
					.setErrorListener(mErrorListener)
					.setParams(params)
					.setTag(TAG)
					.setUrl("https://www.freight.example/OrderApi/updateOrder_v2")
					.build();

			RequestQueue queue = RequestManager.getInstance().getRequestQueue();
			orderInfoRequest.enqueue(queue);
		}

		@Override
		public void onDestroy() {
			// Cancels every pending request tagged TAG on this queue before the fragment goes
			// away.
			if (mRequestQueue != null) {
				mRequestQueue.cancelAll(TAG);
			}
			super.onDestroy();
		}

		/**
		 * Implemented by the activity's mRequestControllerCallBack; the fragment's listeners above
		 * call all four methods.
		 */
		public interface CallBack {
			void onDistanceCallBack(int distance);

			void onOrderErrorCallBack(VolleyError error);

			void onOrderSucceedCallBack(OrderInfo orderInfo);

			void onPriceCallBack(OrderPrice orderPrice);
		}

	}// MainRequestController
	
}
