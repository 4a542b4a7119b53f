package cn.bravonix.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.RemarkInfo;
import cn.bravonix.client.utils.CommonUtils;

/**
 * Remark row of the older order page (HomeActivity): holds the order's extra wishes (remark,
 * follow car, trolleys, receipt, collected charges, carrying) that RemarkActivity edits, and
 * shows the remark text, or the row's title while there is none.
 */
public class MainPageRemarkView extends TextView {

    private RemarkInfo mRemarkInfo = new RemarkInfo();

    public MainPageRemarkView(Context context) {
        this(context, null);
    }

    public MainPageRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = CommonUtils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        showRemark();
    }

    public RemarkInfo getRemarkInfo() {
        return mRemarkInfo;
    }

    /** A null info clears the remark. */
    public void setRemarkInfo(RemarkInfo remarkInfo) {
        mRemarkInfo = remarkInfo == null ? new RemarkInfo() : remarkInfo;
        showRemark();
    }

    public void resetRemarkInfo() {
        setRemarkInfo(new RemarkInfo());
    }

    /** The remark part of an order, e.g. one restored on the order page. */
    public RemarkInfo applyOrderInfo(OrderInfo orderInfo) {
        RemarkInfo info = new RemarkInfo();
        info.setRemark(orderInfo.getRemark());
        info.setIsFollowCar(orderInfo.getIsFollowCar());
        info.setTrolleyNum(orderInfo.getTrolleyNum());
        info.setReceiptType(orderInfo.getReceiptType());
        info.setCollectCharges(orderInfo.getCollectCharges());
        info.setCarringType(orderInfo.getCarringType());
        return info;
    }

    private void showRemark() {
        if (TextUtils.isEmpty(mRemarkInfo.getRemark())) {
            setText(R.string.remark_page_title);
        } else {
            setText(mRemarkInfo.getRemark());
        }
    }
}
