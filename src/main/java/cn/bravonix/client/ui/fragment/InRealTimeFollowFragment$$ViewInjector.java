/*
 * Binds the views of InRealTimeFollowFragment's layout to its fields, wires two click handlers to
 * its methods, and later clears those fields. inject looks up each view in source through the
 * finder, casts it to the field's type and assigns it. The evaluation layout is both stored and
 * given a listener that calls target.evaluation(). The view with id 2131690028 only gets a
 * listener that calls target.collection(). reset sets every field that inject assigned back to
 * null.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

import com.baidu.mapapi.map.MapView;

public class InRealTimeFollowFragment$$ViewInjector {
  /**
   * Each findRequiredView call requires the view to exist in source, and the quoted string names
   * the bound field or method so a missing view can be reported. target is final because the
   * anonymous listeners capture it.
   */
  public static void inject(Finder finder, final cn.bravonix.client.ui.fragment.InRealTimeFollowFragment target, Object source) {
    View view;
    target.mMapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mDriverIconView = (ImageView) finder.findRequiredView(source, R.id.imageView_driver_head_icon, "field 'mDriverIconView'");
    target.mDriverNameView = (TextView) finder.findRequiredView(source, R.id.textView_driver_name, "field 'mDriverNameView'");
    target.mDriverLevelView = (TextView) finder.findRequiredView(source, R.id.textView_driver_level, "field 'mDriverLevelView'");
    target.mDriverCollectionView = (ImageView) finder.findRequiredView(source, R.id.imageView_driver_collection, "field 'mDriverCollectionView'");
    target.mDriverCollectionTextView = (TextView) finder.findRequiredView(source, R.id.textView_driver_collection, "field 'mDriverCollectionTextView'");
    target.mDriverEvaluationView = (ImageView) finder.findRequiredView(source, R.id.imageView_driver_evaluation, "field 'mDriverEvaluationView'");
    target.mDriverEvaluationTextView = (TextView) finder.findRequiredView(source, R.id.textView_driver_evaluation, "field 'mDriverEvaluationTextView'");
    // One lookup serves both the field and the click binding, so the shared view variable carries
    // it on to setOnClickListener.
    view = finder.findRequiredView(source, R.id.lLayout_driver_evaluation, "field 'mDriverEvaluationLLView' and method 'evaluation'");
    target.mDriverEvaluationLLView = (LinearLayout) view;
    // DebouncingOnClickListener passes clicks to doClick and ignores clicks that arrive in the
    // same frame as one it has just accepted, so a double tap does not run evaluation() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.evaluation();
        }
      });
    target.mDriverRLView = (RelativeLayout) finder.findRequiredView(source, R.id.rLayout_driver, "field 'mDriverRLView'");
    target.mChangeRL = (RelativeLayout) finder.findRequiredView(source, R.id.order_info_change, "field 'mChangeRL'");
    target.mPreKMView = (TextView) finder.findRequiredView(source, R.id.irtf_pre_km, "field 'mPreKMView'");
    target.mKMView = (TextView) finder.findRequiredView(source, R.id.irtf_km, "field 'mKMView'");
    target.mPreMoneyView = (TextView) finder.findRequiredView(source, R.id.irtf_pre_money, "field 'mPreMoneyView'");
    target.mMoneyView = (TextView) finder.findRequiredView(source, R.id.irtf_money, "field 'mMoneyView'");
    // This view is looked up only by its numeric id and is kept in no field, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, 2131690028, "method 'collection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.collection();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(cn.bravonix.client.ui.fragment.InRealTimeFollowFragment target) {
    target.mMapView = null;
    target.mDriverIconView = null;
    target.mDriverNameView = null;
    target.mDriverLevelView = null;
    target.mDriverCollectionView = null;
    target.mDriverCollectionTextView = null;
    target.mDriverEvaluationView = null;
    target.mDriverEvaluationTextView = null;
    target.mDriverEvaluationLLView = null;
    target.mDriverRLView = null;
    target.mChangeRL = null;
    target.mPreKMView = null;
    target.mKMView = null;
    target.mPreMoneyView = null;
    target.mMoneyView = null;
  }
}
