/*
 * Looks up the title bar, route name, stop list and add-route views of a CommonRouteDetailFragment
 * through ButterKnife's Finder and stores them in its fields. It attaches click listeners to the
 * back button and the add-route view. Each findRequiredView throws if its id is absent, using the
 * description in the message. reset clears all seven fields.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ForScrollViewList;

public class CommonRouteDetailFragment$$ViewInjector {
  public static void inject(Finder finder, final CommonRouteDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_barbutton, "field 'mBackBarbutton' and method 'clickBack'");
    target.mBackBarbutton = (ImageButton) view;
    view.setOnClickListener(new CommonRouteDetailFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.left_button, "field 'mCommonLeftText'");
    target.mCommonLeftText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'mCommonTitleTv'");
    target.mCommonTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mCommonRightButton'");
    target.mCommonRightButton = (Button) view;
    view = finder.findRequiredView(source, R.id.route_name, "field 'mRouteNameTv'");
    target.mRouteNameTv = (TextView) view;
    // The list is cast to ForScrollViewList, so the layout must use that view type at this id.
    view = finder.findRequiredView(source, R.id.order_activity_normally_address_listview, "field 'mListView'");
    target.mListView = (ForScrollViewList) view;
    view = finder.findRequiredView(source, R.id.btn_tv_add_route, "field 'mAddRouteBtnTv' and method 'clickAddRoute'");
    target.mAddRouteBtnTv = (TextView) view;
    view.setOnClickListener(new CommonRouteDetailFragment$$ViewInjector$2(target));
  }

  /**
   * Nulls the same fields inject set; no click listener is removed.
   */
  public static void reset(CommonRouteDetailFragment target) {
    target.mBackBarbutton = null;
    target.mCommonLeftText = null;
    target.mCommonTitleTv = null;
    target.mCommonRightButton = null;
    target.mRouteNameTv = null;
    target.mListView = null;
    target.mAddRouteBtnTv = null;
  }
}
