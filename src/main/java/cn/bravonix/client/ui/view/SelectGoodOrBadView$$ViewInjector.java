/*
 * Binds a SelectGoodOrBadView to its inflated children. inject looks up the label and both face
 * icons by id and assigns them to the target's package-visible fields. It then attaches the two
 * forwarding click listeners to the views bound for the toggle methods. reset nulls the three view
 * fields again.
 */
package cn.bravonix.client.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.bravonix.client.R;

public class SelectGoodOrBadView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SelectGoodOrBadView target, Object source) {
    View view;
    target.mContent = (TextView) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mFaceYesIcon = (ImageView) finder.findRequiredView(source, R.id.face_yes_icon, "field 'mFaceYesIcon'");
    target.mFaceNoIcon = (ImageView) finder.findRequiredView(source, R.id.face_no_icon, "field 'mFaceNoIcon'");
    // Each click listener holds the target, so a tap always acts on the instance passed to inject.
    view = finder.findRequiredView(source, 2131690273, "method 'upDateYesFace'");
    view.setOnClickListener(new SelectGoodOrBadView$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131690271, "method 'upDateNoFace'");
    view.setOnClickListener(new SelectGoodOrBadView$$ViewInjector$2(target));
  }

  /**
   * Only the view fields are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(SelectGoodOrBadView target) {
    target.mContent = null;
    target.mFaceYesIcon = null;
    target.mFaceNoIcon = null;
  }
}
