/*
 * Connects a WebView page and Java with two-way messages. initBridge exposes BridgeInterface to
 * the page. onPageFinished then injects BRIDGE_JS and flushes the messages Java queued before the
 * page was ready; after that, sendData dispatches straight to _handleMessageFromJava. Messages
 * from the page arrive through BridgeInterface.notice, or through the wvjbscheme URL and
 * _fetchQueue. They are moved to the main thread, and processMessage routes each one to a pending
 * Java response callback or to a handler. Callback ids on each side pair requests with their
 * answers, and isTrusted confines everything to the origin that is checked first.
 */
package cn.bravonix.client.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * WebViewJavascriptBridge 风格的 WebViewClient：网页与 Java 互发消息、互调已注册的 handler。
 * <p>
 * 网页端：页面加载完成后注入全局对象 WebViewJavascriptBridge（init、send、registerHandler、
 * callHandler），并派发 WebViewJavascriptBridgeReady 事件。网页发给 Java 的消息经 JS 接口
 * window.WVJBInterface.notice(json) 送达；Java 发给网页的消息经
 * WebViewJavascriptBridge._handleMessageFromJava(json) 送达。网页若改用
 * wvjbscheme://__WVJB_QUEUE_MESSAGE__ 通知有消息，则用 _fetchQueue() 取回消息队列。
 * <p>
 * 消息格式（JSON）：{handlerName?, data?, callbackId?} 或应答 {responseId, responseData}。
 * 子类在构造后调用 initBridge()（或同义的 setupBridge()）接上 JS 接口，再 registerHandler。
 * <p>
 * 桥只为一个源（scheme://host:port）服务：最先加载完成或发来消息的页面（即打开的那一页）所在的源。
 * 跳到别的源的网页不注入桥，发来的消息也不处理。
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    private static final String INTERFACE_NAME = "WVJBInterface";
    private static final String CUSTOM_PROTOCOL_SCHEME = "wvjbscheme";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";

    /**
     * Returns at once if the bridge object already exists, so injecting again on the same page
     * keeps its handlers and pending callbacks. Page messages go out directly through
     * window.WVJBInterface.notice, which is why fetchQueue always answers '[]'. Incoming Java
     * messages are deferred with setTimeout(0), and a page response callback is deleted after its
     * first use.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var messageHandlers={};var responseCallbacks={};var uniqueId=1;var messageHandler;"
            + "function init(handler){messageHandler=handler;}"
            + "function send(data,responseCallback){doSend({data:data},responseCallback);}"
            + "function registerHandler(handlerName,handler){messageHandlers[handlerName]=handler;}"
            + "function callHandler(handlerName,data,responseCallback){"
            + "doSend({handlerName:handlerName,data:data},responseCallback);}"
            + "function doSend(message,responseCallback){"
            + "if(responseCallback){var callbackId='cb_'+(uniqueId++)+'_'+new Date().getTime();"
            + "responseCallbacks[callbackId]=responseCallback;message.callbackId=callbackId;}"
            + "window." + INTERFACE_NAME + ".notice(JSON.stringify(message));}"
            + "function fetchQueue(){return '[]';}"
            + "function dispatchMessageFromJava(messageJSON){"
            + "var message=JSON.parse(messageJSON);"
            + "if(message.responseId){var responseCallback=responseCallbacks[message.responseId];"
            + "if(!responseCallback){return;}responseCallback(message.responseData);"
            + "delete responseCallbacks[message.responseId];return;}"
            + "var callback;if(message.callbackId){var callbackResponseId=message.callbackId;"
            + "callback=function(responseData){doSend({responseId:callbackResponseId,responseData:responseData});};}"
            + "var handler=messageHandler;if(message.handlerName){handler=messageHandlers[message.handlerName];}"
            + "if(!handler){console.log('WebViewJavascriptBridge: no handler for message from java',message);return;}"
            + "try{handler(message.data,callback);}catch(e){"
            + "console.log('WebViewJavascriptBridge: exception in handler',e);}}"
            + "function handleMessageFromJava(messageJSON){"
            + "setTimeout(function(){dispatchMessageFromJava(messageJSON);},0);}"
            + "window.WebViewJavascriptBridge={init:init,send:send,registerHandler:registerHandler,"
            + "callHandler:callHandler,_fetchQueue:fetchQueue,_handleMessageFromJava:handleMessageFromJava};"
            + "var readyEvent=document.createEvent('Events');readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(readyEvent);"
            + "})();";

    /**
     * 网页调用 Java 时的应答回调；respond 与 callback 相同
     */
    public interface WVJBResponseCallback {
        void callback(Object data);

        default void respond(Object data) {
            callback(data);
        }
    }

    /**
     * 处理网页发来的消息；jsCallback 把应答传回网页（网页未要求应答时调用也无妨）
     */
    public interface WVJBHandler {
        /**
         * data is the message's "data" value as org.json produced it (JSONObject, JSONArray,
         * String, Number, Boolean, JSONObject.NULL) or null when absent.
         */
        void handle(Object data, WVJBResponseCallback jsCallback);
    }

    protected WebView webView;

    private final WVJBHandler messageHandler;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<String, WVJBHandler>();
    /**
     * Java callbacks waiting for a page answer, keyed by "java_cb_N"; each is removed when its
     * answer arrives.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<String, WVJBResponseCallback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 网页未注入桥之前要发出的消息，注入后依次发出
     */
    private List<JSONObject> startupMessageQueue = new ArrayList<JSONObject>();
    /**
     * Pre-incremented, so the first id is java_cb_1.
     */
    private long uniqueId = 0;
    /**
     * Set by the first isTrusted call with a non-null URL and never reset afterwards.
     */
    private String trustedOrigin;

    /**
     * @param messageHandler 处理网页用 send 发来的、没有 handlerName 的消息
     */
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
    }

    /**
     * 打开 JavaScript 并挂上网页调用 Java 的接口
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initBridge() {
        webView.getSettings().setJavaScriptEnabled(true);
        // The name must match the window.WVJBInterface object that BRIDGE_JS calls.
        webView.addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    /** 同 initBridge */
    public void setupBridge() {
        initBridge();
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A null name or handler is ignored, and registering the same name again replaces the
        // handler.
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用网页里用 registerHandler 注册的 handler
     */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, handlerName);
    }

    private void sendData(Object data, WVJBResponseCallback responseCallback, String handlerName) {
        JSONObject message = new JSONObject();
        try {
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                // The id travels to the page as callbackId; the page answers with it as
                // responseId, which processMessage looks up here.
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
        } catch (JSONException e) {
            LogUtils.error(TAG, "bad message: " + e.getMessage());
            return;
        }
        queueMessage(message);
    }

    /**
     * The startup queue exists until the first trusted onPageFinished and is set to null after
     * that; messages sent later, including responses to the page, are dispatched immediately.
     */
    private void queueMessage(JSONObject message) {
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // JSONObject.quote turns the JSON text into a JavaScript string literal, which the page
        // then parses with JSON.parse.
        String script = "WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");";
        executeJavascript(script, null);
    }

    private void executeJavascript(final String script, final ValueCallback<String> callback) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from KitKat on; the javascript: URL used on older
                // releases returns nothing, so the callback is never called there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, callback);
                } else {
                    webView.loadUrl("javascript:" + script);
                }
            }
        };
        // WebView calls belong on the main thread: run inline when already on it, otherwise post
        // to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /**
     * 处理网页发来的一条消息或一个消息数组（JSON 文本）
     */
    private void processMessages(String messagesJSON) {
        // Input is dropped when it is empty or when the WebView's current URL is not in the
        // trusted origin.
        if (messagesJSON == null || messagesJSON.length() == 0 || !isTrusted(webView.getUrl())) {
            return;
        }
        try {
            // Accepts either one message object or an array of them; other JSON types are ignored.
            // A non-object element in an array throws and skips the elements after it.
            Object value = new JSONTokener(messagesJSON).nextValue();
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    processMessage(array.getJSONObject(i));
                }
            } else if (value instanceof JSONObject) {
                processMessage((JSONObject) value);
            }
        } catch (JSONException e) {
            LogUtils.error(TAG, "bad message from js: " + messagesJSON);
        }
    }

    private void processMessage(JSONObject message) {
        // optString with a null fallback gives null when the key is missing, so a message with a
        // responseId is treated as an answer.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            // Removing the callback makes it single-use: a second answer with the same id finds
            // nothing.
            WVJBResponseCallback responseCallback = responseCallbacks.remove(responseId);
            if (responseCallback != null) {
                responseCallback.callback(message.opt("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        // Built even without a callbackId; in that case calling it does nothing, because the page
        // did not ask for an answer.
        WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    // null is replaced by JSONObject.NULL so the answer always carries a
                    // responseData key.
                    response.put("responseData", data == null ? JSONObject.NULL : data);
                } catch (JSONException e) {
                    return;
                }
                queueMessage(response);
            }
        };
        // Messages without a handlerName go to the constructor's handler. A name with no
        // registered handler, or a null default handler, ends in a warning and nothing else.
        WVJBHandler handler = messageHandler;
        String handlerName = message.optString("handlerName", null);
        if (handlerName != null) {
            handler = messageHandlers.get(handlerName);
        }
        if (handler == null) {
            LogUtils.warn(TAG, "no handler for message from js: " + message);
            return;
        }
        handler.handle(message.opt("data"), responseCallback);
    }

    /**
     * Only reached through the wvjbscheme URL, and then only on KitKat and later, where
     * evaluateJavascript returns a value.
     */
    private void flushMessageQueue() {
        executeJavascript("WebViewJavascriptBridge._fetchQueue();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript 返回的是 JSON 编码后的 JS 字符串
                try {
                    // The returned value is JSON-encoded, so the JS string '[]' arrives quoted.
                    // JSONTokener unwraps it to the String "[]", which processMessages then parses
                    // as an array.
                    Object queue = value == null ? null : new JSONTokener(value).nextValue();
                    if (queue instanceof String) {
                        processMessages((String) queue);
                    }
                } catch (JSONException e) {
                    LogUtils.error(TAG, "bad queue from js: " + value);
                }
            }
        });
    }

    private boolean isTrusted(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The origin is the scheme plus the encoded authority (user info, host and port), so the
        // same host on another port or scheme counts as a different origin.
        String origin = uri.getScheme() + "://" + uri.getEncodedAuthority();
        if (trustedOrigin == null) {
            trustedOrigin = origin;
        }
        return trustedOrigin.equals(origin);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Injection and the startup flush happen only for pages in the trusted origin. The script
        // is queued for evaluation before the stored messages, so the bridge object exists when
        // they arrive.
        if (isTrusted(url)) {
            executeJavascript(BRIDGE_JS, null);
            if (startupMessageQueue != null) {
                // The field is cleared before dispatching, so every later message bypasses the
                // queue and this flush runs only once.
                List<JSONObject> queue = startupMessageQueue;
                startupMessageQueue = null;
                for (JSONObject message : queue) {
                    dispatchMessage(message);
                }
            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL with this scheme is consumed and never loaded; the queue is fetched only when
        // the marker appears after the start of the URL.
        if (url != null && url.startsWith(CUSTOM_PROTOCOL_SCHEME)) {
            if (url.indexOf(QUEUE_HAS_MESSAGE) > 0) {
                flushMessageQueue();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 网页通过 window.WVJBInterface 调用；运行在 WebView 的 JS 线程，转到主线程处理
     */
    public class BridgeInterface {
        /**
         * The annotation makes notice visible to page JavaScript on API 17 and later.
         */
        @JavascriptInterface
        public void notice(final String messageJSON) {
            // Posting to the main looper keeps handler maps and WebView access for incoming
            // messages on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    processMessages(messageJSON);
                }
            });
        }
    }
}
