/*
 * Shows the user's profile hub. On each resume it reloads the stored user from
 * ApplicationController and rebuilds the view state. When a real name exists it shows the name,
 * the gender icon and the first saved type-1 address; otherwise it hides the name and icon. Clicks
 * open the editing, address, deposit, voucher, share, settings and car-type screens, with every
 * button except back and car-type going through a login check first. Results from the user-info
 * and address screens update the name, icon or address without waiting for the next resume.
 */
package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.DiscountVoucherActivity;
import cn.bravonix.client.ui.activity.ShareActivity;

import java.util.List;

public class UserCenterActivity extends FastActivity implements
		View.OnClickListener {
	public static final String USERINFO = "USER";
	public static final int REQUEST_CODE_USERINFO = 0;
	public static final int REQUEST_CODE_MYADDRESS = 1;
	/**
	 * Filter passed to CommonAddressHelper.query to select saved addresses of type 1; the first
	 * match is shown as the user's address.
	 */
	private static final String WHERE_MYADDRESS = "type=1";
	private Resources mRes;
	@InjectView(R.id.user_name)
	TextView mUserName;
	@InjectView(R.id.gender_icon)
	ImageView mGenderIcon;

	@InjectView(R.id.invoice_manager)
	LinearLayout mInvoiceManager;

	@InjectView(R.id.head_image)
	ImageView mHeadImage;
	@InjectView(R.id.my_address_settings)
	LinearLayout mMyAddressSettings;
	@InjectView(R.id.car_type_explanation)
	LinearLayout mCarTypeExplanation;
	@InjectView(R.id.discount_voucher)
	LinearLayout mDiscountVoucher;
	@InjectView(R.id.settings)
	LinearLayout mSettings;
	@InjectView(R.id.myaddr_tv)
	TextView mMyAddrTv;
	@InjectView(R.id.rhino_share)
	LinearLayout mRhinoShare;
	@InjectView(R.id.edit_bt)
	LinearLayout mEditBt;
	@InjectView(R.id.deposite_center)
	LinearLayout mDepositeCenter;
	@InjectView(R.id.back_barbutton)
	ImageView mBackBt;

	private ImageView mTitleBack;
	private TextView mTitle;

	private User mUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_user_center);
		ButterKnife.inject(this);
		// Cached for refreshUserGenderIcon, which runs from onResume and onActivityResult, both of
		// which come after onCreate.
		mRes = getResources();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so that changes made on other screens show up on return. The
		// value may be null when no user is stored.
		mUser = ApplicationController.getInstance().getStoredUser();
		loadView();
	}

	/**
	 * Listeners are set again on every resume with the same object, so repeating this leaves the
	 * same handler in place.
	 */
	private void loadView() {
		mEditBt.setOnClickListener(this);
		mSettings.setOnClickListener(this);
		mBackBt.setOnClickListener(this);
		mDiscountVoucher.setOnClickListener(this);
		mMyAddressSettings.setOnClickListener(this);
		mDepositeCenter.setOnClickListener(this);
		mCarTypeExplanation.setOnClickListener(this);
		mHeadImage.setOnClickListener(this);
		mRhinoShare.setOnClickListener(this);
		mInvoiceManager.setOnClickListener(this);
		// A user with no real name is treated like no user: the name and icon are hidden and the
		// address text is not refreshed.
		if (mUser != null && mUser.getTrueName() != null) {
			mGenderIcon.setVisibility(View.VISIBLE);
			mUserName.setVisibility(View.VISIBLE);
			mUserName.setText(mUser.getTrueName());
			// Gender 1 maps to the literal 男 and anything else to 女. refreshUserGenderIcon then
			// shows the male icon only if that literal equals the gender_man string resource.
			refreshUserGenderIcon(mUser.getGender() == 1 ? "男" : "女");
			updateAddress();
		} else {
			mGenderIcon.setVisibility(View.INVISIBLE);
			mUserName.setVisibility(View.INVISIBLE);
		}

		// The title view is found by plain lookup rather than injection, and it must be assigned
		// before initTitle uses it.
		mTitle = (TextView) findViewById(R.id.common_title);
		initTitle();
	}

	private void updateAddress() {
		List<CommonAddress> commonAddressesList = CommonAddressHelper
				.getInstance(getBaseContext()).query(WHERE_MYADDRESS);
		// With no type-1 address, the text view keeps whatever text it already had, such as its
		// layout default.
		if (!commonAddressesList.isEmpty()) {
			mMyAddrTv.setText(commonAddressesList.get(0).getAddress());
		}
	}

	private void initTitle() {
		mTitle.setText(getResources().getString(R.string.user_center));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_barbutton:
			finish();
			break;
		case R.id.edit_bt:
			// checkLogin is evaluated on each click, and the target screen opens only when it
			// returns true.
			if (checkLogin()) {
				Intent intent = new Intent(UserCenterActivity.this,
						UserInfoActivity.class);
				startActivityForResult(intent, REQUEST_CODE_USERINFO);
			}
			break;
		case R.id.head_image:
			if (checkLogin()) {
			}
			break;
		case R.id.my_address_settings:
			if (checkLogin()) {
				Intent intent = new Intent(this,
						MyAddressSettingsActivity.class);
				startActivityForResult(intent, REQUEST_CODE_MYADDRESS);
			}
			break;
		case R.id.deposite_center:
			if (checkLogin()) {
				Intent intent = new Intent(this,
						DepositeCenterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.discount_voucher:
			if (checkLogin()) {
				Intent intent = new Intent(this,
						DiscountVoucherActivity.class);
				intent.putExtra(USERINFO, mUser);
				startActivity(intent);
			}
			break;
		case R.id.rhino_share:
			if (checkLogin()) {
				Intent intent = new Intent(this, ShareActivity.class);
				startActivity(intent);
			}
			break;
		// Opens without a login check, passing the page address and a localized title to
		// WebViewActivity under the keys Url and Title.
		case R.id.car_type_explanation:
			Intent webIntent = new Intent(this, WebViewActivity.class);
			webIntent.putExtra("Url", "http://www.shipper.example/Wrap/carType");
			webIntent.putExtra(
					"Title",
					getResources().getString(
							R.string.car_type_explanation));
			startActivity(webIntent);
			break;
		case R.id.settings:
			if (checkLogin()) {
				Intent settingsIntent = new Intent(this,
						SettingsActivity.class);
				startActivity(settingsIntent);
			}
			break;
		case R.id.invoice_manager:
			if (checkLogin()) {
			}
			break;
		default:
			break;
		}

	}

	private boolean checkLogin() {
		// A new StorageUserLoginInfo is created on each call, and the boolean from ensureLoggedIn
		// decides whether the caller proceeds.
		return new StorageUserLoginInfo().ensureLoggedIn(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled, so a cancelled edit leaves the shown name, icon and
		// address unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_USERINFO:
				// Reads the user_name and user_gender extras returned by the user-info screen; the
				// gender text is then compared against gender_man in refreshUserGenderIcon.
				mUserName.setText(data.getCharSequenceExtra("user_name"));
				refreshUserGenderIcon(data.getCharSequenceExtra("user_gender")
						.toString());
				break;
			case REQUEST_CODE_MYADDRESS:
				// Falls into default, which only breaks, so nothing else runs after the address
				// refresh.
				updateAddress();
			default:
				break;
			}
		}
	}

	private void refreshUserGenderIcon(String gender) {
		// Any gender text not equal to gender_man, whether 女 or some unexpected value, shows the
		// female icon.
		if (mRes.getString(R.string.gender_man).equals(gender)) {
			mGenderIcon.setImageResource(R.drawable.male_gender);
		} else {
			mGenderIcon.setImageResource(R.drawable.female_gender);
		}
	}
}
