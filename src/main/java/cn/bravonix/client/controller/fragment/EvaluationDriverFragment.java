/*
 * Collects a rating of a driver for an order and posts it to the server. The host
 * EvaluationDriverActivity supplies the driver, the order and the favourite state. bindData fills
 * the header and the three good-or-bad toggles, and bindListeners routes the favourite icon and
 * the next-step button to onClick. Tapping the favourite icon only flips its selected state, while
 * next step packs the three toggles into a JSON label array and calls submitComment, which also
 * sends the heart score, comment text, favourite flag and anonymity flag. A successful reply
 * returns result code 0x13 to the caller, finishes the activity and shows a toast; failures go to
 * BRErrorListener.
 */
package cn.bravonix.client.controller.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.EvaluationDriverActivity;
import cn.bravonix.client.mode.DriverInfo;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.view.CircleNetImage;
import cn.bravonix.client.view.DriverHeartView;
import cn.bravonix.client.view.SelectGoodOrBadView;
import cn.bravonix.client.view.itemview.SetPushItem;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDriverFragment extends FastFragment implements View.OnClickListener {
    @InjectView(R.id.driver_img)
    CircleNetImage mDriverImg;
    @InjectView(R.id.driver_name)
    TextView mDriverName;
    @InjectView(R.id.driver_heart)
    DriverHeartView mHeart;
    @InjectView(R.id.collection)
    ImageView mCollection;
    @InjectView(R.id.on_time_arrive)
    SelectGoodOrBadView mOnTimeArrive;
    @InjectView(R.id.all_is_ok)
    SelectGoodOrBadView mAllIsOk;
    @InjectView(R.id.no_other_fee)
    SelectGoodOrBadView mNoOtherFee;
    @InjectView(R.id.no_name)
    SetPushItem mNoName;
    @InjectView(R.id.next_step)
    TextView mNextStep;
    @InjectView(R.id.content)
    TextView mContent;
    /**
     * Rebuilt on every next-step tap, just before submitComment reads it.
     */
    private JSONArray labelArray;
    /**
     * favourite is 0 when the driver is not a favourite; any other value pre-selects the favourite
     * icon.
     */
    private int driverId,orderId,favourite;
    private DriverInfo driverInfo;
    EvaluationDriverActivity activity;
    /**
     * Created lazily on the first submission, reused for later ones, and stopped and cleared in
     * onDestroy.
     */
    private RequestQueue mRequestQueue;

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_evaluation_driver, container, false);
        ButterKnife.inject(this, mView);
        // The host must be an EvaluationDriverActivity or this cast fails; bindData reads all its
        // inputs from it.
        activity = (EvaluationDriverActivity) getActivity();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
        bindListeners();
    }

    private void bindListeners() {
        mCollection.setOnClickListener(this);
        mNextStep.setOnClickListener(this);
    }

    private void bindData() {
        driverId = activity.getDriverId();
        driverInfo = activity.getDriverInfo();
        orderId = activity.getOrderId();
        favourite = activity.getIsFavourite();
        mDriverImg.setImageUrl(driverInfo.getPicture(), ImageCacheManager.getInstance().getImageLoader());
        mDriverName.setText(driverInfo.getName());
        // The toggles show the same string resources that onClick later sends as label names, so
        // what is displayed and what is sent match.
        mOnTimeArrive.setContentString(getResources().getString(R.string.on_time));
        mAllIsOk.setContentString(getResources().getString(R.string.all_is_ok));
        mNoOtherFee.setContentString(getResources().getString(R.string.no_other_fee));
        mNoName.setItemTextDefault(getResources().getString(R.string.no_name));
        mNoName.setItemRightIcon(R.drawable.choose_select);
        if (favourite == 0){
            mCollection.setSelected(false);
        }else {
            mCollection.setSelected(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection:
                // The selected state is what submitComment sends as favourite, 1 when selected and
                // 0 otherwise.
                mCollection.setSelected(!mCollection.isSelected() ? true : false);
                break;
            case R.id.next_step:
                // A fresh array per tap means a repeat tap sends three entries again rather than a
                // growing list; with only on-time selected, the statuses are 1, 0, 0 in that
                // order.
                labelArray = new JSONArray();
                try {
                    JSONObject object = new JSONObject();
                    object.put("label", getResources().getString(R.string.on_time));
                    object.put("status",mOnTimeArrive.isSelected()? 1: 0);
                    labelArray.put(object);
                    JSONObject object1 = new JSONObject();
                    object1.put("label", getResources().getString(R.string.all_is_ok));
                    object1.put("status",mAllIsOk.isSelected() ? 1 : 0);
                    labelArray.put(object1);
                    JSONObject object2 = new JSONObject();
                    object2.put("label", getResources().getString(R.string.no_other_fee));
                    object2.put("status",mNoOtherFee.isSelected() ? 1 : 0);
                    labelArray.put(object2);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                submitComment();
                break;
        }
    }

    /**
     * Posts the evaluation. The numeric fields go through putInt; content, label and anonymity
     * go through put as strings.
     */
    private void submitComment() {
        BRJsonRequest$BRJsonObjectResponse responseListener = new BRJsonRequest$BRJsonObjectResponse() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // The result code is set before finish so the caller receives it through the
                // standard activity-result callback.
                activity.setResult(0x13);
                activity.finish();
                Toast.makeText(ApplicationController.getInstance().getApplicationContext(), "\u8bc4\u4ef7\u6210\u529f", Toast.LENGTH_SHORT).show();
            }
        };
        BRErrorListener errorListener = new BRErrorListener(activity);
        RequestParams params = new RequestParams(ApplicationController
                .getInstance().getToken());
        params.putInt("orderId", orderId);
        params.putInt("did", driverId);
        // stat is the score reported by the heart view.
        params.putInt("stat", mHeart.getHeart());
        params.put("content", mContent.getText().toString());
        params.putInt("favourite", mCollection.isSelected() ? 1 : 0);
        // label is sent as the array's text form, for example [{"label":...,"status":1},...].
        params.put("label", labelArray.toString());
        // String.valueOf turns the selection into "true" or "false", so anonymity is sent as text
        // rather than as 0 or 1.
        params.put("anonymity", String.valueOf(mNoName.isSelected()));


        BRJsonRequest loginRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(responseListener).setErrorListener(errorListener)
                .setUrl("https://www.freight.example/UserInterface/addWebComment")
                .setParams(params).build();
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(activity);
        }
        loginRequest.enqueue(mRequestQueue);
    }

    @Override
    public void onDestroy() {
        // The queue is nulled after stopping, so any later submission would create a new one.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

}
