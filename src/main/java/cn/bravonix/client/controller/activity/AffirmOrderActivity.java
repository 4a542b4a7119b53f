/*
 * Runs an order-confirmation flow as three tabs in one TabHost: the order, a discount list and a
 * no-discount view. Each tab is a fragment swapped in by FragmentTabManager, and tabs are switched
 * through showTab, which also sets the title and the no-coupon button. Order data arrives as
 * Parcelable extras and fragments read it through the getters. Fragments register OnSelectDiscount
 * and OnNoUseCoupons listeners, and notifyDiscountSelected and the coupon button forward to them.
 * The back button steps from either discount tab to the order tab and leaves only from the order
 * tab.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.AffirmOrderFragment;
import cn.bravonix.client.controller.fragment.NoDiscountFragment;
import cn.bravonix.client.controller.fragment.SelectDiscountFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.OrderPrice;

import java.util.List;

/**
 * 确认订单
 */
public class AffirmOrderActivity extends FastActivity{

	public static final String TAB_AFFIRM_ORDER = "AffirmOrder";	
	public static final String TAB_SELECT_DISCOUNT = "SelectDiscount";
	public static final String TAB_NO_DISCOUNT = "NoDiscount";

	@InjectView(android.R.id.tabhost) TabHost mTabHost;
    @InjectView(R.id.tv_title) TextView mTitle;
	@InjectView(R.id.btn_no_use_coupons) Button mNoUseCoupons;
    @InjectView(R.id.rl_title) RelativeLayout mTitleRL;
    
	/**
	 * Both are read from the launching intent's extras under the keys OrderInfo and orderPrice.
	 * They stay null until readIntentExtras runs.
	 */
	private OrderInfo orderInfo;
	private OrderPrice orderPrice;

     private FragmentTabInfo[] tabInfos = {
             new FragmentTabInfo(TAB_AFFIRM_ORDER,0, 0, AffirmOrderFragment.class, true),
             new FragmentTabInfo(TAB_SELECT_DISCOUNT, 0, 0, SelectDiscountFragment.class, true),
             new FragmentTabInfo(TAB_NO_DISCOUNT, 0, 0, NoDiscountFragment.class, true)
     };

	private FragmentTabManager tabManager;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_order);
        ButterKnife.inject(this);

		setupTabs();

		// The order tab is shown before the extras are read. In showTab, only the discount tabs
		// read orderInfo, so this order works.
		showTab(TAB_AFFIRM_ORDER);
        readIntentExtras();
	}
	
	private void setupTabs() {
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.content);

        Bundle args = new Bundle();
        for (FragmentTabInfo tabInfo : tabInfos) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.tag);
            tabSpec.setIndicator("");
            tabManager.addTab(tabSpec, tabInfo.fragmentClass, args, false);
        }
    }
	
	private void readIntentExtras() {
		// getExtras() must not be null here, so the activity has to be started with an intent that
		// carries extras.
		orderInfo = getIntent().getExtras().getParcelable("OrderInfo");
		orderPrice = getIntent().getExtras().getParcelable("orderPrice");
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
	
	private OnNoUseCoupons onNoUseCouponsListener;
	public void setOnNoUseCouponsListener(OnNoUseCoupons listener) {
		onNoUseCouponsListener = listener;
	}
	
	private OnSelectDiscount onSelectDiscountListener;
	public void setOnSelectDiscountListener(OnSelectDiscount listener) {
		onSelectDiscountListener = listener;
	}
	
	/**
	 * Lets a fragment pass the chosen discount to whichever fragment registered the listener. Does
	 * nothing when no listener is set.
	 */
	public void notifyDiscountSelected(Discount discount) {
		if (onSelectDiscountListener != null) {
			onSelectDiscountListener.onDiscountSelected(discount);
		}
	}
	
	/**
	 * 根据tabId选择显示的tab
	 */
	public void showTab(String tabId) {
		// The order tab always hides the no-coupon button. The two discount tabs show it only when
		// the order has at least one discount: an empty list hides it, one discount shows it. Any
		// other tag changes neither title nor button but is still passed to setCurrentTabByTag.
		if (tabId.equals(TAB_AFFIRM_ORDER)) {
			mTitle.setText(R.string.affirm_order_title);
            mNoUseCoupons.setVisibility(View.GONE);

		} else if (tabId.equals(TAB_SELECT_DISCOUNT) || tabId.equals(TAB_NO_DISCOUNT)) {
			mTitle.setText(R.string.select_discount_title);
			if (orderInfo.getDiscount().size() == 0) {
				mNoUseCoupons.setVisibility(View.GONE);
			} else {
				mNoUseCoupons.setVisibility(View.VISIBLE);
				mNoUseCoupons.setText(R.string.no_coupon_able_use);
			}
		}
		mTabHost.setCurrentTabByTag(tabId);
	}
	
	/**
	 * 返回优惠券列表.
	 * @return 优惠券列表
	 */
	public List<Discount> getDiscounts() {
		// Returns the list straight from orderInfo, so readIntentExtras must have run first.
		return orderInfo.getDiscount();
	}
	
	public OrderPrice getOrderPrice() {
		return orderPrice;
	}
	
	/**
	 * 返回titlebar的高度.
	 * @return titlebar的高度
	 */
	public int getTitleHeight() {
		// Returns 0 until the title bar has been laid out.
		return mTitleRL.getHeight();
	}
	
	@OnClick(R.id.iv_back) void jumpToMainActivity() {
		// The checks run in sequence on the current tag. From either discount tab, showTab moves
		// to the order tab, and the later checks then no longer match, so one press goes back
		// exactly one step. From the order tab, the activity finishes.
		if (TAB_AFFIRM_ORDER.equals(mTabHost.getCurrentTabTag())) {
			finish();
		}
		
		if (TAB_SELECT_DISCOUNT.equals(mTabHost.getCurrentTabTag())) {
			showTab(TAB_AFFIRM_ORDER);
		}
		if (TAB_NO_DISCOUNT.equals(mTabHost.getCurrentTabTag())) {
			showTab(TAB_AFFIRM_ORDER);
		}
    }
	
	/**
	 * Does nothing when no fragment has registered a listener.
	 */
	@OnClick(R.id.btn_no_use_coupons) void noUseCoupons() {
		if (onNoUseCouponsListener != null) {
			onNoUseCouponsListener.onNoUseCoupons();
		}
	}
	
	/**
	 * 选择了优惠券时的回调
	 */
	public static interface OnSelectDiscount {
		public void onDiscountSelected(Discount discount);
	}
	
	/**
	 * 选择了不使用优惠券时的回调
	 */
	public static interface OnNoUseCoupons {
		public void onNoUseCoupons();
	}
}
