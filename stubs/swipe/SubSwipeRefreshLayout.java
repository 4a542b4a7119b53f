/* Small working replacement for swipe.SubSwipeRefreshLayout: support-v4's SwipeRefreshLayout whose pull and startRefresh both run the head listener. */
package swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import zrc.widget.ZrcListView;

public class SubSwipeRefreshLayout extends SwipeRefreshLayout {
    private ZrcListView.OnStartListener refreshHeadListener;
    private boolean needLoadMore = true;

    public SubSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SubSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshHeadListener != null) {
                    refreshHeadListener.onStart();
                }
            }
        });
    }

    /** Nothing here loads more; the value is only kept. */
    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }

    public void setRefreshHeadListener(ZrcListView.OnStartListener listener) {
        refreshHeadListener = listener;
    }

    public void startRefresh() {
        // SwipeRefreshLayout.setRefreshing(true) only shows the spinner and calls no
        // OnRefreshListener, so the head listener is run here by hand.
        setRefreshing(true);
        if (refreshHeadListener != null) {
            refreshHeadListener.onStart();
        }
    }

    public void stopRefresh() {
        setRefreshing(false);
    }
}
