/*
 * A two-choice face selector with a text label. Each constructor inflates the layout into this
 * view and injects the label and the two face icons. The click handlers keep the yes and no icons
 * in opposite states, isSelected reports whether the yes face is chosen, and setContentString
 * stores the label text and shows it at once.
 */
package cn.bravonix.client.ui.view;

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

public class SelectGoodOrBadView extends RelativeLayout {

    @InjectView(R.id.content)
    TextView mContent;
    @InjectView(R.id.face_yes_icon)
    ImageView mFaceYesIcon;
    @InjectView(R.id.face_no_icon)
    ImageView mFaceNoIcon;

    private String mContentString;

    private Context mContext;

    public SelectGoodOrBadView(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public SelectGoodOrBadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    @OnClick(2131690273)
    void upDateYesFace() {
        // Each tap flips the tapped icon and gives the other icon its old state, so afterwards the
        // two differ. Example: from both off, a yes tap gives yes on and no off, and a second yes
        // tap gives yes off and no on.
        boolean nowSelected = mFaceYesIcon.isSelected();
        mFaceYesIcon.setSelected(!nowSelected);
        mFaceNoIcon.setSelected(nowSelected);
    }

    @OnClick(2131690271)
    void upDateNoFace() {
        boolean nowSelected = mFaceNoIcon.isSelected();
        mFaceNoIcon.setSelected(!nowSelected);
        mFaceYesIcon.setSelected(nowSelected);
    }

    public void setContentString(String content) {
        this.mContentString = content;
        updateContentView();
    }

    @Override
    public boolean isSelected() {
        // Overrides the layout's own selection state with the yes icon's, so false covers both the
        // no face being chosen and nothing chosen yet.
        return mFaceYesIcon.isSelected();
    }

    private void updateContentView() {
        mContent.setText(mContentString);
    }

    private void initView(){
        // When a root is given, inflate returns that root, so rootView is this layout itself.
        // Injection must finish before any handler or setter touches the icon or label fields.
        View rootView = View.inflate(mContext,R.layout.layout_select_good_bad,this);
        ButterKnife.inject(rootView);
    }
}
