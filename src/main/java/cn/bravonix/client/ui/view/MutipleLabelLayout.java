/*
 * Lays out a list of strings as outlined tag labels that wrap onto new rows. setList stores the
 * list, colour and corner radius and posts init to run later, because init needs getMeasuredWidth,
 * which is only known after a layout pass. init builds a vertical stack of horizontal rows and
 * adds each label to the current row until the running width would pass the layout's width, then
 * starts a new row.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.utils.UnitUtil;

import java.util.List;

public class MutipleLabelLayout extends LinearLayout {

    private List<String> mList;

    private String color;

    private int radius;

    private Context mContext;

    public MutipleLabelLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public MutipleLabelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    public void setList(List<String> mList, String color, int radius) {
        // Cleared here and again in the posted task, so old labels vanish at once and each posted
        // run starts from an empty layout.
        removeAllViews();
        this.mList = mList;
        this.color = color;
        this.radius = radius;
        // new Handler() uses the calling thread's looper, so setList must be called on a thread
        // that has one, such as the UI thread.
        Handler h = new Handler();
        h.post(new Runnable() {
            public void run() {
                removeAllViews();
                init();
            }
        });
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout llChildContainer = new LinearLayout(mContext);
        llChildContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(llChildContainer, llp);
        // Zero if the view has not been measured yet; then every label overflows and each ends up
        // on its own row.
        int layoutWidth = getMeasuredWidth();
        // 当前行已占用的宽度
        int width = 0;
        if (mList != null) {
            int len = mList.size();
            for (int i = 0; i < len; i++) {
                TextView tv = new TextView(mContext);
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(radius);
                // color must be a string Color.parseColor accepts, such as "#FF8800"; otherwise it
                // throws IllegalArgumentException.
                gd.setStroke(1, Color.parseColor(color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setBackgroundDrawable(gd);
                tv.setText(mList.get(i));
                tv.setSingleLine();
                tv.setTextColor(Color.parseColor(color));
                tv.setPadding(10, 0, 10, 0);
                LinearLayout.LayoutParams childlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                childlp.leftMargin = (int) UnitUtil.dpToPx(mContext, 0);
                childlp.rightMargin = (int) UnitUtil.dpToPx(mContext, 8);
                childlp.topMargin = (int) UnitUtil.dpToPx(mContext, 4);
                tv.setLayoutParams(childlp);
                // A spec of 0 is UNSPECIFIED in both dimensions, so the measured width is the
                // label's natural single-line width.
                tv.measure(0, 0);

                // Example: with layoutWidth 300 and margins of 16 px, labels of 120 and 100 px
                // give 136 then 252; a third of 60 px reaches 328, passes 300 and starts a new
                // row.
                width += tv.getMeasuredWidth() + childlp.leftMargin + childlp.rightMargin;
                if (width > layoutWidth) {
                    // 超出当前行宽度时换行
                    llChildContainer.removeView(tv);
                    llChildContainer = new LinearLayout(mContext);
                    llChildContainer.setOrientation(LinearLayout.HORIZONTAL);
                    addView(llChildContainer);
                    llChildContainer.addView(tv);
                    tv.measure(0, 0);
                    // The running width restarts from this label alone, as it is now the first on
                    // the new row.
                    width = tv.getMeasuredWidth() + childlp.leftMargin + childlp.rightMargin;
                } else {
                    llChildContainer.addView(tv);
                }
            }
        }
    }
}
