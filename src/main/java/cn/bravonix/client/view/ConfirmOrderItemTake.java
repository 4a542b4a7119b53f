/*
 * Shows an order row for a carrying service: a header with the current choice and price, and a
 * detail panel of three options that takes its place when opened. The listeners change selection
 * state through the package-private members, fetch label text from a price adapter that also
 * writes priceMoney, and pass the amount to the registered OnClickItemTake. Labels depend on
 * carType, so setCarType should run before an option is chosen; while it is unset every label is
 * empty and priceMoney keeps its last value.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

public class ConfirmOrderItemTake extends LinearLayout {
	private Context context;
	private TextView typeText;
	private TextView priceText;
	private TextView flatOption;
	private TextView stairsOption;
	private TextView carryOption;
	private RelativeLayout headerLayout;
	private LinearLayout detailLayout;
	private ImageView checkIcon;

	/**
	 * Set by markSelected, markUnselected and setClicked; toggleDetail and setCarryingType branch
	 * on it.
	 */
	private boolean clicked = false;
	int unsetCarType = -1;
	int elevatorCarType = 2;
	int plainCarType = 3;
	/**
	 * carryingType holds -1 (unsetValue) until something is chosen or set, then one of
	 * elevatorCarrying, stairCarrying or noCarrying.
	 */
	private int unsetValue = -1;
	int elevatorCarrying = 1;
	int stairCarrying = 2;
	int noCarrying = 0;

	/**
	 * Written only by the price adapter getters, so it holds the amount of the last label shown.
	 */
	float priceMoney;
	int carType = unsetCarType;
	int carryingType = unsetValue;

	private ConfirmOrderItemTake$PriceAdapter priceAdapter;

	private ConfirmOrderItemTake$OnClickItemTake clickListener;

	public ConfirmOrderItemTake(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public ConfirmOrderItemTake(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	/**
	 * Does nothing until setOnClickItemTake registers a listener.
	 */
	final void dispatchPrice(float price) {
		if (clickListener != null) clickListener.onPriceChanged(price);
	}
	
	private void initViews() {
		View view = inflate(context, 2130903130, this);
		typeText = (TextView) view.findViewById(R.id.orderTakeTypeText);
		priceText = (TextView) view.findViewById(R.id.take_price_text);
		flatOption = (TextView) view.findViewById(R.id.flat_take);
		stairsOption = (TextView) view.findViewById(R.id.stairs_take);
		carryOption = (TextView) view.findViewById(R.id.carry_take);
		headerLayout = (RelativeLayout) view.findViewById(R.id.take_price_header);
		detailLayout = (LinearLayout) view.findViewById(R.id.take_price_detail);
		checkIcon = (ImageView) view.findViewById(R.id.take_checked);
		// Listeners are attached before the adapter exists; that works because they reach
		// priceAdapter only on a click.
		initListeners();
		initPriceAdapter();
	}
	
	private void initPriceAdapter() {
		priceAdapter = new ConfirmOrderItemTake$1(this);
	}
	
	private void initListeners() {
		headerLayout.setOnClickListener(new ConfirmOrderItemTake$2(this));
		
		flatOption.setOnClickListener(new ConfirmOrderItemTake$3(this));
		
		stairsOption.setOnClickListener(new ConfirmOrderItemTake$4(this));
		
		carryOption.setOnClickListener(new ConfirmOrderItemTake$5(this));
	}
	
	/**
	 * Header visible and an option chosen: the tap clears the choice and reports 0 without opening
	 * the panel. Header visible and nothing chosen: swap to the detail panel. Header hidden: swap
	 * back.
	 */
	final void toggleDetail() {
		if (headerLayout.isShown()) {
			if (clicked) {
				markUnselected();
				showCarryPrice();
				carryingType = noCarrying;
				dispatchPrice(0.0f);
			} else {
				headerLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.VISIBLE);
			}
		} else {
			headerLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
		}
	}
	
	final void markSelected() {
		clicked = true;
		checkIcon.setSelected(true);
		priceText.setTextColor(Color.RED);
	}
	
	final void markUnselected() {
		clicked = false;
		checkIcon.setSelected(false);
		priceText.setTextColor(Color.BLACK);
	}
	
	/**
	 * Each show method sets the type label, then the adapter text; the getter also updates
	 * priceMoney, e.g. getBasePrice gives 60 for elevatorCarType.
	 */
	final void showElevatorPrice() {
		if (priceAdapter != null) {
			typeText.setText("平地/有电梯");
			priceText.setText(priceAdapter.getBasePrice());
		}
	}
	
	final void showNoElevatorPrice() {
		if (priceAdapter != null) {
			typeText.setText("无电梯");
			priceText.setText(priceAdapter.getUpperPrice());
		}
	}
	
	final void showCarryPrice() {
		if (priceAdapter != null) {
			typeText.setText("搬运");
			priceText.setText(priceAdapter.getRangeText());
		}
	}

	public boolean isClicked() { return clicked; }
	public boolean isDetailShown() { return detailLayout.isShown(); }
	/**
	 * Returns -1 while nothing has been chosen or set.
	 */
	public int getCarryingType() { return carryingType != unsetValue ? carryingType : unsetValue; }
	public float getPriceMoney() { return priceMoney;}

	public void setCarType(int type) {
		this.carType = type;
	}

	/**
	 * Reads clicked, so call setClicked first when restoring state, since setClicked alone changes
	 * no visuals. With clicked true and noCarrying only the field changes, and nothing is
	 * dispatched here.
	 */
	public void setCarryingType(int type) {
		this.carryingType = type;
		if (clicked) {
			if (type == elevatorCarrying) {
				markSelected();
				showElevatorPrice();
			}

			if (type == stairCarrying) {
				markSelected();
				showNoElevatorPrice();
			}

		} else {
			markUnselected();
			showCarryPrice();
		}
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setOnClickItemTake(ConfirmOrderItemTake$OnClickItemTake listener) {
		this.clickListener = listener;
	}
}
