/*
 * Lets the user cancel an order and give a reason. Once the layout is inflated and bound, the
 * fragment styles the reason heading, then asks the server for a cancel tip for the host
 * activity's order and shows it. On submit it requires at least one of four reason items to be
 * selected. It joins the selected labels and the free text into one reason string and sends it. On
 * success it finishes the host with RESULT_OK and posts ClearOrderInfo on EventBus. The second
 * button finishes with RESULT_CANCELED instead. The host must be a CancelOrderActivity, which
 * supplies the order number.
 */
package cn.bravonix.client.ui.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.ClearOrderInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.CancelOrderActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.itemview.SetPushItem;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.MTextUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消订单的fragment
 *
 */
public class CancelOrderFragment extends FastFragment {

    @InjectView(R.id.cancel_can_not_wait)
    SetPushItem mCanNotWaitView;
    @InjectView(R.id.cancel_have_thing)
    SetPushItem mHaveThingView;
    @InjectView(R.id.cancel_driver_can_not)
    SetPushItem mDriverCanNotServiceView;
    @InjectView(R.id.cancel_other)
    SetPushItem mOtherView;
    @InjectView(R.id.cancel_why)
    TextView mCanelWhyView;
    @InjectView(R.id.cancel_tips)
    TextView mCanelMsgView;
    @InjectView(R.id.cancel_content)
    EditText mCancelContentView;
    @InjectView(R.id.ok)
    Button mOk;
    /**
     * Set in onCreateView by casting getActivity(). Any other host activity throws
     * ClassCastException there.
     */
    CancelOrderActivity mActivity;
    /**
     * Filled in initViews. submitCancel reads it to rebuild the reason labels, so initViews must
     * have run first.
     */
    private Resources mResources;
    private String orderNum;


    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Used as the tag for every request and loading dialog here. This lets cancelAll(TAG) in
     * submitCancel drop this fragment's pending requests together.
     */
    static final String TAG = CancelOrderFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cancel, container, false);
        // Binding must happen before anything touches the injected fields. onViewCreated relies on
        // it.
        ButterKnife.inject(this, root);
        mActivity = (CancelOrderActivity) getActivity();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // mActivity was assigned in onCreateView, which runs before this, so the order number is
        // available here.
        loadCancelTips(mActivity.getOrderNum());
    }

    private void initViews() {
        mResources = getResources();
        mCanNotWaitView.setItemTextDefault(mResources.getString(R.string.cancel_can_not_wait));
        mHaveThingView.setItemTextDefault(mResources.getString(R.string.cancel_have_thing));
        mDriverCanNotServiceView.setItemTextDefault(mResources.getString(R.string.cancel_driver_can_not));
        mOtherView.setItemTextDefault(mResources.getString(R.string.cancel_other));
        String cancelStr = mResources.getString(R.string.cancel_why);
        // Characters 4 up to 12 of the heading get the color and, below, a 12dp size. The string
        // must be at least 12 characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableString cancleSpannaString = MTextUtils.getColorSpannableString(cancelStr, R.color.FF6600, 4, 12);
        // AbsoluteSizeSpan with an int takes pixels. dip2px turns the 12dp value into pixels for
        // this screen.
        cancleSpannaString.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(mActivity, 12.0F)), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCanelWhyView.setText(cancleSpannaString);
    }


    private void loadCancelTips(final String orderNum) {
        // Both callbacks dismiss this dialog, so it closes whether the tip loads or fails.
        DialogUtils.showLoadingDialog(getActivity());
        RequestParams requestParams = new RequestParams(Storage.getInstance().getToken());
        requestParams.put("orderNum", orderNum);
        RequestController.getInstance().getCancelTips(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccess(String result) {
                DialogUtils.dismissLoadingDialog(getActivity(), TAG);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "cancelTips" key throws JSONException. The catch below then leaves
                    // the layout's default tip text in place.
                    String msg = jsonObject.getString("cancelTips");
                    // An empty tip also keeps the default text rather than blanking the view.
                    if (!TextUtils.isEmpty(msg)) {
                        mCanelMsgView.setText(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int statusCode, String result) {
                DialogUtils.dismissLoadingDialog(getActivity(), TAG);
            }
        }, requestParams, TAG);
    }


    @OnClick(R.id.ok)
    void CancelOrder() {
        submitCancel();
    }

    private void submitCancel() {
        // At least one of the four reason items must be selected. Free text alone is not enough to
        // submit.
        if (!mCanNotWaitView.isSelected() && !mHaveThingView.isSelected()
                && !mDriverCanNotServiceView.isSelected() && !mOtherView.isSelected()) {
            Toast.makeText(getAppContext(), "\u53d6\u6d88\u539f\u56e0\u5fc5\u987b\u9009\u62e9\u4e00\u4e2a", Toast.LENGTH_SHORT).show();
        } else {
            // Disabled so a second tap cannot send a duplicate cancel. Both callbacks re-enable
            // it.
            mOk.setEnabled(false);
            // Drops any request still pending under this fragment's tag, such as a tip load that
            // has not yet answered, before the cancel is sent.
            RequestController.getInstance().cancelAll(TAG);
            DialogUtils.showLoadingDialog(getActivity());
            RequestParams params = new RequestParams(getToken());
            params.put("orderNum", mActivity.getOrderNum());
            // Each selected label is followed by "|", then the free text is added. For example,
            // with the first and fourth items selected and the text "late", the result is
            // label1|label4|late. With no text, the reason ends in "|".
            StringBuilder stringBuilder = new StringBuilder();
            if (mCanNotWaitView.isSelected()) {
                stringBuilder.append(mResources.getString(R.string.cancel_can_not_wait) + "|");
            }
            if (mHaveThingView.isSelected()) {
                stringBuilder.append(mResources.getString(R.string.cancel_have_thing) + "|");
            }

            if (mDriverCanNotServiceView.isSelected()) {
                stringBuilder.append(mResources.getString(R.string.cancel_driver_can_not) + "|");
            }
            if (mOtherView.isSelected()) {
                stringBuilder.append(mResources.getString(R.string.cancel_other) + "|");
            }
            String cancelContent = mCancelContentView.getText().toString();
            if (!TextUtils.isEmpty(cancelContent)) {
                stringBuilder.append(cancelContent);
            }
            params.put("reason", stringBuilder.toString());
            RequestController.getInstance().cancelOrder(getActivity(), new RequestController.OnResponse() {
                @Override
                public void onSuccess(String result) {
                    mOk.setEnabled(true);
                    DialogUtils.dismissLoadingDialog(getActivity(), TAG);
                    CommonUtils.showToast("\u8ba2\u5355\u5df2\u6210\u529f\u53d6\u6d88!");
                    // The result is set before finish so the caller receives RESULT_OK.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                    /**
                     * 取消成功即清除订单信息
                     */
                    EventBus.getDefault().post(new ClearOrderInfo());
                }

                @Override
                public void onFailed(int statusCode, String result) {
                    // Failure only restores the button and closes the dialog. No message is shown,
                    // and the user may submit again.
                    mOk.setEnabled(true);
                    DialogUtils.dismissLoadingDialog(getActivity(), TAG);
                }
            }, params, TAG);
        }
    }


    @OnClick(R.id.cancel)
    void cancel() {
        // Leaves without any request and reports RESULT_CANCELED to the caller.
        mActivity.setResult(Activity.RESULT_CANCELED);
        mActivity.finish();
    }
}
