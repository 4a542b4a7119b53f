/*
 * Shows and edits the signed-in user's profile: name, gender, telephone and email. onCreate
 * creates a handler and queues a request for the user's details, and the reply fills the form.
 * Gender and avatar taps open a UserInfoDialog that is given the handler, and the handler turns
 * its messages into a gender label change, a camera or gallery launch, or a logout. Save posts the
 * edited fields and, on success, copies them into the application's stored user before closing.
 * Gender travels as the on-screen label and is mapped to 1 (male), 2 (female) or 0 by comparing it
 * with the cached label strings.
 */
package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.IntentCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.UserRequest;
import cn.bravonix.client.network.UserRequest$UserBuilder;
import cn.bravonix.client.network.UserRequest$UserResponse;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.utils.BaseDialogHandler;
import cn.bravonix.client.view.UserInfoDialog;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class UserInfoActivity extends FastActivity implements View.OnClickListener {

	/**
	 * Result keys set by finishWithResult; both values are stored as CharSequence, so a reader
	 * must use getCharSequenceExtra rather than getStringExtra.
	 */
	public final static String EXTRA_USER_NAME = "user_name";
	public final static String EXTRA_USER_GENDER = "user_gender";

	/**
	 * Request codes passed to startActivityForResult so onActivityResult can tell a camera result
	 * (0) from a gallery result (1).
	 */
	private static int REQUEST_CAMERA = 0;
	private static int REQUEST_PICK_IMAGE = 1;

	/**
	 * Name of the file under getFilesDir() that openCamera asks the camera app to write through
	 * the FileProvider URI.
	 */
	private static String PHOTO_FILE_NAME = "headimage.jpg";

	private ImageView backButton;
	EditText trueNameEdit;
	TextView genderText;
	private TextView titleText;
	private ImageView avatarView;
	private ImageView avatarArrowView;
	private TextView telephoneText;
	EditText emailEdit;
	private TextView saveButton;

	private UserInfoHandler handler;

	/**
	 * Cached male and female strings; submitUserInfo and saveSucceeded map the gender text back to
	 * a number by comparing against these, so they must match what handleMessage and fillUserInfo
	 * put on screen.
	 */
	String maleLabel;
	String femaleLabel;

	/**
	 * Set only when loadUserInfo receives a non-null reply; fillUserInfo reads it without a null
	 * check.
	 */
	User user;

	public static class UserInfoHandler extends BaseDialogHandler {
		public static final int MSG_SET_MALE = 0;
		public static final int MSG_SET_FEMALE = 1;
		public static final int MSG_OPEN_CAMERA = 2;
		public static final int MSG_OPEN_IMAGE_PICKER = 3;
		public static final int MSG_LOGOUT = 4;

		/**
		 * Held weakly so a queued message does not keep a finished activity alive; once the
		 * activity is collected, messages are dropped.
		 */
		private WeakReference<UserInfoActivity> activityRef;

		UserInfoHandler(UserInfoActivity activity) {
			activityRef = new WeakReference<UserInfoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			UserInfoActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				// Both gender cases read the same strings as maleLabel and femaleLabel, so a later
				// save maps the shown text back to 1 or 2.
				case MSG_SET_MALE:
					String maleText = activity.getResources().getString(R.string.male);
					activity.setGenderText(maleText);
					break;
				case MSG_SET_FEMALE:
					String femaleText = activity.getResources().getString(R.string.female);
					activity.setGenderText(femaleText);
					break;
				case MSG_OPEN_CAMERA:
					activity.openCamera();
					break;
				case MSG_OPEN_IMAGE_PICKER:
					activity.openImagePicker();
					break;
				case MSG_LOGOUT:
				case 3355443:
					activity.logout();
					break;
				// Message codes not listed here go to the base dialog handler.
				default:
					super.handleMessage(msg);
					break;
				}
			}
		}
	}

	/**
	 * Requires stored login info to exist. Only the password and token are blanked, so the other
	 * saved login fields are kept. The user is set to null, and HomeActivity is then started as
	 * the root of a fresh task, which clears this screen and everything above the home screen.
	 */
	final void logout() {
		// clear password and token
		ApplicationController appCtor = ApplicationController.getInstance();
		UserLoginInfo userLoginInfo = appCtor.getUserLoginInfo();
		userLoginInfo.setPassWord("");
		userLoginInfo.setToken("");
		appCtor.setUserLoginInfo(userLoginInfo);
		appCtor.setUser(null);

		Intent i = new Intent(getBaseContext(), HomeActivity.class);
		startActivity(IntentCompat.makeRestartActivityTask(i.getComponent()));
	}

	final void openCamera() {
		// If no activity accepts the capture action, a toast is shown and no intent is sent.
		if (!isIntentAvailable(MediaStore.ACTION_IMAGE_CAPTURE)) {
			Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
			return;
		}
		final Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The authority is the package name plus ".fileprovider", so it must match the provider
		// declared for this app; the camera app receives a content URI rather than a file path.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
				new File(getFilesDir(), PHOTO_FILE_NAME));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Without the write grant, the camera app could not write to the content URI.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	final void setGenderText(String genderText) {
		this.genderText.setText(genderText);
	}

	final void openImagePicker() {
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT);

		intent.setType("image/*");

		// These extras ask the picking app for a square crop scaled to 300 by 300 and returned
		// inline in the result intent. Only apps that understand these keys apply them.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);// 输出图片大小
		intent.putExtra("outputY", 300);

		intent.putExtra("return-data", true);

		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	/**
	 * Must run after setContentView, since every lookup here reads the inflated layout.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.base_btn_back);
		backButton.setOnClickListener(this);
		trueNameEdit = (EditText) findViewById(R.id.userinfo_edit_truename);

		genderText = (TextView) findViewById(R.id.userinfo_text_gender);
		genderText.setOnClickListener(this);
		telephoneText = (TextView) findViewById(R.id.userinfo_text_telephone);

		avatarView = (ImageView) findViewById(R.id.userinfo_view_avatar);
		avatarView.setOnClickListener(this);
		avatarArrowView = (ImageView) findViewById(R.id.userinfo_view_avatar_arrow);
		avatarArrowView.setOnClickListener(this);
		avatarView.setOnClickListener(this);

		emailEdit = (EditText) findViewById(R.id.userinfo_edit_email);

		maleLabel = getResources().getString(R.string.male);
		femaleLabel = getResources().getString(R.string.female);

		saveButton = (TextView) findViewById(R.id.userinfo_btn_save);
		saveButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.base_txt_title);

		initTitle();
	}

	private void initTitle() {
		titleText.setText(getResources().getString(R.string.userinfo));
	}

	final void fillUserInfo() {
		trueNameEdit.setText(user.getTrueName());
		trueNameEdit.setSelection(trueNameEdit.getText().toString().length());
		// Gender code 1 shows the male label, 2 shows the female label, and any other value leaves
		// the field blank.
		genderText.setText(user.getGender() == 1 ? maleLabel : user.getGender() == 2 ? femaleLabel : "");
		telephoneText.setText(user.getTelephone());
		emailEdit.setText(user.getEmail());
		// Puts the cursor after the existing text in both edit fields so typing appends.
		emailEdit.setSelection(emailEdit.getText().toString().length());
	}

	private void submitUserInfo() {
		BRJsonRequest$BRJsonObjectResponse listener = new BRJsonRequest$BRJsonObjectResponse() {
			// Copies the form into the stored user only when one exists; with no stored user, no
			// toast is shown and the screen stays open.
			void saveSucceeded(JSONObject response) {
				User curUser = ApplicationController.getInstance().getStoredUser();
				if (curUser != null) {
					curUser.setTrueName(trueNameEdit.getText().toString());
					curUser.setEmail(emailEdit.getText().toString());
					// Same mapping as the request body: for example, a field showing the female
					// label gives 2, and an empty field gives 0.
					curUser.setGender(genderText.getText().toString().equals(maleLabel) ? 1 : genderText.getText().toString().equals(femaleLabel) ? 2 : 0);
					ApplicationController.getInstance().setUser(curUser);
					Toast.makeText(UserInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					finish();
				}
			}

			@Override
			public void onResponse(JSONObject response) {
				saveSucceeded(response);
			}
		};
		// The session token travels with every update; failures are reported through
		// BRErrorListener, and the form is left as it was.
		RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
		params.put("TrueName", trueNameEdit.getText().toString());
		String gender = genderText.getText().toString();
		int genderInteger = 0;
		if (gender.equals(maleLabel)) {
			genderInteger = 1;
		} else if (gender.equals(femaleLabel)) {
			genderInteger = 2;
		}
		params.putInt("Gender", genderInteger);
		params.put("Email", this.emailEdit.getText().toString());

		BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder().setListener(listener)
				.setErrorListener(new BRErrorListener(getBaseContext()))
				.setUrl("http://www.client.example/MobileApi/updateUserInfo").setParams(params).build();
		request.enqueue(RequestManager.getInstance().getRequestQueue());
	}

	private void finishWithResult() {

		Intent data = new Intent();
		// Returns RESULT_OK with the current name and gender text even when nothing was saved.
		data.putExtra(EXTRA_USER_NAME, trueNameEdit.getText());
		data.putExtra(EXTRA_USER_GENDER, genderText.getText());
		setResult(RESULT_OK, data);
		finish();
	}

	private void loadUserInfo() {
		UserRequest$UserResponse listener = new UserRequest$UserResponse() {
			void onUserLoaded(User response) {
				// A null reply is ignored, so the form keeps whatever it already shows.
				if (response != null) {
					user = response;
					fillUserInfo();
					ApplicationController.getInstance().setUser(user);
				}
			}

			@Override
			public void onResponse(User response) {
				onUserLoaded(response);
			}
		};
		BRErrorListener errorListener = new BRErrorListener(getBaseContext()) {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only delegates to the shared error handling; there is no screen-specific
				// recovery.
				super.onErrorResponse(error);
			}
		};

		RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());

		UserRequest request = (UserRequest) new UserRequest$UserBuilder()
				.setUserResponse(listener)
				.setParams(params)
				.setErrorListener(errorListener)
				.build();
		request.enqueue(RequestManager.getInstance().getRequestQueue());
	}

	public boolean isIntentAvailable(String action) {
		final PackageManager packageManager = getPackageManager();
		final Intent intent = new Intent(action);
		// MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
		// ones an ordinary startActivity could reach.
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo.size() > 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CAMERA) {
		}
		else if (requestCode == REQUEST_PICK_IMAGE) {

		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.base_btn_back:
			finishWithResult();
			break;
		case R.id.userinfo_text_gender:

			// Both dialogs are handed the same handler, and their choices come back as handler
			// messages.
			new UserInfoDialog(UserInfoActivity.this, R.style.reg_dialog, handler, 1).show();
			break;
		case R.id.userinfo_view_avatar:
		case R.id.userinfo_view_avatar_arrow:
			new UserInfoDialog(UserInfoActivity.this, R.style.reg_dialog, handler, UserInfoDialog.MODE_SECOND).show();
			break;
		case R.id.userinfo_btn_save:
			submitUserInfo();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_userinfo);

		// The handler must exist before initViews attaches click listeners, because every dialog
		// opened from onClick is given it.
		handler = new UserInfoHandler(this);

		// The request runs asynchronously, and its reply fills the form through fillUserInfo.
		loadUserInfo();
		initViews();
	}
}
