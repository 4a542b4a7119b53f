/*
 * Lays out one price table cell as a vertical stack of two centred text lines: a 14sp upper text
 * and a 12sp lower text. Both constructors build the children through initView, and callers fill
 * them with setItemUpText and setItemDownText or remove the lower line with hideDownText.
 */
package cn.bravonix.client.ui.view.pricescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 价格说明表格的一格：上方文本，下方可选的描述文本。
 */
public class PriceDescriptionView extends LinearLayout {

    private TextView mUpTextView;
    private TextView mDownTextView;

    public PriceDescriptionView(Context context) {
        super(context);
        initView(context);
    }

    public PriceDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from both constructors, so the two TextViews exist before any setter can be called.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mUpTextView = new TextView(context);
        mUpTextView.setGravity(Gravity.CENTER);
        // An integer text size on TextView is taken as scaled pixels (sp).
        mUpTextView.setTextSize(14);
        addView(mUpTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDownTextView = new TextView(context);
        mDownTextView.setGravity(Gravity.CENTER);
        mDownTextView.setTextSize(12);
        addView(mDownTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItemUpText(CharSequence text) {
        mUpTextView.setText(text);
    }

    public void setItemDownText(CharSequence text) {
        // Making the lower text visible here reverses an earlier hideDownText, so a reused cell
        // shows its description again.
        mDownTextView.setVisibility(VISIBLE);
        mDownTextView.setText(text);
    }

    public void hideDownText() {
        // GONE removes the lower line from layout, so the upper text is centred alone in the cell.
        mDownTextView.setVisibility(GONE);
    }

    public TextView getUpTextView() {
        return mUpTextView;
    }
}
