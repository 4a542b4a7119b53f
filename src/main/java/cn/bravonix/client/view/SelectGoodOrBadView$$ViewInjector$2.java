/*
 * Debounced click listener set by the view injector that passes each accepted click on to
 * upDateNoFace of the stored SelectGoodOrBadView.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectGoodOrBadView$$ViewInjector$2 extends DebouncingOnClickListener
{
  final SelectGoodOrBadView target;

  SelectGoodOrBadView$$ViewInjector$2(SelectGoodOrBadView target)
  {
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.upDateNoFace();
  }
}
