/*
 * One row of the address list: it inflates home_address_item, holds the BRPoi the row stands for,
 * and forwards taps on its five clickable views to the IAddressItemClick it was given, along with
 * the row's stored position. The container sets the BRPoi and position from outside. The setters
 * here only change visibility, text and colour, except setContactPhone, which also writes the
 * phone into the BRPoi. The two show methods switch the left slot between a text label and an
 * icon.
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
import cn.bravonix.client.utils.CommonUtils;

public class FreightAddressInfoItemView extends RelativeLayout implements View.OnClickListener {
    private BRPoi brPoi;                             //所选地址的信息
    private Context mContext;
    private IAddressItemClick listener;
    private TextView addressLeftText;     //页面左侧文本描述 从、途径


    private TextView address, contactPhone;

    /**
     * Sets the outer spacing and the divider from this row's index in a list of length rows; a
     * length of zero or less leaves both unchanged. For length 3: row 0 gets a 10dp top margin and
     * a visible divider, row 1 no margin and a visible divider, row 2 a 10dp bottom margin and a
     * hidden divider. When length is 1 the row is both first and last, and the later setMargins
     * call leaves only the bottom margin.
     */
    public void setBottomLineVisibility(int position, int length) {
        if (length > 0) {
            // The cast requires addressText_layout to sit directly inside a LinearLayout in the
            // inflated layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addresstextLayout.getLayoutParams();
            // 每次在这里更新边距前，都现将边距设置为0
            params.setMargins(0, 0, 0, 0);
            line_decorate.setVisibility(View.VISIBLE);
            if (position == 0) {
                // 第一个条目，需要在最上方添加条目换行的边距
                params.setMargins(0, CommonUtils.dpToPx(getContext(), 10.0F), 0, 0);
            }
            if (position == length - 1) {
                // 最后一个条目，需要在最底添加条目换行的边距
                params.setMargins(0, 0, 0, CommonUtils.dpToPx(getContext(), 10.0F));
                line_decorate.setVisibility(View.GONE);
            }
            // The params object is changed in place; setting it again makes the view lay itself
            // out with the new margins.
            addresstextLayout.setLayoutParams(params);
        }
    }

    private ImageView contactPersonLl;       //联系人
    private LinearLayout addressLl;                   //地址信息
    private ImageView deleteAddressIcon;        //删除途径地址车icon
    private ImageView addressLeftIcon;        //添加 删除地址车icon
    private RelativeLayout addresstextLayout;
    private LinearLayout line_decorate;

    public BRPoi getBrPoi() {
        return brPoi;
    }

    public void setBrPoi(BRPoi brPoi) {
        this.brPoi = brPoi;
    }

    /**
     * Index of this row in the container's list; the container resets it after every rebuild, and
     * each click reports it.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each constructor stores the click listener before inflating and wiring the row, and that
     * listener receives every tap, so it has to be supplied.
     */
    public FreightAddressInfoItemView(Context context, IAddressItemClick l) {
        super(context);
        this.mContext = context;
        this.listener = l;
        initView();
        initListener();
    }

    public FreightAddressInfoItemView(Context context, AttributeSet attrs, IAddressItemClick l) {
        super(context, attrs);
        this.mContext = context;
        this.listener = l;
        initView();
        initListener();
    }

    public FreightAddressInfoItemView(Context context, AttributeSet attrs, int defStyle, IAddressItemClick l) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.listener = l;
        initView();
        initListener();
    }

    /**
     * Inflates home_address_item into this RelativeLayout and caches its children; initListener
     * uses them, so it must run after this.
     */
    public void initView() {
        View.inflate(mContext, R.layout.home_address_item, this);
        addressLeftText = (TextView) findViewById(R.id.address_left_text);
        address = (TextView) findViewById(R.id.address);
        contactPhone = (TextView) findViewById(R.id.contact_phone);
        contactPersonLl = (ImageView) findViewById(R.id.contact_person_ll);
        deleteAddressIcon = (ImageView) findViewById(R.id.delete_address_icon);
        addressLl = (LinearLayout) findViewById(R.id.address_ll);
        addressLeftIcon = (ImageView) findViewById(R.id.address_left_icon);
        addresstextLayout = (RelativeLayout) findViewById(R.id.addressText_layout);
        line_decorate = (LinearLayout) findViewById(R.id.line_decorate);

    }

    public void initListener() {

        addressLeftText.setOnClickListener(this);
        addressLl.setOnClickListener(this);
        contactPersonLl.setOnClickListener(this);
        deleteAddressIcon.setOnClickListener(this);
        addressLeftIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the tapped view on unchanged so the handler can switch on its id.
        listener.onAddressItemClick(v, getPosition());
    }

    /**
     * Text mode of the left slot: the icon's drawable is cleared and the icon hidden.
     */
    public void showAddressLeftText(String text) {
        addressLeftText.setVisibility(VISIBLE);
        addressLeftIcon.setImageDrawable(null);
        addressLeftIcon.setVisibility(GONE);
        addressLeftText.setText(text);
    }

    /**
     * Icon mode of the left slot: the text is hidden but keeps its last value.
     */
    public void showAddressLeftbg(Drawable dr) {
        addressLeftText.setVisibility(GONE);
        addressLeftIcon.setImageDrawable(dr);
        addressLeftIcon.setVisibility(VISIBLE);
    }

    /**
     * Toggles deleteAddressIcon; INVISIBLE keeps its space, so the row does not shift.
     */
    public void isShowLeftIcon(boolean isShow) {
        if (isShow) {
            deleteAddressIcon.setVisibility(VISIBLE);
        } else {
            deleteAddressIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Leaves the colour as it is, while setAddressText switches to text_main for a chosen address.
     */
    public void setAddressTextByColor(String text) {
        address.setText(text);
    }

    public void setAddressText(String text) {
        address.setTextColor(mContext.getResources().getColor(R.color.text_main));
        address.setText(text);
    }

    /**
     * Also copies the phone into the held BRPoi so it reaches the request JSON; setBrPoi must have
     * been called first.
     */
    public void setContactPhone(String text) {
        contactPhone.setVisibility(VISIBLE);
        contactPhone.setText(text);
        brPoi.setDeliverPhone(text);
    }

    /**
     * The Boolean is unboxed, so null throws a NullPointerException.
     */
    public void isShowContactLayout(Boolean visibility) {
        if (visibility) {
            contactPersonLl.setVisibility(VISIBLE);
        } else {
            contactPersonLl.setVisibility(GONE);
        }
    }
}
