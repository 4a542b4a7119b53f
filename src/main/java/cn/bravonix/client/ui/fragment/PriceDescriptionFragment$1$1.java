/*
 * Runs on the UI thread with one price response body. It parses the JSON into a PriceDescription
 * and, on success, fills the fragment's header row with one cell per content column, replaces the
 * list footer with the Ps note and installs a new ListAdapter over the same description. An empty
 * result, a parse error or a null content list shows the failure panel instead, and the existing
 * header, footer and adapter are left untouched.
 */
package cn.bravonix.client.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.PriceDescription;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;
import cn.bravonix.client.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

class PriceDescriptionFragment$1$1 implements Runnable {
    final PriceDescriptionFragment$1 outer;
    final String json;

    PriceDescriptionFragment$1$1(PriceDescriptionFragment$1 outer, String json) {
        this.outer = outer;
        this.json = json;
    }

    @Override
    public void run() {
        outer.fragment.showFailure(false);
        // The failure panel is already hidden at this point, so it is shown again when the body
        // cannot be parsed.
        PriceDescription priceDescription;
        try {
            // A malformed body raises JsonParseException, which is mapped to null so it takes the
            // same failure path as an empty body, for which fromJson returns null.
            priceDescription = new Gson().fromJson(json.toString(), new PriceDescriptionFragment$1$1$1(this).getType());
        } catch (JsonParseException e) {
            priceDescription = null;
        }
        // Only the content list is checked here; the title list, which sets the row count, is not.
        if (priceDescription == null || priceDescription.getContent() == null) {
            outer.fragment.showFailure(true);
            return;
        }

        // columnCount starts at 1 on the fragment and is overwritten by each successful load.
        outer.fragment.columnCount = priceDescription.getContent().size();

        // Clear conten layout
        outer.fragment.mContentView.removeAllViews();

        // Each column adds a name cell columnWidth wide and a 1px divider, so each column takes
        // columnWidth + 1 px. Example: on a 1080px screen, columnWidth is 360, and four columns
        // make a header 4 * 361 = 1444px wide, which is wider than the screen and must be
        // scrolled.
        for (int i = 0; i < priceDescription.getContent().size(); i++) {
            PriceDescriptionView descriptionView = new PriceDescriptionView(outer.fragment.getHostContext());
            descriptionView.setLayoutParams(new LinearLayout.LayoutParams(outer.fragment.columnWidth, CommonUtils.dip2px(outer.fragment.getHostContext(), PriceDescriptionFragment.rowHeight)));
            descriptionView.hideDownText();
            descriptionView.setItemUpText(priceDescription.getContent().get(i).getName());
            outer.fragment.mContentView.addView(descriptionView);

            // 垂直分割线
            View formatView = new View(outer.fragment.getHostContext());
            formatView.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(outer.fragment.getHostContext(), PriceDescriptionFragment.rowHeight)));
            formatView.setBackgroundResource(R.color.r_bg_price_description);
            outer.fragment.mContentView.addView(formatView);
        }

        // 文本
        // A second response (city changed twice before the first answer) replaces the footer.
        outer.fragment.mListView.removeFooterView(outer.fragment.footerView);
        // A fresh footer is built on every load instead of reusing the old one.
        outer.fragment.footerView = new PriceDescriptionView(outer.fragment.getHostContext());
        outer.fragment.footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        outer.fragment.footerView.setPadding(CommonUtils.dip2px(outer.fragment.getHostContext(), 15f), CommonUtils.dip2px(outer.fragment.getHostContext(), 15f), CommonUtils.dip2px(outer.fragment.getHostContext(), 15f), CommonUtils.dip2px(outer.fragment.getHostContext(), 15f));
        outer.fragment.footerView.hideDownText();
        // When Ps is empty the new footer gets no up text, so a city without a note shows a blank
        // padded footer, not the previous city's note.
        if (!TextUtils.isEmpty(priceDescription.getPs()))
            outer.fragment.footerView.setItemUpText("Ps:" + priceDescription.getPs());
        outer.fragment.footerView.getUpTextView().setGravity(Gravity.LEFT);
        outer.fragment.footerView.getUpTextView().setTextColor(outer.fragment.getResources().getColor(R.color.price_description));
        // The footer sits after all title rows and scrolls with them.
        outer.fragment.mListView.addFooterView(outer.fragment.footerView);

        // ListView Adapter
        outer.fragment.adapter = new PriceDescriptionFragment$ListAdapter(outer.fragment, outer.fragment.getActivity(), priceDescription);
        outer.fragment.mListView.setAdapter(outer.fragment.adapter);
    }
}
