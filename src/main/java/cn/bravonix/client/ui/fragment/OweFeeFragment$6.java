/*
 * Handles the pay-debt response: it reads the trade number and the amount from the JSON and hands
 * them, with a null body, to the fragment's onPayResult, which starts the payment.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.network.RequestController;

import org.json.JSONException;
import org.json.JSONObject;

class OweFeeFragment$6 implements RequestController.OnResponseSuccess {
    final OweFeeFragment this$0;

    OweFeeFragment$6(OweFeeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject tradeData = new JSONObject(response);
            String tradeNo = tradeData.getString("tradeNum");
            // The amount arrives as a string and is parsed here; a non-numeric value raises
            // NumberFormatException rather than JSONException.
            float money = Float.valueOf(tradeData.getString("money"));
            String body = null;
            this.this$0.onPayResult(tradeNo, body, money);
        } catch (JSONException e) {
            // If tradeNum or money is missing, the error is only logged and no payment starts.
            e.printStackTrace();
        }

    }
}
