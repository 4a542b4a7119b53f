/*
 * Debounced click listener that the view injector attaches to one view, forwarding each accepted
 * click to upDateYesFace on the stored SelectGoodOrBadView.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectGoodOrBadView$$ViewInjector$1 extends DebouncingOnClickListener
{
  final SelectGoodOrBadView target;

  SelectGoodOrBadView$$ViewInjector$1(SelectGoodOrBadView target)
  {
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.upDateYesFace();
  }
}
