package cn.bravonix.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.utils.CalculatedistanceUtils;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of the older order page, one row per point: row 0 is the start, the last row the
 * destination and the rows between are stops. The list given to setList is kept by reference and
 * changed in place when a stop is added or removed.
 */
public class MainPageAddressView extends LinearLayout {

    /** onAddressChange flags: a stop was added / a point was removed or cleared */
    private static final int ADDRESS_ADD = 0, ADDRESS_REMOVE = 1;

    /** start, stops and destination together */
    private static final int MAX_POI_SIZE = 6;

    private List<BRPoi> mPois;
    private OnEditAddress mOnEditAddress;
    private OnAddressChange mOnAddressChange;
    private OnOpenContactPerson mOnOpenContactPerson;
    private OnCalculateDistance mOnCalculateDistance;

    public MainPageAddressView(Context context) {
        this(context, null);
    }

    public MainPageAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // HomeActivity starts from an empty start and destination; setList replaces them.
        initAddressList();
        bindListeners();
    }

    /** 点击地址，编辑该位置的地址 */
    public interface OnEditAddress {
        void onEditAddress(int position);
    }

    /** 地址数量改变 */
    public interface OnAddressChange {
        void onAddressChange(int flag);
    }

    /** 点击联系人，填写该位置的联系电话 */
    public interface OnOpenContactPerson {
        void onOpenContactPerson(int position);
    }

    /** 行驶距离（公里）算好了；0 表示还有点没有选地址或没有算出路线 */
    public interface OnCalculateDistance {
        void onDistanceRequested(int distance);
    }

    public void setOnCalculateDistance(OnCalculateDistance onCalculateDistance) {
        mOnCalculateDistance = onCalculateDistance;
    }

    public void setOnEditAddress(OnEditAddress onEditAddress) {
        mOnEditAddress = onEditAddress;
    }

    public void setOnAddressChange(OnAddressChange onAddressChange) {
        mOnAddressChange = onAddressChange;
    }

    public void setOnOpenContactPerson(OnOpenContactPerson onOpenContactPerson) {
        mOnOpenContactPerson = onOpenContactPerson;
    }

    /**
     * Shows the points of the list, which must hold at least the start and the destination.
     */
    public void setList(List<BRPoi> pois) {
        mPois = pois;
        removeAllViews();
        for (int i = 0; i < mPois.size(); i++) {
            addView(createRow(i));
        }
        // Stops are added before the destination while there is room.
        if (mPois.size() < MAX_POI_SIZE) {
            TextView addView = new TextView(getContext());
            addView.setText(R.string.ways_where);
            addView.setTextColor(getResources().getColor(R.color.text_blue));
            int padding = CommonUtils.dip2px(getContext(), 12);
            addView.setPadding(padding, padding, padding, padding);
            addView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPois.add(mPois.size() - 1, new BRPoi());
                    setList(mPois);
                    notifyAddressChange(ADDRESS_ADD);
                }
            });
            addView(addView);
        }
    }

    /** HomeActivity: the points shown, kept by reference (changes to them show on refreshAdapter) */
    public List<BRPoi> getPoiList() {
        return mPois;
    }

    public void setPoiList(List<BRPoi> pois) {
        setList(pois);
    }

    public BRPoi getPoi(int position) {
        return mPois.get(position);
    }

    /** Puts the point at its row and shows the list again. */
    public void setPoi(int position, BRPoi poi) {
        mPois.set(position, poi);
        setList(mPois);
    }

    /** An empty start and an empty destination. */
    public void initAddressList() {
        mPois = new ArrayList<BRPoi>();
        mPois.add(new BRPoi());
        mPois.add(new BRPoi());
    }

    /** Builds the rows of the current list again, with their click listeners. */
    public void bindListeners() {
        setList(mPois);
    }

    /** Shows the rows again, e.g. after a point's phone was changed in place. */
    public void refreshAdapter() {
        setList(mPois);
    }

    /**
     * Driving distance over all points in order; while a point has no location the distance is
     * 0, as it is when no route comes back.
     */
    public void calculateDistances(List<BRPoi> pois) {
        if (mOnCalculateDistance == null) {
            return;
        }
        for (BRPoi poi : pois) {
            if (poi == null || poi.getDeliverLat() == null || poi.getDeliverLng() == null
                    || poi.getDeliverLat() == 0 || poi.getDeliverLng() == 0) {
                mOnCalculateDistance.onDistanceRequested(0);
                return;
            }
        }
        CalculatedistanceUtils.getInstance().calculateDistance(pois,
                new CalculatedistanceUtils.CallBack() {
                    @Override
                    public void onResult(int result) {
                        if (mOnCalculateDistance != null) {
                            mOnCalculateDistance.onDistanceRequested(result < 0 ? 0 : result);
                        }
                    }
                });
    }

    private View createRow(final int position) {
        View row = inflate(getContext(), R.layout.divider_address, null);
        TextView address = (TextView) row.findViewById(R.id.address);
        TextView phone = (TextView) row.findViewById(R.id.phone);
        ImageView deleteAddress = (ImageView) row.findViewById(R.id.delete_address);
        View contactPerson = row.findViewById(R.id.contact_person);
        View contactPersonLayout = row.findViewById(R.id.contact_person_ll);
        BRPoi poi = mPois.get(position);

        // An empty point shows what it is for; the contact can be given once it has an address.
        if (TextUtils.isEmpty(poi.getDeliverAddress())) {
            if (position == 0) {
                address.setText(R.string.pickup_address);
            } else if (position == mPois.size() - 1) {
                address.setText(R.string.deliver_address_first);
            } else {
                address.setText(R.string.deliver_address_next);
            }
            address.setTextColor(getResources().getColor(R.color.gray));
            contactPerson.setVisibility(GONE);
            contactPersonLayout.setVisibility(GONE);
        } else {
            address.setText(poi.getDeliverAddress());
            address.setTextColor(getResources().getColor(R.color.font_color_nine));
        }
        if (TextUtils.isEmpty(poi.getDeliverPhone())) {
            phone.setVisibility(GONE);
        } else {
            phone.setText(poi.getDeliverPhone());
        }

        // Start and destination are cleared, a stop is removed.
        if (position == 0) {
            deleteAddress.setImageResource(R.drawable.close_gray_big);
        } else if (position == mPois.size() - 1) {
            deleteAddress.setImageResource(R.drawable.close_gray);
        } else {
            deleteAddress.setImageResource(R.drawable.icon_delete_enabled);
        }

        OnClickListener editListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditAddress != null) {
                    mOnEditAddress.onEditAddress(position);
                }
            }
        };
        address.setOnClickListener(editListener);
        row.findViewById(R.id.address_ll).setOnClickListener(editListener);

        OnClickListener contactListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOpenContactPerson != null) {
                    mOnOpenContactPerson.onOpenContactPerson(position);
                }
            }
        };
        contactPerson.setOnClickListener(contactListener);
        contactPersonLayout.setOnClickListener(contactListener);

        deleteAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0 || position == mPois.size() - 1) {
                    mPois.set(position, new BRPoi());
                } else {
                    mPois.remove(position);
                }
                setList(mPois);
                notifyAddressChange(ADDRESS_REMOVE);
            }
        });
        return row;
    }

    private void notifyAddressChange(int flag) {
        if (mOnAddressChange != null) {
            mOnAddressChange.onAddressChange(flag);
        }
    }
}
