/*
 * Generic row holder for list adapters: get returns the holder attached to a row view, inflating a
 * new row when none is given, and the setter methods bind data to child views by id. The holder is
 * stored on the row under the R.id.tag key, leaving the view's plain tag free, and child views are
 * cached in a SparseArray after their first lookup.
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;

/**
 * <ul>
 * 公用的ListView的adapter工具类
 * </ul>
 */
public class CommonViewHolder {

    private final SparseArray<View> views;    //控件的集合
    private View itemView;      //条目布局

    //构造方法
    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(R.id.tag, this);
    }

    //构造方法
    private CommonViewHolder(View itemView) {
        this.views = new SparseArray<View>();
        this.itemView = itemView;
        this.itemView.setTag(R.id.tag, this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled view with no holder under R.id.tag gets a new holder wrapped around it,
            // which then attaches itself to that view.
            if (convertView.getTag(R.id.tag) == null) {
                return new CommonViewHolder(convertView);
            } else {
                return (CommonViewHolder) convertView.getTag(R.id.tag);
            }
        }
    }

    //控件的查找
    public <T extends View> T findView(int viewId) {
        // The result is cast to whatever type the caller assigns it to, so a wrong type fails only
        // at the call site with a ClassCastException.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    //设置文本
    public void setText(int viewId, String text) {
        TextView v = (TextView) this.findView(viewId);
        // Null and empty text both hide the view; any non-empty text shows it again, which undoes
        // an earlier hide on a recycled row.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        v.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        v.setText(text);
    }

    //设置文本颜色
    public void setTextColor(int viewId, int color) {
        TextView v = (TextView) this.findView(viewId);
        v.setTextColor(color);
    }

    //设置图片
    public void setImageResource(int viewId,int resourceId) {
        ImageView v = (ImageView) this.findView(viewId);
        v.setImageResource(resourceId);
    }

    //设置带颜色的文本
    public void setSpannableText(int viewId, Spannable spanbleText) {
        TextView v = (TextView) this.findView(viewId);
        // Unlike setText, this never changes the view's visibility.
        if (TextUtils.isEmpty(spanbleText)) {
            v.setText("");
        }
        v.setText(spanbleText);
    }

    //设置多选框
    public void setChecked(int viewId, boolean flag) {
        CheckBox cb = (CheckBox) this.findView(viewId);
        cb.setChecked(flag);
    }

    //获取条目布局
    public View getItemView() {
        return itemView;
    }
}
