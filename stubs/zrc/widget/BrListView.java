/* Small working replacement for zrc.widget's BrListView: a ZrcListView that loads more by default and shows an empty view (obfuscated names kept as called: b/e = refresh, a = loading done, c = load more done, f = no more to load). */
package zrc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class BrListView extends ZrcListView {
    private boolean needLoadMore = true;
    private FrameLayout emptyBox;
    private View emptyView;
    private ListAdapter observedAdapter;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            updateEmptyView();
        }
    };

    public BrListView(Context context) {
        super(context);
        loadMoreOn = true;
    }

    public BrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreOn = true;
    }

    public BrListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreOn = true;
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
        if (needLoadMore) {
            startLoadMore();
        } else {
            stopLoadMore();
        }
    }

    /** Refresh: the refresh listener runs next on the main thread; loading more is on again if needed. */
    public void b() {
        if (needLoadMore) {
            loadMoreOn = true;
        }
        refresh();
    }

    public void e() {
        b();
    }

    /** Loading done: ends a refresh and a load more. */
    public void a() {
        if (refreshing) {
            endRefresh(null);
        }
        setLoadMoreSuccess();
    }

    public void c() {
        setLoadMoreSuccess();
    }

    public void f() {
        stopLoadMore();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        updateEmptyView();
    }

    /** Shown below the (empty) list while it has no rows and is not refreshing. */
    @Override
    public void setEmptyView(View view) {
        if (emptyBox == null) {
            emptyBox = new FrameLayout(getContext());
            addFooterView(emptyBox, null, false);
        }
        emptyBox.removeAllViews();
        emptyView = view;
        if (view != null) {
            emptyBox.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateEmptyView();
    }

    public void setmEmptyView(View view) {
        setEmptyView(view);
    }

    @Override
    void refreshStateChanged() {
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = dataAdapter == null || dataAdapter.getCount() == 0;
            emptyView.setVisibility(empty && !refreshing ? View.VISIBLE : View.GONE);
        }
    }
}
