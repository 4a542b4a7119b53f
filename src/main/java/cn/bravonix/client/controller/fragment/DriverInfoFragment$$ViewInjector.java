/*
 * Binds DriverInfoFragment's map, driver icon, name, car number and share bag fields to views
 * found by id in the inflated layout, and attaches the two debounced click listeners.
 * findRequiredView fails with an error naming the field if a view is absent, so the layout must
 * contain all six ids. reset nulls the five fields but leaves the listeners on the views.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.view.CircleNetImage;

import com.baidu.mapapi.map.MapView;

public class DriverInfoFragment$$ViewInjector {
  public static void inject(Finder finder, DriverInfoFragment target, Object source) {
    target.mMap = ((MapView) finder.findRequiredView(source, 2131362272, "field 'mMap'"));
    target.mDriverIcon = ((CircleNetImage) finder.findRequiredView(source, 2131362273, "field 'mDriverIcon'"));
    target.mDriverName = ((TextView) finder.findRequiredView(source, 2131362204, "field 'mDriverName'"));
    target.mDriverCarNumber = ((TextView) finder.findRequiredView(source, 2131362274, "field 'mDriverCarNumber'"));
    View view = finder.findRequiredView(source, 2131362276, "field 'mShareBag' and method 'shareBag'");
    target.mShareBag = ((ImageView) view);
    view.setOnClickListener(new DriverInfoFragment$$ViewInjector$1(target));
    // The call view only gets a listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, 2131362275, "method 'callDriver'");
    view.setOnClickListener(new DriverInfoFragment$$ViewInjector$2(target));
  }

  public static void reset(DriverInfoFragment target) {
    target.mMap = null;
    target.mDriverIcon = null;
    target.mDriverName = null;
    target.mDriverCarNumber = null;
    target.mShareBag = null;
  }
}
