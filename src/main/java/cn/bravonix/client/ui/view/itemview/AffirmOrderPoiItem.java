/*
 * Shows one route point as a row with a left icon, a text and four connector lines: a dotted and a
 * solid line above, and a dotted and a solid line below. All constructors inflate the layout
 * through initView, so the setters work right after construction. The icon, text, color and margin
 * setters each store a value and apply it to one child view. The line presets each set all four
 * lines in one call, so the last preset called decides what shows. For example, setFirstPlace
 * leaves only the bottom solid line, and setLastPlace leaves only the top dotted line.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.ViewBuilder;

public class AffirmOrderPoiItem extends RelativeLayout {


    private Context mContext;
    ImageView mRemarkIcon;
    TextView mRemarkText;
    View mTopDotted;
    View mTopSolid;
    View mBottomDotted;
    View mBottomSolid;
    private String mRemarkTextDefault;
    private int mRemarkImgSrcIcon;
    private int mMarginLeft;
    private int mRemarkTextColor;

    public AffirmOrderPoiItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AffirmOrderPoiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AffirmOrderPoiItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setItemMarginLeft(int marginLeft) {
        this.mMarginLeft = marginLeft;
        updateItemMarginLeft();
    }

    public void setItemTextColor(int color) {
        this.mRemarkTextColor = color;
        updateTextColor();
    }

    private void updateItemMarginLeft() {
        // The cast needs the icon's parent in the inflated layout to be a RelativeLayout.
        // LayoutParams resolves to RelativeLayout.LayoutParams because this class extends
        // RelativeLayout. Any other parent type makes the cast throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mRemarkIcon.getLayoutParams();
        layoutParams.leftMargin = mMarginLeft;
        // Setting the params again requests a new layout so the margin change shows. The value is
        // in pixels: 24 means 24 px, not 24 dp.
        mRemarkIcon.setLayoutParams(layoutParams);

    }

    private void updateTextColor() {
        mRemarkText.setTextColor(mRemarkTextColor);
    }

    private void initView() {
        View mainView = View.inflate(mContext, R.layout.affirm_order_poi_item, this);
        mRemarkIcon = ViewBuilder.findView(mainView, R.id.remark_icon);
        mRemarkText = ViewBuilder.findView(mainView, R.id.remark_text);
        // Until one of the presets below is called, the four lines keep whatever visibility the
        // layout file declares.
        mTopDotted = mainView.findViewById(R.id.top_line_dot);
        mTopSolid = mainView.findViewById(R.id.top_line_solid);
        mBottomDotted = mainView.findViewById(R.id.bottom_line_dot);
        mBottomSolid = mainView.findViewById(R.id.bottom_line_solid);
    }

    public void setAllLineInVisible(){
        // GONE, unlike INVISIBLE, also frees the space the lines took, so a row with no lines is
        // shorter.
        mTopDotted.setVisibility(GONE);
        mTopSolid.setVisibility(GONE);
        mBottomDotted.setVisibility(GONE);
        mBottomSolid.setVisibility(GONE);

    }



    /**
     * Shows the solid line above and the dotted line below. This is the only preset that shows two
     * lines of different styles.
     */
    public void setTopSolidBottomDotted(){
        mTopDotted.setVisibility(GONE);
        mTopSolid.setVisibility(VISIBLE);
        mBottomDotted.setVisibility(VISIBLE);
        mBottomSolid.setVisibility(GONE);
    }
    /**
     * Shows both solid lines and hides both dotted ones.
     */
    public void setTopSolidBottomSolid(){
        mTopDotted.setVisibility(GONE);
        mTopSolid.setVisibility(VISIBLE);
        mBottomDotted.setVisibility(GONE);
        mBottomSolid.setVisibility(VISIBLE);
    }

    /**
     * Shows only the top solid line. The row then connects upward and has nothing below it.
     */
    public void setTopSolid(){
        mTopDotted.setVisibility(GONE);
        mTopSolid.setVisibility(VISIBLE);
        mBottomDotted.setVisibility(GONE);
        mBottomSolid.setVisibility(GONE);
    }

    public void setFirstPlace(){
        mTopDotted.setVisibility(GONE);
        mTopSolid.setVisibility(GONE);
        mBottomDotted.setVisibility(GONE);
        mBottomSolid.setVisibility(VISIBLE);
    }

    public void setLastPlace(){
        mTopDotted.setVisibility(VISIBLE);
        mTopSolid.setVisibility(GONE);
        mBottomDotted.setVisibility(GONE);
        mBottomSolid.setVisibility(GONE);
    }



    public void setItemLeftIcon(int icon) {
        mRemarkImgSrcIcon = icon;
        updateLeftImgIcon();
    }

    public void setItemTextDefault(String text) {
        mRemarkTextDefault = text;
        updateItemTextDefault();
    }


    private void updateLeftImgIcon() {
        // setImageResource replaces the icon's image content; the view's background is left as it
        // is.
        mRemarkIcon.setImageResource(mRemarkImgSrcIcon);
    }

    private void updateItemTextDefault() {
        mRemarkText.setText(mRemarkTextDefault);
    }


}
