/*
 * Supplies the rows of the price table, one row per title in the shared PriceDescription. Each row
 * shows its title cell followed, for each content column, by that column's price entries for the
 * row index, stacked vertically with dividers between them. A row view is inflated only when none
 * is recycled; it then gets a ViewHolder and is registered with the header scroll view so it
 * follows the header's horizontal scroll. Its columns are rebuilt on every getView. The row height
 * grows to fit the column with the most entries, and the title cell and dividers use that height.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.PriceDescription;
import cn.bravonix.client.mode.PriceDescription$ContentEntity;
import cn.bravonix.client.mode.PriceDescription$ContentEntity$PriceEntity;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;
import cn.bravonix.client.utils.CommonUtils;

import java.util.List;

/**
 * ListView Adapter.
 */
public class PriceDescriptionFragment$ListAdapter extends BaseAdapter {
    final PriceDescriptionFragment fragment;
    /**
     * The same object the response handler parsed. Its title list gives the row count, and each
     * content entry's price list is indexed by row position.
     */
    private PriceDescription description;
    LayoutInflater inflater;

    public PriceDescriptionFragment$ListAdapter(PriceDescriptionFragment fragment, Context context, PriceDescription description) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.description = description;
    }

    /** Clear All titles data. */
    public void clearTitles() {
        // Empties the shared title list in place, so getCount drops to zero and no rows show until
        // a new adapter replaces this one.
        description.getTitle().clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row per title; each content entry must hold at least this many price lists, because
        // getView indexes them by row position.
        return description.getTitle().size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; rows are built from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceDescriptionFragment$ListAdapter$ViewHolder holder;
        // The header scroll listener is attached only in this branch, so each row view is
        // registered once, when it is inflated.
        if (convertView == null) {
            synchronized (fragment.getActivity()) {

                convertView = inflater.inflate(R.layout.view_price_description_item, null);
                holder = new PriceDescriptionFragment$ListAdapter$ViewHolder(this);
                holder.scrollView = (MyHScrollView) convertView.findViewById(R.id.head_horizontalScrollView);
                holder.titleView = (PriceDescriptionView) convertView.findViewById(R.id.tv_content_title);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
                holder.divider = convertView.findViewById(R.id.view_format);
                ((MyHScrollView) fragment.mHeadView.findViewById(R.id.head_horizontalScrollView))
                        .AddOnScrollChangedListener(new PriceDescriptionFragment$ListAdapter$OnScrollChangedListenerImp(this, holder.scrollView));
                // The tag lets the else branch recover the holder when this view comes back as
                // convertView.
                convertView.setTag(holder);
            }
        } else {
            holder = (PriceDescriptionFragment$ListAdapter$ViewHolder) convertView.getTag();
        }

        // 控件宽高
        // 每行高度
        float rowHeight = PriceDescriptionFragment.rowHeight;
        // Columns are rebuilt on every call, because a recycled row may hold another row's prices
        // and a different number of entries.
        holder.contentLayout.removeAllViews();
        for (int i = 0; i < description.getContent().size(); i++) {
            PriceDescription$ContentEntity element = description.getContent().get(i);
            // getPrice() is indexed by row; each element is the list of one or more entries
            // stacked in this column's cell.
            List<PriceDescription$ContentEntity$PriceEntity> priceEntityList = element.getPrice().get(position);

            // 主容器 LinearLayout 多Item条目 or 单Item
            LinearLayout mainView = new LinearLayout(fragment.getHostContext());
            mainView.setOrientation(LinearLayout.VERTICAL);

            // Set row height: the tallest column so far
            rowHeight = Math.max(rowHeight, priceEntityList.size() * PriceDescriptionFragment.rowHeight);
            // Example: with the 60 dp base, a column of three entries raises rowHeight to 180 dp,
            // and a later column of one entry leaves it at 180 dp.
            for (int j = 0; j < priceEntityList.size(); j++) {
                PriceDescription$ContentEntity$PriceEntity priceItem = priceEntityList.get(j);

                // A missing number becomes empty, so the spans below cover zero characters instead
                // of failing on length().
                String number = priceItem.getNumber() == null ? "" : priceItem.getNumber();
                String unit = priceItem.getUnit();
                String desc = priceItem.getDesc();
                String text = priceItem.getText();

                //  单Item
                LinearLayout layout = new LinearLayout(fragment.getHostContext());
                // Each entry cell is one base row high and columnWidth wide, whatever rowHeight
                // has grown to.
                layout.setLayoutParams(new LinearLayout.LayoutParams(fragment.columnWidth, CommonUtils.dip2px(fragment.getHostContext(), PriceDescriptionFragment.rowHeight)));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                // 上下文本
                PriceDescriptionView descripView = new PriceDescriptionView(fragment.getHostContext());
                descripView.setLayoutParams(new LinearLayout.LayoutParams(fragment.columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Three cases: plain text wins when present; otherwise a number without a
                // description shows only the enlarged number and unit; anything else shows number
                // and unit above the description.
                if (!TextUtils.isEmpty(text)) {
                    descripView.setItemUpText(text);
                    descripView.hideDownText();
                } else if (!TextUtils.isEmpty(number) && TextUtils.isEmpty(desc)) {
                    // 数字加粗, 字体加大, 无下方描述
                    SpannableString paySS = new SpannableString(number + unit);
                    // The size and bold spans cover only characters 0 to number.length(); for
                    // number "12" and unit "km" only "12" is enlarged and bold.
                    paySS.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(fragment.getHostContext(), PriceDescriptionFragment.numberTextSize)), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    paySS.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descripView.setItemUpText(paySS);
                    descripView.hideDownText();
                } else {
                    // 数字加粗, 字体加大, 普通文字
                    SpannableString paySS = new SpannableString(number + unit);
                    paySS.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(fragment.getHostContext(), PriceDescriptionFragment.numberTextSize)), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    paySS.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descripView.setItemUpText(paySS);
                    descripView.setItemDownText(desc);
                }

                layout.addView(descripView);

                // 级联条目, 添加分割线
                if (priceEntityList.size() > 1 && j > 0 && j < priceEntityList.size()) {
                    // A divider goes before each entry except the first, so a cell of three
                    // entries gets two horizontal lines.
                    View formatView = new View(fragment.getHostContext());
                    formatView.setLayoutParams(new LinearLayout.LayoutParams(fragment.columnWidth, 1));
                    formatView.setBackgroundResource(R.color.r_bg_price_description);
                    // 水平分割线
                    mainView.addView(formatView);
                }
                mainView.addView(layout);
            }
            holder.contentLayout.addView(mainView);

            // 垂直分割线
            View formatView = new View(fragment.getHostContext());
            // This divider uses the rowHeight reached so far; with columns of one then three
            // entries, the first divider is 60 dp and the second 180 dp.
            formatView.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(fragment.getHostContext(), rowHeight)));
            formatView.setBackgroundResource(R.color.r_bg_price_description);
            holder.contentLayout.addView(formatView);

            // The title column's divider and title size are set inside the column loop, so the
            // height of the tallest column is the one that remains.
            holder.divider.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(fragment.getHostContext(), rowHeight)));
            // The title text is indented 15 dp and centred vertically within the full row height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fragment.columnWidth, CommonUtils.dip2px(fragment.getHostContext(), rowHeight));
            params.setMargins(CommonUtils.dip2px(fragment.getHostContext(), 15f), 0, 0, 0);
            params.gravity = Gravity.LEFT;
            holder.titleView.getUpTextView().setLayoutParams(params);
            holder.titleView.getUpTextView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // 基础价格
            holder.titleView.setLayoutParams(new LinearLayout.LayoutParams(fragment.columnWidth, CommonUtils.dip2px(fragment.getHostContext(), rowHeight)));
            holder.titleView.setBackgroundResource(R.color.r_bg_basic_price_description);
            holder.titleView.hideDownText();
        }
        // Set after the column loop so the title shows even with no content entries.
        holder.titleView.setItemUpText(description.getTitle().get(position));
        return convertView;
    }

}
