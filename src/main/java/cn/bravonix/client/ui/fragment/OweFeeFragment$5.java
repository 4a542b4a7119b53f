package cn.bravonix.client.ui.fragment;

import android.os.Handler;
import android.os.Message;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.client.utils.CommonUtils;

/**
 * Takes the Alipay result of the debt payment as a message: the result is shown, and once paid the
 * amount owed and the order list are loaded again. The no-argument constructor binds it to the looper
 * of the thread that creates it.
 */
class OweFeeFragment$5 extends Handler implements IPayMethodCallBack {
    final OweFeeFragment this$0;

    OweFeeFragment$5(OweFeeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void callback(int code, String msg) {
        obtainMessage(code, msg).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        CommonUtils.showToast((String) msg.obj);
        if (msg.what == IPayMethodCallBack.PAY_SUCCESS && CommonUtils.isFragmentAlive(this$0)) {
            this$0.loadOweFee();
            this$0.mListView.e();
        }
    }
}
