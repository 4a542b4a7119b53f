/*
 * Binds the views of InRealTimeFollowFragment's layout into its fields and wires two click
 * handlers: inject looks up each id in source through the ButterKnife finder, casts the view to
 * the field's type and assigns it directly, so those fields cannot be private. reset sets the same
 * fields back to null.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;
import cn.bravonix.client.view.CircleNetImage;

import com.baidu.mapapi.map.MapView;

public class InRealTimeFollowFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.fragment.InRealTimeFollowFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from source, so
    // every id here must exist in the inflated layout.
    target.mMapView = (MapView) finder.findRequiredView(source, R.id.real_time_follow_map, "field 'mMapView'");
    target.mDriverIconView = (CircleNetImage) finder.findRequiredView(source, R.id.real_time_circle_avatar, "field 'mDriverIconView'");
    target.mDriverNameView = (TextView) finder.findRequiredView(source, R.id.real_time_name, "field 'mDriverNameView'");
    target.mDriverLevelView = (TextView) finder.findRequiredView(source, R.id.real_time_grade, "field 'mDriverLevelView'");
    target.mDriverCollectionView = (ImageView) finder.findRequiredView(source, R.id.real_time_collect_image, "field 'mDriverCollectionView'");
    target.mDriverCollectionTextView = (TextView) finder.findRequiredView(source, R.id.real_time_collect_text, "field 'mDriverCollectionTextView'");
    target.mDriverEvaluationView = (ImageView) finder.findRequiredView(source, R.id.real_time_comment_image, "field 'mDriverEvaluationView'");
    target.mDriverEvaluationTextView = (TextView) finder.findRequiredView(source, R.id.real_time_comment_text, "field 'mDriverEvaluationTextView'");
    // A single lookup serves both the field and the evaluation click handler, so the same view
    // object receives the listener.
    view = finder.findRequiredView(source, R.id.real_time_comment_ll, "field 'mDriverEvaluationLLView' and method 'evaluation'");
    target.mDriverEvaluationLLView = (LinearLayout) view;
    // DebouncingOnClickListener drops a click that comes too soon after one it has just handled,
    // then calls doClick, which forwards to the fragment.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.evaluation();
        }
      });
    target.mDriverRLView = (RelativeLayout) finder.findRequiredView(source, R.id.real_time_bottom_ll, "field 'mDriverRLView'");
    target.mChangeRL = (RelativeLayout) finder.findRequiredView(source, R.id.real_time_price_change_layout, "field 'mChangeRL'");
    target.mPreKMView = (TextView) finder.findRequiredView(source, R.id.textView_starttime, "field 'mPreKMView'");
    target.mKMView = (TextView) finder.findRequiredView(source, R.id.textView_km, "field 'mKMView'");
    target.mPreMoneyView = (TextView) finder.findRequiredView(source, R.id.textView_price_first, "field 'mPreMoneyView'");
    target.mMoneyView = (TextView) finder.findRequiredView(source, R.id.textView_price_second, "field 'mMoneyView'");
    // The collect row is looked up only for its click handler; no field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.real_time_collect_ll, "method 'collection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.collection();
        }
      });
  }

  /**
   * Clears every field that inject assigned, in the same order, so the fragment stops referring to
   * the old views; the click listeners stay attached to those views.
   */
  public static void reset(cn.bravonix.client.controller.fragment.InRealTimeFollowFragment target) {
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
