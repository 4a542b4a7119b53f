/*
 * Handles the amount-owed response: it stores the noPaymoney string on the fragment. If the
 * fragment is still alive, it shows the amount with a ￥ prefix and hides the pay button when the
 * amount is "0".
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OweFeeFragment$4 implements RequestController.OnResponseSuccess {
    final OweFeeFragment this$0;

    OweFeeFragment$4(OweFeeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            this.this$0.oweMoney = data.getString("noPaymoney");
            // The amount is stored even when the fragment is gone; only the view updates wait for
            // this check.
            if (CommonUtils.isFragmentAlive(this.this$0)) {
                this.this$0.mMoneyView.setText("￥" + this.this$0.oweMoney);
                // The check compares text, so only the exact string "0" counts as nothing owed.
                // INVISIBLE keeps the button's space in the layout.
                if (this.this$0.oweMoney.equals("0"))
                    this.this$0.mPayOweFeeView.setVisibility(View.INVISIBLE);
                else
                    this.this$0.mPayOweFeeView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // If the noPaymoney key is missing or the JSON is bad, the error is only logged and
            // the previous amount and button state stay.
            e.printStackTrace();
        }
    }
}
