package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <ul>
 * 公用的ListView的adapter基类，配合CommonViewHolder使用，子类只需实现getView
 * </ul>
 * The subclasses name the context and the list differently (context/mContext; dataList, data,
 * mDatas, mData, mList, items), so each name is kept here and all of them refer to the same objects.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected Context mContext;

    protected List<T> dataList;
    protected List<T> data;
    protected List<T> mDatas;
    protected List<T> mData;
    protected List<T> mList;
    protected List<T> items;

    public CommonAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.mContext = context;
        this.dataList = dataList;
        this.data = dataList;
        this.mDatas = dataList;
        this.mData = dataList;
        this.mList = dataList;
        this.items = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getDatas() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
