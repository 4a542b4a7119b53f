/*
 * Shows one table row of a car type with its normal, super and night prices. The constructors
 * inflate the row layout into this view and cache the four text views. Every setter stores its
 * value and then rewrites all four views from the stored fields.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.callback.ViewHolder;

public class CarTypeExplainCarTypeLast extends LinearLayout {

    private Context mContext;
    private String mCarType;
    private String mMoney;
    private String mSuperMoney;
    private String mNightMoney;
    private TextView mCarTypeView;
    private TextView mMoneyView;
    private TextView mSuperMoneyView;
    private TextView mNightMoneyView;

    public CarTypeExplainCarTypeLast(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CarTypeExplainCarTypeLast(Context context) {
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
     * All four fields are written on each call, so values not yet set show as empty text. After
     * only setCarType("A"), the three price views are cleared by setText(null).
     */
    private void updateView(){
        mCarTypeView.setText(mCarType);
        mMoneyView.setText(mMoney);
        mSuperMoneyView.setText(mSuperMoney);
        mNightMoneyView.setText(mNightMoney);
    }

    private void initView() {
        // View.inflate attaches the layout to this view and returns this, so the lookups below
        // search this view's children.
        View view = View.inflate(mContext, R.layout.car_type_explain_car_type_last_item, this);
        mCarTypeView = ViewHolder.get(view,R.id.car_type_explain_car_type);
        mMoneyView = ViewHolder.get(view,R.id.car_type_explain_car_money);
        mSuperMoneyView = ViewHolder.get(view,R.id.car_type_explain_car_super_money);
        mNightMoneyView = ViewHolder.get(view, R.id.car_type_explain_car_night_money);
    }

}
