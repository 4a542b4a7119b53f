/*
 * Lists the stored common contacts. The database is queried in onStart, and the list is drawn into
 * CommonContactsView in onResume, so every return to the tab shows the current rows. The back
 * button asks SettingsActivity to switch to its settings fragment instead of closing the page.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.SettingsActivity;
import cn.bravonix.client.db.CommonContactsHelper;
import cn.bravonix.client.mode.CommonContacts;
import cn.bravonix.client.ui.view.CommonContactsView;

import java.util.List;

/**
 * Contacts tab of SettingsActivity: lists the stored common contacts.
 */
public class ContactsRecordFragment extends Fragment implements View.OnClickListener {

	private CommonContactsView  mContainer;
	private SettingsActivity    mContext;
	private List<CommonContacts> mContactsList;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The fragment can only be attached to SettingsActivity; another host makes this cast
		// throw.
		mContext = (SettingsActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_commoncontacts, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The container is kept so that onResume can draw the contacts into it later.
		mContainer = (CommonContactsView) view.findViewById(R.id.common_contacts_container);
		((ImageButton) view.findViewById(R.id.back_barbutton)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.common_title)).setText(R.string.label_contacts_record);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The query runs on every start, so contacts changed while the tab was hidden show up when
		// it returns.
		mContactsList = CommonContactsHelper.getInstance(mContext).query();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A null result skips the build, and the container keeps whatever it showed before.
		if (mContactsList != null) {
			mContainer.build(mContactsList);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_barbutton) {
			// Back switches to the settings fragment inside the same activity, and the activity
			// stays open.
			mContext.jumpFragmentByTag(SettingsActivity.FRAGMENT_ID_SETTINGS);
		}
	}
}
