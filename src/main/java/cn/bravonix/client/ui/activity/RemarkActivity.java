/*
 * Lets the user write a remark of up to 120 characters and hands it back to the activity that
 * started this screen. startRemarkActivity puts the current remark and a caller tag into the
 * Intent. initViews reads them back, picks the quick-pick list and hint from the cached city data,
 * pre-fills the EditText and sets the remaining-character counter. Tapping a grid item inserts
 * "#item# " at the cursor and reports an analytics event, and a TextWatcher keeps the counter in
 * step with every edit. Submit returns the text through setResult under the "RemarkInfo" key; back
 * just finishes.
 */
package cn.bravonix.client.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.fragment.HomeMoveHouseFragment;
import cn.bravonix.client.ui.view.NoScrollGridView;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.InputMethodUnitls;

import java.util.List;

public class RemarkActivity extends FastActivity {
    /**
     * Also serves as the Intent extra key. startRemarkActivity stores the caller tag under the
     * literal "TAG" and initViews reads it with this constant, so the two must stay equal.
     */
    public static final String TAG = "TAG";
    /**
     * submitRemark passes this to setResult as the result code, so the caller's onActivityResult
     * receives 16 rather than RESULT_OK.
     */
    public static final int maxLength = 16;
    /**
     * Length limit for the remark. The counter shows 120 minus the current length, and the
     * item-click check uses the same value to block a tag that would push the text past it.
     */
    private static final int maxRemarkLength = 120;
    @BindView(R.id.remark_gridview)
    NoScrollGridView mRemarkGridView;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.common_right_button)
    Button mTitleRightButton;
    @BindView(R.id.remark_page_text)
    EditText mRemarkText;
    @BindView(R.id.sizeTextView)
    TextView sizeTextView;
    /**
     * Quick-pick labels for the grid. initViews assigns them before the adapter is created, and
     * both the adapter and the click handler read them by position.
     */
    private List<String> remarkItems;
    /**
     * Format string from R.string.remark_page_size, filled with the number of characters still
     * free.
     */
    private String sizeFormat;
    private RemarkListAdapter remarkListAdapter;

    /**
     * Only the simple name of HomeMoveHouseFragment, passed as TAG, switches the screen to the
     * move-house list and hint. remarkInfo may be null, and then the editor starts empty.
     */
    public static void startRemarkActivity(Activity activity, String TAG,
                                           String remarkInfo, int requestCode) {
        Intent intent = new Intent(activity, RemarkActivity.class);
        intent.putExtra("RemarkInfo", remarkInfo);
        intent.putExtra("TAG", TAG);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        initViews();
    }

    private void initViews() {
        // Null when the extra is absent. That case falls through to the freight defaults, because
        // equals is called on the class name and not on this value.
        String index = getIntent().getStringExtra(TAG);
        String hintString = "需要额外的服务,来给司机留言吧";
        // The freight list is the default; the branch below replaces it only for the move-house
        // caller.
        remarkItems =
                new StorageCityData().getCached().remark_inner.freight;
        if (HomeMoveHouseFragment.class.getSimpleName().equals(index)) {
            hintString = "从小区哪个门进哪个门出";
            remarkItems =
                    new StorageCityData().getCached().remark_inner.movehouse;
        }
        mRemarkText.setHint(hintString);
        String remarkInfo = getIntent().getStringExtra("RemarkInfo");
        if (remarkInfo != null) {
            // append leaves the cursor after the pre-filled text. It runs before the TextWatcher
            // is attached, so the counter is set by hand below; for example, a 20-character remark
            // shows 100.
            mRemarkText.append(remarkInfo);
        }
        sizeFormat = getResources().getString(R.string.remark_page_size);
        mTitle.setText(R.string.remark_page_title);
        mTitleRightButton.setText(R.string.remark_page_title_right_button);
        sizeTextView.setText(String.format(sizeFormat,
                maxRemarkLength - (remarkInfo == null ? 0 : remarkInfo.length())));
        addRemarkTextWatcher();
        remarkListAdapter = new RemarkListAdapter();
        mRemarkGridView.setAdapter(remarkListAdapter);
        mRemarkGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // An item X becomes "#X# ", which is four characters longer than the label; for a
                // two-character label that makes 6.
                String appendRemark =
                        "#" + remarkItems.get(position) + "# ";

                // Insert the tag at the cursor only if the text stays within the limit
                if (maxRemarkLength >= mRemarkText.getText().toString()
                        .length()
                        + appendRemark.length()) {
                    // Worked check: with 110 characters and a 6-character tag the total is 116, so
                    // the tag goes in. With 117 characters the total is 123, so the tap inserts
                    // nothing. Any selected range from start to end is replaced by the tag.
                    int start = mRemarkText.getSelectionStart();
                    int end = mRemarkText.getSelectionEnd();
                    String fronttext =
                            mRemarkText.getText().toString()
                                    .substring(0, start);
                    String endText =
                            mRemarkText
                                    .getText()
                                    .toString()
                                    .substring(
                                            end,
                                            mRemarkText.getText()
                                                    .toString().length());

                    String curText = fronttext + appendRemark;
                    mRemarkText.setText(curText + endText);
                    // Puts the cursor right after the inserted tag, so repeated taps add tags one
                    // after another instead of landing wherever setText left the cursor.
                    mRemarkText.setSelection(curText.length());
                }
                // Runs whether or not the tag was inserted, so a tap on an already full remark is
                // still reported. A label not matched in this chain reports nothing.
                if ("小推车".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note1_cart");
                } else if ("跟车".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note1_withcar");
                } else if ("安装".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note1_install");
                } else if ("蔬果".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note1_fruit");
                } else if ("冻品".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note1_frozen");
                } else if ("建材".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note1_building");
                } else if ("洗衣机".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note2_bed");
                } else if ("床".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note2_mattress");
                } else if ("床垫".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note2_sofa");
                } else if ("沙发".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note2_desk");
                } else if ("桌子".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note2_chest");
                } else if ("柜子".equals(remarkItems.get(position))) {
                    CommonUtils.reportEvent("note2_washer");
                }

            }
        });

    }

    @OnClick(R.id.submit)
    void submit() {
        // Closes the soft keyboard attached to mRemarkText before the result is returned and the
        // activity finishes.
        hideKeyboard();
        submitRemark();
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        hideKeyboard();
        finish();
    }

    /**
     * Returns the text exactly as it stands, including any inserted "#item# " tags. If nothing was
     * entered, it returns an empty string.
     */
    public void submitRemark() {
        Intent i = new Intent();
        i.putExtra("RemarkInfo", mRemarkText.getText().toString());

        setResult(maxLength, i);

        finish();

    }

    private void hideKeyboard() {
        InputMethodUnitls.hideSoftInput(mRemarkText);
    }

    private void addRemarkTextWatcher() {
        mRemarkText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires for typing and for the setText done by the item-click handler, so the
                // counter tracks both. For example, 35 characters shows 85.
                int length = s.length();
                sizeTextView.setText(String.format(sizeFormat, maxRemarkLength
                        - length));

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Grid adapter over remarkItems; each item's id is its position.
     */
    private class RemarkListAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getRemarkItem(position);
        }

        @Override
        public int getCount() {
            return remarkItems.size();
        }

        public String getRemarkItem(int position) {
            return remarkItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder", "ResourceAsColor"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String remarkItem = getRemarkItem(position);

            // Inflates a new row on every call and ignores convertView, which is why the
            // ViewHolder lint warning is suppressed. It inflates with the application's base
            // context rather than the activity.
            LinearLayout itemLayout =
                    (LinearLayout) View.inflate(
                            ApplicationController.getInstance().getBaseContext(),
                            R.layout.select_remark_item, null);

            TextView item =
                    (TextView) itemLayout
                            .findViewById(R.id.remark_item_textview);
            item.setText(remarkItem);

            return itemLayout;
        }

    }
}
