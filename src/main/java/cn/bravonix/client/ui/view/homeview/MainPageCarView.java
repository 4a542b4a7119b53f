/*
 * Horizontal bar of vehicle-type tabs, built from cached city data for the city of the cached
 * current location. resetCarData clears the bar and rebuilds it from either the moveHouse list or
 * the city list. initCarList inflates one item_car view per car of the matching city, wraps each
 * in a CarItem and then selects index 0. A selection, from a tab click or from selectCar, marks
 * one CarItem, posts its description on the EventBus and notifies every registered
 * OnCarChangeCallBack. The getters then read fields of the selected item and fall back to defaults
 * when none is selected.
 */
package cn.bravonix.client.ui.view.homeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.CarDetailsEventBean;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.ui.map.bean.BRLocation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainPageCarView extends LinearLayout {
    /**
     * Kept parallel to the child views: item i wraps the child at index i, because both are
     * cleared and rebuilt together.
     */
    private List<CarItem> mCarItems;//用于保存小车列表内容
    /**
     * Every listener here is called on each selectCar, in the order it was added; duplicates are
     * not filtered.
     */
    private List<OnCarChangeCallBack> mOnCarChangeCallBackList;//车类型切换回调

    public MainPageCarView(Context context) {
        super(context);
        initView();
    }

    public MainPageCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainPageCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void addOnCarChangeCallBack(OnCarChangeCallBack callBack) {
        mOnCarChangeCallBackList.add(callBack);
    }


    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.parseColor("#f9f9fa"));
        mCarItems=new ArrayList<>();
        mOnCarChangeCallBackList=new ArrayList<>();
    }

    /**
     * 重置小车类型列表
     * @param isMoveHouse   是否是搬家
     */
    public void resetCarData(boolean isMoveHouse) {
        // Both the item list and the child views are emptied first, so initCarList appends to an
        // empty bar.
        mCarItems.clear();
        removeAllViews();
        if(isMoveHouse){
            // The result of getCached() is dereferenced directly, so city data must already be
            // stored before resetCarData is called.
            initCarList(new StorageCityData().getCached().moveHouse);
        }else {
            initCarList(new StorageCityData().getCached().getCity());
        }
    }

    /**
     * 设置选中车
     *
     * @param position
     */
    public void selectCar(int position) {
        // selectCarInner runs before the listeners so that the getters already report the new
        // selection when a listener is called. With a non-empty list, position must be a valid
        // index or get throws IndexOutOfBoundsException. With an empty list, nothing is selected
        // and no listener is called.
        if (mOnCarChangeCallBackList != null) {
            selectCarInner(position);
            for (OnCarChangeCallBack callBack : mOnCarChangeCallBackList) {
                if (mCarItems!=null&&mCarItems.size()>0){
                    callBack.onCarChangeCallBack(mCarItems.get(position).carType, position);
                }
            }
        }
    }


    /**
     * 获取选中车索引
     */

    public int getSelectCarIndex() {
        // Returns -1 when no item is selected, for example when no cached location exists or no
        // city code matched.
        int carIndex=-1;
        for (int index=0;index<mCarItems.size();index++){
            if (mCarItems.get(index).mIsSelected){
                carIndex = index;
                break;
            }
        }
        return carIndex;
    }
    /**
     * 获取选中车 起步价
     */
    public int getStartPrice() {
        // The getters below share one rule: they return a field of the first item whose
        // mIsSelected is true, or else a default of 0 or "0".
        for (CarItem carItem : mCarItems){
            if (carItem.mIsSelected){
                return carItem.mPrice;
            }
        }
        return 0;
    }

    /**
     * 获取选中车 起步公里
     */
    public String getStartKm() {
        for (CarItem carItem : mCarItems){
            if (carItem.mIsSelected){
                return carItem.mStartKm;
            }
        }
        return "0";
    }

    /**
     * 获取选中车类型
     */
    public int getCarType() {
        for (CarItem carItem : mCarItems){
            if (carItem.mIsSelected){
                return carItem.carType;
            }
        }
        return 0;
    }
    /**
     * 获取车Icon Id
     */
    public int getCarIconId() {
        for (CarItem carItem : mCarItems){
            if (carItem.mIsSelected){
                return carItem.mCarIcon;
            }
        }
        return 0;
    }

    /**
     * 获取小车列表
     */
    public List<CarItem> getCarList() {
        // Returns the live field, not a copy, so changes made by the caller affect this view's
        // selection getters.
        return mCarItems;
    }

    /**
     * 设置选中车
     *
     * @param position
     */
    private void selectCarInner(int position) {
        // All items are deselected before one is set, so at most one item is selected at a time.
        if (mCarItems!=null&&mCarItems.size()>0){
            for (CarItem carItem : mCarItems) {
                carItem.setSelected(false);
            }
            if (mCarItems.get(position)!=null){
                mCarItems.get(position).setSelected(true);
                // The selected car's description is posted on the default EventBus, so subscribers
                // elsewhere receive it on each selection.
                EventBus.getDefault().post(new CarDetailsEventBean(0,mCarItems.get(position).desc));
            }
        }
    }


    /**
     * 初始化小车列表
     *
     * @param carEntities
     */
    private void initCarList(List<CityData.CityEntity> carEntities) {

        // Without a cached location, no tabs are built and selectCar is never reached, which
        // leaves the bar empty.
        BRLocation location = new StorageBRLocation().getCached();//当前位置
        if (location==null){
            return;
        }

        String Code = location.getCityCode();
        for (CityData.CityEntity entity : carEntities) {
            // The entity's code is turned into a String by concatenation so it can be compared
            // with the location's city code with equals.
            if (!("" + entity.getCode()).equals(Code)){
                continue;
            }
            int size = entity.getCar().size();
            // All tabs share one LayoutParams with weight 1, so each gets an equal share of the
            // bar's width.
            LayoutParams lParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1);
            for (int index = 0; index < size; index++) {
                CityData.CityEntity.CarEntity data = entity.getCar().get(index);
                View car = View.inflate(getContext(), R.layout.item_car, null);
                car.setLayoutParams(lParams);
                addView(car);
                // index is the car's position in this city's list; it equals the child index
                // because the bar was emptied beforehand, and CarItem's click handler selects by
                // it.
                mCarItems.add(new CarItem(index, car, data));
            }
            // Only the first entity whose code matches is used.
            break;
        }

        postInvalidate();

        // The first car is selected by default, which also fires the change listeners and the
        // EventBus post.
        selectCar(0);

    }


    /**
     * Holds one tab's views and the parsed fields of its CarEntity; it is a non-static inner class
     * so it can call the outer selectCar and getResources.
     */
    public class CarItem {
        public View carLayout;
        public ImageView carIcon;
        public TextView carText;
        public ImageView carBottomLine;
        public int carType;
        public int mPrice;
        private int mCarIcon;
        public String desc;
        public String mStartKm;
        public String name;
        public boolean mIsSelected;


        public CarItem(final int position, View carLayout, CityData.CityEntity.CarEntity
                data) {
            this.carLayout = carLayout;
            this.carIcon = (ImageView) carLayout.findViewById(R.id.car_icon);
            this.carText = (TextView) carLayout.findViewById(R.id.car_text);
            this.carBottomLine = (ImageView) carLayout.findViewById(R.id.car_bottom_line);
            // Each numeric field is parsed in its own try block, so one bad value leaves only that
            // field at 0 and the rest still load; for example, a start price of "abc" gives mPrice
            // 0.
            try {
                carType = Integer.parseInt(data.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mPrice =Integer.parseInt(data.getStart_price());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mStartKm =data.getStart_km();
                // mStartKm is assigned before the icon id is parsed, so it is kept even if parsing
                // fails. A null or unparsable icon_id leaves mCarIcon at 0.
                if (data.icon_id!=null){
                    mCarIcon = Integer.parseInt(data.icon_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            carIcon.setImageResource(getCarRes(mCarIcon));
            name = data.getName();
            carText.setText(data.getName());
            carLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCar(position);
                }
            });
            this.desc = data.getCar_desc();
        }


        /**
         * 设置车切换状态
         *
         * @param selected
         */
        public void setSelected(boolean selected) {
            mIsSelected = selected;
            // Marking carIcon as selected lets the selector drawable chosen by getCarRes switch to
            // its selected state.
            carIcon.setSelected(selected);
            int sColor = getResources().getColor(R.color.brand_sub);
            int uColor = getResources().getColor(R.color.text_sub);
            carText.setTextColor(selected ? sColor : uColor);
            if (selected) {
                carBottomLine.setImageResource(R.drawable.icon_item_selected);
            } else {
                carBottomLine.setImageResource(R.drawable.icon_item_unselected);
            }
        }

        /**
         * Maps the icon id to a selector drawable. Ids 2 to 8 each have their own; any other
         * value, including 0 from a missing icon_id, falls back to action_car_xm_selector.
         */
        private int getCarRes(int carIcon) {
            int res = R.drawable.action_car_xm_selector;
            switch (carIcon) {
                case 3:
                    res = R.drawable.action_car_xh_selector;
                    break;
                case 4:
                    res = R.drawable.action_car_xh42_selector;
                    break;
                case 5:
                    res = R.drawable.action_car_xpb_selector;
                    break;
                case 6:
                    res = R.drawable.action_car_dpb_selector;
                    break;
                case 7:
                    res = R.drawable.action_car_yiweike_selector;
                    break;
                case 8:
                    res = R.drawable.action_car_gl42_selector;
                    break;
                case 2:
                    res = R.drawable.action_car_jb_selector;
                    break;
            }
            return res;
        }
    }
    /**
     * Registered through addOnCarChangeCallBack; it receives the selected car's type and its index
     * in the list.
     */
    public interface OnCarChangeCallBack {
        void onCarChangeCallBack(int carType, int position);
    }
}
