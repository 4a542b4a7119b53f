/*
 * A three-tab selector that inflates its layout into itself, binds the tab containers and listens
 * for clicks on each. A tab counts as highlighted when the direct children of its container are in
 * the selected state, and clearSelection resets that state across the groups under mTab first. A
 * user click picks a TAB_ constant, highlights that tab and passes the constant to the registered
 * listener. setCurrentTab highlights a tab without notifying anyone, and for two of the tabs it
 * also calls MobclickAgent.b with a fixed string.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

import com.umeng.analytics.MobclickAgent;

public class OrdersTabView extends LinearLayout implements View.OnClickListener  {
    /**
     * Tab indices passed to the listener and accepted by setCurrentTab.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_PROCEED = 1;
    public static final int TAB_FINISH = 2;

    @InjectView(R.id.tab_all)
    LinearLayout mTabAll;
    @InjectView(R.id.tab_proceed)
    LinearLayout mTabProceed;
    @InjectView(R.id.tab_finish)
    LinearLayout mTabFinish;
    @InjectView(R.id.tab)
    LinearLayout mTab;



    private Context context;
    /**
     * Null until setOnOrderTabChange is called; clicks still update the highlight without it.
     */
    private OrdersTabView$OnOrderTabChange listener;

    public OrdersTabView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrdersTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        // init runs from both constructors, and findRequiredView throws if a required id is
        // missing from the layout, so the fields are non-null before the listeners below are
        // attached.
        View rootView = View.inflate(context, R.layout.orders_tab_view, this);
        ButterKnife.inject(this, rootView);
        mTabAll.setOnClickListener(this);
        mTabFinish.setOnClickListener(this);
        mTabProceed.setOnClickListener(this);
    }

    /**
     * Marks only the direct children of the given tab, after clearing the previous selection.
     */
    private void setChildrenSelected(LinearLayout parent){
        clearSelection();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            view.setSelected(true);
        }
    }

    private void clearSelection(){
        // Every direct child of mTab is cast to ViewGroup, so a non-group child there throws
        // ClassCastException; only the children of those groups are deselected, one level down.
        for (int i = 0; i < mTab.getChildCount(); i++) {
            ViewGroup parent = (ViewGroup) mTab.getChildAt(i);
            for (int j = 0; j <  parent.getChildCount(); j++) {
                View child = parent.getChildAt(j);
                child.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        clearSelection();
        // Stays 0 (TAB_ALL) if the clicked view's id matches none of the cases, so the listener
        // then receives TAB_ALL.
        int tab = 0;
        switch (v.getId()) {
            case R.id.tab_all:
                tab = TAB_ALL;
                setChildrenSelected(mTabAll);
                break;
            case R.id.tab_proceed:
                tab = TAB_PROCEED;
                setChildrenSelected(mTabProceed);
                break;
            case R.id.tab_finish:
                tab = TAB_FINISH;
                setChildrenSelected(mTabFinish);
                break;
        }
        if(listener != null){
            listener.onTabChange(tab);
        }
    }

    /**
     * Programmatic selection: it clears the previous highlight and never notifies the listener.
     * Values other than the three TAB_ constants do nothing.
     */
    public void setCurrentTab(int tab){
        switch (tab) {
            case TAB_ALL:
                setChildrenSelected(mTabAll);
                break;
            case TAB_PROCEED:
                setChildrenSelected(mTabProceed);
                // Only the proceed and finish cases call MobclickAgent.b; selecting TAB_ALL passes
                // nothing to it.
                String typeProcceed = "orderList_ing";
                MobclickAgent.b(context,typeProcceed);

                break;
            case TAB_FINISH:
                setChildrenSelected(mTabFinish);
                String typeFinish = "orderList_over";
                MobclickAgent.b(context,typeFinish);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnOrderTabChange(OrdersTabView$OnOrderTabChange listener) {
        this.listener = listener;
    }

}
