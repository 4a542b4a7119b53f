/*
 * Drives the personal-centre screen: it inflates and binds the layout, then fills the rows,
 * account summary, order badges and message badge from the user stored in ApplicationController.
 * Taps on the rows start the matching activity, and most of them also log an analytics event. On
 * each start it fires an asynchronous user-info request, renders the stored user at once and
 * attaches listeners. When the response arrives, the new user is stored and the views are rendered
 * again. Requests carry the fragment's tag, so onDestroyView can cancel them before the injected
 * view fields are cleared.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.AccountActivity;
import cn.bravonix.client.controller.activity.CollectDriverActivity;
import cn.bravonix.client.controller.activity.DiscountVoucherActivity;
import cn.bravonix.client.controller.activity.IdeaActivity;
import cn.bravonix.client.controller.activity.InvoiceManagerActivity;
import cn.bravonix.client.controller.activity.OrdersActivity;
import cn.bravonix.client.controller.activity.PersonCenterActivity;
import cn.bravonix.client.controller.activity.SetActivity;
import cn.bravonix.client.ui.activity.ShareActivity;
import cn.bravonix.client.controller.activity.UserInfoActivity;
import cn.bravonix.client.controller.activity.WebViewActivity;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.UserRequest;
import cn.bravonix.client.network.UserRequest$UserResponse;
import cn.bravonix.client.network.UserRequest$UserBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.view.PersonCenterAccountView;
import cn.bravonix.client.view.PersonCenterAccountView$OnPersonCenterAccountClick;
import cn.bravonix.client.view.PersonCenterMessageView;
import cn.bravonix.client.view.PersonCenterOrdersStatusView;
import cn.bravonix.client.view.PersonCenterOrdersStatusView$OnPersonCenterOrdersStatusClick;
import cn.bravonix.client.view.itemview.AffirmOrderTimeItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

public class PersonCenterFragment extends FastFragment implements View.OnClickListener {
    /**
     * Prefix for the log lines written in updateViews and the user-info response handler.
     */
    static final String TAG = PersonCenterFragment.class.getSimpleName();

    private UserRequest userRequest;
    /**
     * User last read from local storage by updateViews; it is reloaded on every render rather than
     * kept in sync.
     */
    private User user;

    /**
     * Shared by the click handlers and startOrdersActivity. Each of them assigns a fresh Intent
     * before starting it, so no extras carry over between taps.
     */
    Intent intent;
    /**
     * Host activity cached in onCreateView. It serves as the context for intents, analytics events
     * and string resources in the handlers.
     */
    PersonCenterActivity activity;

    @InjectView(R.id.person_order)
    AffirmOrderTimeItem mCenterMyOrder;

    @InjectView(R.id.user_info)
    AffirmOrderTimeItem mBalance;

    @InjectView(R.id.person_share)
    AffirmOrderTimeItem mShare;

    @InjectView(R.id.person_set)
    AffirmOrderTimeItem mSetting;

    @InjectView(R.id.person_idea_feedback)
    AffirmOrderTimeItem mIdea;

    @InjectView(R.id.person_collect_driver)
    AffirmOrderTimeItem mCollectionDriver;

    @InjectView(R.id.user_name)
    TextView mName;

    @InjectView(R.id.user_telephone)
    TextView mPhone;

    @InjectView(R.id.user_photo_linerLayout)
    RelativeLayout mJumpToUserInfoRl;

    @InjectView(R.id.person_orders_status)
    PersonCenterOrdersStatusView mOrderStatus;

    @InjectView(R.id.person_user_account)
    PersonCenterAccountView mUserAccount;

    @InjectView(R.id.person_user_msg)
    PersonCenterMessageView mMessage;

    @InjectView(R.id.link_customer_service)
    RelativeLayout mLinkCustomerService;

    /**
     * Bound by the generated injector through a debouncing listener, not dispatched through
     * onClick.
     */
    @OnClick(R.id.person_common_routes)
    void clickCommonRoute() {
        MobclickAgent.onEvent(getActivity(), "myspace_commonroute");
        CommonRouteFragment.start(getActivity());
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Handles the rows registered in bindListeners, matched by view id. Ids not listed fall
     * through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_idea_feedback: // 意见反馈
                intent= new Intent(activity, IdeaActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(activity, "myspace_feedback");
                break;
            case R.id.person_order:// 全部订单
                startOrdersActivity(0);
                MobclickAgent.onEvent(activity, "myspace_allorder");
                break;
            // Reached through mMessage, whose view id is person_user_msg. It opens the message
            // centre in a web view, with the title and right-hand button label taken from string
            // resources.
            case R.id.person_user_msg: // 我的消息
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("Url", "http://wap.client-app.example/msgcenter");
                intent.putExtra("Title", activity.getResources().getString(R.string.msg));
                intent.putExtra("RightText", activity.getResources().getString(R.string.clear_all));
                startActivity(intent);
                MobclickAgent.onEvent(activity, "myspace_mynews");
                break;
            case R.id.user_photo_linerLayout:// 用户具体信息
                this.intent= new Intent(activity, UserInfoActivity.class);
                startActivity(this.intent);
                break;
            case R.id.user_info: // 我的帐户
                this.intent = new Intent(activity, AccountActivity.class);
                startActivity(this.intent);
                MobclickAgent.onEvent(activity, "myspace_userinfo");
                break;
            case R.id.person_share: // 分享给好友

                this.intent = new Intent(activity, ShareActivity.class);
                startActivity(this.intent);
                break;
            case R.id.person_collect_driver: // 收藏司机
                this.intent = new Intent(activity, CollectDriverActivity.class);
                startActivity(this.intent);
                MobclickAgent.onEvent(activity, "myspace_driver");
                break;
            case R.id.person_set: // 设置
                this.intent = new Intent(activity, SetActivity.class);
                startActivity(this.intent);
                break;
            // Starting a direct call can throw, for example a SecurityException when the call
            // permission is not granted. The error is only printed, and the analytics event below
            // is logged either way.
            case R.id.link_customer_service: // 联系客服
                try {
                    startActivity(makeCallIntent(getAppContext().getResources().getString(R.string.service_phone)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MobclickAgent.onEvent(activity, "myspace_customerservice");
                break;
            default:
                break;
        }
    }

    /**
     * Prefixes the number with the tel: scheme, so "4001234567" becomes "tel:4001234567".
     * ACTION_CALL places the call directly instead of opening the dialer.
     */
    private Intent makeCallIntent(String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return callIntent;
    }

    /**
     * Opens the order list filtered by orderType, passed as the "orderType" extra. The all-orders
     * row passes 0, and the status view passes 3, 6, 4 or 5.
     */
    private void startOrdersActivity(int orderType) {
        intent = new Intent(activity, OrdersActivity.class);
        intent.putExtra("orderType", orderType);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, injects the fields, then caches the host. The
        // cast requires the fragment to be hosted by a PersonCenterActivity, otherwise it throws
        // ClassCastException.
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        ButterKnife.inject(this, view);
        activity = (PersonCenterActivity) getActivity();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending user-info requests carry getTag(). Cancelling them before reset keeps a late
        // response from calling updateViews after the view fields have been nulled.
        RequestManager.getInstance().getRequestQueue().cancelAll(getTag());
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        // The request is issued first but is asynchronous, so updateViews shows the stored user
        // immediately and runs again once fresh data is stored. bindListeners runs on every start,
        // and setOnClickListener replaces the earlier listener rather than adding a second one.
        super.onStart();
        requestUserInfo();
        updateViews();
        bindListeners();
    }

    /**
     * True for null, empty or exactly "0". "3" and "00" both count as non-empty, so "00" would
     * still show a badge.
     */
    private boolean isEmptyOrZero(String s) {
        return TextUtils.isEmpty(s) || "0".equals(s);
    }

    /**
     * Renders everything from the locally stored user: name and phone, the fixed labels, icons and
     * colours of each row, the account summary and the badges. It is called from onStart, after a
     * successful user-info response and after a recharge.
     */
    final void updateViews() {
        user = ApplicationController.getInstance().getStoredUser();

        LogUtils.log((TAG + " 从本地取出的数据"), user.toString());

        mName.setText(user.getTrueName());
        mPhone.setText(user.getTelephone());
        mCenterMyOrder.setItemTextDefault("我的订单");
        mCenterMyOrder.setItemLeftIcon(R.drawable.btn_my_order);
        mCenterMyOrder.setItemTextRight("全部订单");
        mCenterMyOrder.setItemTextRightColor(getResources().getColor(R.color.forgot_font));
        mCenterMyOrder.setItemRightTextIcon(R.drawable.icon_arrow_right);
        mCenterMyOrder.setItemTextLeftColor(getResources().getColor(R.color.font_black));

        mBalance.setItemTextDefault("我的账户");
        mBalance.setItemLeftIcon(R.drawable.btn_balance);
        // Balance and coupon count fall back to "0" when no user is stored.
        if (user != null) {
            mUserAccount.setRecharge(user.getAccountBalance());
        } else {
            mUserAccount.setRecharge("0");
        }
        mBalance.setItemRightTextIcon(R.drawable.icon_arrow_right);
        mBalance.setItemTextRight("账户信息");
        mBalance.setItemTextLeftColor(getResources().getColor(R.color.font_black));
        mBalance.setItemTextRightColor(getResources().getColor(R.color.forgot_font));

        if (user != null) {
            mUserAccount.setDiscount(user.getCouponsCount());
        } else {
            mUserAccount.setDiscount("0");
        }

        // The invoice total is read from storage again, and anything below 1e-7 shows as plain
        // "0". For example, 0.0 gives "0", while 12.5 is passed to CommonUtils.formatPrice as the
        // string "12.5".
        final float totalInvoice = ApplicationController.getInstance().getStoredUser().getTotalInvoice();
        if (totalInvoice < 1e-7) {
            mUserAccount.setInvoice("0");
        } else {
            mUserAccount.setInvoice(CommonUtils.formatPrice(String.valueOf(totalInvoice)));
        }

        mShare.setItemTextDefault("分享给好友");
        mShare.setItemLeftIcon(R.drawable.btn_share);
        mShare.setItemTextRight("");
        mShare.setItemRightTextIcon(R.drawable.icon_arrow_right);
        mShare.setItemTextLeftColor(getResources().getColor(R.color.font_black));

        mCollectionDriver.setItemTextDefault("收藏司机");
        mCollectionDriver.setItemLeftIcon(R.drawable.btn_collect_driver);
        // The right text is the favourite-driver count with the 位 suffix, so a count of 2 shows
        // "2位".
        if (user != null) {
            mCollectionDriver.setItemTextRight(user.getFavouriteDriverCount() + "位");
        } else {
            mCollectionDriver.setItemTextDefault("0位");
        }
        mCollectionDriver.setItemRightTextIcon(R.drawable.icon_arrow_right);
        mCollectionDriver.setItemTextLeftColor(getResources().getColor(R.color.font_black));
        mCollectionDriver.setItemTextRightColor(getResources().getColor(R.color.forgot_font_click));

        mSetting.setItemTextDefault("设置");
        mSetting.setItemLeftIcon(R.drawable.btn_set);
        mSetting.setItemTextRight("");
        mSetting.setItemRightTextIcon(R.drawable.icon_arrow_right);
        mSetting.setItemTextLeftColor(getResources().getColor(R.color.font_black));

        mIdea.setItemTextDefault("意见反馈");
        mIdea.setItemLeftIcon(R.drawable.btn_idea);
        mIdea.setItemTextRight("");
        mIdea.setItemRightTextIcon(R.drawable.icon_arrow_right);
        mIdea.setItemTextLeftColor(getResources().getColor(R.color.font_black));

        // Each badge is hidden when its count is empty or "0". Otherwise it is shown with the raw
        // string, so an unread count of "5" shows the message badge with 5.
        if (isEmptyOrZero(user.getUnreadNotice())) {
            mMessage.hide();
        } else {
            mMessage.show();
            mMessage.setMessageNumber(user.getUnreadNotice());
        }
        if (isEmptyOrZero(user.getToCommentOrder())) {
            mOrderStatus.hideEvaluationNotify();
        } else {
            mOrderStatus.showEvaluationNotify();
            mOrderStatus.setEvaluationNotify(user.getToCommentOrder());
        }
        if (isEmptyOrZero(user.getToPayOrder())) {
            mOrderStatus.hideWaitPayNotify();
        } else {
            mOrderStatus.showWaitPayNotify();
            mOrderStatus.setWaitPayNotify(user.getToPayOrder());
        }
    }

    /**
     * Makes this fragment the click handler for the rows dispatched in onClick, then registers
     * callbacks on the host activity and on the two summary views.
     */
    private void bindListeners() {
        mCenterMyOrder.setOnClickListener(this);
        mBalance.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mJumpToUserInfoRl.setOnClickListener(this);
        mIdea.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mLinkCustomerService.setOnClickListener(this);
        mCollectionDriver.setOnClickListener(this);
        // After a recharge, the stored user is rendered again and the host switches to the
        // person-centre tab.
        activity.setRechargesSuccessListener(new PersonCenterActivity.OnRechargesSuccess() {
            @Override
            public void onRechargeSuccess() {
                updateViews();
                activity.switchTab("PersonCenter");
            }
        });
        // Maps status items to order-list types: 1 to 3, 2 to 6, 3 to 4 and 4 to 5. Any other id
        // is ignored.
        mOrderStatus.setOnPersonCenterOrdersStatusClick(new PersonCenterOrdersStatusView$OnPersonCenterOrdersStatusClick() {
            @Override
            public void onItemClick(int itemID) {
                switch (itemID) {
                    case 1:
                        startOrdersActivity(3);
                        MobclickAgent.onEvent(activity, "myspace_forservice");
                        break;
                    case 2:
                        startOrdersActivity(6);
                        MobclickAgent.onEvent(activity, "myspace_serviceing");
                        break;
                    case 3:
                        startOrdersActivity(4);
                        MobclickAgent.onEvent(activity, "myspace_toevaluate");
                        break;
                    case 4:
                        startOrdersActivity(5);
                        MobclickAgent.onEvent(activity, "myspace_tobepaid");
                        break;
                }
            }
        });
        // Maps account items: 1 opens the account, 2 opens invoice management and 3 opens coupons.
        // Item 1 logs two analytics events, and other ids do nothing.
        mUserAccount.setOnPersonCenterAccountClick(new PersonCenterAccountView$OnPersonCenterAccountClick() {
            @Override
            public void onItemClick(int itemID) {
                switch (itemID) {
                    case 3:
                        intent = new Intent(activity, DiscountVoucherActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(activity, "myspace_coupon");
                        break;
                    case 2:
                        intent = new Intent(activity, InvoiceManagerActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(activity, "myspace_invoice");
                        break;
                    case 1:
                        intent = new Intent(activity, AccountActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(activity, "person_center_account");
                        MobclickAgent.onEvent(activity, "myspace_balanceof");
                        break;
                }
            }
        });
    }

    /**
     * Runs only when login info is stored. The stored token goes into the request parameters.
     */
    private void requestUserInfo() {
        if (ApplicationController.getInstance().getUserLoginInfo() != null) {
            final RequestParams requestParams = new RequestParams(ApplicationController.getInstance().getToken());
            // The builder result is cast to UserRequest. Volley's onResponse forwards to
            // onUserInfoResponse.
            userRequest = (UserRequest) new UserRequest$UserBuilder().setUserResponse(new UserRequest$UserResponse() {
                public void onUserInfoResponse(User response) {
                    LogUtils.log((TAG + " 请求回来的用户信息"), String.valueOf(response));
                    // A null user leaves both the stored user and the screen unchanged. Otherwise
                    // the response replaces the stored user first, so updateViews reads the new
                    // data from storage.
                    if (response != null) {
                        ApplicationController.getInstance().setUser(response);
                        updateViews();
                    }
                }

                @Override
                public void onResponse(User response) {
                    onUserInfoResponse((User) response);
                }
            }).setParams(requestParams).setTag(getTag()).setErrorListener(new Response.ErrorListener() {
                // Errors are ignored, so the screen keeps showing the stored user rendered in
                // onStart.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }).build();
            // Queued with the fragment's tag set above, which is what onDestroyView cancels on.
            userRequest.enqueue(RequestManager.getInstance().getRequestQueue());
        }
    }
}
