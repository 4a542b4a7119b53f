/*
 * Binds LineView's line field to the view with id R.id.line during ButterKnife.inject, and sets it
 * back to null in reset.
 */
package cn.bravonix.client.ui.view.itemview;

import android.view.View;

import butterknife.ButterKnife;
import cn.bravonix.client.R;

public class LineView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.ui.view.itemview.LineView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    public static void reset(cn.bravonix.client.ui.view.itemview.LineView target) {
        target.line = null;
    }
}
