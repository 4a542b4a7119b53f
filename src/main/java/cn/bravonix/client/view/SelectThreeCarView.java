/*
 * A custom view that lets the user pick one of three car types for the current city by tapping or
 * dragging a car icon along a background bar. The constructors inflate the layout, inject widgets,
 * wire listeners and load the city's types from CityDataUtils. Every touch ends in
 * updateCarTypeStatus, which snaps the icon to a slot, stores mCarType and notifies
 * OnCarTypeChange. A click on the icon fills a PopupWindow with caller-supplied SonCarTypeItem
 * views, and its dismissal hands that list back through OnPopupWindowDismiss. The resetView
 * overloads reload data or reposition the icon after layout.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.mode.DataDictionary;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.ui.view.itemview.SonCarTypeItem;

import java.util.ArrayList;
import java.util.List;

public class SelectThreeCarView extends RelativeLayout {


    @InjectView(R.id.middle_car_name)
    TextView mCarNameMiddle;
    @InjectView(R.id.right_car_name)
    TextView mCarNameRight;
    @InjectView(R.id.left_car_name)
    TextView mCarNameLeft;
    @InjectView(R.id.cartype_car)
    ImageView mCarTypeView;
    @InjectView(R.id.cartype_background)
    ImageView mBackgroundView;


    private OnCarTypeChange mOnCarTypeChange;
    /**
     * The selected type value; it starts at 0 and is replaced only when a city list of at least
     * three types loads or the icon snaps.
     */
    private int mCarType = 0;
    /**
     * Type values for the left, middle and right slots; code indexing it assumes at least three
     * entries, which initCarTypeData and resetView enforce.
     */
    private List<Integer> mCarTypes = new ArrayList<>();
    private DataDictionary mDataDictionary;
    private OnPopupWindowDismiss mOnPopupWindowDismiss;
    /**
     * Scratch holder reused by initCarName and initCarTypeData; after initCarTypeData it holds the
     * first slot's entry.
     */
    private DataDictionary.Car.CarContent mCarContent;
    private PopupWindow mPopupWindow;
    private LinearLayout mSonCarTypesView;
    /**
     * Half the screen width in pixels, captured once in initView; the snap thresholds are measured
     * against it using raw screen x.
     */
    private int mHalfScreenWidth;
    /**
     * Supplied by the owner through setSonCarTypeItems; it must be set before the icon is clicked,
     * since the popup iterates it.
     */
    private List<SonCarTypeItem> mSonCarTypeItems;
    private DisplayMetrics mdDisplayMetrics;

    public SelectThreeCarView(Context context) {
        super(context);
        initView();
        initListener();
        // An empty stored city code sends the user to city selection and leaves mCarTypes empty;
        // otherwise the code must parse as an int, or Integer.valueOf throws
        // NumberFormatException.
        if(TextUtils.isEmpty(ApplicationController.getInstance().getLocationMemento().get().getCityCode())){
            jumpToSelectCity();
        }else{
            int cityCode=Integer.valueOf(ApplicationController.getInstance().getLocationMemento().get().getCityCode());
            initCarTypeData(cityCode);
        }
    }
    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public SelectThreeCarView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
        initListener();
        if(TextUtils.isEmpty(ApplicationController.getInstance().getLocationMemento().get().getCityCode())){
            jumpToSelectCity();
        }else{
            int cityCode=Integer.valueOf(ApplicationController.getInstance().getLocationMemento().get().getCityCode());
            initCarTypeData(cityCode);
        }
    }
    public void setOnCarTypeChange(OnCarTypeChange onCarTypeChange) {
        mOnCarTypeChange = onCarTypeChange;
    }

    public void setSonCarTypeItems(List<SonCarTypeItem> sonCarTypeItems) {
        mSonCarTypeItems = sonCarTypeItems;
    }

    public void setOnPopupWindowDismiss(OnPopupWindowDismiss onPopupWindowDismiss) {
        this.mOnPopupWindowDismiss = onPopupWindowDismiss;
    }
    /**
     * The icon image is changed before the size check, so it updates even when the city has fewer
     * than three types. Unlike the one-argument overload, the slot names are not rewritten here.
     */
    public void resetView(int cityCode,int carType){
        updateCarView(carType);
        List<Integer> carTypes = CityDataUtils.getCarTypes(cityCode);
        // A list shorter than three keeps the old one, as in initCarTypeData.
        if (carTypes.size() < 3) {
            return;
        }
        mCarTypes = carTypes;
        updateView(carType);
    }

    /**
     * Turns a type value into a synthetic x that falls inside that slot's range and reuses the
     * snap logic. With half width 540 and offset 200: slot 0 passes 0, below 340; slot 1 passes
     * 340, the middle range's lower edge; slot 2 passes 741, above 740. A type in none of the
     * slots leaves the icon alone.
     */
    private void updateView(int carType) {
        // Widths are 0 before the first layout pass, so calling this too early places the icon at
        // the background's left edge.
        int backgroundWidth=mBackgroundView.getWidth();
        int offSetLength=backgroundWidth/4;
        int carTypeViewHalfLength=mCarTypeView.getWidth()/2;
        int carTypeViewHigh=mCarTypeView.getHeight();
        if(carType==mCarTypes.get(0)){
            updateCarTypeStatus(offSetLength,carTypeViewHalfLength,carTypeViewHigh,0);
            return;
        }
        if(carType==mCarTypes.get(1)){
            updateCarTypeStatus(offSetLength,carTypeViewHalfLength,carTypeViewHigh, mHalfScreenWidth-offSetLength);
            return;
        }
        if(carType==mCarTypes.get(2)){
            updateCarTypeStatus(offSetLength,carTypeViewHalfLength,carTypeViewHigh, mHalfScreenWidth+offSetLength+1);
            return;
        }
    }

    private void jumpToSelectCity() {
        // The cast requires the view's context to be an Activity.
        Intent intent=new Intent(getContext(),SelectCurrentCityActivity.class);
        ((Activity)getContext()).startActivity(intent);
    }
    /**
     * initCarTypeData resets mCarType to the first slot's type, so this returns the icon to the
     * left slot and fires OnCarTypeChange. The size check keeps updateView from indexing a list
     * that never loaded.
     */
    public void resetView(int cityCode){
        initCarTypeData(cityCode);
        if (mCarTypes.size() >= 3) {
            updateView(mCarType);
        }
    }

    private void initView() {
        // Inflating with this as root returns this view, so the injection targets its own fields.
        View view=View.inflate(getContext(), R.layout.select_three_cartype_view,this);
        ButterKnife.inject(view);

        // The popup content is inflated once and reused; only its son_car_type container is
        // refilled on each opening.
        View contentView = View.inflate(getContext(), R.layout.popupwindow_cartype, null);
        mSonCarTypesView = (LinearLayout) ViewBuilder.findView(contentView, R.id.son_car_type);
        // A transparent background and focus are set so the popup can take input and be dismissed
        // from outside taps.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mdDisplayMetrics = new DisplayMetrics();
        mdDisplayMetrics = getResources().getDisplayMetrics();
        mHalfScreenWidth = mdDisplayMetrics.widthPixels / 2;

        // The car dictionary is fetched once here; names and type codes come from it for the life
        // of the view.
        mDataDictionary = ApplicationController.getInstance().getDataDictionaryMemento().get();
    }

    private void initCarTypeData(int cityCode) {

        List<Integer> carTypes = CityDataUtils.getCarTypes(cityCode);
        // With fewer than three types, the list, names, icon and mCarType are left as they were.
        if (carTypes.size() < 3) {
            return;
        }
        mCarTypes = carTypes;
        initCarName();
        // mCarType is taken from the dictionary entry's own car type rather than straight from the
        // list value.
        mCarContent = (DataDictionary.Car.CarContent) mDataDictionary.getCar().getCar().get(mCarTypes.get(0));
        mCarType = mCarContent.getCarType();
        updateCarView(mCarType);
    }

    /**
     * Maps a type value to one of three icon drawables; any value not listed, including the
     * initial 0, gets cartype_xm.
     */
    private void updateCarView(int carType) {
        switch (carType) {
            case 2:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_jb);
                break;
            case 3:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_xm);
                break;
            case 4:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_xm);
                break;
            case 5:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_jb);
                break;
            case 6:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_jb);
                break;
            case 7:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_jb);
                break;
            case 8:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_jb);
                break;
            case 10:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_xh);
                break;
            case 15:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_jb);
                break;
            case 16:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_xh);
                break;
            case 20:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_xh);
                break;
            case 21:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_xh);
                break;
            default:
                mCarTypeView.setBackgroundResource(R.drawable.cartype_xm);
                break;
        }
    }

    /**
     * Fills the three labels left to right from the dictionary entries for slots 0, 1 and 2,
     * reusing mCarContent for each lookup.
     */
    private void initCarName() {
        mCarContent = (DataDictionary.Car.CarContent) mDataDictionary.getCar().getCar().get(mCarTypes.get(0));
        mCarNameLeft.setText(mCarContent.getTypeName());
        mCarContent = (DataDictionary.Car.CarContent) mDataDictionary.getCar().getCar().get(mCarTypes.get(1));
        mCarNameMiddle.setText(mCarContent.getTypeName());
        mCarContent = (DataDictionary.Car.CarContent) mDataDictionary.getCar().getCar().get(mCarTypes.get(2));
        mCarNameRight.setText(mCarContent.getTypeName());
    }

    private void initListener() {

        // Taps on the bar select the slot under the finger on release. Returning true consumes the
        // whole gesture so the UP event arrives here.
        mBackgroundView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopupWindow();
                int backgroundWidth=mBackgroundView.getWidth();
                int offSetLength=backgroundWidth/4;
                int carTypeViewHalfLength=mCarTypeView.getWidth()/2;
                int carTypeViewHigh=mCarTypeView.getHeight();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getRawX();
                        updateCarTypeStatus(offSetLength,carTypeViewHalfLength,carTypeViewHigh,upX);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return true;
            }
        });
        // Opens the popup of sub-types above the icon. It relies on the touch listener below
        // returning false, so a tap still reaches this click handler.
        mCarTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopupWindow();
                int[] location = new int[2];
                new DisplayMetrics();
                // The popup uses BOTTOM gravity, so y is a distance up from the screen bottom;
                // screen height minus the icon's top y puts the popup's bottom edge at the icon's
                // top.
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                mCarTypeView.getLocationOnScreen(location);
                initPopupwindowData();
                // Show the popup just above the car icon
                mPopupWindow.showAtLocation(mCarTypeView, Gravity.LEFT | Gravity.BOTTOM, mCarTypeView.getLeft()-mCarTypeView.getWidth() , heightPixels-location[1]);
            }

            private void initPopupwindowData() {
                // Items are detached on each opening (and on dismissal) because a View can have
                // only one parent at a time and the same SonCarTypeItem objects are added every
                // time.
                mSonCarTypesView.removeAllViews();
                for (int i = 0; i < mSonCarTypeItems.size(); i++) {
                    SonCarTypeItem carTypeItem = mSonCarTypeItems.get(i);
                    if (carTypeItem == null) {
                        continue;
                    }
                    carTypeItem.setSelected(carTypeItem.isSelected());
                    mSonCarTypesView.addView(carTypeItem);
                }

            }
        });
        mCarTypeView.setOnTouchListener(new OnTouchListener() {

            // Raw x of the last accepted drag position; it moves only when the icon actually
            // moves, so a blocked drag keeps measuring from the last valid point.
            private int mStartX=0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopupWindow();
                int backgroundLeft=mBackgroundView.getLeft();
                int backgroundWidth=mBackgroundView.getWidth();
                int offSetLength=backgroundWidth/4;
                int carTypeViewHalfLength=mCarTypeView.getWidth()/2;
                int carTypeViewHigh=mCarTypeView.getHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX=(int) event.getRawX();
                        break;

                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getRawX();
                        updateCarTypeStatus(offSetLength,carTypeViewHalfLength,carTypeViewHigh,upX);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Drag the icon horizontally while it stays inside the background
                        int newX=(int)event.getRawX();
                        int dX=newX-mStartX;
                        int newl=mCarTypeView.getLeft()+dX;
                        int newr=mCarTypeView.getRight()+dX;
                        // A step is applied only when the new left edge stays right of the
                        // background's left edge and the right edge does not pass its right edge.
                        // For example, with background left 40 and width 800, a move giving right
                        // edge 841 is dropped.
                        if(newl>backgroundLeft&&newr<=backgroundLeft+backgroundWidth){
                            mCarTypeView.layout(mCarTypeView.getLeft()+dX, mCarTypeView.getTop(), mCarTypeView.getRight()+dX, mCarTypeView.getBottom());
                            mStartX=(int) event.getRawX();
                        }
                        break;
                    // A cancelled gesture still snaps to the nearest slot, so the icon is never
                    // left between slots after a partial drag.
                    case MotionEvent.ACTION_CANCEL:
                        int cancelX = (int) event.getRawX();
                        updateCarTypeStatus(offSetLength,carTypeViewHalfLength,carTypeViewHigh,cancelX);
                        break;
                }
                // Returning false lets the view's own click handling still run, which triggers the
                // click listener on a plain tap.
                return false;
            }
        });
        initPopupWindowListener();
    }
    private void initPopupWindowListener() {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The items are released from the container before the list goes back to the
                // owner, so they can be attached elsewhere.
                mSonCarTypesView.removeAllViews();
                if (mOnPopupWindowDismiss != null) {
                    mOnPopupWindowDismiss.onPopupWindowDismiss(mSonCarTypeItems);
                }
            }
        });

    }
    // Snaps the car icon to one of the three slots depending on the x position
    private void updateCarTypeStatus(int offSetLength,int carTypeViewHalfLength,int carTypeViewHigh, int upX) {
        // With half width 540 and offset 200 (background 800 wide): x below 340 picks the left
        // slot, 340 to 740 the middle, above 740 the right. The three conditions cover every int,
        // so one branch always runs. The left slot aligns the icon's left edge to the bar; the
        // middle centres it at bar left plus 2 offsets; the right aligns its right edge to bar
        // left plus 4 offsets.
        if (upX < mHalfScreenWidth - offSetLength) {
            mCarType = mCarTypes.get(0);
            mCarTypeView.layout(mBackgroundView.getLeft(), mBackgroundView.getTop(), mBackgroundView.getLeft()+carTypeViewHalfLength*2, mBackgroundView.getTop()+carTypeViewHigh);
        } else if (upX >= mHalfScreenWidth - offSetLength && upX <= mHalfScreenWidth + offSetLength) {
            mCarType = mCarTypes.get(1);
            mCarTypeView.layout(mBackgroundView.getLeft()+2*offSetLength-carTypeViewHalfLength, mBackgroundView.getTop(), mBackgroundView.getLeft()+2*offSetLength+carTypeViewHalfLength, mBackgroundView.getTop()+carTypeViewHigh);
        } else if (upX > mHalfScreenWidth + offSetLength) {
            mCarType = mCarTypes.get(2);
            mCarTypeView.layout(mBackgroundView.getLeft()+4*offSetLength-carTypeViewHalfLength*2, mBackgroundView.getTop(), mBackgroundView.getLeft()+4*offSetLength, mBackgroundView.getTop()+carTypeViewHigh);
        }
        // The icon image and the listener are refreshed even when the snap lands on the type
        // already selected.
        updateCarView(mCarType);
        initOnCarTypeChangeListener();
    }

    private void initOnCarTypeChangeListener() {
        if (mOnCarTypeChange != null) {
            mOnCarTypeChange.onCarTypeChange(mCarType);
        }
    }
    /**
     * Called at the start of every touch on the bar or icon, so any interaction closes an open
     * popup.
     */
    private void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Receives the type value each time the icon snaps to a slot.
     */
    public interface OnCarTypeChange {
        void onCarTypeChange(int carType);
    }

    /**
     * Receives the same sub-type list given to setSonCarTypeItems once the popup closes.
     */
    public interface OnPopupWindowDismiss {
        void onPopupWindowDismiss(List<SonCarTypeItem> sonCarTypeItems);
    }
}
