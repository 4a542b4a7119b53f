/*
 * Click listener for order rows: it reads the row index from the clicked view's tag and records
 * that index and its order on the fragment.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

class OweFeeFragment$3$2 implements View.OnClickListener {
    final OweFeeFragment$3 this$1;

    OweFeeFragment$3$2(OweFeeFragment$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer index into orderList, or the cast or the get fails.
        this.this$1.this$0.selectedPosition = (Integer) view.getTag();
        this.this$1.this$0.selectedOrder = this.this$1.this$0.orderList.get(this.this$1.this$0.selectedPosition);

        switch (view.getId()) {
            default:
        }
    }
}
