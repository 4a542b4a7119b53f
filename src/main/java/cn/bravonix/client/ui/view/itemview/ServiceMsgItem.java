/*
 * Shows a message row whose clickable area reports an int position, stored as that area's tag.
 * setMsg stores and displays the text, and setItemTag stores the position. A click passes that
 * position to the OnItemClick listener when a listener is set.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

public class ServiceMsgItem extends RelativeLayout {

    private RelativeLayout mItem;
    private TextView mContent;
    private Context mContext;

    private String mMsg;

    private OnItemClick onItemClick;

    public ServiceMsgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ServiceMsgItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public void setOnItemClick(OnItemClick listener) {
        onItemClick = listener;
    }

    public void setMsg(String msg) {
        mMsg = msg;
        updateView();
    }

    private void updateView() {
        mContent.setText(mMsg);
    }

    public void setItemTag(int tag) {
        // The int is autoboxed to an Integer, and the click handler unboxes it again.
        mItem.setTag(tag);
    }

    private void initView() {
        View mainView = View.inflate(mContext, R.layout.service_msg_item, this);
        mContent = mainView.findViewById(R.id.content);
        mItem = mainView.findViewById(R.id.item);
        mItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null)
                    onItemClick.onItemClick((int) mItem.getTag());
            }
        });
    }


    public interface OnItemClick {
        void onItemClick(int position);
    }

}
