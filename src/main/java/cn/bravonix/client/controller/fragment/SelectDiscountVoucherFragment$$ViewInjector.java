/*
 * Binds the fragment's title-bar views and coupon list to their layout ids, and wires the back and
 * right buttons to their click handlers. inject() looks up each view as required, casts it to the
 * field's type and stores it on the fragment. reset() sets the same six fields back to null.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

import zrc.widget.ZrcListView;

public class SelectDiscountVoucherFragment$$ViewInjector {
    public static void inject(Finder finder, SelectDiscountVoucherFragment target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.common_back_bt, "field 'backBarbutton' and method 'finishSelf'");
        target.backBarbutton = (ImageButton) view;
        // The same view is stored in a field and given a listener, so clicks on the back button
        // reach finishSelf() through the debouncing listener.
        view.setOnClickListener(new SelectDiscountVoucherFragment$$ViewInjector$1(target));
        target.commonLeftText = (TextView) finder.findRequiredView(source, R.id.common_left_text, "field 'commonLeftText'");
        target.commonTitle = (TextView) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");

        // The right button works the same way: one lookup both fills commonRightButton and routes
        // its clicks to noUserCoupons().
        view = finder.findRequiredView(source, R.id.common_right_button, "field 'commonRightButton' and method 'noUserCoupons'");
        target.commonRightButton = (Button) view;
        view.setOnClickListener(new SelectDiscountVoucherFragment$$ViewInjector$2(target));
        target.commonRightIv = (ImageView) finder.findRequiredView(source, R.id.common_right_iv, "field 'commonRightIv'");
        target.listLv = (ZrcListView) finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    }

    public static void reset(SelectDiscountVoucherFragment target) {
        target.backBarbutton = null;
        target.commonLeftText = null;
        target.commonTitle = null;
        target.commonRightButton = null;
        target.commonRightIv = null;
        target.listLv = null;
    }
}
