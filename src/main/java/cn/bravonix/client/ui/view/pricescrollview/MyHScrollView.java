/*
 * Extends HorizontalScrollView so any number of listeners hear each scroll change. Listeners are
 * added with AddOnScrollChangedListener and are called in the order they were added, after the
 * scroll view has handled the change itself.
 */
package cn.bravonix.client.ui.view.pricescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * HorizontalScrollView that passes every scroll change on to its listeners, so the price table's
 * header and rows scroll together.
 */
public class MyHScrollView extends HorizontalScrollView {

    /**
     * Listeners are never removed, and adding the same one twice makes it run twice per change.
     */
    private final List<MyHScrollView$OnScrollChangedListener> mListeners = new ArrayList<MyHScrollView$OnScrollChangedListener>();

    public MyHScrollView(Context context) {
        super(context);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void AddOnScrollChangedListener(MyHScrollView$OnScrollChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent class handles the change first, and then each listener receives the same new
        // and old positions.
        super.onScrollChanged(l, t, oldl, oldt);
        for (MyHScrollView$OnScrollChangedListener listener : mListeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
