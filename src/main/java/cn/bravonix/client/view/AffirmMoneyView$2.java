/*
 * Order-detail click listener that reads nextStepListener at click time, so a listener set later
 * still works; a null listener is skipped.
 */
package cn.bravonix.client.view;

import android.view.View;

class AffirmMoneyView$2 implements View.OnClickListener {
    final AffirmMoneyView affirmView;

    AffirmMoneyView$2(AffirmMoneyView affirmMoneyView) {
        this.affirmView = affirmMoneyView;
    }

    public void onClick(View view) {
        if (this.affirmView.nextStepListener != null)
            this.affirmView.nextStepListener.onOrderDetailClick();
    }
}
