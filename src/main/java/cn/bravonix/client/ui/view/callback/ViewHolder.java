/*
 * Caches child-view lookups for each parent view: get keeps a SparseArray keyed by resource id in
 * the parent's tag, so findViewById runs only once per id and parent.
 */
package cn.bravonix.client.ui.view.callback;

import android.util.SparseArray;
import android.view.View;

public final class ViewHolder {
    public static <T extends View> T get(View contentView, int resId) {
        // 得到设置到不同Listview子布局的一个标签,每一个标签代表每一个布局
        SparseArray sArray = (SparseArray) contentView.getTag();

        if (sArray == null) {
            // 当sArray给它赋予一个View指针数组,
            // 并且作为一个标签,setTag存放在当前对象中
            sArray = new SparseArray();
            // This takes over the parent's tag slot; if contentView already holds a tag of another
            // type, the cast above throws ClassCastException.
            contentView.setTag(sArray);
        }
        // 得到当前子键值对(View集合+View集合的key),
        // 每一个Listview的View集合是一样的，但是都是之前要和自子布局设置到一起的
        View childView = (View) sArray.get(resId);
        if (childView == null) {
            //当每一个子布局没有的时候，能够看到的布局是没有的，我们用这种方法找到
            //int resid是布局文件的显示的，指针改变了，我们下次再找的时候就能够找到了
            childView = contentView.findViewById(resId);
            sArray.put(resId, childView);
        }
        return (T) childView;
    }
}
