package cn.bravonix.client.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Its handleMessage does nothing. The no-argument constructor binds it to the looper of the thread
 * that creates it.
 */
class OweFeeFragment$5 extends Handler {
    final OweFeeFragment this$0;

    OweFeeFragment$5(OweFeeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
