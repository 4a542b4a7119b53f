/*
 * A row view that inflates the address-item layout into itself and shows an icon, an address with
 * an optional remark, and a floor choice. Clicks on the address area or the floor area go to the
 * listener given at construction, along with the row's position. The row also holds the POI it
 * represents and a floor index, where -1 means no floor has been chosen yet.
 */
package cn.bravonix.client.ui.view.homeview.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;

public class MoveHouseAddressInfoItem extends LinearLayout implements
		View.OnClickListener {
	private ImageView select_icon;
	private TextView main_text;
	private TextView sub_text;
	private RelativeLayout floor_layout;
	private TextView floor_text;

	private int text_main_color;
	private int text_sub;
	private LinearLayout address_ll;

	/**
	 * Stored apart from the displayed text: setAddressText only shows a POI, so callers set both.
	 */
	private BRPoi mBrPoi;
	/**
	 * Index into the floor-name list; the container skips rows still at -1 when it re-labels
	 * floors.
	 */
	private int mFloor = -1;

	public BRPoi getBrPoi() {
		return mBrPoi;
	}

	public void setBrPoi(BRPoi brPoi) {
		this.mBrPoi = brPoi;
	}

	// 使用下标表示，第一个为 0
	private int position;

	private IAddressItemClick onAddressItemClickListener;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public MoveHouseAddressInfoItem(Context context, AttributeSet attrs,
			int defStyle, IAddressItemClick onAddressItemClickListener) {
		super(context, attrs, defStyle);
		init(context, onAddressItemClickListener);
	}

	public MoveHouseAddressInfoItem(Context context, AttributeSet attrs,
			IAddressItemClick onAddressItemClickListener) {
		super(context, attrs);
		init(context, onAddressItemClickListener);
	}

	public MoveHouseAddressInfoItem(Context context,
			IAddressItemClick onAddressItemClickListener) {
		super(context);
		init(context, onAddressItemClickListener);
	}

	/**
	 * Inflating with this as root attaches the children here, so the following findViewById calls
	 * find them.
	 */
	private void init(Context context,
			IAddressItemClick onAddressItemClickListener) {
		text_main_color = context.getResources().getColor(R.color.text_main);
		text_sub = context.getResources().getColor(R.color.text_sub);
		this.onAddressItemClickListener = onAddressItemClickListener;
		LayoutInflater.from(context).inflate(
				R.layout.layout_movehouse_addressitem, this);
		select_icon = (ImageView) findViewById(R.id.select_icon);
		main_text = (TextView) findViewById(R.id.main_text);
		sub_text = (TextView) findViewById(R.id.sub_text);
		floor_layout = (RelativeLayout) findViewById(R.id.floor_layout);
		floor_text = (TextView) findViewById(R.id.floor_text);
		address_ll = (LinearLayout) findViewById(R.id.address_ll);
		// Both areas share this listener; the receiver tells them apart by the clicked view's id.
		floor_layout.setOnClickListener(this);
		address_ll.setOnClickListener(this);
	}

	public void setIcon(int resId) {
		select_icon.setImageResource(resId);
	}

	public void setAddressText(BRPoi poi) {
		main_text.setTextColor(text_main_color);
		main_text.setText(poi.getDeliverAddress());
		// The remark row is hidden when the remark is null or empty, and shown otherwise.
		if (poi.getDeliverRemark() == null || "".equals(poi.getDeliverRemark())) {
			sub_text.setVisibility(View.GONE);
		} else {
			sub_text.setVisibility(View.VISIBLE);
		}
		sub_text.setText(poi.getDeliverRemark());
	}

	/**
	 * Takes a string resource id and leaves the text colour as it already is.
	 */
	public void setAddressTextByColor(int resid) {
		main_text.setText(resid);
	}

	/**
	 * The index is kept so the name can be looked up again when the floor list changes.
	 */
	public void setFloor(String floorCount, int index) {
		this.mFloor = index;
		floor_text.setTextColor(text_main_color);
		floor_text.setText(floorCount);
	}
	
	/**
	 * Type 0 shows the first prompt; any other value shows the new-home prompt.
	 */
	public void resetFloor(int type){
		mFloor = -1;
		floor_text.setTextColor(text_sub);
		if (type == 0) {
			floor_text.setText("请选择电梯或楼层");
		}else{
			floor_text.setText("请选择新家电梯或楼层");
		}
	}

	public int getFloor() {
		return mFloor;
	}

	@Override
	public void onClick(View v) {
		onAddressItemClickListener.onAddressItemClick(v, getPosition());
	}
}
