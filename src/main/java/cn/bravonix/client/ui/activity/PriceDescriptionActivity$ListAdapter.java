/*
 * Builds the rows of the price table: one row per title, each showing the title cell followed by a
 * vertical stack of price cells for every content column, taken from that column's price list at
 * the row's position. It reads columnWidth and mHeadView from the activity, so the activity must
 * have laid those out before the list is shown. Rows are recycled through ViewHolder tags. The
 * cell area of a row is rebuilt on every getView call, while the header scroll listener is
 * registered only when a row is first inflated.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import cn.bravonix.client.mode.PriceDescription$ContentEntity$PriceEntity;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;
import cn.bravonix.client.utils.CommonUtils;

import java.util.List;

/**
 * 概论文档适配器
 */
public class PriceDescriptionActivity$ListAdapter extends BaseAdapter {

        LayoutInflater inflater = null;
        final PriceDescriptionActivity activity;

        /**
         * Keeps the parsed response object itself, so clearTitles changes the list held by that
         * response.
         */
        public PriceDescriptionActivity$ListAdapter(PriceDescriptionActivity activity, Context context, PriceDescription priceDescription) {
            super();
            this.activity = activity;
            inflater = LayoutInflater.from(context);
            this.priceDescription = priceDescription;
        }

        private PriceDescription priceDescription;

        /**
         * Empties the title list in place, so getCount returns 0 and the ListView drops all rows;
         * the content columns are left as they are.
         */
        public void clearTitles() {
            priceDescription.getTitle().clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The row count comes from the titles alone. Every content column's price list must
            // hold at least this many entries, or getView fails when indexing it.
            return priceDescription.getTitle().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PriceDescriptionActivity$ListAdapter$ViewHolder holder = null;
            // Only a newly inflated row registers a listener on the header scroll view. The number
            // of listeners therefore grows with the number of inflated rows, and recycled rows
            // keep the one they got.
            if (convertView == null) {
                synchronized (activity) {
                    convertView = inflater.inflate(R.layout.layout_price_score_listview_item, null);
                    holder = new PriceDescriptionActivity$ListAdapter$ViewHolder(this);
                    holder.headScrollView = (MyHScrollView) convertView.findViewById(R.id.horizontal_scroll_view);
                    holder.titleView = (PriceDescriptionView) convertView.findViewById(R.id.title);
                    holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_view);
                    holder.divider = convertView.findViewById(R.id.line);
                    // The header scroll view is found inside the activity's mHeadView, under a
                    // different id from the row's own scroll view.
                    MyHScrollView headSrcrollView = (MyHScrollView) activity.mHeadView.findViewById(R.id.horizontalScrollView);
                    headSrcrollView.AddOnScrollChangedListener(new PriceDescriptionActivity$ListAdapter$OnScrollChangedListenerImp(this, holder.headScrollView));
                    convertView.setTag(holder);

                }
            } else {
                holder = (PriceDescriptionActivity$ListAdapter$ViewHolder) convertView.getTag();
            }
            // Starts at ITEM_HEIGHT and grows to the tallest column's height.
            float tallItemHeight = PriceDescriptionActivity.ITEM_HEIGHT;
            // Clearing first stops a recycled row from keeping the cells of the position it showed
            // before.
            holder.contentLayout.removeAllViews();
            for (int i = 0; i < priceDescription.getContent().size(); i++) {
                // The row position indexes into each column's price list, so position 2 with three
                // columns reads getPrice().get(2) of columns 0, 1 and 2.
                List<PriceDescription$ContentEntity$PriceEntity> priceEntityList = priceDescription.getContent().get(i).getPrice().get(position);
                LinearLayout line = new LinearLayout(activity.getApplicationContext());
                line.setOrientation(LinearLayout.VERTICAL);

                // The cell height grows with its entry count. Title and divider heights follow
                // the tallest column seen so far, so the tallest column's value is the one that stays.
                tallItemHeight = Math.max(tallItemHeight, priceEntityList.size() * PriceDescriptionActivity.ITEM_HEIGHT);
                for(int j=0;j<priceEntityList.size();j++) {
                    //解析
                    PriceDescription$ContentEntity$PriceEntity priceEntity = priceEntityList.get(j);

                    String number = priceEntity.getNumber();
                    String unit = priceEntity.getUnit();
                    String desc = priceEntity.getDesc();
                    String text = priceEntity.getText();
                    LinearLayout lineLin = new LinearLayout(activity.getApplicationContext());
                    // Every cell has the fixed ITEM_HEIGHT, converted from dp to px, so a column
                    // with three entries stands 180 dp tall plus two 1 px separators.
                    lineLin.setLayoutParams(new LinearLayout.LayoutParams(activity.columnWidth, CommonUtils.dip2px(activity.getApplicationContext(), PriceDescriptionActivity.ITEM_HEIGHT)));
                    lineLin.setOrientation(LinearLayout.VERTICAL);
                    lineLin.setGravity(Gravity.CENTER);
                    PriceDescriptionView view = new PriceDescriptionView(activity.getApplicationContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(activity.columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // Free text takes priority over a number. When both are empty, the view is
                    // added without setting either text.
                    if (!TextUtils.isEmpty(text)) {
                        view.setItemUpText(text);
                        view.hideDownText();
                    } else if (!TextUtils.isEmpty(number)) {
                        // For the number "12", the size and bold spans cover indexes 0 to 2, so
                        // only the digits get TEXT_SIZE and bold while the unit after them keeps
                        // the default style.
                        Spannable WordtoSpan = new SpannableString(number + unit);
                        WordtoSpan.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(activity.getApplicationContext(), PriceDescriptionActivity.TEXT_SIZE)), 0, (number.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, (number.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.setItemUpText(WordtoSpan);
                        if (TextUtils.isEmpty(desc)) {
                            view.hideDownText();
                        } else {
                            view.setItemDownText(desc);
                        }
                    }
                    lineLin.addView(view);

                    //横向分割线
                    if (priceEntityList.size() > 1 && j>0 && j<priceEntityList.size()) {
                        View line_top = new View(activity.getApplicationContext());
                        line_top.setLayoutParams(new LinearLayout.LayoutParams(activity.columnWidth,  1));
                        line_top.setBackgroundResource(R.color.C10);
                        line.addView(line_top);
                    }
                    line.addView(lineLin);
                }

                // Each column is followed by a 1 px vertical divider sized to the tallest column
                // reached so far. With columns of 1, 3 and 2 entries, the dividers get 60, 180 and
                // 180 dp.
                holder.contentLayout.addView(line);

                //分割线
                View lineView = new View(activity.getApplicationContext());
                lineView.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(activity.getApplicationContext(), tallItemHeight)));
                lineView.setBackgroundResource(R.color.C10);
                holder.contentLayout.addView(lineView);
                // The divider and the title get the tallest column's height so every part of the row
                // matches.
                holder.divider.setLayoutParams(new LinearLayout.LayoutParams(1, CommonUtils.dip2px(activity.getApplicationContext(), tallItemHeight)));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.columnWidth, CommonUtils.dip2px(activity.getApplicationContext(), tallItemHeight));
                // The title text is inset 15 dp from the left and centred vertically within the
                // row height.
                layoutParams.setMargins(CommonUtils.dip2px(activity.getApplicationContext(), 15), 0, 0, 0);
                layoutParams.gravity = Gravity.LEFT;
                holder.titleView.getUpTextView().setLayoutParams(layoutParams);
                holder.titleView.getUpTextView().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.titleView.setLayoutParams(new LinearLayout.LayoutParams(activity.columnWidth, CommonUtils.dip2px(activity.getApplicationContext(), tallItemHeight)));
                holder.titleView.setBackgroundResource(R.color.C14);
                holder.titleView.hideDownText();
            }
            // Set after the column loop so the title is shown even with no content entries.
            holder.titleView.setItemUpText(priceDescription.getTitle().get(position));
            return convertView;
        }

    }
