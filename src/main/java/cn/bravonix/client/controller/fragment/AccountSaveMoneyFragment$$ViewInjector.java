/*
 * Binds the fragment's three view fields to views looked up by id in the given source, and clears
 * the same three fields again.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

import zrc.widget.ZrcListView;

public class AccountSaveMoneyFragment$$ViewInjector {
    public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.AccountSaveMoneyFragment target, Object source) {
        // Each lookup is given a field description for ButterKnife to use in its error when the id
        // is not found, so the inflated layout must contain all three ids.
        target.mListView = (ZrcListView) finder.findRequiredView(source, R.id.account_list_view, "field 'mListView'");
        target.mMiddleTextView = (TextView) finder.findRequiredView(source, R.id.middle_textview, "field 'mMiddleTextView'");
        target.mRightTextView = (TextView) finder.findRequiredView(source, R.id.right_textview, "field 'mRightTextView'");
    }

    /**
     * After this the three fields are null, so any use of them must come after a new inject call.
     */
    public static void reset(cn.bravonix.client.controller.fragment.AccountSaveMoneyFragment target) {
        target.mListView = null;
        target.mMiddleTextView = null;
        target.mRightTextView = null;
    }
}
