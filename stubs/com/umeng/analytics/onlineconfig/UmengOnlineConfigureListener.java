/* Stand-in for Umeng analytics' online-config listener (obfuscated callback name a). */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void a(JSONObject json);
}
