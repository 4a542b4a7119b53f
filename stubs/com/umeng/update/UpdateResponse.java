/* Stand-in for Umeng update's UpdateResponse (obfuscated fields: a = has update, b = update log). */
package com.umeng.update;

public class UpdateResponse {
    public boolean a;
    public String b;

    UpdateResponse(boolean hasUpdate, String updateLog) {
        this.a = hasUpdate;
        this.b = updateLog;
    }
}
