/*
 * Builds the car choice for one city at a time. setCurrentCity loads the city's car types, makes
 * one equal-width tab per type and selects the first without calling back. selectCarType marks the
 * matching tab and rebuilds the sub-type items for that type from the data dictionary. A tap on a
 * different tab selects it and then calls onCarChanged. The tabs and mCarTypes are matched by
 * index, so both must always be rebuilt together, as setCurrentCity does.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.mode.DataDictionary;
import cn.bravonix.client.ui.view.itemview.SonCarTypeItem;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Car choice of the older order page (HomeActivity): one tab per car type of the current city
 * (CityDataUtils.getCarTypes), the sub-types (SonCarTypeItem) of the chosen type below them, and
 * a link to the price description.
 */
public class MainPageCarView extends LinearLayout {

    /**
     * Child i is the tab for mCarTypes.get(i); selectCarType relies on this match.
     */
    private final LinearLayout mCarTypesView;
    private final LinearLayout mSonCarTypesView;
    /**
     * Kept in the same order as the children of mSonCarTypesView. getSonCarViews returns this list
     * itself, and each selectCarType clears and refills it, so a caller that holds it sees it
     * change.
     */
    private final List<SonCarTypeItem> mSonCarViews = new ArrayList<SonCarTypeItem>();
    private List<Integer> mCarTypes = new ArrayList<Integer>();
    private int mCurrentCityCode;
    private int mCurrentCarType;
    private OnCarChangeCallBack mOnCarChangeCallBack;

    public MainPageCarView(Context context) {
        this(context, null);
    }

    public MainPageCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mCarTypesView = new LinearLayout(context);
        addView(mCarTypesView);
        mSonCarTypesView = new LinearLayout(context);
        addView(mSonCarTypesView);
        TextView priceDescription = new TextView(context);
        priceDescription.setText(R.string.price_description);
        priceDescription.setGravity(Gravity.END);
        priceDescription.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCarChangeCallBack != null) {
                    mOnCarChangeCallBack.onPriceDescriptionClick();
                }
            }
        });
        addView(priceDescription);
    }

    public interface OnCarChangeCallBack {
        /** another car type was chosen, so the fare must be asked again */
        void onCarChanged();

        void onPriceDescriptionClick();
    }

    public void setOnCarChangeCallBack(OnCarChangeCallBack onCarChangeCallBack) {
        mOnCarChangeCallBack = onCarChangeCallBack;
    }

    public int getCurrentCityCode() {
        return mCurrentCityCode;
    }

    /** 0 while the city has no car type */
    public int getCurrentCarType() {
        return mCurrentCarType;
    }

    public List<SonCarTypeItem> getSonCarViews() {
        return mSonCarViews;
    }

    /** Shows the car types of the city and chooses its first one. */
    public void setCurrentCity(int cityCode) {
        mCurrentCityCode = cityCode;
        // The list is replaced before the tabs are rebuilt, so the new tabs line up with it by
        // index.
        mCarTypes = CityDataUtils.getCarTypes(cityCode);
        mCarTypesView.removeAllViews();
        int padding = CommonUtils.dip2px(getContext(), 10);
        for (final Integer carType : mCarTypes) {
            TextView carView = new TextView(getContext());
            carView.setText(CityDataUtils.getCarTypeName(carType, cityCode, ""));
            carView.setGravity(Gravity.CENTER);
            carView.setPadding(padding, padding, padding, padding);
            carView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // carType is unboxed here, so types are compared by value. A tap on the tab
                    // already chosen does nothing and sends no callback.
                    if (carType != mCurrentCarType) {
                        selectCarType(carType);
                        if (mOnCarChangeCallBack != null) {
                            mOnCarChangeCallBack.onCarChanged();
                        }
                    }
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            mCarTypesView.addView(carView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // This first choice calls no callback. With an empty list the type is 0 and there are no
        // tabs to mark.
        selectCarType(mCarTypes.isEmpty() ? 0 : mCarTypes.get(0));
    }

    /** Back to the city of the stored location. */
    public void reset() {
        BRLocation location = ApplicationController.getInstance().getStoredLocation();
        // The city is set through setCurrentCity, so reset also selects the city's first car type
        // and sends no callback.
        setCurrentCity(location == null ? 0 : CityDataUtils.getCityId(location.getCity()));
    }

    private void selectCarType(int carType) {
        mCurrentCarType = carType;
        for (int i = 0; i < mCarTypesView.getChildCount(); i++) {
            // The Integer from the list is unboxed before the comparison, so a tab is selected by
            // value and not by object identity.
            mCarTypesView.getChildAt(i).setSelected(mCarTypes.get(i) == carType);
        }
        // The sub-types of the chosen car type, from the data dictionary, none chosen.
        mSonCarViews.clear();
        mSonCarTypesView.removeAllViews();
        try {
            // A null anywhere in this chain lands in the catch below. If it is thrown partway
            // through the loop, the items already added stay.
            List<DataDictionary.Car.CarContent.CateGory> categorys = ApplicationController.getInstance()
                    .getDataDictionaryMemento().get().getCar().getCar()
                    .get(carType).getCategory();
            for (DataDictionary.Car.CarContent.CateGory category : categorys) {
                SonCarTypeItem sonCarTypeItem = new SonCarTypeItem(getContext());
                sonCarTypeItem.setItemTextDefault(category.getDetailName());
                sonCarTypeItem.setItemSonCarType(category.getDetailType());
                // Every car-type change starts with no sub-type chosen, so an earlier sub-type
                // choice is lost.
                sonCarTypeItem.setItemSelect(false);
                mSonCarViews.add(sonCarTypeItem);
                mSonCarTypesView.addView(sonCarTypeItem);
            }
        } catch (NullPointerException e) {
            // no dictionary or no such car type: no sub-types
        }
    }
}
