/*
 * Shows the saved common addresses within the settings screen. onStart loads them from
 * CommonAddressHelper and onResume hands them to the CommonAddressesView, so the list is read
 * again each time the fragment starts. The back button asks the host activity to switch to its
 * "settings" fragment.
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
import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.view.CommonAddressesView;

import java.util.List;

public class AddressRecordFragment extends Fragment implements View.OnClickListener {

	private CommonAddressesView mContainer;
	private ImageButton         mBackBarButton;
	private CommonAddressHelper mAddressHelper;
	private List<CommonAddress> mAddressList;
	private SettingsActivity    mContext;
	private TextView            mTitle;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	    // The host must be a SettingsActivity; any other activity makes this cast throw
	    // ClassCastException.
	    mContext = (SettingsActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_commonaddresses,container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mContainer = (CommonAddressesView) view.findViewById(R.id.common_addresses_container);
		mBackBarButton = (ImageButton) view.findViewById(R.id.back_barbutton);
		mBackBarButton.setOnClickListener(this);
		mTitle=(TextView) view.findViewById(R.id.common_title);
		initTitle();
	}

	private void initTitle() {
		mTitle.setText(getResources().getString(R.string.address_record));
	}	
	
	

	@Override
	public void onStart() {
		super.onStart();		
		mAddressHelper = CommonAddressHelper.getInstance(mContext);
		// onStart runs before onResume, so the list is loaded before it is pushed into the view; a
		// null result leaves the view as it was.
		mAddressList = mAddressHelper.query();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (mAddressList!= null) {
			mContainer.setAddresses(mAddressList);
		}	
	}
	
	@Override
	public void onClick(View v) {
        switch(v.getId()){
        case R.id.back_barbutton:
        	// Navigation is delegated to the host by fragment tag.
        	mContext.jumpFragmentByTag("settings");
                break;
        }
	}
}
