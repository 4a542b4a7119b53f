/* Small working replacement for zrc.widget's SimpleFooter: the load-more indicator at the bottom of a ZrcListView (a = circle colour). */
package zrc.widget;

import android.content.Context;

public class SimpleFooter extends IndicatorView {

    public SimpleFooter(Context context) {
        super(context);
    }

    public void a(int color) {
        setCircleColor(color);
    }
}
