/*
 * A yes/no choice made of a content label and two face icons whose selected states the two click
 * handlers set to opposite values. isSelected is overridden to report the yes icon's state rather
 * than this layout's own, so callers read the choice through it.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;

public class SelectGoodOrBadView  extends RelativeLayout {
    @InjectView(R.id.orderdetils_honor_content)
    TextView mContent;
    @InjectView(R.id.order_details_honor_noface)
    ImageView mFaceNoIcon;
    @InjectView(R.id.order_details_honor_yesface)
    ImageView mFaceYesIcon;

    /**
     * Last string given to setContentString, read back by updateContent.
     */
    private String contentString;
    private Context context;

    public SelectGoodOrBadView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SelectGoodOrBadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void updateContent() {
        mContent.setText(contentString);
    }

    private void init() {
        View rootView = View.inflate(this.context, R.layout.select_good_or_bad, this);
        ButterKnife.inject(rootView);
    }

    @Override
    public boolean isSelected(){
        return mFaceYesIcon.isSelected();
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
        updateContent();
    }
    @OnClick(2131362627)
    void upDateNoFace(){
        // Example: with no unselected (false), a tap selects no and clears yes; a second tap on no
        // clears it and selects yes, so each tap flips both icons.
        boolean isSelected = mFaceNoIcon.isSelected();
        mFaceNoIcon.setSelected(!isSelected);
        mFaceYesIcon.setSelected(isSelected);
    }
    @OnClick(2131362629)
    void upDateYesFace(){
        boolean isSelected = mFaceYesIcon.isSelected();
        mFaceYesIcon.setSelected(!isSelected);
        mFaceNoIcon.setSelected(isSelected);
    }
}
