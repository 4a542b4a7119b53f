/*
 * Click listener for the activity's back control: the debouncing base class passes a click to
 * doClick, which calls jumpToMainActivity on the held activity and so closes that screen.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EvaluationDriverActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final EvaluationDriverActivity activity;

  EvaluationDriverActivity$$ViewInjector$1(EvaluationDriverActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    EvaluationDriverActivity$$ViewInjector$1.this.activity.jumpToMainActivity();
  }
}
