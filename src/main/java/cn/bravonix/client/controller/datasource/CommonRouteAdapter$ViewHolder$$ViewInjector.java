/*
 * Binds the nine views of one route row into a CommonRouteAdapter.ViewHolder and clears them
 * again. inject finds each id inside the row and casts it to the type of the matching holder
 * field. reset nulls the same fields, so the holder stops pointing at the row's views.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

// ButterKnife finds this class by the holder's class name
public class CommonRouteAdapter$ViewHolder$$ViewInjector {

	  /**
	   * Every lookup is required. If an id is not in source, ButterKnife fails with an error that
	   * quotes the field text given as the third argument. A view whose class does not match its
	   * cast throws ClassCastException.
	   */
	  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.datasource.CommonRouteAdapter.ViewHolder target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.list_route_rl, "field 'mRouteItemLl'");
	    target.mRouteItemLl = (LinearLayout) view;
	    view = finder.findRequiredView(source, R.id.list_route_name_tv, "field 'mRouteNameTv'");
	    target.mRouteNameTv = (TextView) view;
	    view = finder.findRequiredView(source, R.id.list_route_editbtn_iv, "field 'mRouteTitleBtnIv'");
	    target.mRouteTitleBtnIv = (ImageView) view;
	    view = finder.findRequiredView(source, R.id.list_route_start_tv, "field 'mRouteStartTv'");
	    target.mRouteStartTv = (TextView) view;
	    view = finder.findRequiredView(source, R.id.list_route_start_phone_tv, "field 'mRouteStartPhoneTv'");
	    target.mRouteStartPhoneTv = (TextView) view;
	    view = finder.findRequiredView(source, R.id.list_route_end_tv, "field 'mRouteEndTv'");
	    target.mRouteEndTv = (TextView) view;
	    view = finder.findRequiredView(source, R.id.list_route_end_phone_tv, "field 'mRouteEndPhoneTv'");
	    target.mRouteEndPhoneTv = (TextView) view;
	    view = finder.findRequiredView(source, R.id.list_route_middle_tv, "field 'mRouteMiddleTv'");
	    target.mRouteMiddleTv = (TextView) view;
	    // The id list_route_edit_content_tv is read as an ImageView. It is the button that
	    // CommonRouteAdapter shows only in edit mode.
	    view = finder.findRequiredView(source, R.id.list_route_edit_content_tv, "field 'mRouteDetailBtnIv'");
	    target.mRouteDetailBtnIv = (ImageView) view;
	  }

	  /**
	   * Nulls every field that inject set. The holder must be injected again before its views are
	   * used.
	   */
	  public static void reset(cn.bravonix.client.controller.datasource.CommonRouteAdapter.ViewHolder target) {
	    target.mRouteItemLl = null;
	    target.mRouteNameTv = null;
	    target.mRouteTitleBtnIv = null;
	    target.mRouteStartTv = null;
	    target.mRouteStartPhoneTv = null;
	    target.mRouteEndTv = null;
	    target.mRouteEndPhoneTv = null;
	    target.mRouteMiddleTv = null;
	    target.mRouteDetailBtnIv = null;
	  }
	 
}
