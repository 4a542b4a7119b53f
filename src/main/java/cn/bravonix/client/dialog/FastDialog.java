/*
 * A base dialog that applies the mdialog style, sets a layout chosen by the subclass, applies one
 * cancelable flag and then hands view setup to the subclass's initViews.
 */
package cn.bravonix.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.bravonix.client.R;

public abstract class FastDialog extends Dialog {

    protected Context context;


    private int layoutResId;
    private boolean cancelable;

    public FastDialog(Context context, int layoutResId, boolean cancelable) {

        super(context, R.style.mdialog);
        this.context = context;
        this.layoutResId = layoutResId;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        setCancelable(cancelable);
        // One flag controls both back-key cancel and cancel on an outside touch.
        setCanceledOnTouchOutside(cancelable);

        // Called only after setContentView, so a subclass can find the layout's views here. It
        // runs before any code a subclass puts after super.onCreate.
        initViews();
    }

    protected abstract void initViews();
}
