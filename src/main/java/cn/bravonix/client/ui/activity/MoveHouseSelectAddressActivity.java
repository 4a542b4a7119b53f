/*
 * Screen for picking a moving address. start opens it for a result, passing the current BRPoi, and
 * the request code doubles as positionTag, which chooses between the "out" and "in" analytics
 * events. BrEditText handles the address search; manual picks replace poi and refresh the view.
 * confirm takes the edit view's poi, rejects one with no coordinates or address, attaches the
 * detail text as the remark, and returns it with result code 18.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.SimpleTextChangeListener;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.BrEditText;
import cn.bravonix.client.utils.CommonUtils;

public class MoveHouseSelectAddressActivity extends FastActivity {
    /**
     * Key under which the request code is passed; it is read back as positionTag.
     */
    private static final String EXTRA_POSITION_TAG = "positionTag";

    /**
     * 0 reports moving-out address events, and any other value reports moving-in events.
     */
    private int positionTag;

    /**
     * 启动地址选择界面
     * @param activity 调用界面
     * @param requestCode 请求码
     * @param poi 传入的BRPoi
     */
    public static void start(Activity activity,int requestCode,BRPoi poi){
        Intent intent = new Intent(activity,MoveHouseSelectAddressActivity.class);
        intent.putExtra("BRPoi",poi);
        intent.putExtra(EXTRA_POSITION_TAG,requestCode);
        activity.startActivityForResult(intent,requestCode);
    }

    @BindView(R.id.common_title)
    TextView tvCommonTitle;
    @BindView(R.id.br_edt)
    BrEditText brEditText;
    @BindView(R.id.edit_address_delete2)
    ImageView imgDetailsDelete;
    @BindView(R.id.edit_address_edit_address2)
    EditText edtDetails;

    private BRPoi poi;

    @OnClick(R.id.back_barbutton)
    void back(){
        finish();
    }

    @OnClick(R.id.edit_address_delete2)
    void clearAddress(){
        edtDetails.setText("");
    }

    @OnClick(R.id.confirm)
    void confirm(){
        //填写的详细地址
        String deliverRemark = edtDetails.getText()==null?"":edtDetails.getText().toString();
        // The returned poi is whatever BrEditText currently holds, not the one passed in.
        poi = brEditText.getBrPoi();
        // A latitude or longitude of exactly 0 counts as not set.
        if (poi == null || poi.getDeliverLat() == 0 || poi.getDeliverLng() == 0
                || poi.getDeliverAddress() == null || "".equals(poi.getDeliverAddress())){
            CommonUtils.showToast("地址信息不正确");
            return;
        }
        poi.setDeliverRemark(deliverRemark);
        Intent intent = new Intent();
        intent.putExtra("BRPoi",poi);
        // Uses the fixed result code 18 rather than RESULT_OK, so callers must check for 18.
        setResult(18,intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_house_select_address);
        // initViews reads positionTag from the intent, so it must run before the event branch
        // below; otherwise the tag would still be 0.
        initViews();
        //页面进入埋点
        if(positionTag==0){
            CommonUtils.reportEvent("moveHome_outAddress");
        }else{
            CommonUtils.reportEvent("moveHome_inAddress");
        }
    }

    private void initViews() {
        poi = getIntent().getParcelableExtra("BRPoi");
        positionTag = getIntent().getIntExtra(EXTRA_POSITION_TAG, 0);
        brEditText.setImgBackGone();
        brEditText.setOnSelectAddressListener(new BrEditText.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(BRPoi storedPoi, boolean isFromManual) {
                if (isFromManual) {
                    poi = storedPoi;
                    updateAddressView();
                }
            }
        });
        edtDetails.addTextChangedListener(new SimpleTextChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    imgDetailsDelete.setVisibility(View.INVISIBLE);
                }else {
                    imgDetailsDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        updateAddressView();
        tvCommonTitle.setText("地址选择");
    }

    private void updateAddressView() {
        if (null != poi) {
            // An empty address, or one still equal to a from_where or to_where2 placeholder
            // string, is not put into the edit view; the event below is reported either way.
            if (poi.getDeliverAddress() == null || "".equals(poi.getDeliverAddress())
                    || getResources().getString(R.string.from_where).equals(poi.getDeliverAddress())
                    || getResources().getString(R.string.to_where2).equals(poi.getDeliverAddress())){
                //暂不处理
            }else{
                brEditText.setBrPoi(poi, positionTag);
            }
            if(positionTag==0){
                CommonUtils.reportEvent("outAddress_areaDetail1");
            }else{
                CommonUtils.reportEvent("inAddress_areaDetail2");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases BrEditText before the superclass teardown; the null check covers a view that
        // was never bound.
        if (brEditText != null) {
            brEditText.destroy();
        }
        super.onDestroy();
    }
}
