/*
 * Binds the content TextView and the two face ImageViews of a SelectGoodOrBadView by numeric id,
 * and attaches debounced click listeners that call upDateYesFace and upDateNoFace on two more
 * looked-up views.
 */
package cn.bravonix.client.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectGoodOrBadView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectGoodOrBadView target, Object source)
  {
    target.mContent = ((TextView)finder.findRequiredView(source, 2131362626, "field 'mContent'"));
    target.mFaceYesIcon = ((ImageView)finder.findRequiredView(source, 2131362630, "field 'mFaceYesIcon'"));
    target.mFaceNoIcon = ((ImageView)finder.findRequiredView(source, 2131362628, "field 'mFaceNoIcon'"));
    finder.findRequiredView(source, 2131362629, "method 'upDateYesFace'").setOnClickListener(new SelectGoodOrBadView$$ViewInjector$1(target));
    finder.findRequiredView(source, 2131362627, "method 'upDateNoFace'").setOnClickListener(new SelectGoodOrBadView$$ViewInjector$2(target));
  }

  /**
   * Only the three fields are nulled; the click listeners set in inject stay on their views.
   */
  public static void reset(SelectGoodOrBadView target)
  {
    target.mContent = null;
    target.mFaceYesIcon = null;
    target.mFaceNoIcon = null;
  }
}
