/*
 * Wraps JPush setup and alias handling behind a lazily created singleton. Its constructor turns
 * off debug logging and initializes JPush with the application context. Alias requests go through
 * setAliasWithRetry, whose callback sends the same alias again whenever the result code is 6002.
 * It passes itself as the callback, so the retries go on until some other code arrives.
 */
package com.belvelia.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 极光的帮助类
 */
public class JPushHelp {


    private static JPushHelp instance;
    private static final int RETRY_ERROR_CODE = 6002;

    private JPushHelp(Context context) {
        JPushInterface.setDebugMode(false); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(context.getApplicationContext()); // 初始化 JPush
    }

    /**
     * Initialization uses the first caller's application context; later calls ignore their context
     * argument.
     */
    public static JPushHelp getInstance(Context context) {
        if (instance == null) {
            instance = new JPushHelp(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 设置别名，包含有重试机制
     */
    private void setAliasWithRetry(final Context context, final String alias) {
        JPushInterface.setAlias(context.getApplicationContext(), alias, new TagAliasCallback() {

            @Override
            public void gotResult(int responseCode, String s, Set<String> set) {
                if (responseCode == RETRY_ERROR_CODE && context != null) {
                    JPushInterface.setAlias(context.getApplicationContext(), alias, this);
                }
            }
        });
    }

    /**
     * 设置别名
     */
    public void setAlias(Context context, String alias) {
        // Null or empty aliases are ignored here, so clearing has to go through clearAlias, which
        // sends the empty string directly.
        if (!TextUtils.isEmpty(alias)) {
            setAliasWithRetry(context, alias);
        }
    }

    /**
     * 清空别名
     */
    public void clearAlias(Context context) {
        setAliasWithRetry(context, "");
    }


    /**
     * 该方法用于停止推送,调用后，JPush Service 将被停止, 极光推送已与我们应用程序绑定的Service 将全部停止,将不再接收推送信息
     */
    public static void stopPush(Context context) {
        JPushInterface.stopPush(context.getApplicationContext());
    }

    /**
     * 恢复推送
     */
    public static void resumePush(Context context) {
        JPushInterface.resumePush(context.getApplicationContext());
    }
}
