/* Stand-in for Umeng update's download listener (the app only passes null). */
package com.umeng.update;

public interface UmengDownloadListener {
}
