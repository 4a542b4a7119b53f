/*
 * Lets the user rate the driver of an order. The driver comes from the intent extra
 * "evaluationDriverInfo" and the order id from EvaluationDriverActivity; together they fill the
 * photo, name and initial favourite state, and the three good/bad option labels and the anonymity
 * item are set. Tapping the favourite icon only toggles its state locally. Next step builds a JSON
 * array of three label/status pairs and submits it with the heart value, text, favourite flag and
 * anonymity choice. On success the host gets result 19 and finishes, a toast is shown, and a
 * BRFlag with flag 0 is posted on EventBus.
 */
package cn.bravonix.client.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.BRFlag;
import cn.bravonix.client.mode.EvaluationDriverInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.EvaluationDriverActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.DriverHeartView;
import cn.bravonix.client.ui.view.SelectGoodOrBadView;
import cn.bravonix.client.ui.view.itemview.SetPushItem;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDriverFragment extends FastFragment implements View.OnClickListener {

    private static final String TAG = EvaluationDriverFragment.class.getSimpleName();
    @InjectView(R.id.driver_img)
    ImageView mDriverImg;
    @InjectView(R.id.evaluation_driver_name)
    TextView mDriverName;
    @InjectView(R.id.driver_heart)
    DriverHeartView mHeart;
    @InjectView(R.id.share)
    ImageView mCollection;
    @InjectView(R.id.collection_status_txt)
    TextView mCollectionTv;
    @InjectView(R.id.on_time_arrive)
    SelectGoodOrBadView mOnTimeArrive;
    @InjectView(R.id.all_is_ok)
    SelectGoodOrBadView mAllIsOk;
    @InjectView(R.id.no_other_fee)
    SelectGoodOrBadView mNoOtherFee;
    @InjectView(R.id.no_name)
    SetPushItem mNoName;
    @InjectView(R.id.next_step)
    Button mNextStep;
    @InjectView(R.id.content)
    TextView mContent;
    EvaluationDriverActivity activity;
    private EvaluationDriverInfo driverInfo;
    private String orderNum;
    /**
     * Rebuilt on every next-step tap and read by submitEvaluation right after.
     */
    private JSONArray labelsArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_evaluation_driver, container, false);
        ButterKnife.inject(this, rootView);
        activity = (EvaluationDriverActivity) getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindDriverInfo();
        bindListeners();
    }

    private void bindDriverInfo() {
        // Read from the host's intent; the log call on the next line dereferences it, so the extra
        // must be present.
        driverInfo = getActivity().getIntent().getParcelableExtra("evaluationDriverInfo");
        LogUtils.log(TAG, driverInfo.toString());
        orderNum = activity.getOrderId();

        ImageLoad.loadCircle(getContext(), mDriverImg, driverInfo.getPicture());
        mDriverName.setText(driverInfo.getName());
        mOnTimeArrive.setContentString(getResources().getString(R.string.on_time_arrive));
        mAllIsOk.setContentString(getResources().getString(R.string.all_is_ok));
        mNoOtherFee.setContentString(getResources().getString(R.string.no_other_fee));
        mNoName.setItemTextDefault(getResources().getString(R.string.no_name));
        mNoName.setItemRightIcon(R.drawable.arrow_right);
        // An isfavorite of 0 starts unselected as "收藏"; any other value starts selected as "已收藏".
        if (driverInfo.getIsfavorite() == 0) {
            mCollection.setSelected(false);
            mCollectionTv.setText("收藏");
        } else {
            mCollection.setSelected(true);
            mCollectionTv.setText("已收藏");
        }
    }

    private void bindListeners() {
        mCollection.setOnClickListener(this);
        mNextStep.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // The toggle stays local; only the state at submit time is sent, as the favourite
                // value.
                mCollection.setSelected(!mCollection.isSelected());
                if (mCollection.isSelected()) {
                    mCollectionTv.setText("已收藏");
                } else {
                    mCollectionTv.setText("收藏");
                }
                break;
            case R.id.next_step:
                // Each entry pairs a label string with status 1 if that option is selected, else
                // 0. For example, with only on-time arrival chosen the statuses are 1, 0, 0 in
                // that order.
                labelsArray = new JSONArray();
                try {
                    JSONObject object = new JSONObject();
                    object.put("label", getResources().getString(R.string.on_time_arrive));
                    object.put("status", mOnTimeArrive.isSelected() ? 1 : 0);
                    labelsArray.put(object);
                    JSONObject object2 = new JSONObject();
                    object2.put("label", getResources().getString(R.string.all_is_ok));
                    object2.put("status", mAllIsOk.isSelected() ? 1 : 0);
                    labelsArray.put(object2);
                    JSONObject object3 = new JSONObject();
                    object3.put("label", getResources().getString(R.string.no_other_fee));
                    object3.put("status", mNoOtherFee.isSelected() ? 1 : 0);
                    labelsArray.put(object3);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                submitEvaluation();
                break;
        }
    }

    private void submitEvaluation() {
        RequestParams params = new RequestParams(Storage.getInstance().getToken());
        params.put("orderNum", orderNum);
        params.put("did", driverInfo.getDid());
        // The heart view's value is sent as the integer "stat".
        params.putInt("stat", mHeart.getHeart());
        params.put("content", mContent.getText().toString());
        params.putInt("favourite", mCollection.isSelected() ? 1 : 0);
        params.put("label", labelsArray.toString());
        // Anonymity is sent as the text "true" or "false", unlike favourite, which is sent as 1 or
        // 0.
        params.put("anonymity", String.valueOf(mNoName.isSelected()));

        RequestController.getInstance().evaluateDriver(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccess(String response) {
                // Result code 19 tells the caller the evaluation succeeded. The activity finishes
                // before the toast and the EventBus post, which carries flag 0.
                activity.setResult(19);
                activity.finish();
                CommonUtils.showToast("评价成功");
                EventBus.getDefault().post(BRFlag.getInstance().setFlag(0));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }, params, TAG);
    }
}
