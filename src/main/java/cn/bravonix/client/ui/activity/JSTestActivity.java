/*
 * Hosts a WebView that loads a bundled HTML page with JavaScript enabled, and bridges messages
 * both ways through a WVJBWebViewClient subclass. MyWebViewClient sets up two handlers, a default
 * one and one registered as "hello"; each shows the page's data in a Toast and replies with a
 * fixed string. The button2 click sends a JSON object under "jsMethod" and toasts whatever reply
 * comes back. wvjbClient is shared between onCreate and the click listener, so a click works only
 * after onCreate has assigned it.
 */
package cn.bravonix.client.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.WVJBWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class JSTestActivity extends Activity {

    private WebView webView;
    private WVJBWebViewClient wvjbClient;

    /**
     * Starts this screen with an explicit intent; pass an Activity context, because a non-Activity
     * context would need FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, JSTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_js);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("file:///android_asset/ExampleApp.html");
        wvjbClient = new MyWebViewClient(webView);
        webView.setWebViewClient(wvjbClient );

        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The payload is parsed from a string literal, so the JSONException catch
                    // below can fire only if that literal is edited into invalid JSON.
                    wvjbClient.callHandler("jsMethod", new JSONObject("{\"greetingFromObjC\": \"Hi there, JS!\" }"), new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object responseData) {
                            Toast.makeText(JSTestActivity.this, "java成功调用了js 返回参数为: " + responseData, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // This handler goes to the superclass constructor rather than through registerHandler;
            // it toasts the incoming data and answers through jsCallback with a fixed string.
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void handle(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    Toast.makeText(JSTestActivity.this, "ObjC Received message from JS:" + data, Toast.LENGTH_LONG).show();
                    jsCallback.callback("Response for message from ObjC!");
                }
            });
             initBridge();

             /* we must register a handler name to receive the message from js */
            registerHandler("hello", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void handle(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                    Toast.makeText(JSTestActivity.this, "js成功调用了java:" + data, Toast.LENGTH_LONG).show();
                    jsCallback.callback("js成功调用了java!");
                }
            });
        }

        /**
         * Both overrides only delegate to the superclass, so page-finished and URL-loading
         * behavior comes entirely from WVJBWebViewClient.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

    }
}
