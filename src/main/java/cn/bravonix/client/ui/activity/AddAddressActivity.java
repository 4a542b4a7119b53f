/*
 * Lets the user pick one address with a BrEditText and, when the pick arrives with isCanScopecity
 * true, saves it on the server as a common address. The chosen BRPoi is flattened into a JSON
 * object. The province is looked up from the city through its city code. The JSON is serialized
 * and sent as the single addressData parameter. Only a successful save closes the screen with
 * RESULT_OK for the caller that used startForResult; a server error shows its message and keeps
 * the screen open.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.BrEditText;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends FastActivity {
    private static final String TAG = AddAddressActivity.class.getSimpleName();
    @BindView(R.id.br_edt)
    BrEditText brEditText;

    /**
     * The caller's onActivityResult receives requestCode with either RESULT_OK after a save or the
     * default canceled result after back(); neither carries a data Intent.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        setupAddressSelection();
    }

    /**
     * Both analytics events are reported on every creation of the screen, before any pick happens.
     */
    private void setupAddressSelection() {
        CommonUtils.reportEvent("often1_addOften1");
        CommonUtils.reportEvent("often2_addOften2");
        brEditText.setOnSelectAddressListener(new BrEditText.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(BRPoi poi, boolean isCanScopecity) {
                // Picks reported with isCanScopecity false fall through silently: no request and
                // no message.
                if (isCanScopecity) {
                    String streetAddress = poi.getDeliverAddress();
                    String detailsAddress = poi.getDeliverRemark();
                    // Coordinates become text by concatenation, e.g. a double 116.4 gives "116.4",
                    // so the JSON carries strings, not numbers.
                    String lng = poi.getDeliverLng() + "";
                    String lat = poi.getDeliverLat() + "";
                    String city = poi.getDeliverCity();
                    // The province depends on the code resolved here, so an unrecognised city
                    // yields whatever getProvince returns for that code.
                    int cityCode = CityDataUtils.getCityCode(city);
                    String province = CityDataUtils.getProvince(cityCode);

                    JSONObject json = new JSONObject();
                    try {
                        json.put("address", streetAddress);
                        json.put("addressremark", detailsAddress);
                        // Latitude goes under x and longitude under y; the city is written twice,
                        // under city and fromcity.
                        json.put("x", lat);
                        json.put("y", lng);
                        json.put("city", city);
                        json.put("fromcity", city);
                        json.put("province", province);

                        RequestParams params = new RequestParams();
                        params.put("addressData", json.toString());
                        RequestController.OnResponse listener = new RequestController.OnResponse() {
                            @Override
                            public void onSuccessRespose(String response) {
                                // setResult must run before finish so the result reaches the
                                // caller.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onErrorResponse(int statusCode, String errorMessage) {
                                CommonUtils.showToast(errorMessage);
                            }
                        };
                        RequestController.getInstance().addCommonAddress(AddAddressActivity.this, listener, params, TAG);

                    } catch (JSONException e) {
                        // A JSONException skips the request entirely; the screen stays open and
                        // the user sees nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The BrEditText is released before the superclass teardown runs.
        brEditText.destroy();
        super.onDestroy();
    }
}
