/*
 * Profile screen for a signed-in user, opened for a result. onCreate fetches the profile from the
 * server and fills in name, gender, phone and email. Gender and head-image taps open a
 * UserInfoDialog that is given UserInfoHandler; messages reaching that handler set the gender
 * text, open the camera or gallery, or log out. Save posts name, gender and email and finishes
 * with RESULT_OK on success, while back returns the edited name and gender as extras.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.IntentCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.UserBasicInfo;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.UserInfoDialog;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoActivity extends FastActivity implements View.OnClickListener {

	/**
	 * Keys for the name and gender extras that returnResult puts in the result Intent.
	 */
	public static final String EXTRA_USER_NAME = "user_name";
	public static final String EXTRA_USER_GENDER = "user_gender";
	private static final String TAG = UserInfoActivity.class.getSimpleName();
	private ImageView backButton;
	private EditText nameEdit;
	private TextView genderView;
	private TextView phoneView;
	private ImageView headView;
	private ImageView rightArrow;
	private EditText emailEdit;

	private String genderMan;
	private String genderWomen;
	private Button saveButton;
	private UserInfoHandler handler;
	private UserBasicInfo userInfo;

	private TextView titleView;

	/**
	 * Launches for a result only when the stored login info has a non-empty token, and the
	 * caller's requestCode comes back with the result from save or back. Otherwise the login
	 * screen opens instead.
	 */
	public static void start(Activity context, int requestCode) {
		UserLoginInfo userLoginInfo = new StorageUserLoginInfo().loadLoginInfo();
		if (userLoginInfo != null && !TextUtils.isEmpty(userLoginInfo.getToken())) {
			Intent intent = new Intent(context, UserInfoActivity.class);
			context.startActivityForResult(intent, requestCode);
		} else {
			LoginByVerificationCodeActivity.launch(context);
		}
	}

	/**
	 * Blanks the stored password and token, saves that login info and clears the stored user. It
	 * then starts HomeActivity as the root of a new task, which clears the previous screens.
	 */
	private void logout() {
		UserLoginInfo userInfo = new StorageUserLoginInfo().loadLoginInfo();
		userInfo.setPassWord("");
		userInfo.setToken("");
		new StorageUserLoginInfo().saveLoginInfo(userInfo);
		new StorageUser().saveUser(null);

		startActivity(IntentCompat.makeRestartActivityTask(new Intent(getBaseContext(), HomeActivity.class)
				.getComponent()));
	}



	/**
	 * Camera output goes to this file name in the app's internal files directory, shared with the
	 * camera app through the FileProvider authority packageName + ".fileprovider".
	 */
	private static String HEAD_IMAGE_FILE_NAME = "headimage.jpg";


	private void openCamera() {
		// When no activity can take a photo, only a toast is shown.
		if (!isIntentAvailable(MediaStore.ACTION_IMAGE_CAPTURE)) {
			Toast.makeText(UserInfoActivity.this, R.string.camera_app_can_not_use, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
				new File(getFilesDir(), HEAD_IMAGE_FILE_NAME)));
		// The write grant lets the camera app write into the content URI passed as EXTRA_OUTPUT.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// These crop extras ask a gallery app that honours them for a square 300 by 300 crop,
		// returned as data in the result Intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_GALLERY);
	}
	/**
	 * Request codes that onActivityResult compares against to tell a camera result from a gallery
	 * result.
	 */
	private static int REQUEST_CAMERA = 0;
	private static int REQUEST_GALLERY = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		// The handler is created before initViews, so it exists before any click can open a dialog
		// with it.
		handler = new UserInfoHandler(this);
		initViews();
		loadUserInfo();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_barbutton);
		backButton.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.user_name);

		genderView = (TextView) findViewById(R.id.gender);
		genderView.setOnClickListener(this);

		phoneView = (TextView) findViewById(R.id.user_phone);
        headView = (ImageView) findViewById(R.id.head_view);
        headView.setOnClickListener(this);
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        rightArrow.setOnClickListener(this);
		emailEdit = (EditText)findViewById(R.id.mailbox);
		genderMan = getResources().getString(R.string.gender_man);
		genderWomen = getResources().getString(R.string.gender_women);
		saveButton = (Button)findViewById(R.id.save_userinfo);
		saveButton.setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.common_title);
		initTitle();
	}

	private void initTitle() {
		titleView.setText(getResources().getString(R.string.user_info));
	}

	private void loadUserInfo() {
		RequestParams params = new RequestParams();

		RequestController.getInstance().requestUserBasicInfo(this, new RequestController.OnResponse() {

			@Override
			public void onSuccessRespose(String result) {
				JsonHelp<UserBasicInfo> userBasicInfoJsonHelp = new JsonHelp<UserBasicInfo>(UserBasicInfo.class);
				userInfo = userBasicInfoJsonHelp.getItem(result);

				// If parsing yields null, the form stays as laid out and no message is shown.
				if (userInfo != null)
					fillUserInfo();
			}

			@Override
			public void onErrorResponse(int errorCode, String errorMsg) {
				CommonUtils.showToast(errorMsg);
			}

		}, params, TAG);
	}

	/**
	 * Returns the token currently held in login storage.
	 */
	public String getLoginInfo() {
		return new StorageUserLoginInfo().currentToken();
	}

	private void fillUserInfo() {

		nameEdit.setText(userInfo.getTrueName());
		// Moves the cursor to the end of the filled name.
		nameEdit.setSelection(nameEdit.getText().toString().length());
		// Gender 1 is shown as the man label, 2 as the women label and any other value as empty.
		// saveUserInfo maps the shown text back by comparing it with R.string.gender_man/gender_women.
		// If neither matches, gender is sent as 0.
		genderView.setText(userInfo.getGender() == 1 ? genderMan : userInfo.getGender() == 2 ? genderWomen : "");
		String phone = userInfo.getTelephone();
		if (phone != null) {
			// Numbers of 11 or more characters are split 3-4-rest, so 12345678901 becomes 123 4567
			// 8901. Shorter ones are shown unchanged, and a null number leaves the view as it was.
			if (phone.length() >= 11) {
				String start = phone.substring(0, 3);
				String middle = phone.substring(3, 7);
				String end = phone.substring(7, phone.length());
				phone = start + " " + middle + " " + end;
			}
			phoneView.setText(phone);
		}

		emailEdit.setText(userInfo.getEmail());
		emailEdit.setSelection(emailEdit.getText().toString().length());
	}
	
	private void setGender(String gender){
		genderView.setText(gender);
	}

	private void saveUserInfo() {
		DialogUtils.showLoading(this);
		RequestParams params = new RequestParams();

		params.put("trueName", nameEdit.getText().toString());
		params.putInt("gender", genderView.getText().toString().equals(genderMan) ? 1
				: genderView.getText().toString().equals(genderWomen) ? 2 : 0);
		params.put("email", emailEdit.getText().toString());
		// Disabled until either callback runs, so another tap cannot send a second update
		// meanwhile.
		saveButton.setEnabled(false);

		RequestController.getInstance().updateUserBasicInfo(this, new RequestController.OnResponse() {

			@Override
			public void onSuccessRespose(String result) {
				saveButton.setEnabled(true);
				DialogUtils.hideLoading(UserInfoActivity.this, TAG);
				CommonUtils.showToast("保存成功");
				// RESULT_OK is set here without data, unlike returnResult, which adds name and
				// gender extras.
				setResult(Activity.RESULT_OK);
				finish();
			}

			@Override
			public void onErrorResponse(int errorCode, String errorMsg) {
				saveButton.setEnabled(true);
				DialogUtils.hideLoading(UserInfoActivity.this, TAG);
				CommonUtils.showToast(errorMsg);
			}

		}, params, TAG);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gender:
			// The gender dialog receives the handler, which handles the gender codes
			// MSG_GENDER_MAN and MSG_GENDER_WOMEN.
			UserInfoDialog infoDialog = new UserInfoDialog(this, R.style.mycustom_pay_dialog, handler,
					1);
			infoDialog.show();
			break;
		case R.id.head_view:
		// Both the head image and the arrow beside it open the head-image dialog.
		case R.id.right_arrow:
			new UserInfoDialog(this, R.style.mycustom_pay_dialog, handler,
					UserInfoDialog.HEADIMAGE_DIALOG).show();
			break;
		case R.id.save_userinfo:
			saveUserInfo();
			break;
		case R.id.back_barbutton:
			returnResult();
			break;
		}
	}

	/**
	 * Returns the current name and gender texts as CharSequence extras with RESULT_OK, even when
	 * nothing was saved.
	 */
	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_USER_NAME, nameEdit.getText());
		intent.putExtra(EXTRA_USER_GENDER, genderView.getText());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// returnResult already calls finish, and super.onBackPressed runs after the result has
		// been set.
		returnResult();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CAMERA) {

        } else if(requestCode == REQUEST_GALLERY) {

		}
	}

	/**
	 * True when at least one installed activity resolves the action with the default category
	 * (MATCH_DEFAULT_ONLY).
	 */
	public boolean isIntentAvailable(String action) {
		PackageManager packageManager = getPackageManager();
		Intent intent = new Intent(action);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo.size() > 0) {
			return true;
		} else {
			return false;
		}
	}


	private class NameLengthFilter implements InputFilter {
		int maxLength;
		String chinesePattern = "[\\u4e00-\\u9fa5]";
		public NameLengthFilter(int max) {
			maxLength = max;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String destText = dest.toString();
			String sourceText = source.toString();
			// Uses the whole existing text and the whole incoming source. Example with maxLength
			// 10: existing "ab" (2) plus two incoming ideographs (2 + 2) gives 6 and is accepted.
			// Existing text of 5 ideographs (10) plus "a" gives 11, so the insert is dropped.
			if (destText.length() + countChineseChars(destText) + sourceText.length()
					+ countChineseChars(sourceText) > maxLength) {
				return "";
			}
			return source;
		}

		private int countChineseChars(String text) {
			Pattern pattern = Pattern.compile(chinesePattern);
            Matcher matcher = pattern.matcher(text);
            int count = 0;
            while(matcher.find()){
                // The pattern has no groups, so groupCount() is 0 and each match adds exactly 1.
                for (int i = 0;i <= matcher.groupCount();i++){
                    count++;
                }
            }
            return count;
		}
	}

	/**
	 * <br>Description:处理更改头像,更改性别的按钮</br>
	 */
	public static class UserInfoHandler extends Handler {
		/**
		 * Message codes for handleMessage; MSG_LOGOUT and MSG_LOGOUT_ALT both lead to logout.
		 */
		public static final int MSG_GENDER_MAN = 0;
		public static final int MSG_GENDER_WOMEN = 1;
		public static final int MSG_OPEN_CAMERA = 2;
		public static final int MSG_OPEN_GALLERY = 3;
		public static final int MSG_LOGOUT = 4;
		public static final int MSG_LOGOUT_ALT = 3355443;
		public static final int MSG_UNUSED = 3355444;

		/**
		 * 弱引用，防止内存泄露
		 */
		private WeakReference<UserInfoActivity> activityRef;

		/**
		 * Holding the activity weakly means a message that arrives after the activity has been
		 * collected is dropped.
		 */
		UserInfoHandler(UserInfoActivity activity) {
			activityRef = new WeakReference<UserInfoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			UserInfoActivity activity = activityRef.get();

			if (activity == null) {
				return;
			}

			// Codes with no case here are ignored.
			switch (msg.what) {
			case MSG_GENDER_MAN:
				activity.setGender(activity.getResources().getString(R.string.gender_man));
				break;
			case MSG_GENDER_WOMEN:
				activity.setGender(activity.getResources().getString(R.string.gender_women));
				break;
			case MSG_OPEN_CAMERA:
				activity.openCamera();
				break;
			case MSG_OPEN_GALLERY:
				activity.openGallery();
				break;
			case MSG_LOGOUT:
			case MSG_LOGOUT_ALT:
				activity.logout();
				break;
			}
		}
	};

}
