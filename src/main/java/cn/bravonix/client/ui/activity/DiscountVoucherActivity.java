/*
 * Shows the signed-in user's valid coupons in a paged pull-to-refresh list and lets the user add
 * coupons by typing a code or scanning a QR code. The list's refresh listener loads page 1, and
 * its load-more listener works out the next page from the count already held. Both call
 * loadDiscounts, which appends each response to the shared discounts list that the adapter
 * displays. Exchanging a code or scanning sends a request through RequestController. A successful
 * exchange posts a RefreshPersonCenterEvent and reloads page 1. The scan screen opens either right
 * after the camera permission check passes or from a granted permission result.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.adapter.PersoncenterDiscountListAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.EmptyView;
import cn.bravonix.client.ui.view.ExchangeDiscountPopwindow;
import cn.bravonix.client.utils.CameraUtil;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.InputMethodUnitls;
import cn.bravonix.client.utils.LogUtils;

import com.google.zxing.client.android.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListView;

/**
 * 优惠券
 */
public class DiscountVoucherActivity extends FastActivity {
    /**
     * Request code passed to startActivityForResult for the scan screen and matched again in
     * onActivityResult, so both places must use this same value.
     */
    private final static int scanRequestCode = 1000;
    /**
     * Page size sent with every list request. The load-more listener also divides by it to decide
     * whether another page can exist and which page number to ask for.
     */
    private final static int pageSize = 10;
    /**
     * Tag passed with every request and to hideLoading, so all calls from this screen share one
     * identifier.
     */
    private final static String tag = DiscountVoucherActivity.class.getSimpleName();

    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.common_right_iv)
    ImageView mIvCommonTitleRight;

    /**
     * 有效领取页
     */

    @BindView(R.id.discount_voucher_input)
    EditText mEtDiscountVoucherInput;
    @BindView(R.id.fragment_discount_voucher_zrclist)
    BrListView mRefreshListView;
    @BindView(R.id.outDateVoucher)
    TextView tvOutDateVoucher;


    /**
     * Built in initView around the discounts list, so rows change only by editing that list and
     * then calling notifyDataChanged.
     */
    private PersoncenterDiscountListAdapter adapter;
    /**
     * Holds every coupon loaded so far across pages; a page-1 response clears it and later pages
     * append to it.
     */
    private List<Discount> discounts = new ArrayList<>();

    /**
     * Opens the coupon screen only when a cached login with a non-empty token exists; otherwise it
     * launches the login-by-code screen instead.
     */
    public static void start(Activity context) {
        UserLoginInfo info = new StorageUserLoginInfo().getCached();
        if(info!=null&& !TextUtils.isEmpty(info.getToken()))
            context.startActivity(new Intent(context, DiscountVoucherActivity.class));
        else
            LoginByVerificationCodeActivity.launch(context);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_voucher);
        CommonUtils.reportEvent("myspace_coupon");  //埋点统计
        // Drops focus from the code field as the screen opens.
        mEtDiscountVoucherInput.clearFocus();
        // initView installs the list's listeners, empty view and adapter before b() is called on
        // the list below.
        initView();
        //加载优惠券列表, 表格中展示的是有效优惠券
        CommonUtils.reportEvent("myspace_collection");  //埋点统计
        mRefreshListView.b();
    }

    private void initView() {
        mTitle.setText(getResources().getString(R.string.discont_voucher));
        mIvCommonTitleRight.setImageResource(R.drawable.coupons_add);
        mIvCommonTitleRight.setVisibility(View.VISIBLE);

        // Underlines the expired-coupons link text; setFlags replaces the paint's flags with this
        // single flag.
        tvOutDateVoucher.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );

        // Shown when the list has no rows; its button opens the activity centre.
        EmptyView ev = new EmptyView(this, R.drawable.no_coupon, R.string.no_coupon, true, "前往活动中心", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启活动中心
                BannerHistoryActivity.start(DiscountVoucherActivity.this);
            }
        });

        mRefreshListView.setEmptyView(ev);
        mRefreshListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                // A refresh always asks for page 1, and a page-1 response clears the current rows
                // before new ones are added.
                loadDiscounts(1);
            }
        });

        mRefreshListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                if (discounts == null) return;
                // A count that is not a multiple of pageSize means the last page came back short,
                // so no request is made and only a() is called on the list. Otherwise the next
                // page is size / pageSize + 1: 20 coupons give page 3, 15 give no request, and 0
                // gives page 1.
                if (discounts.size() % pageSize != 0)
                    mRefreshListView.a();
                else
                    loadDiscounts(discounts.size() / pageSize + 1);
            }
        });

        //展示优惠券列表
        adapter = new PersoncenterDiscountListAdapter(this, R.layout.item_disount, discounts, 1);
        mRefreshListView.setAdapter(adapter);
    }

    /**
     * 分页加载有效优惠券列表
     *
     * @param pageIndex 页码, 从1开始
     */
    private void loadDiscounts(final int pageIndex) {
        // Page number (starting at 1) and page size are the only parameters sent.
        RequestParams params = new RequestParams();
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);

        RequestController.getInstance().requestCouponList(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                // a() is called on the list first, whatever the response holds.
                mRefreshListView.a();
                // On page 1 the old rows are dropped before parsing, so a refresh replaces the
                // list rather than appending to it. If the response then has no "coupons" key, the
                // list stays empty.
                if (pageIndex == 1) {
                    discounts.clear();
                    adapter.notifyDataChanged();
                }

                // The "coupons" value is read as a string, parsed into Discount items by JsonHelp
                // and appended. Malformed JSON is only printed, which leaves the list as it was
                // after any page-1 clear.
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("coupons")) {
                        String data = json.getString("coupons");
                        List<Discount> items = new JsonHelp<Discount>(Discount.class).getItemList(data);
                        discounts.addAll(items);
                        adapter.notifyDataChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                // An error shows the server message and calls a() on the list, leaving the loaded
                // coupons untouched.
                CommonUtils.showToast(message);
                mRefreshListView.a();
            }
        }, params, tag);
    }


    /**
     * One handler for four views, chosen by view id; the binding class routes a click on each of
     * them here.
     */
    @OnClick({R.id.discount_voucher_conversion, R.id.outDateVoucher, R.id.back_barbutton, R.id.common_right_iv})
    public void onclick(View v) {
        switch (v.getId()) {
            //监听的内容是: 折扣码兑换
            case R.id.discount_voucher_conversion:
                CommonUtils.reportEvent("account_exchange");
                // The keyboard is hidden before the code is checked, so it closes even when the
                // code is empty.
                InputMethodUnitls.hideSoftInput(mEtDiscountVoucherInput);
                String code = mEtDiscountVoucherInput.getText().toString();
                // An empty code sends no request; the field's hint text is shown as the toast
                // instead.
                if (!TextUtils.isEmpty(code))
                    exchangeVoucher(code);
                else
                    CommonUtils.showToast(mEtDiscountVoucherInput.getHint().toString());
                break;

            // Opens the expired-coupons screen without leaving this one.
            case R.id.outDateVoucher:
                //查看过期优惠券
                DiscountVoucherOverDueActivity.start(this);

                break;

            case R.id.back_barbutton:
                finish();
                break;
            case R.id.common_right_iv:
                // The plus icon opens a popup menu with two choices: scan a QR code or go to the
                // activity centre.
                MobclickAgent.onEvent(this, "coupon_plusbutton");
                // 点击后执行的内容: 优惠码转换, & 优惠券的获取
                ExchangeDiscountPopwindow exchangeDiscountPopwindow = new ExchangeDiscountPopwindow(this);
                // 代理成员方法的指定
                exchangeDiscountPopwindow.setOnMenuSelectedListener(new ExchangeDiscountPopwindow.OnMenuSelectedListener() {
                    // Scanning starts here only when CameraUtil.checkCameraPermission returns
                    // true; otherwise it can start later from onRequestPermissionsResult.
                    @Override
                    public void onScanQRCodeSelected() {
                        // 扫描二维码
                        // 1. 判断是否有二维码的权限, 如果有, 打开扫描框
                        if(CameraUtil.checkCameraPermission(DiscountVoucherActivity.this)){
                            startScan();
                        }

                    }
                    @Override
                    public void onGetDisountSelected() {
                        //开启活动中心
                        BannerHistoryActivity.start(DiscountVoucherActivity.this);
                        MobclickAgent.onEvent(DiscountVoucherActivity.this,"coupon_receivecoupons");
                    }
                });

                // The popup is anchored to the right title icon with offsets 0 and -30.
                exchangeDiscountPopwindow.showAsDropDown(mIvCommonTitleRight, 0, -30);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only scanRequestCode is handled; a cancelled scan or a null intent does nothing, and
        // super is still called for every request code.
        switch (requestCode) {
            case scanRequestCode:
                if (resultCode == RESULT_OK && data != null) {
                    // The scanned text is read from the "data" extra and passed unchanged to
                    // handleScanResult.
                    String result = data.getStringExtra("data");
                    // 3. 发送到后台, 把二维码中的优惠券码解析出来
                    handleScanResult(result);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the raw scanned string under "str". On success it only shows the response's "msg"
     * field, if present; the coupon list is not reloaded here.
     */
    private void handleScanResult(String resultString) {
        RequestParams params = new RequestParams();
        params.put("str", resultString);
        RequestController.getInstance().requestScanCoupon(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                LogUtils.debug(tag, response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("msg")) {
                        CommonUtils.showToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                // A failed scan request only shows the server message.
                CommonUtils.showToast(message);
            }
        }, params, tag);
    }


    /**
     * Launches the ZXing CaptureActivity for a result tagged with scanRequestCode, so
     * onActivityResult can pick up the scanned text.
     */
    private void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // 参照Capture中的回调方法进行查看后台到底发生了什么
        startActivityForResult(intent, scanRequestCode);
        MobclickAgent.onEvent(this,"coupon_Sweep");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 当权限允许后, 马上打开相机进行扫描的处理
        if(CameraUtil.onCameraPermissionResult(requestCode,permissions,grantResults)){
            startScan();
        }

    }

    private void exchangeVoucher(String code) {
        // The loading dialog shown here is hidden in both the success and error callbacks, using
        // the same tag.
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        params.put("code", code);
        RequestController.getInstance().requestExchangeCoupon(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(DiscountVoucherActivity.this, tag);
                CommonUtils.showToast("兑换成功");
                // After a successful exchange, a RefreshPersonCenterEvent is posted on the default
                // EventBus and page 1 is reloaded, replacing the list so the new coupon is
                // included.
                EventBus.getDefault().post(new RefreshPersonCenterEvent());
                loadDiscounts(1);
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                DialogUtils.hideLoading(DiscountVoucherActivity.this, tag);
                CommonUtils.showToast(message);
            }
        }, params, tag);
    }

    /** 优惠券加载失败时隐藏兑换输入 */
    public void onLoadFailed() {
        // Hides the exchange code field.
        mEtDiscountVoucherInput.setVisibility(View.GONE);
    }

    /** 优惠券加载成功后显示兑换输入 */
    public void onLoadSucceeded() {
        // Shows the exchange code field again.
        mEtDiscountVoucherInput.setVisibility(View.VISIBLE);
    }
}
