/*
 * Binds the views of the PersonCenterFragment layout to the fragment's fields and wires the
 * common-routes row to clickCommonRoute. reset clears those fields again. inject must run after
 * the layout has been inflated. reset belongs to view teardown, so the fragment drops its
 * references to views of a destroyed layout.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;
import cn.bravonix.client.view.PersonCenterAccountView;
import cn.bravonix.client.view.PersonCenterMessageView;
import cn.bravonix.client.view.PersonCenterOrdersStatusView;
import cn.bravonix.client.view.itemview.AffirmOrderTimeItem;

public class PersonCenterFragment$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field or method
     * description when the id is absent from source. The casts then require each id to resolve to
     * the declared view type, or a ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final PersonCenterFragment target, Object source) {
        target.mCenterMyOrder = (AffirmOrderTimeItem) finder.findRequiredView(source, R.id.person_order, "field 'mCenterMyOrder'");
        target.mBalance = (AffirmOrderTimeItem) finder.findRequiredView(source, R.id.user_info, "field 'mBalance'");
        target.mShare = (AffirmOrderTimeItem) finder.findRequiredView(source, R.id.person_share, "field 'mShare'");
        target.mSetting = (AffirmOrderTimeItem) finder.findRequiredView(source, R.id.person_set, "field 'mSetting'");
        target.mIdea = (AffirmOrderTimeItem) finder.findRequiredView(source, R.id.person_idea_feedback, "field 'mIdea'");
        target.mCollectionDriver = (AffirmOrderTimeItem) finder.findRequiredView(source, R.id.person_collect_driver, "field 'mCollectionDriver'");
        target.mName = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'mName'");
        target.mPhone = (TextView) finder.findRequiredView(source, R.id.user_telephone, "field 'mPhone'");
        target.mJumpToUserInfoRl = (RelativeLayout) finder.findRequiredView(source, R.id.user_photo_linerLayout, "field 'mJumpToUserInfoRl'");
        target.mOrderStatus = (PersonCenterOrdersStatusView) finder.findRequiredView(source, R.id.person_orders_status, "field 'mOrderStatus'");
        target.mUserAccount = (PersonCenterAccountView) finder.findRequiredView(source, R.id.person_user_account, "field 'mUserAccount'");
        target.mMessage = (PersonCenterMessageView) finder.findRequiredView(source, R.id.person_user_msg, "field 'mMessage'");
        target.mLinkCustomerService = (RelativeLayout) finder.findRequiredView(source, R.id.link_customer_service, "field 'mLinkCustomerService'");
        View view;
        // The common-routes row gets no field. Only its click handler is bound, through a listener
        // that swallows rapid repeat clicks so the route screen is not started twice.
        view = finder.findRequiredView(source, R.id.person_common_routes, "method 'clickCommonRoute'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickCommonRoute();
                    }
                });
    }

    /**
     * Clears exactly the thirteen fields that inject assigns. The debouncing listener stays
     * attached to the common-routes view and goes away together with that view.
     */
    public static void reset(PersonCenterFragment target) {
        target.mCenterMyOrder = null;
        target.mBalance = null;
        target.mShare = null;
        target.mSetting = null;
        target.mIdea = null;
        target.mCollectionDriver = null;
        target.mName = null;
        target.mPhone = null;
        target.mJumpToUserInfoRl = null;
        target.mOrderStatus = null;
        target.mUserAccount = null;
        target.mMessage = null;
        target.mLinkCustomerService = null;
    }
}
