/*
 * An address row on the freight order screen that reports taps on its children to one
 * IAddressItemClick callback, along with the row's position. Each constructor inflates the layout,
 * looks up the children, then registers this row as their click listener, so initView has to run
 * before initListener. The owner gives the row a BRPoi and a position. setContactPhone writes the
 * phone both to the screen and into that BRPoi. The two show methods switch the left side between
 * a text label and an icon.
 */
package cn.bravonix.client.ui.view.homeview.address;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;

/**
 * 起始地址选择模块
 * 
 * 
 */
public class FreightAddressInfoItem extends RelativeLayout implements View.OnClickListener {
	private TextView addressLeftText;
	private TextView address;
	private TextView contactPhone;
	private LinearLayout contactPersonLl;
	private Context mContext;
	private ImageView deleteAddressIcon;
	private LinearLayout addressLl;
	private BRPoi brPoi;
	private int position;
	private ImageView addressLeftIcon;
	private RelativeLayout addresstextLayout;
	private LinearLayout line_decorate;
	/**
	 * This is the callback for every tap routed through onClick, and only the constructors set it.
	 */
	IAddressItemClick listener;

	public FreightAddressInfoItem(Context context, IAddressItemClick listener) {
		super(context);
		mContext = context;
		this.listener = listener;
		initView();
		// This must follow initView, which fills the fields that initListener registers on.
		initListener();
	}

	public FreightAddressInfoItem(Context context, AttributeSet attrs, IAddressItemClick listener) {
		super(context, attrs);
		mContext = context;
		this.listener = listener;
		initView();
		initListener();
	}

	public FreightAddressInfoItem(Context context, AttributeSet attrs, int defStyle, IAddressItemClick listener) {
		super(context, attrs, defStyle);
		mContext = context;
		this.listener = listener;
		initView();
		initListener();
	}

	public BRPoi getBrPoi() {
		return brPoi;
	}

	public void setBrPoi(BRPoi brPoi) {
		this.brPoi = brPoi;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void initView() {
		View.inflate(mContext, R.layout.layout_affirm_freight_address_info, this);
		addressLeftText = (TextView) findViewById(R.id.address_info_left_words);
		address = (TextView) findViewById(R.id.address_info);
		contactPhone = (TextView) findViewById(R.id.address_person_phone);
		contactPersonLl = (LinearLayout) findViewById(R.id.contact_person_ll);
		deleteAddressIcon = (ImageView) findViewById(R.id.mDeleteAddressIcon);
		addressLl = (LinearLayout) findViewById(R.id.address_ll);
		addressLeftIcon = (ImageView) findViewById(R.id.address_info_left_icon);
		addresstextLayout = (RelativeLayout) findViewById(R.id.addresstextLayout);
		line_decorate = (LinearLayout) findViewById(R.id.line_decorate);

	}

	public void initListener() {
		// All five children share this listener, and onClick does not tell them apart, so the
		// callback has to compare the view it receives.
		addressLeftText.setOnClickListener(this);
		addressLl.setOnClickListener(this);
		contactPersonLl.setOnClickListener(this);
		deleteAddressIcon.setOnClickListener(this);
		addressLeftIcon.setOnClickListener(this);
	}

	/**
	 * The first item gets a 30 px top margin, the last a 30 px bottom margin and no divider. With
	 * one item, only the bottom margin remains, since the second setMargins replaces the first.
	 * Every other item shows the divider again. A size of zero or less leaves the layout untouched.
	 */
	public void setBottomLineVisibility(int position, int addressSize) {
		if (addressSize > 0) {
			LinearLayout.LayoutParams lp_padding = (LinearLayout.LayoutParams) addresstextLayout.getLayoutParams();
			// Resetting to zero first keeps margins from an earlier position from lingering when
			// the same row is given a new index.
			lp_padding.setMargins(0, 0, 0, 0);
			line_decorate.setVisibility(View.VISIBLE);
			if (position == 0) {
				lp_padding.setMargins(0, 30, 0, 0);
			}
			if (position == addressSize - 1) {
				lp_padding.setMargins(0, 0, 0, 30);
				line_decorate.setVisibility(View.GONE);
			}
			addresstextLayout.setLayoutParams(lp_padding);
		}
	}

	@Override
	public void onClick(View view) {
		// This passes the tapped child and the stored position, which is whatever setPosition last
		// set, or 0 if it was never called.
		listener.onAddressItemClick(view, getPosition());
	}

	public void showAddressLeftText(String content) {
		addressLeftText.setVisibility(View.VISIBLE);
		// The drawable is cleared as well as the icon being hidden, so a later showAddressLeftbg
		// has to supply the image again.
		addressLeftIcon.setImageDrawable(null);
		addressLeftIcon.setVisibility(View.GONE);
		addressLeftText.setText(content);
	}

	public void showAddressLeftbg(Drawable bg) {
		addressLeftText.setVisibility(View.GONE);
		// This is the reverse of showAddressLeftText: the text is removed from layout and the icon
		// shows the given drawable.
		addressLeftIcon.setImageDrawable(bg);
		addressLeftIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * 控制删除图标的显示隐藏
	 * @param isShow
	 */
	public void isShowLeftIcon(boolean isShow) {
		if (isShow) {
			deleteAddressIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the delete icon's space in the layout, unlike isShowContactLayout,
			// which uses GONE and collapses the contact block.
			deleteAddressIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置收货地址（提示语）
	 * @param addressByColor
	 */
	public void setAddressTextByColor(String addressByColor) {
		// The current text color is left as it is; in contrast, setAddressText first switches to
		// black314.
		address.setText(addressByColor);
	}

	/**
	 * 设置收货地址（地址身国）
	 * @param addressInfo
	 */
	public void setAddressText(String addressInfo) {
		// Once set, this color also applies to later setAddressTextByColor calls, since nothing
		// here sets another color.
		address.setTextColor(mContext.getResources().getColor(R.color.black314));
		address.setText(addressInfo);
	}

	/**
	 * 设置联系人电话
	 * @param contactPhone
	 */
	public void setContactPhone(String contactPhone) {
		this.contactPhone.setVisibility(View.VISIBLE);
		this.contactPhone.setText(contactPhone);
		// The phone is also written into the row's BRPoi, so setBrPoi must be called before this.
		brPoi.setDeliverPhone(contactPhone);
	}

	/**
	 * 设置联系人布局的显示隐藏
	 * @param isShow
	 */
	public void isShowContactLayout(Boolean isShow) {
		// Hiding with GONE takes the contact block out of the layout entirely, so the row shrinks
		// instead of leaving a gap.
		if (isShow) {
			contactPersonLl.setVisibility(View.VISIBLE);
		} else {
			contactPersonLl.setVisibility(View.GONE);
		}
	}

}
