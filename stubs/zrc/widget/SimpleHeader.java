/* Small working replacement for zrc.widget's SimpleHeader: the refresh indicator at the top of a ZrcListView (a = text colour, b = circle colour). */
package zrc.widget;

import android.content.Context;

public class SimpleHeader extends IndicatorView {

    public SimpleHeader(Context context) {
        super(context);
    }

    public void a(int color) {
        setTextColor(color);
    }

    public void b(int color) {
        setCircleColor(color);
    }
}
