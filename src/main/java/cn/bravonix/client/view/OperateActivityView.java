/*
 * Shows one image for each ShareInfoData, stacked vertically, loaded from its description URL. A
 * tap passes that item's content URL to the listener. setData clears the old views first, so
 * calling it again replaces the images rather than adding to them.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.mode.ShareInfoData;

import java.util.List;

/**
 * 广告位: one picture per operating activity, stacked; tapping one hands its page URL to the
 * OnUrlClick listener.
 */
public class OperateActivityView extends LinearLayout {

    private OnUrlClick mOnUrlClick;

    public OperateActivityView(Context context) {
        this(context, null);
    }

    public OperateActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnUrlClick {
        void onUrlClick(String url);
    }

    public void setOnUrlClick(OnUrlClick onUrlClick) {
        mOnUrlClick = onUrlClick;
    }

    /**
     * Replaces the pictures shown; a null list leaves the slot empty.
     */
    public void setData(List<ShareInfoData> operates) {
        removeAllViews();
        if (operates == null) {
            return;
        }
        for (ShareInfoData operate : operates) {
            // Each image keeps its own URL, so it reports its own link when tapped.
            final String url = operate.getContentUrl();
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            ImageLoad.load(getContext().getApplicationContext(), imageView, operate.getDescriptionUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after setData still
                    // receives taps.
                    if (mOnUrlClick != null) {
                        mOnUrlClick.onUrlClick(url);
                    }
                }
            });
            // Full width with a wrapped height and adjusted bounds, so each image keeps its aspect
            // ratio.
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
