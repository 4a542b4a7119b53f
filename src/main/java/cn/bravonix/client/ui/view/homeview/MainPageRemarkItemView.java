/*
 * Shows three order remark toggles (carry, receipt and return payment) and keeps the extra state
 * that the carry and receipt toggles need. Constructors inflate the layout and attach listeners.
 * initData then fills the items from cached city remarks or from built-in defaults. Clicking carry
 * while it is selected opens FreightPriceDialogActivity, whose result must be passed back through
 * onActivityResultStatic to be stored in message. Clicking receipt opens DialogReceipt only when
 * the current city has a receipt config, and the chosen kind is kept in mOrderItemReceiptIndex.
 */
package cn.bravonix.client.ui.view.homeview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.RemarkItemInfo;
import cn.bravonix.client.mode.RemarkMessage;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.ui.activity.FreightPriceDialogActivity;
import cn.bravonix.client.ui.dialog.DialogReceipt;
import cn.bravonix.client.ui.view.itemview.RemarkItem;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的备注view,包括三个：是否需要搬运，是否需要回单，是否需要回款，内容根据城市配置信息设置.
 */
public class MainPageRemarkItemView extends LinearLayout {

    /**
     * Looked up in initviews from the inflated layout, so they are null until the layout is
     * inflated.
     */
    private RemarkItem orderItemReturnMoney;
    private RemarkItem orderItemReceipt;
    private RemarkItem orderItemCarry;

    private Context mContext;

    /**
     * Holds carry, receipt and return payment in that order; initData copies city remark i onto
     * index i, so the cached remark list must follow the same order.
     */
    private RemarkItem[] remarkItems;
    /**
     * Freight price result from FreightPriceDialogActivity, set in onActivityResultStatic; it is
     * null whenever carry is deselected, cancelled or returns without data.
     */
    public RemarkMessage message;
    /**
     * Restored as the carry description when carry is clicked while not selected; initData sets
     * it.
     */
    private String orderItemCarryDetail;
//回单的状态。	0：两日内回单	1：纸质回单	2：拍照回单
    public int mOrderItemReceiptIndex;

    /**
     * Each constructor stores the context and calls initviews before initData, because initData
     * reads the RemarkItem fields that initviews looks up.
     */
    public MainPageRemarkItemView(Context context) {
        super(context);
        this.mContext = context;
        initviews();
        initData();
    }

    public MainPageRemarkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initviews();
        initData();
    }

    public MainPageRemarkItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initviews();
        initData();
    }


    public RemarkItem[] getRemarkItems() {
        return remarkItems;
    }

    /**
     * Inflates into this view and attaches click listeners; each listener first reports a named
     * event through CommonUtils.
     */
    private void initviews() {
        LayoutInflater.from(mContext).inflate(R.layout.remarkview_layout, this);
         orderItemCarry = (RemarkItem) findViewById(R.id.order_item_carry);
         orderItemReceipt = (RemarkItem)findViewById(R.id.order_item_receipt);
         orderItemReturnMoney = (RemarkItem)findViewById(R.id.order_item_return_money);
        ((TextView)orderItemCarry.findViewById(R.id.remark_item_describe)).setTextColor(getResources().getColor(R.color.remind));

        orderItemCarry.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {
            @Override
            public void onClick(RemarkItemInfo remarkItemInfo) {

                CommonUtils.reportEvent("extra_carry");
                // When the item is not selected, the freight result is dropped and the description
                // goes back to the configured carry detail.
                if (!orderItemCarry.getSelect()) {
                    message = null;
                    remarkItemInfo.setRemarkDescrip(orderItemCarryDetail);
                    orderItemCarry.setmRemarkItemInfo(remarkItemInfo);
                } else {
                    // Casts the context, so this view must be built with an Activity context or
                    // the cast throws ClassCastException.
                    FreightPriceDialogActivity.start((Activity) mContext);
                }
            }
        });

        orderItemReceipt.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {
            @Override
            public void onClick(final RemarkItemInfo remarkItemInfo) {

                CommonUtils.reportEvent("extra_receipt");

                //判断当前城市是否有备注信息
                //没有回单配置时不弹出回单Dialog
                CityData.CityEntity cachedCity = new StorageCityData().findCurrentCity(false);
                // Without a cached current city, a remark config or a receipt type, no dialog is
                // shown; the index becomes 1 if the item is selected and 0 if not.
                if (cachedCity == null  || cachedCity!=null && cachedCity.remarkinfoConfig==null
                        ||cachedCity!=null&& cachedCity.remarkinfoConfig!=null&&cachedCity.remarkinfoConfig.receiptType==null

                        ) {
                    mOrderItemReceiptIndex = orderItemReceipt.getSelect()?1:0;
                    return;
                }


                // A deselected receipt always means index 0 and the two-day description.
                if (!orderItemReceipt.getSelect()) {
                    mOrderItemReceiptIndex = 0;
                    remarkItemInfo.setRemarkDescrip("(两日内回单)");
                    orderItemReceipt.setmRemarkItemInfo(remarkItemInfo);
                } else {

                    // The current index is the dialog's starting choice; onOk maps 0, 1 and any
                    // other value to the three descriptions, and choosing 0 also deselects the
                    // item.
                    DialogReceipt.showReceiptDialog(getContext(), new DialogReceipt.OnDialogClick() {
                        @Override
                        public void onOk(int index) {
                            mOrderItemReceiptIndex = index;
                            if (mOrderItemReceiptIndex == 0) {
                                remarkItemInfo.setRemarkDescrip("(两日内回单)");
                                orderItemReceipt.setSelect(false);
                            } else if (mOrderItemReceiptIndex == 1) {
                                remarkItemInfo.setRemarkDescrip("(纸质回单)");
                            } else {
                                remarkItemInfo.setRemarkDescrip("(拍照回单)");
                            }
                            orderItemReceipt.setmRemarkItemInfo(remarkItemInfo);

                        }
                    }, mOrderItemReceiptIndex);
                }
            }
        });

        // The return payment listener only reports its event and changes no state here.
        orderItemReturnMoney.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {

            @Override
            public void onClick(RemarkItemInfo remarkItemInfo) {
                CommonUtils.reportEvent("extra_loan");
            }
        });
    }

    /**
     * Public, so it can be run again to reset all three items to unselected with their configured
     * texts.
     */
    public void initData() {
        remarkItems = new RemarkItem[]{orderItemCarry, orderItemReceipt, orderItemReturnMoney};

        // City remarks are used only when the cache exists and holds exactly three remarks,
        // matching remarkItems.length; any other count, e.g. two, takes the default branch.
        if ((new StorageCityData().getCached()!=null) && new StorageCityData().getCached().remarks != null && new StorageCityData().getCached().remarks.size() == remarkItems.length) {
            List<CityData.Remarks> remarksList = new StorageCityData().getCached().remarks;

            for (int i = 0; i < remarksList.size(); i++) {
                CityData.Remarks remarks = remarksList.get(i);
                // Assigned by position, so remark 0 fills the carry item, remark 1 the receipt and
                // remark 2 the return payment, whatever their remarkType.
                remarkItems[i].setmRemarkItemInfo(new RemarkItemInfo(remarks.remarkType, remarks.remarkName, remarks.remarkDes));
                remarkItems[i].setSelect(false);

                // orderItemCarryDetail is set here from the city remarks. On the default path it
                // takes the default carry description.
                if ("carringType".equals(remarks.remarkType)) {
                    orderItemCarryDetail = remarks.remarkDes;
                }
            }
        } else {
            // The defaults follow the same carry, receipt, return payment order as remarkItems.
            List<RemarkItemInfo> infoList = new ArrayList<RemarkItemInfo>(3);
            infoList.add(new RemarkItemInfo("carringType", "需要搬运", "(与司机议论价格)"));
            orderItemCarryDetail = "(与司机议论价格)";
            infoList.add(new RemarkItemInfo("receiptType", "需要回单", "(两日内回单)"));
            infoList.add(new RemarkItemInfo("returnMoneyType", "需要回款", "(两日内回款)"));

            for (int i = 0; i < infoList.size(); i++) {
                remarkItems[i].setmRemarkItemInfo(infoList.get(i));
                remarkItems[i].setSelect(false);
            }
        }
    }

    /**
     * The host Activity must forward its results here; only requestCode 999 is handled, and any
     * other code is ignored.
     */
    public void onActivityResultStatic(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 999) {
            RemarkItemInfo remarkInfo = orderItemCarry.getmRemarkItemInfo();
            // Only RESULT_OK with a non-null Intent keeps carry selected and shows the parsed
            // price, e.g. price 50 gives "50元"; a cancel or missing data deselects carry and
            // clears message.
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    message = FreightPriceDialogActivity.parseResult(requestCode, resultCode, data);
                    remarkInfo.setRemarkDescrip(message.price + "元");
                } else {
                    remarkInfo.setRemarkDescrip("(与司机议价)");
                    orderItemCarry.setSelect(false);
                    message = null;
                }
            } else {
                remarkInfo.setRemarkDescrip("(与司机议价)");
                orderItemCarry.setSelect(false);
                message = null;
            }
            // Reapplies the edited info to the carry item in every handled case.
            orderItemCarry.setmRemarkItemInfo(remarkInfo);
        }
    }


}
