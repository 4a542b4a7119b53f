/*
 * Retries a JPush alias registration whenever the result callback reports code 6002, calling
 * setAlias again with the same context, alias and this same callback, so each further 6002 result
 * starts another attempt.
 */
package cn.bravonix.client.application;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushUitls$1 implements TagAliasCallback {
    final JPushUitls owner;
    final Context context;
    final String alias;

    JPushUitls$1(JPushUitls owner, Context context, String alias) {
        this.owner = owner;
        this.context = context;
        this.alias = alias;
    }

    @Override
    public void gotResult(int code, String arg1, Set<String> arg2) {
        if (code == 6002) {
            // try again after a timeout
            JPushInterface.setAlias(context, alias, this);
        }

    }
}
