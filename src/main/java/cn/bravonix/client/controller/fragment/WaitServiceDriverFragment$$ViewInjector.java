/*
 * Binds the fragment's view fields to the views of an inflated layout and later detaches them.
 * inject looks up each of seven views by id through the Finder, casts it to the field's type and
 * stores it on the target. The cancel button also gets a click listener that calls the fragment's
 * cancelOrder. reset sets the same seven fields back to null, so the fields are usable only
 * between inject and reset.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.ui.view.RoundProgressBar;

import zrc.widget.ZrcListView;

public class WaitServiceDriverFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which uses the description string in its failure
   * message; the views are looked up one after another, and each is stored on its field.
   */
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.WaitServiceDriverFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362467, "field 'mRefreshListView'");
    target.mRefreshListView = (ZrcListView) view;
    view = finder.findRequiredView(source, 2131362468, "field 'mProgressWheel'");
    target.mProgressWheel = (RoundProgressBar) view;
    view = finder.findRequiredView(source, 2131361883, "field 'mBackBarButton'");
    target.mBackBarButton = (ImageButton) view;
    view = finder.findRequiredView(source, 2131361884, "field 'mCommonTitle'");
    target.mCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131362065, "field 'mCancelOrder' and method 'cancelOrder'");
    target.mCancelOrder = (Button) view;
    // A DebouncingOnClickListener drops a click that comes too soon after another, so rapid taps
    // reach cancelOrder once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.cancelOrder();
        }
      });
    view = finder.findRequiredView(source, 2131362469, "field 'mWaitDriverNumView'");
    target.mWaitDriverNumView = (TextView) view;
    view = finder.findRequiredView(source, 2131362470, "field 'mWaitDriverTimeView'");
    target.mWaitDriverTimeView = (TextView) view;
  }

  public static void reset(cn.bravonix.client.controller.fragment.WaitServiceDriverFragment target) {
    target.mRefreshListView = null;
    target.mProgressWheel = null;
    target.mBackBarButton = null;
    target.mCommonTitle = null;
    target.mCancelOrder = null;
    target.mWaitDriverNumView = null;
    target.mWaitDriverTimeView = null;
  }
}
