/*
 * Full-screen popup that offers a week or a month choice. A tap sends a string resource label and
 * the matching type code to the listener, then closes the popup. The layout is inflated, its click
 * handlers are bound by ButterKnife.inject, and only then is it set as the content view.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.bravonix.client.R;

public class AccountSaveMoneyPopwindow extends PopupWindow {

	private AccountSaveMoneyPopwindow$OnSelectTimeClick listener;

	private Context context;
    /**
     * Type codes passed as the second argument of onTimeSelected.
     */
    public final static int TYPE_MONTH=1;
    public final static int TYPE_WEEK=2;


	public AccountSaveMoneyPopwindow(Context context, AccountSaveMoneyPopwindow$OnSelectTimeClick listener) {
		super(context);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(context.getResources().getDrawable(2131296339));// 设置PopupWindow的背景
		View rootView = View.inflate(context,
				2130903253, null);
        
		ButterKnife.inject(this,rootView);
		setContentView(rootView);
		this.listener = listener;
		this.context = context;
		setup();
	}

	private void setup() {
	}




	@OnClick(R.id.statistics_accountmonth)
	void month(){
		// With no listener a tap does nothing, and the popup is not dismissed either.
		if (listener != null) {
			listener.onTimeSelected(context.getResources().getString(2131558429),TYPE_MONTH);
			dismiss();
		}
	}
	@OnClick(R.id.statistics_accountweek)
	void week(){
		if (listener != null) {
			listener.onTimeSelected(context.getResources().getString(2131558430),TYPE_WEEK);
			dismiss();
		}
	}
}
