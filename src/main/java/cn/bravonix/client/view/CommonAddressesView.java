/*
 * List of saved addresses that is rebuilt from scratch on each setAddresses call. Every entry
 * inflates a new CommonAddressItemView and fills it.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

/**
 * 常用地址列表
 */
public class CommonAddressesView extends LinearLayout {

    public CommonAddressesView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    private View createItemView(CommonAddress orderInfo, int position) {
        // Inflating with a null root returns the layout's root, which must be a
        // CommonAddressItemView. Its onFinishInflate has already run, so onViewBuilt is safe to
        // call at once.
        CommonAddressItemView view = (CommonAddressItemView) inflate(getContext(), 2130903123, null);
        view.onViewBuilt(orderInfo);
        return view;
    }

    /**
     * 调用此方法显示列表
     */
    public void setAddresses(List<CommonAddress> addresses){
        // Clears old rows so that repeated calls replace the list and do not append. An empty list
        // leaves no rows, and a null list throws.
        removeAllViews();
        addresses.size();
        
        for (int i=0; i < addresses.size(); ++i) {
            addView(createItemView(addresses.get(i), i));
        }

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
