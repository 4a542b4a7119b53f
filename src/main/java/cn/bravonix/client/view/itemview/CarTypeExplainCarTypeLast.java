/*
 * Four-label row that inflates its own layout and shows a car type and three money strings. Every
 * setter stores its string and then rewrites all four labels through refreshViews. A label whose
 * value was never set shows empty text, because TextView treats a null string as empty.
 */
package cn.bravonix.client.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.callback.ViewHolder;

public class CarTypeExplainCarTypeLast extends LinearLayout {
	private Context context;

	private TextView carTypeView;
	private TextView moneyView;
	private TextView superMoneyView;
	private TextView nightMoneyView;

	private String carType;
	private String money;
	private String superMoney;
	private String nightMoney;

	public CarTypeExplainCarTypeLast(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CarTypeExplainCarTypeLast(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Rewrites all four labels, not only the changed one, so each setter costs four setText calls.
	 */
	private void refreshViews() {
		carTypeView.setText(carType);
		moneyView.setText(money);
		superMoneyView.setText(superMoney);
		nightMoneyView.setText(nightMoney);
	}

	private void initViews() {
		// Inflating with this as root attaches the children here, and all four lookups must
		// succeed before any setter runs.
		View view = View.inflate(context, 2130903117, this);
		carTypeView = ViewHolder.get(view, R.id.car_type);
		moneyView = ViewHolder.get(view, R.id.money);
		superMoneyView = ViewHolder.get(view, R.id.super_money);
		nightMoneyView = ViewHolder.get(view, R.id.night_money);
	}

	public void setCarType(String carType) {
		this.carType = carType;
		refreshViews();
	}

	public void setMoney(String money) {
		this.money = money;
		refreshViews();
	}

	public void setNightMoney(String nightMoney) {
		this.nightMoney = nightMoney;
		refreshViews();
	}

	public void setSuperMoney(String superMoney) {
		this.superMoney = superMoney;
		refreshViews();
	}

}
