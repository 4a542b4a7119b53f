package cn.bravonix.client.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.client.R;

/**
 * 自定义FastDialog
 */
public abstract class FastDialog extends Dialog {

	private Unbinder unbinder;

	protected Context context;

	private int layoutResId;

	private boolean cancelable;

	public FastDialog(Context context, int layoutId, boolean cancelable) {
		super(context, R.style.fast_dialog_theme);
		this.context = context;
		this.layoutResId = layoutId;
		this.cancelable = cancelable;
	}

	public FastDialog(Context context, int layoutId, int themeId,
			boolean cancelable) {
		super(context, themeId);
		this.context = context;
		this.layoutResId = layoutId;
		this.cancelable = cancelable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before binding, and initViews runs last so subclasses can use the
		// bound fields.
		setContentView(layoutResId);
		setCancelable(cancelable);
		// The same flag controls both the back key and touches outside the dialog.
		setCanceledOnTouchOutside(cancelable);

		unbinder = ButterKnife.bind(this);

		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Binds again when the same dialog is shown after a dismiss. show() runs onStart before
		// the window is attached, and subclasses use the bound views in their onStart.
		if (null == unbinder) {
			unbinder = ButterKnife.bind(this);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Null when the dialog was never created, because onCreate never ran, or when it was
		// already unbound at an earlier dismiss.
		if (null != unbinder) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	protected abstract void initViews();
}
