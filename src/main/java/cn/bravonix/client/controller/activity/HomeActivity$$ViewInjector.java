/*
 * Binds each view field of a HomeActivity to the view found under a fixed numeric id in the given
 * source, and later clears those fields again. inject must run once the layout exists in source,
 * because every field is looked up with findRequiredView. reset nulls the same eleven fields so
 * the activity stops holding references to the views.
 */
package cn.bravonix.client.controller.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.view.MainPageAddressView;
import cn.bravonix.client.view.MainPageCarView;
import cn.bravonix.client.view.MainPageMoneyView;
import cn.bravonix.client.view.MainPageRemarkView;
import cn.bravonix.client.view.OperateActivityView;
import cn.bravonix.client.view.itemview.AffirmOrderTimeItem;

public class HomeActivity$$ViewInjector {
    /**
     * Lookups run in the listed order, and findRequiredView fails instead of returning null when
     * an id is absent, so one missing view stops the binding of every field after it; the quoted
     * field description is passed along for that failure.
     */
    public static void inject(ButterKnife.Finder finder, HomeActivity target, Object source) {
        target.mOperateView = (OperateActivityView) finder.findRequiredView(source, 2131361897, "field 'mOperateView'");
        target.mTimeView = (AffirmOrderTimeItem) finder.findRequiredView(source, 2131361898, "field 'mTimeView'");
        target.mCommonRouteView = (AffirmOrderTimeItem) finder.findRequiredView(source, 2131361901, "field 'mCommonRouteView'");
        target.mAddressView = (MainPageAddressView) finder.findRequiredView(source, 2131361902, "field 'mAddressView'");
        target.mRemarkView = (MainPageRemarkView) finder.findRequiredView(source, 2131361904, "field 'mRemarkView'");
        target.mTitleRightView = (ImageView) finder.findRequiredView(source, 2131362010, "field 'mTitleRightView'");
        target.mTitleLeftView = (ImageView) finder.findRequiredView(source, 2131362009, "field 'mTitleLeftView'");
        target.mMoneyDistanceView = (MainPageMoneyView) finder.findRequiredView(source, 2131361905, "field 'mMoneyDistanceView'");
        target.mCarView = (MainPageCarView) finder.findRequiredView(source, 2131361903, "field 'mCarView'");
        target.mTimeNightMoneyView = (LinearLayout) finder.findRequiredView(source, 2131361899, "field 'mTimeNightMoneyView'");
        target.mTimeNightExplainMoneyView = (TextView) finder.findRequiredView(source, 2131361900, "field 'mTimeNightExplainMoneyView'");
    }

    /**
     * Clears exactly the fields that inject sets, so the two methods have to be changed together
     * whenever a bound field is added or removed.
     */
    public static void reset(HomeActivity target) {
        target.mOperateView = null;
        target.mTimeView = null;
        target.mCommonRouteView = null;
        target.mAddressView = null;
        target.mRemarkView = null;
        target.mTitleRightView = null;
        target.mTitleLeftView = null;
        target.mMoneyDistanceView = null;
        target.mCarView = null;
        target.mTimeNightMoneyView = null;
        target.mTimeNightExplainMoneyView = null;
    }
}
