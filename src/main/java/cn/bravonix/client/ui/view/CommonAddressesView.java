/*
 * Rebuilds its children from a list of CommonAddress, with one inflated CommonAddressItemView per
 * entry in list order. Each row gets its text through that view's build method.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

public class CommonAddressesView extends LinearLayout {

    public CommonAddressesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void build(List<CommonAddress> entities) {
        // Clearing first makes build repeatable, so a second call replaces the rows instead of
        // adding to them. An empty list leaves the container empty, and a null list throws
        // NullPointerException.
        this.removeAllViews();
        int count = entities.size();
        for (int i = 0; i < entities.size(); i++) {

            this.addView(getItemView(entities.get(i), i));
        }
    }

    private View getItemView(CommonAddress entity, int index) {

        // The layout root must be a CommonAddressItemView or the cast fails. Inflating with a null
        // parent drops the root's layout params, so addView applies LinearLayout defaults.
        CommonAddressItemView itemView = (CommonAddressItemView) View.inflate(getContext(),
                R.layout.item_view_common_address, null);
        itemView.build(entity);
        return itemView;
    }
}
