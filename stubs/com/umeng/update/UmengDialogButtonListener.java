/* Stand-in for Umeng update's dialog button listener (the app only passes null). */
package com.umeng.update;

public interface UmengDialogButtonListener {
}
