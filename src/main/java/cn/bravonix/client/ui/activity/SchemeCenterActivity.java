/*
 * Routes deep-link action strings to app screens and then finishes without showing UI of its own.
 * The action comes from the "action" extra or, when that extra is absent, from the intent's data
 * URI. An intent without the noRestartTag extra is handed to HomeActivity.startWithAction together
 * with its share extra. Intents built by startWebView or restartApp set that extra, so they are
 * dispatched here by the URI host and by keywords in its query string. Most targets first pass
 * StorageUserLoginInfo.ensureLoggedIn, and every path through onCreate calls finish.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.controller.activity.InvoiceManagerActivity;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.utils.LogUtils;

public class SchemeCenterActivity extends Activity {
    public static final String EXTRA_SHARE = "share";
    public static final String EXTRA_ACTION = "action";

    /**
     * Sets the no-restart extra so onCreate dispatches directly; unlike restartApp it adds no
     * FLAG_ACTIVITY_NEW_TASK, so the context needs to be an Activity.
     */
    public static void startWebView(Context context, String action, String share) {
        LogUtils.debug("xxx", "start webview");
        Intent intent = new Intent();
        intent.setClass(context, SchemeCenterActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_SHARE, share);
        intent.putExtra(EXTRA_NO_RESTART_TAG, true);//不用重跳启动页
        context.startActivity(intent);
    }

    /**
     * Same extras as startWebView plus FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * context is not an Activity.
     */
    public static void restartApp(Context context, String action, String share) {
        LogUtils.debug("xxx", "reStartApp");
        Intent intent = new Intent();
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, SchemeCenterActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_SHARE, share);
        intent.putExtra(EXTRA_NO_RESTART_TAG, true);//不用重跳启动页
        context.startActivity(intent);
    }

    /**
     * Shared by the orderDetail branches, which pass orderType 3, 6, 4 or 5.
     */
    public static void startOrdersActivity(Activity activity, int orderType) {
        Intent intent = new Intent(activity, OrdersActivity.class);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    /**
     * Marks intents built by the static starters; a static constant, so declaring it after its
     * first use is fine.
     */
    private static final String EXTRA_NO_RESTART_TAG = "noRestartTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        // Falls back to the data URI string, e.g. when the activity is opened from a link.
        if (action == null) {
            action = getIntent().getDataString();
        }
        if (action == null) {
            finish();
        } else {
            // True when the no-restart extra is absent, which sends the action through
            // HomeActivity instead of dispatching it here.
            boolean ifIngoreLogic = !getIntent().getBooleanExtra(EXTRA_NO_RESTART_TAG, false);
            if (ifIngoreLogic) {
                //未标记时交给首页重新处理该跳转
                HomeActivity.startWithAction(this, action, getIntent().getStringExtra(EXTRA_SHARE));
                finish();
            } else {
                Uri uri = Uri.parse(action);
                String host = uri.getHost();
                String query = uri.getQuery();
                // An action without a host dispatches nothing and only reaches finish.
                if (host != null) {
                    LogUtils.debug("xxx", "host=" + host);
                    if (host.equals("account")) {
                        //我的账户
                        if (query != null) {
                            // The keywords are matched with contains and tested in order, so a
                            // query holding both "balance" and "coupon" opens only the balance
                            // screen.
                            if (query.contains("balance")) {
                                //余额
                                if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                                    startActivity(new Intent(this, BalanceActivity.class));
                                }
                            } else if (query.contains("invoice")) {
                                // 发票管理
                                if (new StorageUserLoginInfo().ensureLoggedIn(this)) {
                                    startActivity(new Intent(this, InvoiceManagerActivity.class));
                                }
                            } else if (query.contains("coupon")) {
                                //优惠券
                                if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                                    startActivity(new Intent(this, DiscountVoucherActivity.class));
                                }
                            }
                        }
                    } else if (host.equals("orderDetail")) {
                        //订单详情
                        if (query != null) {
                            // The same ordered, case-sensitive contains matching applies here,
                            // with each keyword mapped to a fixed orderType.
                            if (query.contains("pendingService")) {
                                //服务中
                                if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                                    startOrdersActivity(this, 3);
                                }
                            } else if (query.contains("services")) {
                                //全部订单
                                if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                                    startOrdersActivity(this, 6);
                                }
                            } else if (query.contains("toBeEvaluated")) {
                                //待评价
                                if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                                    startOrdersActivity(this, 4);
                                }
                            } else if (query.contains("toBePaid")) {
                                //待付款
                                if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                                    startOrdersActivity(this, 5);
                                }
                            }
                        }
                    } else if (host.equals("login")) {
                        //登陆页面
                        LoginByVerificationCodeActivity.launch(this);
                    } else if (host.equals("share")) {
                        //分享页面
                        if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                            startActivity(new Intent(this, ShareActivity.class));
                        }
                    } else if (host.equals("favoriteDriver")) {
                        //好司机页面
                        if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                            startActivity(new Intent(this, CollectDriverActivity.class));
                        }
                    } else if (host.equals("userInfo")) {
                        //个人信息页面
                        if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
                            Intent intent = new Intent();
                            intent.setClass(this, PersonCenterActivity.class);
                            startActivity(intent);
                        }
                    } else if (host.equals(("webview"))) {
                        //打开webview
                        LogUtils.debug("xxx", "actionTag " + uri.getQueryParameter("action"));
                        LogUtils.debug("xxx", "shareTag " + uri.getQueryParameter("share"));
                        // Only a "webview" action that carries its own "action" query parameter
                        // opens a page; without it nothing is started.
                        if (uri.getQueryParameter("action") != null) {
                            String actionTag = uri.getQueryParameter("action"), shareTag = null;
                            ShareInfoData shareInfoData = null;
                            if (uri.getQueryParameter("share") != null) {
                                shareTag = uri.getQueryParameter("share");
                                shareInfoData = new JsonHelp<>(ShareInfoData.class).getItem(shareTag);
                            }
                            // A non-empty share extra on the intent is parsed and takes precedence
                            // over the URI's share parameter; otherwise the parsed parameter, or
                            // null, is passed.
                            WebViewActivity.startWebViewWithShare(this, actionTag, "活动", true, (getIntent().hasExtra(EXTRA_SHARE) && !"".equals(getIntent().getStringExtra(EXTRA_SHARE)) ? new JsonHelp<>(ShareInfoData.class).getItem(getIntent().getStringExtra(EXTRA_SHARE)) : shareInfoData));
                        }
                    } else if (host.equals("main")) {
                        //此处情况无需处理
                    }
                }
                // Reached for every host, including unknown ones and "main", so this activity
                // never stays on the back stack.
                finish();
            }
        }
    }
}
