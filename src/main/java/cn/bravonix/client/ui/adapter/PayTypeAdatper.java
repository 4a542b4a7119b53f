/*
 * Lists payment methods, each row showing the name, an optional description, an icon chosen by
 * method id and a selected or unselected mark. The rows are read from mDatas, and getCount limits
 * a list longer than four to its first four rows unless showAll is set. setPayMethods swaps the
 * list and notifies the view.
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.PayMethod;

import java.util.List;

public class PayTypeAdatper extends CommonAdapter<PayMethod> {

    /**
     * These ids are compared with PayMethod.getId() in getView; PAY_TYPE_OTHER has no icon case,
     * so it falls to the default case.
     */
    public static final int PAY_TYPE_OTHER = 1;

    public static final int PAY_TYPE_BALANCE = 2;
    /**
     * 支付宝支付
     */
    public static final int PAY_TYPE_ALIPAY = 5;
    /**
     * 银行卡快捷支付
     */
    public static final int PAY_TYPE_BANK_CARD = 9;

    /**
     * 微信支付
     */
    public static final int PAY_TYPE_WECHAT = 11;

    public static final int PAY_TYPE_SHIPPER = 31;

    public static final int PAY_TYPE_CONSIGNEE = 32;

    public PayTypeAdatper(Context c, List<PayMethod> datas) {
        super(c, datas);
    }

    /**
     * Set from the showCount argument of the second constructor; with the first constructor it
     * stays false, so lists of more than four are cut to four.
     */
    private boolean showAll;

    public PayTypeAdatper(Context c, List<PayMethod> datas,
                          boolean showCount) {
        super(c, datas);
        this.showAll = showCount;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public List<PayMethod> getPayMethods() {
        return mDatas;
    }

    /**
     * 更新支付方式列表并刷新
     */
    public void setPayMethods(List<PayMethod> payMethods) {
        // getCount and getView read mDatas, so it must be replaced together with dataList before
        // the notify.
        this.mDatas = payMethods;
        this.dataList = payMethods;
        notifyDataSetChanged();
    }




    @Override
    public int getCount() {
        // Examples: three methods give 3; six methods give 4 while showAll is false and 6 once it
        // is true; a null list gives 0.
        int count = 0;
        if (mDatas == null) {
            count = 0;
        } else if (mDatas.size() <= 4) {
            count = mDatas.size();
        } else if (showAll) {
            count = mDatas.size();
        } else {
            count = 4;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CommonViewHolder.get takes the layout and position, and the views are then looked up
        // through the holder with findView.
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent,
                R.layout.item_pay_type, position);
        PayMethod payMethod = mDatas.get(position);
        ImageView iv = (ImageView) holder.findView(R.id.iv);
        TextView descTextView = (TextView) holder.findView(R.id.tv_payTypeDesc);
        String payDesc = payMethod.getDescription();
        // A null or empty description hides its view, so the name row stands alone.
        if (payDesc == null || payDesc.equals("")) {
            descTextView.setVisibility(View.GONE);
        } else {
            descTextView.setVisibility(View.VISIBLE);
            descTextView.setText(payDesc);
        }
        int methodId = payMethod.getId();
        switch (methodId) {
            case PayTypeAdatper.PAY_TYPE_ALIPAY:
                iv.setBackgroundResource(R.drawable.zhifu_icon_zhifubao);
                break;
            case PayTypeAdatper.PAY_TYPE_WECHAT:
                iv.setBackgroundResource(R.drawable.zhifu_icon_weixin);
                break;
            case PayTypeAdatper.PAY_TYPE_SHIPPER:
                iv.setBackgroundResource(R.drawable.zhifu_shipper);
                break;
            case PayTypeAdatper.PAY_TYPE_CONSIGNEE:
                iv.setBackgroundResource(R.drawable.zhifu_consignee);
                break;
            case PayTypeAdatper.PAY_TYPE_BALANCE:
                iv.setBackgroundResource(R.drawable.zhifu_icon_yuejie);
                break;
            case PayTypeAdatper.PAY_TYPE_BANK_CARD:
                iv.setBackgroundResource(R.drawable.zhifuzk_icon_yhkzf);
                break;
            default:
                // An unknown id sets resource 0, which clears any icon left from a reused row.
                iv.setBackgroundResource(0);
                break;
        }
        ImageView cb = (ImageView) holder.findView(R.id.cb_select);
        // The mark comes only from the PayMethod's own selected flag; this adapter keeps no
        // selection state.
        if (payMethod.isSelected()) {
            cb.setBackgroundResource(R.drawable.zhifu_pay_type_selected);
        } else {
            cb.setBackgroundResource(R.drawable.zhifu_pay_type_nor);
        }
        holder.setText(R.id.tv_payType, payMethod.getName());

        return holder.getItemView();
    }

}
