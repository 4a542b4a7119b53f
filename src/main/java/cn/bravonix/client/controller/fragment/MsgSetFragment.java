/*
 * Settings page with five push-notification switches (app, capital changes, promotions, car use,
 * SMS), each a SetPushItem. After ButterKnife injection in onCreateView, onViewCreated runs
 * initView, which labels the items, preselects them from the cached User flags and then asks the
 * server for the current options. The load response is copied into the NoticeOption singleton and
 * then re-applied to the items. A tap on any of the five items posts all five current selections
 * back to the server. Both requests take their body from buildParams, which encodes each item's
 * selected state as 1 or 0.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.view.itemview.SetPushItem;
import cn.bravonix.client.view.itemview.SetPushItem$OnRemarkItemCilck;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知fragment
 */

public class MsgSetFragment extends FastFragment implements SetPushItem$OnRemarkItemCilck {
    /**
     * Serves both as the page name and as the request tag of both network calls.
     */
    private static final String logTag = MsgSetFragment.class.getSimpleName();
    @InjectView(R.id.set_msg_push_app)
    SetPushItem mMsgAppView;
    @InjectView(R.id.set_msg_push_capital)
    SetPushItem mMsgCapitalView;
    @InjectView(R.id.set_msg_push_order)
    SetPushItem mMsgCarView;
    @InjectView(R.id.set_msg_push_prom)
    SetPushItem mMsgPromotionView;
    @InjectView(R.id.set_msg_push_sms)
    SetPushItem mMsgSmsView;


    /**
     * Needs the injected fields, so it must run after ButterKnife.inject in onCreateView;
     * onViewCreated guarantees that order.
     */
    private void initView() {
        mMsgAppView.setItemTextDefault("App推送");
        mMsgAppView.setItemRightIcon(R.drawable.icon_message_setcar_selector);
        mMsgCapitalView.setItemTextDefault("资金变动");
        mMsgCapitalView.setItemRightIcon(R.drawable.icon_message_setcar_selector);
        mMsgPromotionView.setItemTextDefault("优惠活动");
        mMsgPromotionView.setItemRightIcon(R.drawable.icon_message_setcar_selector);
        mMsgCarView.setItemTextDefault("用车信息");
        mMsgCarView.setItemRightIcon(R.drawable.icon_message_setcar_selector);
        mMsgSmsView.setItemTextDefault("短信推送");
        mMsgSmsView.setItemRightIcon(R.drawable.icon_message_setcar_selector);

        // A flag counts as on only when it equals exactly 1; 0 or any other value leaves the item
        // unselected.
        User user = getUser();
        mMsgAppView.setItemSelect(user.getFlag_app() == 1);
        mMsgCapitalView.setItemSelect(user.getFlag_capital() == 1);
        mMsgCarView.setItemSelect(user.getFlag_car() == 1);
        mMsgPromotionView.setItemSelect(user.getFlag_promotion() == 1);
        mMsgSmsView.setItemSelect(user.getFlag_sms() == 1);

        // The fragment itself handles taps on all five items and routes them through
        // onRemarkItemClick.
        mMsgAppView.setOnRemarkItemCilck(this);
        mMsgCapitalView.setOnRemarkItemCilck(this);
        mMsgCarView.setOnRemarkItemCilck(this);
        mMsgPromotionView.setOnRemarkItemCilck(this);
        mMsgSmsView.setOnRemarkItemCilck(this);

        // Runs last so the request is built from the selections just set from the cached User.
        loadNoticeOption();

    }

    /**
     * Sends the selection state at the moment of the tap; the success handler is empty, so the
     * screen is not refreshed from the reply, and failures go to BRErrorListener.
     */
    private void saveNoticeOption() {
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(new BRJsonRequest$BRJsonObjectResponse() {
                    @Override
                    public void handleResponse(JSONObject result) {
                    }
                })
                .setErrorListener(new BRErrorListener(getAppContext()))
                .setParams(buildParams())
                .setTag(logTag)
                .setUrl("https://www.api.example/MobileApi/setUserNoticeOption")
                .build();

        // The request is only queued here; it runs asynchronously on the shared RequestManager
        // queue.
        RequestManager.getInstance().getRequestQueue().add(request);
    }


    /**
     * Also sends buildParams, so the current selections travel along with the token on this fetch.
     */
    private void loadNoticeOption() {
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(new BRJsonRequest$BRJsonObjectResponse() {
                    @Override
                    public void handleResponse(JSONObject result) {
                        // getInt throws when a key is missing or is not a number. For example, if
                        // flag_car is absent, the app, promotion and capital flags are already
                        // stored in the singleton, but no item is updated because the view updates
                        // come after all five setters.
                        try {
                            NoticeOption.getInstance().setFlagApp(result.getInt("flag_app"));
                            NoticeOption.getInstance().setFlagPromotion(result.getInt("flag_promotion"));
                            NoticeOption.getInstance().setFlagCapital(result.getInt("flag_capital"));
                            NoticeOption.getInstance().setFlagCar(result.getInt("flag_car"));
                            NoticeOption.getInstance().setFlagSms(result.getInt("flag_sms"));

                            // Each item is selected only when its stored flag is exactly 1.
                            mMsgAppView.setItemSelect(NoticeOption.getInstance().getFlagApp() == 1);
                            mMsgCapitalView.setItemSelect(NoticeOption.getInstance().getFlagCapital() == 1);
                            mMsgCarView.setItemSelect(NoticeOption.getInstance().getFlagCar() == 1);
                            mMsgPromotionView.setItemSelect(NoticeOption.getInstance().getFlagPromotion() == 1);
                            mMsgSmsView.setItemSelect(NoticeOption.getInstance().getFlagSms() == 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setErrorListener(new BRErrorListener(getAppContext()))
                .setParams(buildParams())
                .setTag(logTag)
                .setUrl("https://www.api.example/MobileApi/getUserNoticeOption")
                .build();

        RequestManager.getInstance().getRequestQueue().add(request);
    }


    /**
     * The token goes into the RequestParams constructor; each switch maps to 1 when selected, else
     * 0. For example, only app and SMS on gives flag_app=1, flag_promotion=0, flag_capital=0,
     * flag_car=0, flag_sms=1.
     */
    private RequestParams buildParams() {
        RequestParams params = new RequestParams(getToken());
        params.putInt("flag_app", mMsgAppView.isSelected() ? 1 : 0);
        params.putInt("flag_promotion", mMsgPromotionView.isSelected() ? 1 : 0);
        params.putInt("flag_capital", mMsgCapitalView.isSelected() ? 1 : 0);
        params.putInt("flag_car", mMsgCarView.isSelected() ? 1 : 0);
        params.putInt("flag_sms", mMsgSmsView.isSelected() ? 1 : 0);
        return params;
    }

    @Override
    public String getPageName() {

        return logTag;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is the one the fields are
        // bound into.
        View view = inflater.inflate(R.layout.fragment_setpush, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    public void onRemarkItemClick(View view) {
        // Every one of the five item ids triggers the same full save; other ids are ignored.
        switch (view.getId()) {
            case R.id.set_msg_push_capital:
            case R.id.set_msg_push_prom:
            case R.id.set_msg_push_order:
            case R.id.set_msg_push_app:
            case R.id.set_msg_push_sms:
                saveNoticeOption();
                break;
        }
    }

    /**
     * Process-wide holder of the last loaded flags, created eagerly and shared by every instance
     * of this fragment; each flag stays 0 until a load response sets it.
     */
    private  static class NoticeOption {
        private static  NoticeOption sInstance=new NoticeOption();
        public int flagApp;
        public int flagPromotion;
        public int flagCapital;
        public int flagCar;
        public int flagSms;

        private NoticeOption() {

        }

        public static NoticeOption getInstance() {
            return sInstance;
        }

        public void setFlagApp(int flagApp) {
            this.flagApp = flagApp;
        }

        public int getFlagApp() {
            return this.flagApp;
        }

        public void setFlagPromotion(int flagPromotion) {
            this.flagPromotion = flagPromotion;
        }

        public int getFlagPromotion() {
            return this.flagPromotion;
        }

        public void setFlagCapital(int flagCapital) {
            this.flagCapital = flagCapital;
        }

        public int getFlagCapital() {
            return this.flagCapital;
        }

        public void setFlagCar(int flagCar) {
            this.flagCar = flagCar;
        }

        public int getFlagCar() {
            return this.flagCar;
        }

        public void setFlagSms(int flagSms) {
            this.flagSms = flagSms;
        }

        public int getFlagSms() {
            return this.flagSms;
        }

        /**
         * Uses the server's key names so a logged value lines up with the JSON fields.
         */
        @Override
        public String toString() {
            return "NoticeOption [flag_app=" + flagApp + ", flag_promotion="
                    + flagPromotion + ", flag_capital=" + flagCapital
                    + ", flag_car=" + flagCar + ", flag_sms=" + flagSms + "]";
        }


    }
}
