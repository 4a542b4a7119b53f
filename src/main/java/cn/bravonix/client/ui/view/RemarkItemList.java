/*
 * Builds a row of RemarkItem choices from a list of sub-carrying types. initviews replaces any
 * earlier items, selects the first and reports it to the listener at once; each item's click
 * handler deselects the other items and forwards the clicked info. getSelectIndex reads the
 * selection back as an index offset by two.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.RemarkItemInfo;
import cn.bravonix.client.ui.view.itemview.RemarkItem;
import cn.bravonix.client.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public class RemarkItemList extends LinearLayout {


    private List<RemarkItem> remarkItems;


    public RemarkItemList(Context context) {
        super(context);

    }

    public RemarkItemList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemarkItemList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * subCarringTypeList must not be null; an empty list adds no items and never calls the
     * listener. The listener is called here for the first item, before that item is added to the
     * layout.
     */
    public void initviews(List<CityData.RemarkinfoConfig.CarringType.SubCarringType> subCarringTypeList, final OnRemarkListClickListener listener) {

        removeAllViews();//删除可能重复添加的RemarkItem
        remarkItems = new ArrayList<>();


        //初始化视图

        RemarkItem remarkItem;
        LayoutParams layoutParams;

        int totalNum = subCarringTypeList.size();


        for (int i = 0; i < totalNum; i++) {



            //remark信息赋值
            CityData.RemarkinfoConfig.CarringType.SubCarringType subCarringType = subCarringTypeList.get(i);
            RemarkItemInfo itemInfo = new RemarkItemInfo(subCarringType.carringTypeId, subCarringType.volume, subCarringType.price);


                //初始化remarkitem对象
                remarkItem = new RemarkItem(getContext());
                remarkItem.setmRemarkItemInfo(itemInfo);//赋值
                remarkItem.setDetailGone();//设置为详情隐藏
                remarkItem.setSelect(false);
                if (i == 0) {
                    remarkItem.setSelect(true);
                    listener.onRemarkListClickListener(itemInfo);
                }

                //RemarkItem的布局参数
                layoutParams = new LayoutParams(0,(int) UnitUtil.dpToPx(getContext(),40), 1);
                layoutParams.leftMargin = (int) UnitUtil.dpToPx(getContext(),10);
                if (i==0){
                    layoutParams.leftMargin = 0;
                }
                remarkItem.setLayoutParams(layoutParams);


                //选中某项remark后将其余的项取消选中
                remarkItem.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {
                    @Override
                    public void onClick(RemarkItemInfo remarkItemInfo) {
                        for (RemarkItem mRemarkItem : remarkItems) {
                            // Items are matched by remark type, not identity, so the clicked item
                            // and any item with the same type keep their state; the clicked info's
                            // remark type must not be null.
                            if (remarkItemInfo.getRemarkType().equals(mRemarkItem.getmRemarkItemInfo().getRemarkType())) {
                                continue;
                            } else {
                                mRemarkItem.setSelect(false);
                            }
                        }
                        listener.onRemarkListClickListener(remarkItemInfo);
                    }
                });
                remarkItems.add(remarkItem);
                //添加RemaekItem到视图中
                addView(remarkItem);

        }


    }

    /**
     * 获取所选项的序号（从2开始），未选中时返回-1
     */
    public int getSelectIndex() {
        // Example: if the third item is selected, i is 2 and the result is 4; with none selected
        // it returns -1. remarkItems is null until initviews runs, so calling this earlier throws
        // NullPointerException.
        for (int i = 0, len = remarkItems.size(); i < len; i++) {
            if (remarkItems.get(i).getSelect()) {
                return i + 2;
            }
        }
        return -1;
    }


    /**
     * 选中后回调的接口，携带当前选中项的信息
     */
    public interface OnRemarkListClickListener {
        void onRemarkListClickListener(RemarkItemInfo mRemarkItemInfo);
    }

}
