/*
 * A three-tab selector for order lists. initView inflates the tab layout into this view, binds the
 * tab containers with ButterKnife and makes this view their click listener. A tap clears all tabs,
 * marks the tapped tab's children selected and reports its constant to OnOrderTabChange;
 * setCurrentTab selects a tab from code without calling that listener. Binding is released on
 * detach and made again on attach.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.client.R;

import com.umeng.analytics.MobclickAgent;

public class OrdersTabView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.order_tab_all)
    LinearLayout mTabAll;
    @BindView(R.id.order_tab_finish)
    LinearLayout mTabFinish;
    @BindView(R.id.order_tab_proceed)
    LinearLayout mTabProceed;

    @BindView(R.id.order_tab)
    LinearLayout mTab;

    /**
     * Non-null only while bound; the attach and detach hooks use it so binding and unbinding each
     * happen once per cycle.
     */
    private Unbinder unbinder;

    //** 全部订单 */
    public static final int TAB_ALL = 0;
    //** 进行中订单 */
    public static final int TAB_PROCEED = 1;
    //** 已完成订单 */
    public static final int TAB_WAIT_EVALUATION = 4;

    private Context mContext;

    /**
     * Optional; onClick checks it for null before calling.
     */
    private OnOrderTabChange mOnOrderTabChange;

    public OrdersTabView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public OrdersTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void setOnOrderTabChange(OnOrderTabChange onOrderTabChange) {
        this.mOnOrderTabChange = onOrderTabChange;
    }

    /**
     * Accepts TAB_ALL, TAB_PROCEED or TAB_WAIT_EVALUATION (4, not 2). Other values change nothing.
     * Only the last two log an analytics event. Other tabs are cleared when a valid value is given.
     */
    public void setCurrentTab(int currentTab) {
        switch (currentTab) {
            case TAB_ALL:
                updateCurrentTabView(mTabAll);
                break;
            case TAB_PROCEED:
                updateCurrentTabView(mTabProceed);
                // Analytics events are logged only for code-driven selection here; onClick logs
                // none.
                MobclickAgent.onEvent(mContext, "orderList_ing");
                break;
            case TAB_WAIT_EVALUATION:
                updateCurrentTabView(mTabFinish);
                MobclickAgent.onEvent(mContext, "orderList_over");
                break;
        }
    }

    private void initView() {
        // Passing this as root attaches the inflated layout to this view, so the following bind
        // finds the tabs beneath it.
        View view = View.inflate(mContext, R.layout.orders_tab_view, this);
        unbinder = ButterKnife.bind(this, view);
        mTabAll.setOnClickListener(this);
        mTabFinish.setOnClickListener(this);
        mTabProceed.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            // Binds again after a detach has nulled the fields, searching this view's own tree.
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Stays 0 (TAB_ALL) when the clicked id matches no tab, and the listener is still called
        // with it.
        int currenTab = 0;
        clearTabView();
        switch (v.getId()) {
            case R.id.order_tab_all:
                currenTab = TAB_ALL;
                updateCurrentTabView(mTabAll);
                break;
            case R.id.order_tab_finish:
                currenTab = TAB_WAIT_EVALUATION;
                updateCurrentTabView(mTabFinish);
                break;
            case R.id.order_tab_proceed:
                currenTab = TAB_PROCEED;
                updateCurrentTabView(mTabProceed);
                break;
        }
        if (mOnOrderTabChange != null) {
            mOnOrderTabChange.onOrderTabChange(currenTab);
        }
    }

    /**
     * 将顶部按钮都置为不选中状态
     */
    private void clearTabView() {
        for (int i = 0; i < mTab.getChildCount(); i++) {
            // Each child of mTab must be a ViewGroup; a plain View child would throw
            // ClassCastException here.
            ViewGroup view = (ViewGroup) mTab.getChildAt(i);
            for (int i1 = 0; i1 < view.getChildCount(); i1++) {
                view.getChildAt(i1).setSelected(false);
            }
        }
    }

    /**
     * 更新到当前选中的按钮
     *
     * @param view 当前选中View
     */
    private void updateCurrentTabView(LinearLayout view) {
        // Clearing first leaves only this tab's children selected.
        clearTabView();
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setSelected(true);
        }
    }

    /**
     * 选中按钮回调接口，参数为当前选中的标签
     */
    public interface OnOrderTabChange {
        /**
         * Receives TAB_ALL, TAB_PROCEED or TAB_WAIT_EVALUATION.
         */
        void onOrderTabChange(int currentTab);
    }
}
