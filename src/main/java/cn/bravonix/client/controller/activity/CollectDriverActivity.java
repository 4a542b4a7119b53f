/*
 * Hosts the saved-drivers screen as a TabHost holding a single driver-list fragment page. A
 * title-bar button flips an editing flag and swaps its label between the save and edit strings. It
 * then notifies the listener set through setEditListener, which reads the new state with
 * isEditing. onCreate inflates the layout and injects views before it builds the tabs and sets the
 * title.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.CollectDriverFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

/**
 * 收藏的司机activity
 */
public class CollectDriverActivity extends FastActivity {


	@InjectView(android.R.id.tabhost)
	TabHost mTabHost;
	@InjectView(R.id.title)
	TextView mTitle;
	@InjectView(R.id.title_right_button)
	Button mTitleRightButton;

	/**
	 * Starts false to match the edit label that onCreate sets.
	 */
	private boolean editing = false;

	private FragmentTabManager tabManager;

	private CollectDriverActivity$OnEditCollectionDriver editListener;

	public static final String COLLECT_DRIVER_TAG = "CollectDriver";
	private FragmentTabInfo[] tabs = new FragmentTabInfo[]{
		new FragmentTabInfo(COLLECT_DRIVER_TAG, 0,
		0,
           CollectDriverFragment.class, //收藏司机fragment
		true),
	};

	
	/**
	 * setup() has to run before tabs are added to a TabHost found by id. The one tab gets an empty
	 * indicator and a shared empty Bundle.
	 */
	private void setupTabs() {
		mTabHost.setup();
		tabManager = new FragmentTabManager(this, mTabHost,
				R.id.realtabcontent);
		Bundle arg = new Bundle();
		for (FragmentTabInfo info : tabs) {
			tabManager.addTab(mTabHost.newTabSpec(info.tag)
					.setIndicator(""), info.fragmentClass, arg, false);
		}
	}

	
	public void setEditListener(CollectDriverActivity$OnEditCollectionDriver editListener) {
		this.editListener = editListener;
	}


	public boolean isEditing() {
		return editing;
	}

	@OnClick(R.id.title_right_button)
	void editCollectionDriver() {
		// The flag flips before the listener runs, so isEditing already returns the new value. For
		// example, the first click goes from false to true and shows the save label.
		editing = !editing;
		
		if (editing) {
			mTitleRightButton.setText(R.string.coillect_driver_title_save);
		} else {
			mTitleRightButton.setText(R.string.coillect_driver_title_edit);
		}

		if (editListener != null) {
			editListener.onEditingChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tabhost);
		ButterKnife.inject(this);

		setupTabs();

		mTitle.setText(R.string.coillect_driver_title);
		mTitleRightButton.setVisibility(View.VISIBLE);
    	mTitleRightButton.setText(R.string.coillect_driver_title_edit);
	}

	
	/**
	 * Only hides the button; the editing flag and label are left as they are.
	 */
	public void hideRightButton() {
		mTitleRightButton.setVisibility(View.GONE);
	}


	@OnClick(R.id.title_left_button)
	void jumpToMainActivity() {
		// Only finishes this activity; the back stack decides which screen appears next.
		finish();
	}

}
