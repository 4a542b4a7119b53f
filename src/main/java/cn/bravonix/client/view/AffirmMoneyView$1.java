/*
 * Next-step click listener that reads the owner's nextStepListener at click time and calls
 * onNextStep only when one is set.
 */
package cn.bravonix.client.view;

import android.view.View;

class AffirmMoneyView$1 implements View.OnClickListener {
    final AffirmMoneyView affirmView;

    AffirmMoneyView$1(AffirmMoneyView affirmMoneyView) {
        this.affirmView = affirmMoneyView;
    }

    public void onClick(View view) {
        if (this.affirmView.nextStepListener != null)
            this.affirmView.nextStepListener.onNextStep();
    }
}
