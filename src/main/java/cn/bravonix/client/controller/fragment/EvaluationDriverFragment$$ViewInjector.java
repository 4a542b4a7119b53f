/*
 * Binds the ten views that EvaluationDriverFragment needs from the inflated evaluation layout into
 * its package-visible fields, looking each up by resource id and casting it to the field's view
 * type. findRequiredView fails with an error naming the field if a view is absent, so every one of
 * these ids must exist in the layout. No click listeners are attached here; the fragment wires its
 * favourite icon and next-step button itself. reset nulls the same ten fields so the fragment no
 * longer holds the views.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.view.CircleNetImage;
import cn.bravonix.client.view.DriverHeartView;
import cn.bravonix.client.view.SelectGoodOrBadView;
import cn.bravonix.client.view.itemview.SetPushItem;

public class EvaluationDriverFragment$$ViewInjector {
  public static void inject(Finder finder, EvaluationDriverFragment target, Object source) {
    target.mDriverImg = ((CircleNetImage) finder.findRequiredView(source, 2131362300, "field 'mDriverImg'"));
    target.mDriverName = ((TextView) finder.findRequiredView(source, 2131362301, "field 'mDriverName'"));
    target.mHeart = ((DriverHeartView) finder.findRequiredView(source, 2131362302, "field 'mHeart'"));
    target.mCollection = ((ImageView) finder.findRequiredView(source, 2131362275, "field 'mCollection'"));
    target.mOnTimeArrive = ((SelectGoodOrBadView) finder.findRequiredView(source, 2131362303, "field 'mOnTimeArrive'"));
    target.mAllIsOk = ((SelectGoodOrBadView) finder.findRequiredView(source, 2131362304, "field 'mAllIsOk'"));
    target.mNoOtherFee = ((SelectGoodOrBadView) finder.findRequiredView(source, 2131362305, "field 'mNoOtherFee'"));
    target.mNoName = ((SetPushItem) finder.findRequiredView(source, 2131362306, "field 'mNoName'"));
    target.mNextStep = ((TextView) finder.findRequiredView(source, 2131362307, "field 'mNextStep'"));
    target.mContent = ((TextView) finder.findRequiredView(source, 2131361973, "field 'mContent'"));
  }

  public static void reset(EvaluationDriverFragment target) {
    target.mDriverImg = null;
    target.mDriverName = null;
    target.mHeart = null;
    target.mCollection = null;
    target.mOnTimeArrive = null;
    target.mAllIsOk = null;
    target.mNoOtherFee = null;
    target.mNoName = null;
    target.mNextStep = null;
    target.mContent = null;
  }
}
