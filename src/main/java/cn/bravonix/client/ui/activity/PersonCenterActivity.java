/*
 * Shows the user's personal center: a masked phone number, three stat tiles (balance, points,
 * coupons) and a tag-keyed menu list, each of which opens another screen when tapped. onCreate
 * builds the menu and registers on the EventBus. Only when a cached login token exists does it
 * show the cached user and fire two requests. The user-info reply refreshes the phone text and the
 * user cache, while the stats reply is kept in the shared systemMessage field that both
 * bindStatItem and the adapter read. A RefreshPersonCenterEvent re-runs both requests, an OK
 * result from the user-info screen re-runs the user-info request, and onDestroy unregisters from
 * the bus.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.client.mode.DeveloperMode;
import cn.bravonix.client.mode.PersonCenterMenuItemBean;
import cn.bravonix.client.mode.SystemMessage;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.BRURL_BASE;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageDeveloperMode;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.controller.activity.InvoiceManagerActivity;
import cn.bravonix.client.controller.activity.SetActivity;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.ForScrollViewList;
import cn.bravonix.client.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心Activity
 */
public class PersonCenterActivity extends FastActivity {

    /**
     * Each tag is the key that ties a menu entry to its click route in initMenu and to its
     * right-hand text and separator layout in the adapter's getView, so a new entry needs a case
     * in both switches.
     */
    private static final String ORDER_TAG     = "order";
    private static final String INVOICE_TAG  = "invoice";
    private static final String INVITED_TAG  = "invited";
    private static final String FAVOURITE_TAG = "favourite";
    private static final String PRICE_INFO_TAG = "price_info";
    private static final String NOTICE_TAG   = "notice";
    private static final String SUGGEST_TAG  = "suggest";
    private static final String SET_TAG      = "set";

    /**
     * Passed to UserInfoActivity.start; onActivityResult reloads user info only when this code
     * comes back with RESULT_OK.
     */
    private static final int USER_INFO_REQUEST_CODE         = 1;
    /**
     * Used as the request tag on both network calls made from this screen.
     */
    private static final String TAG                         = PersonCenterActivity.class.getSimpleName();
    @BindView(R.id.lv)
    ForScrollViewList mLv;
    @BindView(R.id.tv_phone)
    TextView mTvPhoneNum;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.develop)
    View develop;

    /**
     * Built once in initMenu; loadSystemMessage calls notifyDataSetChanged on it so that getView
     * re-reads systemMessage.
     */
    private CommonAdapter<PersonCenterMenuItemBean> menuAdapter;
    /**
     * Stays null until the stats request succeeds, and every reader null-checks it and its
     * sub-items, so until then the tiles show only their labels and colours and the menu rows show
     * no right-hand text or hint.
     */
    private SystemMessage systemMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);

        // initMenu must run before the login check, because the success callback of
        // loadSystemMessage uses menuAdapter.
        initMenu();

        // Registered here and unregistered in onDestroy, so onEventMainThread can refresh the page
        // for as long as this activity exists.
        EventBus.getDefault().register(this);

        final UserLoginInfo userLoginInfo = new StorageUserLoginInfo().getCached();

        // Logged in means cached login info with a non-empty token; without one no request is sent
        // and the phone label becomes a login/register prompt instead.
        if (null != userLoginInfo && !TextUtils.isEmpty(userLoginInfo.getToken())) {
            //获取本地缓存用户信息，并展示
            final User user = new StorageUser().getCached();
            // The cached user is shown first so the phone number appears before the network reply
            // arrives; a null cached user leaves the label untouched.
            showPhoneNumber(user);

            //未登陆状态下，不去请求
            loadUserInfo();

            loadSystemMessage();

            CommonUtils.reportEvent("homePage_myspace");
        } else {
            mTvPhoneNum.setText("登陆/注册");
        }

    }

    private void initMenu() {

        // On this first pass systemMessage is still null, so each tile only gets its label and
        // colours; the same three calls run again after the stats reply to fill in values and
        // units.
        bindStatItem(R.id.balance);
        bindStatItem(R.id.userscore);
        bindStatItem(R.id.coupons);

        final List<PersonCenterMenuItemBean> menuItems = new ArrayList<>();
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_order, "我的订单", ORDER_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_invoice, "发票", INVOICE_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_share, "邀请有奖", INVITED_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_collect, "收藏司机", FAVOURITE_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_price_introduction, "资费说明", PRICE_INFO_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_message, "消息中心", NOTICE_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_suggest, "意见反馈", SUGGEST_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_setting, "常用设置", SET_TAG));

        menuAdapter = new PersonCenterAdatper(this, menuItems);
        mLv.setAdapter(menuAdapter);
        // The position is resolved against the local menuItems list, the same list handed to the
        // adapter, so rows and click targets stay in the same order.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //判断这个列表,跳转对应的页面
                PersonCenterMenuItemBean current = menuItems.get(position);
                switch (current.getTag()) {
                    case ORDER_TAG:
                        OrdersActivity.start(PersonCenterActivity.this);
                        break;
                    case INVOICE_TAG:
                        InvoiceManagerActivity.start(PersonCenterActivity.this);
                        break;
                    case INVITED_TAG:
                        // The invite page address depends on whether BRURL_BASE.baseUrl contains
                        // either of two base addresses (https or http form); any other base URL
                        // selects the second invite address.
                        String accountShared;
                        if (BRURL_BASE.baseUrl.contains("https://www.service.example")
                                || BRURL_BASE.baseUrl.contains("http://www.service.example")) {
                            accountShared = "http://wap.service.example/Invite/app_invite";
                        } else {
                            accountShared = "http://wap.int.service.example/Invite/app_invite";
                        }
                        WebViewActivity.startWebViewWithTitle(PersonCenterActivity.this, accountShared, "我的分享");
                        break;
                    case FAVOURITE_TAG:
                        CollectDriverActivity.start(PersonCenterActivity.this);
                        break;
                    case PRICE_INFO_TAG:
                        WebViewActivity.startFeeDescription(PersonCenterActivity.this,
                                BRURL.priceInfoUrl, 1);
                        break;
                    case NOTICE_TAG:
                        // Unlike the other entries, the message center re-checks the cached token
                        // at tap time and sends users without one to verification-code login
                        // instead.
                        final UserLoginInfo userLoginInfo = new StorageUserLoginInfo().getCached();
                        if (null != userLoginInfo && !TextUtils.isEmpty(userLoginInfo.getToken())) {
                            WebViewActivity.startWebViewWithTitle(PersonCenterActivity.this,
                                    "http://wap.service.example/msgcenter",
                                    PersonCenterActivity.this.getResources().getString(R.string.msg_title));
                            CommonUtils.reportEvent("myspace_message");
                        } else {
                            LoginByVerificationCodeActivity.launch(PersonCenterActivity.this);
                        }
                        break;
                    case SUGGEST_TAG:
                        SuggestActivity.start(PersonCenterActivity.this);
                        break;
                    case SET_TAG:
                        SetActivity.start(PersonCenterActivity.this);
                        break;
                }
            }
        });

        develop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap is handed to DeveloperModeActivity.countSecretTap, which decides what
                // the taps lead to.
                DeveloperModeActivity.countSecretTap(PersonCenterActivity.this);
            }
        });

        // Posting the scroll runs it after the current layout pass, so fullScroll works on
        // measured children and the page starts at the top rather than at the embedded list.
        mLv.setFocusable(false);
        scroll.post(new Runnable() {

            @Override
            public void run() {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }

    /**
     * Finds the tile container by id and its name, unit and value children, then picks colour and
     * label by id; value and unit text are set only when the matching systemMessage item exists,
     * and an id outside the three cases sets nothing.
     */
    private void bindStatItem(int id) {
        LinearLayout container = (LinearLayout) findViewById(id);
        TextView name = (TextView) container.findViewById(R.id.name);
        final TextView unit = (TextView) container.findViewById(R.id.unit);
        final TextView value = (TextView) container.findViewById(R.id.value);
        switch (id) {
            case R.id.balance:
                value.setTextColor(getResources().getColor(R.color.person_center_item1));
                unit.setTextColor(getResources().getColor(R.color.person_center_item1));
                name.setText("余额");
                if (systemMessage != null && systemMessage.balance != null) {
                    // Strips the yuan suffix so the unit is shown once: "12.5元" becomes "12.5" in
                    // the value view and "元" goes in the unit view. The stripped string is written
                    // back into systemMessage, so a later bind sees it already trimmed.
                    if (systemMessage.balance.value != null && systemMessage.balance.value.contains("元")) {
                        systemMessage.balance.value = systemMessage.balance.value.replace("元", "");
                    }
                    value.setText(systemMessage.balance.value);
                    unit.setText("元");
                }
                break;
            case R.id.userscore:
                value.setTextColor(getResources().getColor(R.color.person_center_item2));
                unit.setTextColor(getResources().getColor(R.color.person_center_item2));
                name.setText("积分");
                if (systemMessage != null && systemMessage.userScore != null) {
                    value.setText(systemMessage.userScore.value);
                    unit.setText("分");
                }
                break;
            case R.id.coupons:
                value.setTextColor(getResources().getColor(R.color.person_center_item3));
                unit.setTextColor(getResources().getColor(R.color.person_center_item3));
                name.setText("优惠券");
                if (systemMessage != null && systemMessage.coupons != null) {
                    value.setText(systemMessage.coupons.value);
                    unit.setText("张");
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {

        final RequestParams params = new RequestParams();
        RequestController.getInstance().requestCurrentUserInfo(this, new RequestController.OnResponse() {

            @Override
            public void onSuccessRespose(String response) {

                // The parsed user may be null; showPhoneNumber ignores null, and only a non-null
                // user replaces the copy in StorageUser.
                final User user = new JsonHelp<>(User.class).getItem(response);

                //填充页面
                showPhoneNumber(user);

                if (null != user) {
                    new StorageUser().saveUser(user);
                }

            }

            // Errors are dropped without a message, leaving whatever phone text is already shown.
            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
            }
        }, params, TAG);

    }


    /**
     * 显示用户手机号码
     */
    private void showPhoneNumber(User user) {
        //当手机号码不为空的时候,显示手机号码的格式
        if (user != null) {
            // Numbers of 11 or more characters keep the first three characters, replace characters
            // 3 to 6 with four asterisks and keep the rest, so "13812345678" becomes
            // "138****5678"; shorter numbers are shown unchanged. A null telephone leaves the text
            // as it was, but the view is still made visible.
            if (null != user.getTelephone()) {
                if (user.getTelephone().length() >= 11) {
                    String tempTelephone = user.getTelephone();
                    tempTelephone = tempTelephone.substring(0, 3) + "****"
                            + tempTelephone.substring(7, tempTelephone.length());
                    mTvPhoneNum.setText(tempTelephone);
                } else {
                    mTvPhoneNum.setText(user.getTelephone());
                }
            }
            mTvPhoneNum.setVisibility(View.VISIBLE);
        }
    }


    private void loadSystemMessage() {
        final RequestParams params = new RequestParams();
        // Unlike loadUserInfo, a failure here shows the returned message in a toast.
        RequestController.getInstance().requestUserDatas(this, new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int erroCode, String msg) {
                CommonUtils.showToast(msg);
            }

            @Override
            public void onSuccessRespose(String response) {
                // Replacing the field, then notifying the adapter and rebinding all three tiles,
                // makes the list and the tiles show the same new snapshot.
                systemMessage = new JsonHelp<>(SystemMessage.class).getItem(response);
                menuAdapter.notifyDataSetChanged();

                bindStatItem(R.id.balance);
                bindStatItem(R.id.userscore);
                bindStatItem(R.id.coupons);

            }
        }, params, TAG);
    }


    @OnClick({R.id.rl_toPersonInfo, R.id.back, R.id.balance, R.id.userscore, R.id.coupons, R.id.ib_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_toPersonInfo:
                // Started with a request code so that onActivityResult can reload user info after
                // an OK return.
                UserInfoActivity.start(PersonCenterActivity.this, USER_INFO_REQUEST_CODE);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.balance:
                BalanceActivity.start(this);
                break;
            case R.id.userscore:

                // The points store needs a login, so without a cached token the user goes to
                // verification-code login and nothing else happens.
                UserLoginInfo userLoginInfo = new StorageUserLoginInfo().getCached();
                if (null == userLoginInfo || TextUtils.isEmpty(userLoginInfo.getToken())) {
                    LoginByVerificationCodeActivity.launch(this);
                    return;
                }

                // The store address follows the cached developer-mode hostStatus: 2 and 3 select
                // their own addresses, while 0, 1, any other value, -1 and a missing setting all
                // open the default shop address.
                DeveloperMode developerMode = new StorageDeveloperMode().getCached();
                if (developerMode != null && developerMode.hostStatus != -1) {
                    switch (developerMode.hostStatus) {
                        case 0:
                        case 1:
                            WebViewActivity.startRemoteWebView(this, "http://shop.service.example/shop/index");
                            break;
                        case 2:
                            WebViewActivity.startRemoteWebView(this, "http://test.service.example:8865/Shop/index");
                            break;
                        case 3:
                            WebViewActivity.startRemoteWebView(this, "http://shop.int.service.example/shop/index");
                            break;
                        default:
                            WebViewActivity.startRemoteWebView(this, "http://shop.service.example/shop/index");
                            break;
                    }
                } else {
                    WebViewActivity.startRemoteWebView(this, "http://shop.service.example/shop/index");
                }
                break;
            case R.id.coupons:
                DiscountVoucherActivity.start(this);
                break;
            case R.id.ib_contact:
                // The event is reported before the customer-service Q&A screen is opened.
                CommonUtils.reportEvent("myspace_customerService");
                startActivity(new Intent(this, CustomerServiceQuestionAndAnswerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, is ignored for every request code.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            //个人信息返回
            case USER_INFO_REQUEST_CODE:
                // Only user info is reloaded here, and the scroll is reset to the top the same way
                // as in initMenu.
                loadUserInfo();
                mLv.setFocusable(false);
                scroll.post(new Runnable() {

                    @Override
                    public void run() {
                        scroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                break;
            case 101:
                // Results with this code are forwarded unchanged to
                // DeveloperModeActivity.onDeveloperModeResult.
                DeveloperModeActivity.onDeveloperModeResult(this, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Under greenrobot EventBus naming, this method receives RefreshPersonCenterEvent on the main
     * thread, so both reloads and their view updates start from the UI thread.
     */
    public void onEventMainThread(RefreshPersonCenterEvent event) {
        loadUserInfo();
        loadSystemMessage();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this activity once it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Renders each menu row with its icon and label, then by tag adds optional right-hand text
     * from systemMessage and sets the divider and line. Only the order, invoice, favourite and set
     * tags touch divider and line; other tags leave them as the inflated or reused row has them.
     */
    private class PersonCenterAdatper extends CommonAdapter<PersonCenterMenuItemBean> {

        public PersonCenterAdatper(Context context, List<PersonCenterMenuItemBean> array) {
            super(context, array);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent,
                    R.layout.item_person_center_menu, position);

            // mList is the list passed to the constructor, which is the same list initMenu uses to
            // resolve clicks.
            final PersonCenterMenuItemBean personCenterMenuItemBean = mList.get(position);

            ImageView iv = holder.findView(R.id.iv_icon);
            View divider = holder.findView(R.id.divider);
            View line = holder.findView(R.id.line);

            iv.setImageResource(personCenterMenuItemBean.getIvSource());
            holder.setText(R.id.tv_text, personCenterMenuItemBean.getTextLeft());

            // messageItem stays null for the price-info, suggest and set tags and whenever the
            // stats are missing, and then no hint text is set.
            SystemMessage.MessageItem messageItem = null;
            switch (personCenterMenuItemBean.getTag()) {
                case ORDER_TAG:
                    if (systemMessage != null && systemMessage.order != null) {
                        messageItem = systemMessage.order;
                        holder.setText(R.id.tv_textRight, messageItem.value);
                    }
                    divider.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    break;
                case INVOICE_TAG:
                    if (systemMessage != null && systemMessage.invoice != null) {
                        messageItem = systemMessage.invoice;
                        holder.setText(R.id.tv_textRight, messageItem.value);
                    }
                    divider.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    break;
                case INVITED_TAG:
                    if (systemMessage != null && systemMessage.invited != null) {
                        messageItem = systemMessage.invited;
                        holder.setText(R.id.tv_textRight, messageItem.value);
                    }
                    break;
                case FAVOURITE_TAG:
                    if (systemMessage != null && systemMessage.favourite != null) {
                        messageItem = systemMessage.favourite;
                        // A count gets a suffix, so a favourite value of "3" shows as "3位"; notice
                        // counts get "条" the same way.
                        holder.setText(R.id.tv_textRight, messageItem.value + "位");
                    }
                    divider.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    break;
                case NOTICE_TAG:
                    if (systemMessage != null && systemMessage.notice != null) {
                        messageItem = systemMessage.notice;
                        holder.setText(R.id.tv_textRight, messageItem.value + "条");
                    }
                    break;
                case SET_TAG:
                    divider.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    break;
            }

            if (messageItem != null) {
                // The hint comes from the same item as the right-hand text, so a row shows a hint
                // only when its stats entry exists.
                holder.setText(R.id.tv_textHint, messageItem.desc);
            }

            return holder.getItemView();
        }
    }

}
