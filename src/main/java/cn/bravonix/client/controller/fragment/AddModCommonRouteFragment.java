/*
 * Screen for creating a new common route or editing an existing one, with a name field, a list of
 * stop addresses held by CommonRouteAddressAdapter, and a save button that sends the route to the
 * server. onViewCreated reads the route and title from the arguments, builds an empty route when
 * none was passed, fills the views and registers a local broadcast receiver. A chosen stop comes
 * back either through that broadcast or through onActivityResult. Both paths run checkPoi before
 * handing the poi to the adapter, which keeps every later stop in the departure stop's city or
 * region. clickSave validates the input, sends the request and, on success, posts a
 * CommonRouteEvent and closes the activity.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.controller.datasource.CommonRouteAddressAdapter;
import cn.bravonix.client.controller.event.CommonRouteEvent;
import cn.bravonix.client.dialog.CommonDialog;
import cn.bravonix.client.dialog.CommonDialog.CommonDialogBtnClickListener;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.mode.CommonRoute$RouteAddressModel;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import cn.bravonix.client.ui.view.ForScrollViewList;
import cn.bravonix.client.view.LoadingDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * add new common route or modify the existing one
 */
public class AddModCommonRouteFragment extends FastFragment {
    /**
     * Set to true only by readArguments, when no route came in the arguments.
     */
    private boolean             isNewRoute = false;
    private CommonRoute         route;
    @InjectView(R.id.common_back_barbutton)
    ImageButton                 mBackBarbutton;
    @InjectView(R.id.common_left_text)
    TextView                    mCommonLeftText;
    @InjectView(R.id.common_title_tv)
    TextView                    mCommonTitleTv;
    @InjectView(R.id.common_right_button)
    Button                      mCommonRightButton;
    @InjectView(R.id.route_name_et)
    EditText                    mRouteNameEt;
    @InjectView(R.id.common_route_listview)
    ForScrollViewList                mListView;
    @InjectView(R.id.add_new_poi_tv)
    TextView                    mAddNewPoiTv;
    @InjectView(R.id.save_btn_tv)
    TextView                    mSaveBtnTv;
    LoadingDialog               loadingDialog;
    String                      title;
    private BroadcastReceiver   receiver;


    CommonRouteAddressAdapter                   adapter;
    /**
     * Replaced on every save that passes validation.
     */
    private BRJsonRequest request;
    /**
     * start is given one of these two titles, and the save callbacks compare against them to pick
     * a toast. With any other title, a save shows no result toast.
     */
    public static final String newRouteTitle = "新增路线";
    public static final String modifyRouteTitle = "修改路线";

    /**
     * @param title    indicate this editPage is for new route or for modifying existing route {@link
     *                 #newRouteTitle},{@link #modifyRouteTitle}
     */
    public static void start(FragmentActivity activity, CommonRoute route, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("route", route);
        bundle.putString("title", title);
        TerminalActivity.start(activity, AddModCommonRouteFragment.class, bundle);
    }

    /**
     * 添加或者修改
     *
     * @param poi            待修改的poi
     * @param posion         当前poi的position
     * @param isCanScopecity 当前城市是否选择可能区域
     */
    private boolean checkPoi(final BRPoi poi, final int posion, boolean isCanScopecity) {
        if (poi == null) {
            // 用户没有选择poi
            return false;
        } else {
            // 规范城市名称
            if (!CommonUtils.isCityName(poi.getDeliverCity())) {
                poi.setDeliverCity(CommonUtils.toCityName(poi.getDeliverCity()));
            }

            int newPoiCityId = CityDataUtils.getCityId(poi.getDeliverCity());
            // 已有的地址列表
            List<CommonRoute$RouteAddressModel> existingAddList = adapter.getAddresses();

            if (posion == 0) {
                if (newPoiCityId == -1) {
                    // 该城市还未开通
                    CommonUtils.showToast("该城市还未开通敬请期待");
                    return false;
                } else {
                    // 提示该路线所有停靠点已经被删除
                    if (hasOtherValidAddress(existingAddList)) {
                        if (newPoiCityId != CityDataUtils.getCityId(existingAddList.get(0).city)) {
                            new CommonDialog.Builder(getActivity())
                                    .setMessage("更改发货地将要刷新收货地地址")
                                    .setListener(new CommonDialogBtnClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // 清空停靠点
                                            ArrayList<CommonRoute$RouteAddressModel> addresses = new ArrayList<CommonRoute$RouteAddressModel>();
                                            addresses.add(new CommonRoute$RouteAddressModel());
                                            addresses.add(new CommonRoute$RouteAddressModel());
                                            adapter.setAddresses(addresses);
                                            adapter.setPoi(posion, poi);
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    }).build().show();
                            // Returns false because the poi is placed later, in onPositiveClick,
                            // or not at all if the user cancels. The caller must not also set it.
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            } else {
                // Both branches accept and refuse the same cases. isCanScopecity only decides
                // whether a refusal shows a toast.
                if (isCanScopecity) {
                    if (existingAddList.get(0).isVaild()) {
                        return isSameCity(existingAddList.get(0), poi);
                    } else {
                        return true;
                    }
                } else {
                    if (existingAddList.get(0).isVaild()) {
                        if (isSameCity(existingAddList.get(0), poi)) {
                            return true;
                        } else {
                            CommonUtils.showToast("收货地与发货地不在同一城市");
                            return false;
                        }
                    } else {
                        return true;
                    }

                }

            }
        }
    }

    /**
     * 判断新加入的停靠点与发货地是否是同一个城市
     */
    private boolean isSameCity(CommonRoute$RouteAddressModel model, BRPoi poi) {
        // Matches either on equal city ids or on CityDataUtils.isSameRegion, so a stop in a
        // different city of the same region still passes.
        return CityDataUtils.getCityId(model.city) == CityDataUtils.getCityId(poi.getDeliverCity())
                || CityDataUtils.isSameRegion(poi.getDeliverCity(), model.city);
    }

    /**
     * 是否已有有效的停靠点，有效地指的是用户选择了poi
     */
    private boolean hasOtherValidAddress(List<CommonRoute$RouteAddressModel> existingAddList) {
        // Counting starts at index 1 so the departure stop is ignored. An empty or one-element
        // list gives false.
        int validAddress = 0;
        for (int i = 1; i < existingAddList.size(); i++) {
            if (existingAddList.get(i).isVaild()) {
                validAddress++;
            }
        }
        if (validAddress == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The receiver acts only on "SelectAddress" broadcasts whose editAddressFrom extra equals
     * "formCommonRouteActivity". It then runs the same check-then-set path as the address branch
     * of onActivityResult.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("SelectAddress".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    String str = bundle.getString("editAddressFrom");
                    // -1 when the extra is missing. checkPoi treats that as a non-departure
                    // position.
                    int posion = bundle.getInt("position", -1);
                    if (str != null && "formCommonRouteActivity".equals(str)) {
                        BRPoi poi = bundle.getParcelable("BRPoi");

                        boolean isCanScopecity = bundle
                                .getBoolean("isCanScopecity", false);
                        if (checkPoi(poi, posion, isCanScopecity)) {
                            if (!CommonUtils.isCityName(poi.getDeliverCity())) {
                                poi.setDeliverCity(CommonUtils.toCityName(poi.getDeliverCity()));
                            }
                            adapter.setPoi(posion, poi);
                        }

                    }

                }

            }

        };
        // A new receiver is built and registered on each onViewCreated, and onDestroyView
        // unregisters it, so it lives only as long as the view.
        LocalBroadCastUtils.getInstance().registerReceiver(getAppContext(), receiver,
                new IntentFilter("SelectAddress"));

    }

    /**
     * When arguments are absent, route falls back to a fresh route and title stays null. A null
     * title blanks the header and suppresses both save toasts.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            route = (CommonRoute) args.getParcelable("route");
            title = args.getString("title");
        }
        if (route == null) {
            route = CommonRoute.initRoute();
            isNewRoute = true;
        }

    }

    /**
     * Must run after injection and after readArguments, since it uses the injected views and a
     * non-null route. The adapter starts from route.detail.
     */
    private void setupViews() {
        mRouteNameEt.setText(route.line_name);
        adapter = new CommonRouteAddressAdapter(this);
        adapter.setAddresses(route.detail);
        mListView.setAdapter(adapter);
        mCommonTitleTv.setText(title);
    }

    private void initExtras() {
    }

    @Override
    public String getPageName() {
        return AddModCommonRouteFragment.class.getSimpleName();
    }

    @OnClick(R.id.add_new_poi_tv)
    void clickAddPoi() {
        // Adds an empty row. clickSave refuses to send until adapter.isAllValid accepts every row.
        adapter.addEmptyAddress();
    }

    @OnClick(R.id.common_back_barbutton)
    void clickBack() {
        // Leaves without saving. Unsaved edits are lost.
        getActivity().finish();
    }

    @OnClick(R.id.save_btn_tv)
    void clickSave() {
        // An empty line_id marks a route the server has not stored yet, and that choice picks the
        // analytics event name.
        MobclickAgent.onEvent(getActivity(), TextUtils.isEmpty(route.line_id) ?
                "newroute_save" : "alterroute_save");
        // The button is disabled before validation so repeated taps cannot queue duplicate
        // requests. Each rejection path and both callbacks re-enable it.
        mSaveBtnTv.setEnabled(false);
        // 请填写路线名称
        String routeName = mRouteNameEt.getText().toString();
        if (TextUtils.isEmpty(routeName)) {
            CommonUtils.showToast("请填写路线名称");
            mSaveBtnTv.setEnabled(true);
        } else if (!adapter.isAllValid()) {
            // 请补全路线信息
            CommonUtils.showToast("请补全路线信息");
            mSaveBtnTv.setEnabled(true);
        } else {
            route.line_name = routeName;
            // The route now takes the adapter's list as its details, while the request body below
            // is built from adapter.toJson.
            route.detail = adapter.getAddresses();

            RequestParams p = new RequestParams(ApplicationController.getInstance().getToken());
            // A route without an id is sent with line_id "0". Create and update use this same
            // request.
            p.put("line_id", TextUtils.isEmpty(route.line_id) ? "0" : route.line_id);
            p.put("line_name", route.line_name);
            p.put("addresses", adapter.toJson());
            request = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(new BRJsonRequest$BRJsonObjectResponse() {
                public void handleSuccess(JSONObject response) {
                    if (getView() == null) {
                        // The route is saved even though the screen is gone, so the lists still
                        // hear of it.
                        EventBus.getDefault().post(new CommonRouteEvent(1, null));
                        return;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismissLoading();
                    }
                    // The toast follows the title passed to start, not isNewRoute or line_id.
                    if (newRouteTitle.equals(title)) {
                        CommonUtils.showToast("路线保存成功");
                    }
                    if (modifyRouteTitle.equals(title)) {
                        CommonUtils.showToast("路线修改成功");
                    }
                    mSaveBtnTv.setEnabled(true);
                    // Listeners learn of the saved route before the activity closes.
                    EventBus.getDefault().post(new CommonRouteEvent(1, null));
                    getActivity().finish();
                }

                @Override
                public void onResponse(JSONObject response) {
                    handleSuccess((JSONObject) response);
                }
            }).setErrorListener(new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // With the view gone, a failure is dropped silently, and no event is posted.
                    if (getView() == null) {
                        return;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismissLoading();
                    }
                    if (newRouteTitle.equals(title)) {
                        CommonUtils.showToast("路线保存失败");
                    }
                    if (modifyRouteTitle.equals(title)) {
                        CommonUtils.showToast("路线修改失败");
                    }
                    mSaveBtnTv.setEnabled(true);
                }
            }).setUrl("https://api.route-service.example/MobileApi/updateCommonLine").setParams(p).build();
            // Every save goes through the app's one Volley queue.
            request.enqueue(RequestManager.getInstance().getRequestQueue());
            // The dialog is created once per fragment, reused for later saves, and dismissed by
            // whichever callback runs.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.showLoading();
        }
    }

    //-----------------------------------选择联系人----------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择联系人
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (resultCode) {
                case Activity.RESULT_OK:
                    ContentResolver reContentResolverol = getActivity().getContentResolver();
                    Uri contactData = data.getData();
                    // Only the first row of the picked contact's URI is read, to get the _ID that
                    // keys the phone-number query.
                    Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    String num = "";
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    // 获取联系人的电话号码
                    Cursor phone = reContentResolverol.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(contactId)}, null);
                    // Each row overwrites num, so the last phone number returned wins. For
                    // example, a contact with two numbers yields the second row's number, and a
                    // contact with none yields "".
                    while (phone.moveToNext()) {
                        num = phone.getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phone.close();
                    //设置uiview
                    adapter.showContactDialog(num);

                    break;
                // 选择地址
                case 18:
                    // The request code is reused as the adapter position, so the same number must
                    // have been used when the picker was launched.
                    int position = requestCode;
                    BRPoi poi = bundle.getParcelable("BRPoi");
                    boolean isCanScopecity = bundle.getBoolean(
                            "isCanScopecity", false);
                    if (checkPoi(poi, position, isCanScopecity)) {
                        if (!CommonUtils.isCityName(poi.getDeliverCity())) {
                            poi.setDeliverCity(CommonUtils.toCityName(poi.getDeliverCity()));
                        }
                        adapter.setPoi(position, poi);
                    }

                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root params are not applied against the
        // container.
        View view = inflater.inflate(R.layout.fragment_common_route_add, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onViewCreated before the views are cleared, so no
        // broadcast reaches a cleared adapter or views.
        LocalBroadCastUtils.getInstance().unregisterReceiver(receiver);
        super.onDestroyView();
        // Runs the generated reset, nulling every injected field.
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. readArguments supplies the route that setupViews needs, and the
        // receiver is registered last so that the adapter exists when a broadcast arrives.
        readArguments();
        setupViews();
        initExtras();
        registerReceiver();
    }
}
