/*
 * Shows a web page inside the app. parseArguments takes the address from the launching intent and
 * appends the session token, app version, device id and user id as query parameters. initWebView
 * then loads it with JavaScript on and exposes this activity to page scripts. Links open in the
 * same view and can rename the title bar, and the back controls step through page history before
 * closing the screen. One address, the message centre, gets special handling: back closes at once,
 * and the right button opens message settings.
 */
package cn.bravonix.client.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.utils.CommonUtils;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.net.URI;
import java.util.List;

public class WebViewActivity extends FastActivity implements View.OnClickListener {
	public static final String EXTRA_URL = "Url";
	public static final String EXTRA_TITLE = "Title";
	public static final String EXTRA_RIGHT_TEXT = "RightText";
	private WebView webView = null;
	private ImageButton backButton = null;
	private Button rightButton;
	TextView titleView;
	private String title;
	private String url;
	private String rightText = "";
	protected Context context;

	private void parseArguments() {
		Intent i = getIntent();

		// The URL extra is required; a missing one makes indexOf fail on null.
		url = i.getStringExtra(EXTRA_URL);

		int index = url.indexOf("?");

		User user = getAppController().getStoredUser();
		String uidStr = "";
		if (user != null) {
			// With no stored user, uid is sent as an empty value.
			uidStr = user.getUid() + "";
		}
		// The separator depends on any existing query: "page" becomes "page?session_id=…", while
		// "page?a=1" becomes "page?a=1&session_id=…".
		if (index == -1) {
			url += "?session_id=" +
					getAppController().getToken() +
					"&fr=android_c_" + CommonUtils.getVersionName() +
					"&deviceid=" + CommonUtils.getDeviceId() + "&uid=" + uidStr;
		}
		else {
			url += "&session_id=" +
					getAppController().getToken() +
					"&fr=android_c_" + CommonUtils.getVersionName() +
					"&deviceid=" + CommonUtils.getDeviceId() + "&uid=" + uidStr;
		}

		title = i.getStringExtra(EXTRA_TITLE);

		// A null or empty right text leaves the right button hidden in initWebView.
		rightText = i.getStringExtra(EXTRA_RIGHT_TEXT);
	}
	
	private void setRightButtonText(String textString) {
		rightButton.setText(textString);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		context = getBaseContext();
		setContentView(R.layout.webview);

		webView = (WebView) findViewById(R.id.home_web_view);

		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the link in this same view and returns true, so the system browser never
				// opens it.
				view.loadUrl(url);
				try {
					List<NameValuePair> params = URLEncodedUtils.parse(new URI(url),
							"UTF-8");
					for (NameValuePair pair : params) {
						// A show_title query parameter on the link replaces the title bar text;
						// only the first such parameter is used.
						if ("show_title".equals(pair.getName())) {
							titleView.setText(pair.getValue());
							break;
						}

					}
				} catch (Exception e) {
					// An address that URI cannot parse only skips the title update; the page load
					// already started.
					e.printStackTrace();
				}

				return true;
			}
		});

		webView.loadUrl(url);

		backButton = (ImageButton) findViewById(R.id.base_btn_back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.base_txt_title);
		titleView.setText(title);

		// Page scripts can reach this activity's methods under the name "wst", such as
		// onSubmitResult.
		webView.addJavascriptInterface(this, "wst");

		rightButton = (Button) findViewById(R.id.base_btn_audit);
		if (!TextUtils.isEmpty(rightText)) {
			showRightButton();
			setRightButtonText(rightText);
		}
		rightButton.setOnClickListener(this);

	}
	
	private void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	public void onSubmitResult(final int status) {
		// Posts the work to the UI thread so the toast and finish are safe when called from a
		// script thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Status 0 shows success, 1 shows failure, and other values show no toast; the
				// page closes in every case.
				if (status == 0) {
					Toast.makeText(WebViewActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
				}
				else if (status == 1) {
					Toast.makeText(WebViewActivity.this, "提交失败!", Toast.LENGTH_SHORT).show();
				}
				finish();
			}
		});
	}

	@Override
	public void onClick(View view) {
		String uriString = url;
		// The query string is removed so the session parameters added in parseArguments do not
		// stop the message-centre address from matching.
		int index = uriString.indexOf("?");
		if (index != -1) {
			uriString = uriString.substring(0, index);
		}

		switch (view.getId()) {
		case R.id.base_btn_back:
			if ("http://wap.client.example/msgcenter".equals(uriString)) {
				finish();
				return;
			}
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			}
			else {
				finish();
			}
			break;
		// Off the message-centre page, this case falls through to default and does nothing.
		case R.id.base_btn_audit:
			if ("http://wap.client.example/msgcenter".equals(uriString)) {
				Intent i = new Intent(this, MsgSetActivity.class);
				startActivity(i);
				return;
			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseArguments();
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here: it steps back through page history, or closes the
		// screen when there is none.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			}
			else {
				finish();
			}

			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
