/*
 * Message row that inflates its layout into itself, shows one message string and passes container
 * clicks on with a stored position. initView attaches ServiceMsgItem$1 to the container, and that
 * handler reads the position back from the container tag.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

public class ServiceMsgItem extends RelativeLayout {
	private Context context;

	private TextView msgView;
	private String msg;

	RelativeLayout container;

	ServiceMsgItem$OnItemClick listener;

	public ServiceMsgItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ServiceMsgItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void setItemTag(int position) {
		// Stored as a boxed Integer tag, which is the type the click handler casts it back to.
		container.setTag(position);
	}

	public void setMsg(String msg) {
		this.msg = msg;
		updateMsg();
	}

	public void setOnItemClick(ServiceMsgItem$OnItemClick listener) {
		this.listener = listener;
	}

	private void updateMsg() {
		msgView.setText(msg);
	}

	private void initView() {
		View v = View.inflate(context, 2130903278, this);
		msgView = (TextView) v.findViewById(R.id.msg);
		container = (RelativeLayout) v.findViewById(2131361862);
		// Attached once here; setOnItemClick only changes the listener that the handler calls.
		container.setOnClickListener(new ServiceMsgItem$1(this));
	}

}
