/*
 * Abstract LinearLayout base for order-building views that is itself a ViewBuilderCallBack of
 * OrderInfo and holds a list of child callbacks of the same type. Subclasses add and remove
 * children through the final helpers and read the list back.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:订单生成抽象类
 */
public abstract class AbsOrderBuilder extends LinearLayout implements ViewBuilderCallBack<OrderInfo> {

    /**
     * getChildList returns this same list, so changes made through it are seen here. Duplicates
     * are allowed, and removeChild drops only the first equal entry.
     */
    private final List<ViewBuilderCallBack<OrderInfo>> childList = new ArrayList<ViewBuilderCallBack<OrderInfo>>();

    public AbsOrderBuilder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final void addChild(ViewBuilderCallBack<OrderInfo> callBack) {
        childList.add(callBack);
    }

    protected final void removeChild(ViewBuilderCallBack<OrderInfo> callBack) {
        childList.remove(callBack);
    }

    protected final List<ViewBuilderCallBack<OrderInfo>> getChildList() {
        return childList;
    }


}
