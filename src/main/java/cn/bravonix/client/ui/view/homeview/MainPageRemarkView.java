/*
 * Wraps a single text label for the main page's extra-needs message, with getters and setters that
 * read or replace its text.
 */
package cn.bravonix.client.ui.view.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

public class MainPageRemarkView extends RelativeLayout {

    private Context mContext;
    private TextView mainPageExtraNeedMessage;

    public MainPageRemarkView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MainPageRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as root, so the label lookup below searches this view's
        // children.
        View.inflate(mContext, R.layout.main_page_remark_view, this);
        mainPageExtraNeedMessage = (TextView) findViewById(R.id.main_page_extra_need_message);
    }

    public String getText() {
        return mainPageExtraNeedMessage.getText().toString();
    }

    public void setText(String message) {
        mainPageExtraNeedMessage.setText(message);
    }

    /**
     * Sets the label to an empty string, so getText then returns "".
     */
    public void clear() {
        setText("");
    }
}
