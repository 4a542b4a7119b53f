/*
 * Full-screen popup that shows the share count from a ShareInfo in formatted text and reports
 * close or share clicks to an optional OnShare listener. Each button dismisses the popup first and
 * then calls the matching listener method.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.ShareInfo;
import cn.bravonix.client.utils.MTextUtils;

public class ShareForDiacountPopwindow extends PopupWindow {

	@InjectView(R.id.share_price)
	TextView mShareBagView;
	private Context context;
	private ShareForDiacountPopwindow$OnShare listener;

	private ShareInfo shareInfo;

	public ShareForDiacountPopwindow(Context context , ShareInfo shareInfo, ShareForDiacountPopwindow$OnShare listener) {
		super(context);

		this.listener = listener;

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(context.getResources().getDrawable(2131296339));
		// Injection must run on the inflated view before refreshShareBagText, since that method
		// writes to mShareBagView.
		View view = View.inflate(context, 2130903259, null);
		ButterKnife.inject(this,view);
		this.setContentView(view);

		this.shareInfo = shareInfo;
		this.context = context;

		refreshShareBagText();
	}

	// Shows the bag amount in the text and highlights the number
	private void refreshShareBagText() {
		// Example: a count of 128 has three digits, so characters 4 to 7 go to bigText; the range
		// assumes the formatted text puts the count at index 4.
		String text = String.format(context.getString(2131558935), shareInfo.shareCount);
		mShareBagView.setText(MTextUtils.bigText(text, 4 , 4 + String.valueOf(shareInfo.shareCount).length()));
	}

	@OnClick(R.id.close) public void closeSelf() {
		this.dismiss();
		// With a null listener the click only dismisses.
		if(listener != null) { listener.onCloseClicked(); }
	}

	@OnClick(R.id.share_boutton) public void share() {
		this.dismiss();
		if(listener != null) { listener.onShareClicked(); }
	}

}
