/*
 * Forwards a debounced tap to SelectGoodOrBadView.upDateNoFace. The injector attaches one instance
 * to the view bound for that method.
 */
package cn.bravonix.client.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectGoodOrBadView$$ViewInjector$2 extends DebouncingOnClickListener {
  final SelectGoodOrBadView target;

  SelectGoodOrBadView$$ViewInjector$2(SelectGoodOrBadView target) {
    this.target = target;
  }

  @Override public void doClick(View p0) {
    target.upDateNoFace();
    
  }
}
