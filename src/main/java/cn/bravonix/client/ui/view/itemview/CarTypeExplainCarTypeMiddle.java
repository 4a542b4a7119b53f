/*
 * Shows one middle row of the car-type table: a car type with its normal, super and night prices.
 * The constructors inflate the middle-row layout into this view and cache its four text views.
 * Each setter saves its value, then rewrites all four views together.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.callback.ViewHolder;

public class CarTypeExplainCarTypeMiddle extends LinearLayout {

    private Context mContext;
    private String mCarType;
    private String mMoney;
    private String mSuperMoney;
    private String mNightMoney;
    private TextView mCarTypeView;
    private TextView mMoneyView;
    private TextView mSuperMoneyView;
    private TextView mNightMoneyView;

    public CarTypeExplainCarTypeMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CarTypeExplainCarTypeMiddle(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setCarType(String carType){
        mCarType = carType;
        updateView();
    }

    public void setMoney(String money){
        mMoney = money;
        updateView();
    }

    public void setSuperMoney(String superMoney){
        mSuperMoney = superMoney;
        updateView();
    }

    public void setNightMoney(String nightMoney){
        mNightMoney = nightMoney;
        updateView();
    }

    /**
     * Rewriting every view on each call keeps the views in step with the fields. A field that is
     * still null clears its view, so setMoney("12") alone leaves the car type and the other prices
     * blank.
     */
    private void updateView(){
        mCarTypeView.setText(mCarType);
        mMoneyView.setText(mMoney);
        mSuperMoneyView.setText(mSuperMoney);
        mNightMoneyView.setText(mNightMoney);
    }

    private void initView() {
        // Only this layout resource sets it apart from CarTypeExplainCarTypeLast; the child ids
        // looked up below are the same.
        View view = View.inflate(mContext, R.layout.car_type_explain_car_type_middle_item, this);
        mCarTypeView = ViewHolder.get(view,R.id.car_type_explain_car_type);
        mMoneyView = ViewHolder.get(view,R.id.car_type_explain_car_money);
        mSuperMoneyView = ViewHolder.get(view,R.id.car_type_explain_car_super_money);
        mNightMoneyView = ViewHolder.get(view, R.id.car_type_explain_car_night_money);
    }

}
