/*
 * Shows a full-screen popup that offers two saving periods. A tap passes a localized label and a
 * type constant to the caller's OnSelectTimeClick and then closes the popup. The constructor
 * inflates the layout and lets ButterKnife bind the two buttons to week() and month().
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravonix.client.R;

public class AccountSaveMoneyPopwindow extends PopupWindow{

    /**
     * 选择 6个月 3个月
     */
    public static final int ACCOUNT_SAVE_MONEY_MONTH = 1;
    public static final int ACCOUNT_SAVE_MONEY_WEEK = 2;
    private Context mContext;
    private OnSelectTimeClick mOnSelectTimeClick;

    public AccountSaveMoneyPopwindow(Context context, OnSelectTimeClick onSelectTimeClick){
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Because width and height both match the parent, the grey background covers the whole
        // screen behind the content.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.pop_grey_background));
        View selectorView = View.inflate(context, R.layout.pop_three_month,null);
        // Binding works on selectorView directly, so it can happen before setContentView.
        ButterKnife.inject(this,selectorView);
        setContentView(selectorView);
        mOnSelectTimeClick = onSelectTimeClick;
        mContext = context;
        initDate();
    }

    private void initDate(){

    }

    public interface OnSelectTimeClick{
        void onSelectTimeClick(String time,int type);
    }

    @OnClick(R.id.pbr_pop_peroid_week)
    void week(){
        // With a null listener the tap is ignored and the popup stays open.
        if (mOnSelectTimeClick != null){
            mOnSelectTimeClick.onSelectTimeClick(mContext.getResources().getString(R.string.fragment_account_three_month),ACCOUNT_SAVE_MONEY_WEEK);
            dismiss();
        }
    }

    @OnClick(R.id.pbr_pop_peroid_month)
    void month(){
        if (mOnSelectTimeClick != null){
            mOnSelectTimeClick.onSelectTimeClick(mContext.getResources().getString(R.string.fragment_account_six_month),ACCOUNT_SAVE_MONEY_MONTH);
            dismiss();
        }
    }
}
