/*
 * Measures the grid at the full height of its content so it can sit inside a ScrollView; MAX_VALUE
 * >> 2 leaves room for the measure spec's mode bits.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ForScrollViewGridView extends GridView{
    public ForScrollViewGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
