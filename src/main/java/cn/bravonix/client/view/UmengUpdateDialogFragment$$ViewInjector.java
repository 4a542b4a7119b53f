/*
 * Binds the four view fields of UmengUpdateDialogFragment from an inflated view through
 * ButterKnife's Finder, and wires the okay and cancel buttons to downLoadApk and cancelUpdate
 * through DebouncingOnClickListener.
 */
package cn.bravonix.client.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class UmengUpdateDialogFragment$$ViewInjector {
    public static void inject(Finder finder, final UmengUpdateDialogFragment target, Object source) {
        // findRequiredView fails with an error naming the quoted field and method when the view is
        // absent, instead of leaving the field null.
        target.mMessageTextView = (TextView) finder.findRequiredView(source, 2131362661, "field \'mMessageTextView\'");
        View view2131362663;
        view2131362663 = finder.findRequiredView(source, 2131362663, "field \'mOkayButton\' and method \'downLoadApk\'");
        target.mOkayButton = (Button) view2131362663;
        view2131362663.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View view) {
                  target.downLoadApk();
              }
          });
        View view2131362664;
        view2131362664 = finder.findRequiredView(source, 2131362664, "field \'mCancelButton\' and method \'cancelUpdate\'");
        target.mCancelButton = (Button) view2131362664;
        view2131362664.setOnClickListener(
          new DebouncingOnClickListener() {
              @Override public void doClick(View view) {
                  target.cancelUpdate();
              }
          });
        target.mUpdateIgnoreCheckBox = (CheckBox) finder.findRequiredView(source, 2131362662, "field \'mUpdateIgnoreCheckBox\'");
    }

    /**
     * refreshButtons and the update callback test mCancelButton and mMessageTextView for null, so
     * after this reset they skip their view work.
     */
    public static void reset(UmengUpdateDialogFragment target) {
        target.mMessageTextView = null;
        target.mOkayButton = null;
        target.mCancelButton = null;
        target.mUpdateIgnoreCheckBox = null;
    }
}
