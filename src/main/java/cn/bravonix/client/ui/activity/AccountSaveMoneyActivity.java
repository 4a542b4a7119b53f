/*
 * Shows an account savings screen whose title acts as a drop-down. Tapping the title toggles a
 * popup of time ranges, and the arrow icon beside the title flips to match. Choosing a range
 * replaces the title text and passes the range value to whatever OnChangeAccountDetail is
 * registered. Tabs are built from the tabInfos array through FragmentTabManager.
 */
package cn.bravonix.client.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.ui.view.AccountSaveMoneyPopwindow;

public class AccountSaveMoneyActivity extends FastActivity {

    public final static String tabName = "AccountSaveMoney";
    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;
    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{};

    @InjectView(2131689885)
    TextView mTitle;
    @InjectView(R.id.ll_banner_title)
    View title;
    private AccountSaveMoneyPopwindow popwindow;
    /**
     * Set through setOnChangeAccountDetail and null until then, so a selection made before
     * registration reaches no listener.
     */
    OnChangeAccountDetail onChangeAccountDetail;

    public void setOnChangeAccountDetail(OnChangeAccountDetail onChangeAccountDetail) {
        this.onChangeAccountDetail = onChangeAccountDetail;
    }

    public interface OnChangeAccountDetail {
        void onTimeSelected(int time);
    }

    @OnClick(R.id.btn_banner_back)
    void jumpToMainActivity() {
        finish();
    }

    @OnClick(2131689885)
    void openSaveMoneyDown() {
        Drawable drawable;
        // The chosen drawable reflects the popup's new state: a down arrow after closing, an up
        // arrow after opening below the title bar.
        if (popwindow.isShowing()) {
            popwindow.dismiss();
            drawable = getResources().getDrawable(R.drawable.down_btn);
        } else {
            popwindow.showAsDropDown(title);
            drawable = getResources().getDrawable(R.drawable.top_btn);
        }
        // setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds are
        // set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitle.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_tabs);
        ButterKnife.inject(this);
        initTabs();
        mTitle.setText(R.string.alltime);
        Drawable drawable = getResources().getDrawable(R.drawable.down_btn);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitle.setCompoundDrawables(null, null, drawable, null);

        // The popup is created here, after the initial title and arrow are set, and
        // openSaveMoneyDown relies on it being non-null when the title is clicked.
        popwindow = new AccountSaveMoneyPopwindow(getApplicationContext(), new AccountSaveMoneyPopwindow.OnSelectTimeClick() {
            @Override
            public void onSelectTimeClick(String text, int time) {
                mTitle.setText(text);
                if (onChangeAccountDetail != null) {
                    onChangeAccountDetail.onTimeSelected(time);
                }
            }
        });

    }

    private void initTabs() {
        mTabHost.setup();
        FragmentTabManager tabManager = new FragmentTabManager(this,
                this.mTabHost, 2131689569);
        Bundle defaultArg = new Bundle();
        // Each tab gets an empty indicator and the same empty argument Bundle.
        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(
                    mTabHost.newTabSpec(info.tag).setIndicator(""),
                    info.fragmentClass, defaultArg, false);
        }
    }
}
