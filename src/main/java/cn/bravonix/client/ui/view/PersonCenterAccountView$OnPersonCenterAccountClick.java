package cn.bravonix.client.ui.view;

/**
 * The values match PersonCenterAccountView's PERSON_CENTER_* constants. Type 0 is passed for an
 * unmatched view id.
 */
public interface PersonCenterAccountView$OnPersonCenterAccountClick {
	/**
	 * 个人中心账户中心点击事件回调方法
	 * @param type 1 余额 2 发票 3 优惠券
	 */
	void onPersonCenterAccountClick(int type);
}
