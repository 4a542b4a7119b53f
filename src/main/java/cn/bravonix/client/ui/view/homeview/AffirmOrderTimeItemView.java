/*
 * Composite row that inflates affirm_order_time_item into itself and lets callers set its title,
 * left icon, text and text colour. Each public setter stores its value in a field and then calls a
 * private update method that pushes the value to the matching child view. Every constructor runs
 * initView first, so the child views exist before any setter is called.
 */
package cn.bravonix.client.ui.view.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderTimeItemView extends RelativeLayout {
    ImageView mRemarkRightText;//图标按钮
    ImageView mRemarkIcon;
    TextView mRemarkText;//时间text
    TextView mTimeviewTitle;//时间title
    private Context mContext;//上下文

    private int mRemarkImgSrcIcon;//起始图标icon
    private int mRemarkTextLeftColor;//文本左颜色
    private String mRemarkTextDefaultSrc;//默认文本
    private String mRemarkTextRightSrc;//右边文本
    private int mRemarkRightTextImgSrcIcon;//右边图标icon


    public AffirmOrderTimeItemView(Context context) {
        super(context);
        mContext=context;
        initView();
    }
    public AffirmOrderTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public AffirmOrderTimeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        initView();
    }


    public void setmTimeviewTitle(String title){
        mTimeviewTitle.setText(title);
    }
    private void initView() {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout
        // and returns it, so the lookups below search this view's own children.
        View view = View.inflate(mContext, R.layout.affirm_order_time_item, this);
        mRemarkRightText = (ImageView) ViewBuilder.findView(view,R.id.remark_right_text);
        mRemarkIcon = (ImageView)ViewBuilder.findView(view, R.id.remark_icon);
        mRemarkText = (TextView)ViewBuilder.findView(view, R.id.remark_text);
        mTimeviewTitle=(TextView)ViewBuilder.findView(view,R.id.timeview_title);
    }

    /**
     * 设置条目 左边图标
     * @param res
     */
    public void setItemLeftIcon(int res) {
        // res is a drawable resource id; it is applied as the icon's background, not as its image
        // source.
        this.mRemarkImgSrcIcon = res;
        updateLeftImgIcon();
    }

    /**
     * 设置条目中间默认文本
     * @param str
     */
    public void setItemTextDefault(String str) {
        this.mRemarkTextDefaultSrc = str;
        updateItemTextDefault();
    }

    /**
     * 设置条目 文本颜色
     * @param res
     */
    public void setItemTextLeftColor(int res) {
        // res is a colour value passed straight to setTextColor, not a colour resource id, so a
        // colour from resources must be resolved first.
        this.mRemarkTextLeftColor = res;
        updateLeftTextColor();
    }


    private void updateLeftImgIcon() {
        mRemarkIcon.setBackgroundResource(mRemarkImgSrcIcon);
    }
    private void updateItemTextDefault() {
        mRemarkText.setText(mRemarkTextDefaultSrc);
    }
    private void updateLeftTextColor() {
        mRemarkText.setTextColor(mRemarkTextLeftColor);
    }

}
