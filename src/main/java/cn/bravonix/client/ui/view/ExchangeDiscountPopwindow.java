/*
 * Popup menu with two rows, coupon and QR scan. Each row's click calls the optional
 * OnMenuSelectedListener and then dismisses the popup, so the callback always runs before the
 * window closes.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.bravonix.client.R;

public class ExchangeDiscountPopwindow extends PopupWindow {
    private OnMenuSelectedListener mOnMenuSelectedListener;

    /**
     * PopupWindow构造器
     */
    public ExchangeDiscountPopwindow(Context context) {
        super(context);
        //加载该布局
        View mainView = View.inflate(context, R.layout.layout_coupon_popup_window, null);
        //优惠券布局选择
        View takeVoucherLL = mainView.findViewById(R.id.coupon_ll);
        // The listener may be unset; the click still dismisses the popup.
        takeVoucherLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断接口不为空时回调接口
                if (mOnMenuSelectedListener != null) {
                    mOnMenuSelectedListener.onGetDisountSelected();
                }
                //销毁popupwindow
                dismiss();
            }
        });

        //二维码布局选择
        View scanLL = mainView.findViewById(R.id.scan_ll);
        scanLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuSelectedListener != null) {
                    mOnMenuSelectedListener.onScanQRCodeSelected();
                }
                //销毁popupwindow
                dismiss();
            }
        });

        //设置弹出窗体的宽度和高度
        this.setContentView(mainView);
        // Wrap-content sizing makes the window take the inflated layout's measured size.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup take input focus while it is shown.
        setFocusable(true);//设置触摸输入
        setOutsideTouchable(false);
    }

    public OnMenuSelectedListener getOnMenuSelectedListener() {
        return mOnMenuSelectedListener;
    }

    /**
     * The listener can be replaced at any time; both click handlers read the field when the click
     * happens.
     */
    public void setOnMenuSelectedListener(
            OnMenuSelectedListener onMenuSelectedListener) {
        this.mOnMenuSelectedListener = onMenuSelectedListener;
    }

    /**
     * Each method is called on its row's click, just before the popup is dismissed.
     */
    public interface OnMenuSelectedListener {
        void onGetDisountSelected();

        void onScanQRCodeSelected();
    }
}
