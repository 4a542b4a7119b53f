/*
 * Shows the fixed title row of the car-type table by inflating its layout into this view; it holds
 * no data and has no setters.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.bravonix.client.R;

public class CarTypeExplainCarTypeTitle extends LinearLayout {

    private Context mContext;

    public CarTypeExplainCarTypeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CarTypeExplainCarTypeTitle(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // The returned view is not kept, since nothing is looked up in it.
        View.inflate(mContext, R.layout.car_type_explain_car_type_title, this);
    }

}
