/*
 * Shows a single line whose color can be changed. The constructors inflate the line layout into
 * this view and let ButterKnife bind the line child through LineView$$ViewInjector.
 */
package cn.bravonix.client.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import cn.bravonix.client.R;

public class LineView extends LinearLayout {

    @InjectView(R.id.line)
    View line;

    private Context mContext;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LineView(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    
    public void setLineColor(int lineColorResouceId){
        // Uses setBackgroundResource, so the argument is a color or drawable resource id, not a
        // packed color.
        line.setBackgroundResource(lineColorResouceId);
    }

    private void initView() {
        View closeView = View.inflate(mContext, R.layout.line_view, this);
        ButterKnife.inject(this,closeView);
    }
}
