/* Small working replacement for zrc.widget's ZrcListView: a ListView with a refresh header and a load-more footer whose listeners run as the app expects; pulling the list down from its top and releasing refreshes it (obfuscated names kept as called: r = refresh, s/t = refresh done/failed, o = start load more, p = load more done, q = stop load more, h = item). */
package zrc.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ZrcListView extends ListView {

    /** The app overrides it under both names it had (onStart and a). */
    public interface OnStartListener {
        default void onStart() {
            a();
        }

        default void a() {
        }
    }

    /** The app overrides it under both names it had (onItemClick and a); position counts data rows only. */
    public interface OnItemClickListener {
        default void onItemClick(ZrcListView parent, View view, int position, long id) {
            a(parent, view, position, id);
        }

        default void a(ZrcListView parent, View view, int position, long id) {
        }
    }

    public interface OnScrollStateListener {
        /** 1 = moving towards the end of the list, 2 = towards its start. */
        void onChange(int state);
    }

    private static final int STATE_TOWARDS_END = 1;
    private static final int STATE_TOWARDS_START = 2;
    private static final long MESSAGE_MILLIS = 800;
    private static final int PULL_DP = 60;

    final Handler handler = new Handler(Looper.getMainLooper());
    ListAdapter dataAdapter;
    boolean refreshing;
    boolean loadMoreOn;
    private boolean loadingMore;
    /** Data count at the last load-more start, so one bottom is answered once. */
    private int loadMoreCount = -1;

    private FrameLayout headerBox;
    private SimpleHeader header;
    private FrameLayout footerBox;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private OnScrollStateListener scrollStateListener;
    private int topInAnim;
    private int bottomInAnim;
    private int lastFirst = -1;
    private int lastLast = -1;
    private int lastTop;
    private int lastScrollState;
    private float pullStartY;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            if (header != null && !refreshing) {
                header.hide();
            }
        }
    };

    private final Runnable checkLoadMore = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView's click position counts header views, so they are subtracted here. A
                // click on a header or footer row, such as the refresh or load-more box, reaches
                // no listener.
                int dataPosition = position - getHeaderViewsCount();
                if (dataAdapter == null || dataPosition < 0 || dataPosition >= dataAdapter.getCount()) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ZrcListView.this, view, dataPosition, id);
                }
                if (dataAdapter instanceof BrListViewAdapter) {
                    ((BrListViewAdapter) dataAdapter).dispatchItemClick(parent, view, dataPosition, id);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // ListView wraps the adapter in a HeaderViewListAdapter when headers or footers are
        // present, so the unwrapped adapter is kept here for data counts and items.
        dataAdapter = adapter;
        loadMoreCount = -1;
        super.setAdapter(adapter);
    }

    public void setHeadable(SimpleHeader simpleHeader) {
        if (headerBox == null) {
            headerBox = new FrameLayout(getContext());
            addHeaderView(headerBox, null, false);
        }
        headerBox.removeAllViews();
        header = simpleHeader;
        headerBox.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (refreshing) {
            header.showProgress();
        } else {
            header.hide();
        }
    }

    public void setFootable(SimpleFooter simpleFooter) {
        if (footerBox == null) {
            footerBox = new FrameLayout(getContext());
            addFooterView(footerBox, null, false);
        }
        footerBox.removeAllViews();
        footer = simpleFooter;
        footerBox.addView(footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (loadingMore) {
            footer.showProgress();
        } else {
            footer.hide();
        }
    }

    public void setItemAnimForTopIn(int animResId) {
        topInAnim = animResId;
    }

    public void setItemAnimForBottomIn(int animResId) {
        bottomInAnim = animResId;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        scrollStateListener = listener;
    }

    /** A drag measured from where the first row was at the top; released PULL_DP below it, it refreshes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && !atTop)) {
            pullStartY = event.getY();
        } else if (action == MotionEvent.ACTION_UP && atTop
                && event.getY() - pullStartY > PULL_DP * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return super.dispatchTouchEvent(event);
    }

    /** Item of the adapter at a data position (as given to OnItemClickListener). */
    public Object h(int position) {
        // ListView.getItemAtPosition counts header rows; this position goes straight to the data
        // adapter instead.
        return dataAdapter == null ? null : dataAdapter.getItem(position);
    }

    /** Starts a refresh; its listener runs next on the main thread (the one set by then). */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        loadMoreCount = -1;
        handler.removeCallbacks(hideHeader);
        if (header != null) {
            header.showProgress();
        }
        refreshStateChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) {
                    refreshListener.onStart();
                }
            }
        });
    }

    public void r() {
        refresh();
    }

    public void setRefreshSuccess(String message) {
        endRefresh(message);
    }

    public void s() {
        endRefresh(null);
    }

    public void setRefreshFail(String message) {
        endRefresh(message);
    }

    public void t() {
        endRefresh(null);
    }

    void endRefresh(String message) {
        refreshing = false;
        if (header != null) {
            if (TextUtils.isEmpty(message)) {
                header.hide();
            } else {
                header.showMessage(message);
                handler.removeCallbacks(hideHeader);
                handler.postDelayed(hideHeader, MESSAGE_MILLIS);
            }
        }
        refreshStateChanged();
        checkLoadMoreLater();
    }

    /** Turns loading more on: it starts when the last row is shown. */
    public void startLoadMore() {
        loadMoreOn = true;
        checkLoadMoreLater();
    }

    public void o() {
        startLoadMore();
    }

    public void setLoadMoreSuccess() {
        endLoadMore();
        checkLoadMoreLater();
    }

    public void p() {
        setLoadMoreSuccess();
    }

    /** Turns loading more off until it is started again. */
    public void stopLoadMore() {
        endLoadMore();
        loadMoreOn = false;
    }

    public void q() {
        stopLoadMore();
    }

    void endLoadMore() {
        loadingMore = false;
        if (footer != null) {
            footer.hide();
        }
    }

    /** Called when refreshing starts or ends. */
    void refreshStateChanged() {
    }

    void checkLoadMoreLater() {
        handler.removeCallbacks(checkLoadMore);
        handler.post(checkLoadMore);
    }

    private void checkLoadMore() {
        if (!loadMoreOn || loadingMore || refreshing || loadMoreListener == null || dataAdapter == null
                || getChildCount() == 0) {
            return;
        }
        int count = dataAdapter.getCount();
        if (count == 0 || count == loadMoreCount
                || getLastVisiblePosition() < getHeaderViewsCount() + count - 1) {
            return;
        }
        loadingMore = true;
        loadMoreCount = count;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loadingMore) {
                    return;
                }
                if (footer != null) {
                    footer.showProgress();
                }
                loadMoreListener.onStart();
            }
        });
    }

    /** Runs on every layout and scroll of the list. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        int top = getChildAt(0).getTop();
        if (lastFirst != -1) {
            int state = 0;
            if (first > lastFirst || (first == lastFirst && top < lastTop)) {
                state = STATE_TOWARDS_END;
            } else if (first < lastFirst || (first == lastFirst && top > lastTop)) {
                state = STATE_TOWARDS_START;
            }
            if (state != 0 && state != lastScrollState) {
                lastScrollState = state;
                if (scrollStateListener != null) {
                    scrollStateListener.onChange(state);
                }
            }
            if (first < lastFirst && topInAnim != 0) {
                getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnim));
            }
            if (last > lastLast && state == STATE_TOWARDS_END && bottomInAnim != 0) {
                getChildAt(getChildCount() - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnim));
            }
        }
        lastFirst = first;
        lastLast = last;
        lastTop = top;
        checkLoadMore();
    }
}
