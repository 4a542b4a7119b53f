/*
 * Binds the views of FindPasswordActivity to its fields and attaches two click handlers. inject
 * looks up each view by resource id in source, stores it on target and wires clearPassword and
 * finishSelf. reset sets the stored fields back to null. inject must run before the activity reads
 * any of these fields.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class FindPasswordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FindPasswordActivity target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is not found in source, so
        // every field set here is non-null once inject returns; the quoted text names the field in
        // that error.
        target.mUserPhone = (android.widget.EditText) finder.findRequiredView(source, 2131689781, "field 'mUserPhone'");
        target.mUserPassword = (android.widget.TextView) finder.findRequiredView(source, 2131689655, "field 'mUserPassword'");
        target.mNextStep = (android.widget.TextView) finder.findRequiredView(source, 2131690003, "field 'mNextStep'");
        target.mSecurityCode = (android.widget.EditText) finder.findRequiredView(source, 2131690000, "field 'mSecurityCode'");
        target.mClearPhone = (android.widget.ImageView) finder.findRequiredView(source, 2131689660, "field 'mClearPhone'");
        // This view is both a field and a click target, so it is looked up once into view and used
        // for both.
        view = finder.findRequiredView(source, 2131689656, "field 'mClearPassword' and method 'clearPassword'");
        target.mClearPassword = (android.widget.ImageView) view;
        view
            .setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.clearPassword();
                    }})
        ;
        target.mVoiceSecurityCode = (android.widget.TextView) finder.findRequiredView(source, 2131690002, "field 'mVoiceSecurityCode'");
        target.mTitle = (android.widget.TextView) finder.findRequiredView(source, 2131689885, "field 'mTitle'");
        target.mSecurityCodeBtn = (android.widget.TextView) finder.findRequiredView(source, 2131690001, "field 'mSecurityCodeBtn'");
        // The back view is only a click target and goes into no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, 2131689881, "method 'finishSelf'");
        view
            .setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.finishSelf();
                    }})
        ;
    }

    /**
     * Nulls the nine fields set in inject; the click listeners stay on the views.
     */
    public static void reset(FindPasswordActivity target) {
        target.mUserPhone = null;
        target.mUserPassword = null;
        target.mNextStep = null;
        target.mSecurityCode = null;
        target.mClearPhone = null;
        target.mClearPassword = null;
        target.mVoiceSecurityCode = null;
        target.mTitle = null;
        target.mSecurityCodeBtn = null;
    }
}
