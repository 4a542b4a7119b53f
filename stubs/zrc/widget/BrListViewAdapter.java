/* Small working replacement for zrc.widget's BrListViewAdapter: rows are inflated from the given layout and filled by the subclass (obfuscated names kept as called: a() = count, b(int) = item, a(int) = id, a(int, View, ViewGroup) = bind, d/e = data changed). */
package zrc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public abstract class BrListViewAdapter extends BaseAdapter {

    /** Row click; position counts data rows only. */
    public interface OnItemClickListener {
        void a(AdapterView<?> parent, View view, int position, long id);
    }

    protected Context b;
    private final int itemResId;
    private OnItemClickListener onItemClickListener;

    public BrListViewAdapter(Context context, int itemResId) {
        this.b = context;
        this.itemResId = itemResId;
    }

    public abstract int a();

    public abstract Object b(int position);

    public abstract long a(int position);

    /** Fills the row; convertView is never null. */
    public abstract View a(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object getItem(int position) {
        return b(position);
    }

    @Override
    public long getItemId(int position) {
        return a(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(b).inflate(itemResId, parent, false);
        }
        return a(position, convertView, parent);
    }

    public void a(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public int getDataCount() {
        return a();
    }

    public Object getItemAt(int position) {
        return b(position);
    }

    public Object getDataItem(int position) {
        return b(position);
    }

    public void d() {
        notifyDataSetChanged();
    }

    public void e() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    void dispatchItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.a(parent, view, position, id);
        }
    }
}
