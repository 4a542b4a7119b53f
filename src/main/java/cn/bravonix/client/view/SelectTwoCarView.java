/*
 * A two-position slider that picks between the first two car types returned by CityDataUtils for a
 * city, drawing the chosen type's image on a thumb that sits over a background track. Construction
 * inflates the layout and wires the listeners. It then loads type ids and names for the stored
 * city code, or opens the city-selection screen when no code is stored. Dragging the thumb,
 * tapping the track or calling resetView all end in updateCarTypeStatus. That method snaps the
 * thumb to one end by comparing an x coordinate with half the screen width, stores mCarType and
 * reports it through OnCarTypeChange. Clicking the thumb opens a popup filled from the
 * SonCarTypeItem list given to setSonCarTypeItems, and dismissing it hands that list to
 * OnPopupWindowDismiss.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * A two-position slider between the first two entries of CityDataUtils.getCarTypes for the
 * current city: left is index 0 and right is index 1. That list must hold at least two types. The
 * Context must be an Activity.
 */
public class SelectTwoCarView extends RelativeLayout {

    private DisplayMetrics mDisplayMetrics;
    /**
     * Currently selected car type id. It stays 0 until car data is loaded and is later set only
     * from mCarTypes.
     */
    private int mCarType = 0;
    /**
     * Screen width in pixels. Half of it is the left/right threshold, and the full width is passed
     * as the x that forces the right end.
     */
    private int mScreenWidth;
    private PopupWindow mPopupWindow;
    private LinearLayout mSonCarTypeView;
    /**
     * These fields are package-visible because SelectTwoCarView$$ViewInjector assigns them
     * directly.
     */
    @InjectView(R.id.cartype_background)
    ImageView mBackgroundView;
    @InjectView(R.id.cartype_car)
    ImageView mCarTypeView;
    @InjectView(R.id.left_car_name)
    TextView mCarNameLeft;
    @InjectView(R.id.right_car_name)
    TextView mCarNameRight;
    private List<SonCarTypeItem> mSonCarTypeItems;
    private DataDictionary mDataDictionary;
    private DataDictionary.Car.CarContent mCarContent;
    /**
     * Type ids for the current city; index 0 is the left position and index 1 the right one.
     */
    private List<Integer> mCarTypes = new ArrayList<>();

    public SelectTwoCarView(Context context) {
        super(context);
        initView();
        initListener();
        // With no stored city code, mCarTypes stays empty and the user is sent to pick a city.
        // Otherwise the code is parsed as a decimal integer, and a non-numeric code throws
        // NumberFormatException.
        if (TextUtils.isEmpty(ApplicationController.getInstance().getLocationMemento().get().getCityCode())) {
            jumpToSelectCity();
        } else {
            int cityCode = Integer.valueOf(ApplicationController.getInstance().getLocationMemento().get().getCityCode());
            initCarTypeData(cityCode);
        }

    }

    public SelectTwoCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
        if (TextUtils.isEmpty(ApplicationController.getInstance().getLocationMemento().get().getCityCode())) {
            jumpToSelectCity();
        } else {
            int cityCode = Integer.valueOf(ApplicationController.getInstance().getLocationMemento().get().getCityCode());
            initCarTypeData(cityCode);
        }
    }

    private OnCarTypeChange mOnCarTypeChange;

    public interface OnCarTypeChange {
        public void onCarTypeChange(int carType);
    }

    public void setOnCarTypeChange(OnCarTypeChange onCarTypeChange) {
        mOnCarTypeChange = onCarTypeChange;
    }

    private OnPopupWindowDismiss mOnPopupWindowDismiss;

    public interface OnPopupWindowDismiss {
        public void onPopupWindowDismiss(List<SonCarTypeItem> sonCarTypeItems);
    }

    public void setOnPopupWindowDismiss(OnPopupWindowDismiss onPopupWindowDismiss) {
        mOnPopupWindowDismiss = onPopupWindowDismiss;
    }

    /**
     * 按城市更新车型数据
     */
    public void resetView(int cityCode) {
        // initCarTypeData has just reset mCarType to the left entry's type, so when two types
        // exist the thumb snaps left. The size check guards updateView, which reads indexes 0 and
        // 1.
        initCarTypeData(cityCode);
        if (mCarTypes.size() >= 2) {
            updateView(mCarType);
        }
    }

    /**
     * 设置子选项
     */
    public void setSonCarTypeItems(List<SonCarTypeItem> sonCarTypeItems) {
        mSonCarTypeItems = sonCarTypeItems;
    }

    /**
     * 按城市和车型更新View
     */
    public void resetView(int cityCode, int carType) {
        // Sets the image before replacing mCarTypes; the side labels are not refreshed here. If
        // carType matches neither entry, updateView moves nothing and mCarType keeps its old
        // value.
        updateCarView(carType);
        mCarTypes = CityDataUtils.getCarTypes(cityCode);
        updateView(carType);

    }

    private void updateView(int carType) {
        // The thumb's current size is used. Both values are 0 until the view has been laid out.
        int carTypeViewHalfLength = mCarTypeView.getWidth() / 2;
        int carTypeViewHigh = mCarTypeView.getHeight();
        // Passing x = 0 or x = mScreenWidth forces the branch in updateCarTypeStatus. For example,
        // with a width of 1080 the threshold is 540, and 0 < 540 while 1080 >= 540. That call also
        // stores mCarType and fires the callback.
        if (carType == mCarTypes.get(0)) {
            updateCarTypeStatus(carTypeViewHalfLength, carTypeViewHigh, 0);
        } else if (carType == mCarTypes.get(1)) {
            updateCarTypeStatus(carTypeViewHalfLength, carTypeViewHigh, mScreenWidth);
        }

    }

    private void jumpToSelectCity() {
        // The cast requires the view's Context to be an Activity.
        Intent intent = new Intent(getContext(), SelectCurrentCityActivity.class);
        ((Activity) getContext()).startActivity(intent);
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.select_two_cartype_view, this);
        // Inflating with this as the root returns this, so injection fills this view's own fields.
        // This has to run before initListener, which dereferences them.
        ButterKnife.inject(view);

        // The popup content is inflated without a parent and sized to wrap its content. The
        // background is color 0, which is fully transparent, so only the inflated items show.
        View popupView = View.inflate(getContext(), R.layout.popupwindow_cartype, null);
        mSonCarTypeView = ViewBuilder.findView(popupView, R.id.son_car_type);
        mPopupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);

        mDisplayMetrics = new DisplayMetrics();
        mDisplayMetrics = this.getResources().getDisplayMetrics();
        mScreenWidth = mDisplayMetrics.widthPixels;
        // The data dictionary is read once here; later resetView calls reuse this snapshot.
        mDataDictionary = ApplicationController.getInstance().getDataDictionaryMemento().get();
    }

    private void initListener() {
        // Tapping the track snaps the thumb. Returning true consumes ACTION_DOWN, which is what
        // lets ACTION_UP arrive here.
        mBackgroundView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopupWindow();
                int carTypeViewHalfLength = mCarTypeView.getWidth() / 2;
                int carTypeViewHigh = mCarTypeView.getHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;


                    case MotionEvent.ACTION_UP:
                        int newUpX = (int) event.getX();
                        // The x is local to the track, yet it is compared with half the screen
                        // width after adding half the thumb width. For example, a tap at 400 with
                        // a 200 px thumb gives 500, which is below 540 on a 1080 screen, so the
                        // thumb goes left.
                        int upX = newUpX + carTypeViewHalfLength;
                        updateCarTypeStatus(carTypeViewHalfLength, carTypeViewHigh, upX);
                        break;

                    default:
                        break;

                }
                return true;
            }
        });

        mCarTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                int[] location = new int[2];
                mCarTypeView.getLocationOnScreen(location);
                DisplayMetrics dm = new DisplayMetrics();
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                initPopupwindowData();
                // BOTTOM|LEFT gravity with a y offset of screenHeight minus the thumb's screen top
                // puts the popup's bottom edge at the thumb's top. For example, 1920 - 1500 gives
                // 420. The x offset starts one thumb width to the left of the thumb's left edge in
                // its parent.
                mPopupWindow.showAtLocation(mCarTypeView, Gravity.BOTTOM | Gravity.LEFT, mCarTypeView.getLeft() - mCarTypeView.getWidth(), screenHeight - location[1]);
            }

            private void initPopupwindowData() {
                // The items are cleared first because each item view can have only one parent, and
                // addView rejects a child that already has one. Null entries are skipped.
                // mSonCarTypeItems must be non-null before the first click.
                mSonCarTypeView.removeAllViews();
                for (int i=0;i<mSonCarTypeItems.size();i++){
                    SonCarTypeItem sonCarTypeItem = mSonCarTypeItems.get(i);
                    if (sonCarTypeItem != null){
                        sonCarTypeItem.setSelected(sonCarTypeItem.isSelected());
                        mSonCarTypeView.addView(sonCarTypeItem);
                    }
                }
            }
        });

        // Returning false leaves the thumb's own touch handling running, so the click listener
        // above still fires alongside the drag.
        mCarTypeView.setOnTouchListener(new View.OnTouchListener() {
            private int mStartX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopupWindow();
                int backgroundLeft = mBackgroundView.getLeft();
                int backgroundWidth = mBackgroundView.getWidth();
                int carTypeViewHalfLength = mCarTypeView.getWidth() / 2;
                int carTypeViewHigh = mCarTypeView.getHeight();
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        mStartX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) event.getRawX();
                        int dX = newX - mStartX;
                        int newl = mCarTypeView.getLeft() + dX;
                        int newr = mCarTypeView.getRight() + dX;
                        // A move is applied only if the thumb stays inside the track (left
                        // strictly inside, right at most the track's right edge). mStartX advances
                        // only on an applied move, so a rejected delta accumulates until it fits.
                        if (newl > backgroundLeft && newr <= backgroundLeft + backgroundWidth) {
                            mCarTypeView.layout(mCarTypeView.getLeft() + dX, mCarTypeView.getTop(), mCarTypeView.getRight() + dX, mCarTypeView.getBottom());
                            mStartX = (int) event.getRawX();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getRawX();
                        // Releasing or cancelling snaps the thumb using the raw screen x against
                        // half the screen width.
                        updateCarTypeStatus(carTypeViewHalfLength, carTypeViewHigh, upX);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        int newUpX = (int) event.getRawX();
                        updateCarTypeStatus(carTypeViewHalfLength, carTypeViewHigh, newUpX);
                        break;
                }
                return false;
            }
        });

        initPopupWindowListener();

    }

    private void initPopupWindowListener() {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Emptying the container lets the same item views be re-added on the next click.
                // The listener receives the items so it can read their selection.
                mSonCarTypeView.removeAllViews();
                if (mOnPopupWindowDismiss != null) {
                    mOnPopupWindowDismiss.onPopupWindowDismiss(mSonCarTypeItems);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initCarTypeData(int cityCode) {
        // Without car data nothing changes. Otherwise initCarName reads indexes 0 and 1, so the
        // city must have at least two types.
        if (mDataDictionary.getCar() != null) {
            mCarTypes = CityDataUtils.getCarTypes(cityCode);
            initCarName();
            // Selects the left type and updates its image; the thumb is not moved and no callback
            // fires here.
            mCarContent = mDataDictionary.getCar().getCar().get(mCarTypes.get(0));
            mCarType = mCarContent.getCarType();
            updateCarView(mCarType);
        }
    }

    private void initCarName() {
        // The dictionary's car collection is looked up with each type id to label the left and
        // right sides.
        mCarContent = mDataDictionary.getCar().getCar().get(mCarTypes.get(0));
        mCarNameLeft.setText(mCarContent.getTypeName());
        mCarContent = mDataDictionary.getCar().getCar().get(mCarTypes.get(1));
        mCarNameRight.setText(mCarContent.getTypeName());
    }

    private void updateCarTypeStatus(int carTypeViewHalfLength, int carTypeViewHigh, int upX) {
        // The left branch uses the thumb's height measured from the track top, while the right
        // branch stretches to the track bottom. The callback fires on every snap, even when the
        // type is unchanged.
        if (upX < mScreenWidth / 2) {
            mCarTypeView.layout(mBackgroundView.getLeft(), mBackgroundView.getTop(), mBackgroundView
                    .getLeft() + carTypeViewHalfLength * 2, mBackgroundView.getTop() + carTypeViewHigh);
            mCarType = mCarTypes.get(0);
        } else {
            mCarTypeView.layout(mBackgroundView.getRight() - carTypeViewHalfLength * 2, mBackgroundView
                    .getTop(), mBackgroundView.getRight(), mBackgroundView.getBottom());
            mCarType = mCarTypes.get(1);
        }
        updateCarView(mCarType);
        initOnCarTypeChangeListener();
    }

    private void updateCarView(int carType) {
        // Maps each type id to one of three images. Any id not listed, including 0, falls back to
        // cartype_xm.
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

    private void initOnCarTypeChangeListener() {
        if (mOnCarTypeChange != null) {
            // Reports the stored mCarType; nothing is sent when no listener is set.
            mOnCarTypeChange.onCarTypeChange(mCarType);
        }
    }

    private void dismissPopupWindow() {
        // Dismissing runs the dismiss listener, so a touch on the track or thumb while the popup
        // is open also triggers OnPopupWindowDismiss.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
