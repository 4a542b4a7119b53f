/*
 * Binds the single mMessageNumberView TextView of a PersonCenterMessageView by numeric id through
 * the finder, and reset sets it back to null.
 */
package cn.bravonix.client.view;

import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonCenterMessageView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PersonCenterMessageView target, Object source)
  {
    target.mMessageNumberView = ((TextView)finder.findRequiredView(source, 2131362586, "field 'mMessageNumberView'"));
  }

  public static void reset(PersonCenterMessageView target)
  {
    target.mMessageNumberView = null;
  }
}
