/*
 * Shows a popup listing the price items of an OrderCoastDetail, one row per item with title,
 * description and value. onCreate sets the window to 90% of the screen width. initViews then fills
 * the layout container through addPriceItem.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderCoastDetail;
import cn.bravonix.client.ui.base.FastDialog;

public class ExtraExplainDetailDialog extends FastDialog {

    private OrderCoastDetail coastDetail;
    public ExtraExplainDetailDialog(Context context,OrderCoastDetail extraDetail) {
        super(context, R.layout.layout_extra_detail_explain_dialog, R.style.fast_transparent_dialog_theme, true);
        this.coastDetail = extraDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a 1080 px wide display gives 972 px; the height keeps the window's own
        // setting.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout root = (LinearLayout) findViewById(R.id.layout);
        // A null detail or price list leaves the container empty. Every row except the last shows
        // a divider: with three items, rows 0 and 1 get one and row 2 does not.
        if (coastDetail != null && coastDetail.price != null) {
            for (int i = 0; i < coastDetail.price.size(); i++) {
                addPriceItem(root,coastDetail.price.get(i),i != coastDetail.price.size() -1);
            }
        }
    }

    private void addPriceItem(LinearLayout root,OrderCoastDetail.PriceItem item,boolean showDivider) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_extra_detail_explan_dialog, null);
        TextView name = (TextView) layout.findViewById(R.id.name);
        TextView detailView = (TextView) layout.findViewById(R.id.detail);
        TextView createVolume= (TextView)layout.findViewById(R.id.value);
        View view = layout.findViewById(R.id.driver);
        name.setText(item.title);
        detailView.setText(item.desc);
        // The value column shows number followed by unit. When that combined string is empty,
        // item.text is shown instead.
        String value = item.number + item.unit;
        createVolume.setText(value == null || "".equals(value) ? item.text : value);
        root.addView(layout);
        if (showDivider) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
