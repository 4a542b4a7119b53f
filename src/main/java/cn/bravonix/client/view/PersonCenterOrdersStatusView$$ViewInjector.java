/*
 * Binds six fields of a PersonCenterOrdersStatusView to views the ButterKnife finder finds by
 * numeric id: two TextViews and two RelativeLayouts that the view makes clickable, plus two notify
 * TextViews. reset nulls all six, so the view must not use them afterwards.
 */
package cn.bravonix.client.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonCenterOrdersStatusView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PersonCenterOrdersStatusView target, Object source)
  {
    target.mWaitServiceView = ((TextView)finder.findRequiredView(source, 2131362587, "field 'mWaitServiceView'"));
    target.mServicingView = ((TextView)finder.findRequiredView(source, 2131362588, "field 'mServicingView'"));
    // Wait-evaluation and wait-pay are cast to RelativeLayout, so the layout must declare those
    // ids with that type or the cast throws.
    target.mWaitEvaluationView = ((RelativeLayout)finder.findRequiredView(source, 2131362589, "field 'mWaitEvaluationView'"));
    target.mWaitPayView = ((RelativeLayout)finder.findRequiredView(source, 2131362591, "field 'mWaitPayView'"));
    target.mWaitPayNotifyView = ((TextView)finder.findRequiredView(source, 2131362592, "field 'mWaitPayNotifyView'"));
    target.mEvaluationNotifyView = ((TextView)finder.findRequiredView(source, 2131362590, "field 'mEvaluationNotifyView'"));
  }

  public static void reset(PersonCenterOrdersStatusView target)
  {
    target.mWaitServiceView = null;
    target.mServicingView = null;
    target.mWaitEvaluationView = null;
    target.mWaitPayView = null;
    target.mWaitPayNotifyView = null;
    target.mEvaluationNotifyView = null;
  }
}
