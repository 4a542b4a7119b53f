/*
 * Volley error callback for the share-image request; it leaves the popup's thumbnail field null
 * and shows nothing to the user.
 */
package cn.bravonix.client.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareForDiacountContentPopwindow$2 implements Response.ErrorListener {
    final ShareForDiacountContentPopwindow popwindow;

    ShareForDiacountContentPopwindow$2(ShareForDiacountContentPopwindow popwindow) {
        this.popwindow = popwindow;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // WeChat shares then go out without a thumbnail
    }
}
