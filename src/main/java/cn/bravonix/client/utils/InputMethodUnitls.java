/*
 * Hides or shows the soft keyboard for a given view through the system input method service; null
 * views are ignored.
 */
package cn.bravonix.client.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示和隐藏。别名：hideKeyboard、hideSoftInputFromWindow = hideSoftInput。
 */
public class InputMethodUnitls {

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = manager(view);
        if (imm != null) {
            // Hiding goes by the view's window token, so any view in the same window works; flags
            // 0 add no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first so the keyboard attaches to this view; SHOW_IMPLICIT marks the
        // request as not user-initiated.
        view.requestFocus();
        InputMethodManager imm = manager(view);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideSoftInputFromWindow(View view) {
        hideSoftInput(view);
    }
}
