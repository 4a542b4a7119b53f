/*
 * Shows a toggleable remark row for one RemarkItemInfo, with a title, a description and a check
 * icon, and binds its views with ButterKnife. A click on the row flips its selected state, shows
 * or hides the icon, writes 1 or 0 into the info's selected state and then passes that info to the
 * listener. setmRemarkItemInfo has to run before any click or setSelect, because updateItemCilck
 * calls methods on the info. initView creates the bindings, and detaching clears them. Reattaching
 * binds them again, so the view fields are null only between a detach and the next attach.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.RemarkItemInfo;

public class RemarkItem extends RelativeLayout {

    @BindView(R.id.remark_item_title)
    TextView remarkItemTitle;
    @BindView(R.id.remark_item_describe)
    TextView remarkItemDescribe;
    @BindView(R.id.remark_item_state_icon)
    ImageView remarkItemStateIcon;
    @BindView(R.id.remark_item)
    RelativeLayout remarkItem;

    private final Context mContext;

    private RemarkItemInfo mRemarkItemInfo;

    private Unbinder unbinder;

    private OnRemarkClickListener mListener;

    public void setOnRemarkClickListener(OnRemarkClickListener listener) {
        mListener = listener;
    }

    public RemarkItemInfo getmRemarkItemInfo() {
        return mRemarkItemInfo;
    }

    /**
     * A null argument is ignored. In that case the previous info and the texts already shown stay
     * in place.
     */
    public void setmRemarkItemInfo(RemarkItemInfo remarkItemInfo) {
        if (remarkItemInfo != null) {
            mRemarkItemInfo = remarkItemInfo;
            remarkItemTitle.setText(remarkItemInfo.getRemarkTitle());
            remarkItemDescribe.setText(remarkItemInfo.getRemarkDescrip());
        }
    }

    public RemarkItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RemarkItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public RemarkItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    private void initView() {
        View mainView = View.inflate(mContext, R.layout.remark_item, this);
        // View.inflate with a root returns that root, so mainView is this item. The annotated
        // fields are bound on this object.
        unbinder = ButterKnife.bind(mainView);
        initListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has cleared the bindings, reattaching binds again so the four fields
        // point at the views once more.
        if(unbinder == null){
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(unbinder != null){
            // unbind sets all four view fields to null. The setters here may only be called while
            // the item is bound.
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initListener() {
        remarkItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row first, so updateItemCilck reads the new state. For example,
                // unselected becomes selected, the icon becomes VISIBLE and the info's state is
                // set to 1, before the listener runs.
                remarkItem.setSelected(!remarkItem.isSelected());
                updateItemCilck();
                if (mListener != null)
                    mListener.onClick(mRemarkItemInfo);
            }


        });
    }

    private void updateItemCilck() {
        if (remarkItem.isSelected()) {
            remarkItemStateIcon.setVisibility(VISIBLE);
            // mRemarkItemInfo is used here without a null check, so it must already be set by
            // setmRemarkItemInfo.
            mRemarkItemInfo.setSelectedState(1);
        } else {
            remarkItemStateIcon.setVisibility(GONE);
            mRemarkItemInfo.setSelectedState(0);
        }
    }

    public boolean getSelect(){
        return remarkItem.isSelected();
    }

    public void setSelect(boolean isSelect){
        // Setting the state directly does not notify the listener. The icon and the info's
        // selected state still update.
        remarkItem.setSelected(isSelect);

        updateItemCilck();
    }

    public void setDetailGone(){
        remarkItemDescribe.setVisibility(GONE);
    }

    @Override
    public boolean equals(Object o) {

        if(o instanceof RemarkItem){
            // Two items are equal when their infos have equal remark types. Both items need info
            // set, and the receiving item's remark type must be non-null.
            return ((RemarkItem) o)
                    .getmRemarkItemInfo()
                    .getRemarkType().equals(getmRemarkItemInfo().getRemarkType());
        }

        // Any other kind of object falls back to the inherited equals.
        return super.equals(o);
    }

    public void setRemarkColor(int color){
        remarkItemDescribe.setTextColor(color);
    }

    public interface OnRemarkClickListener {
        void onClick(RemarkItemInfo remarkItemInfo);
    }
}
