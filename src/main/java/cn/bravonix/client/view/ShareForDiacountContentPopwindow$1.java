/*
 * Volley success callback for the share-image request: it passes the decoded bitmap and a resource
 * color to CommonUtils.fillBackground and stores the result as the popup's WeChat thumbnail.
 */
package cn.bravonix.client.view;

import android.graphics.Bitmap;

import cn.bravonix.client.utils.CommonUtils;

import com.android.volley.Response;

class ShareForDiacountContentPopwindow$1 implements Response.Listener<Bitmap> {
    final ShareForDiacountContentPopwindow popwindow;

    ShareForDiacountContentPopwindow$1(ShareForDiacountContentPopwindow popwindow) {
        this.popwindow = popwindow;
    }

    @Override
    public void onResponse(Bitmap response) {
        applyThumbnail(response);
    }

    protected void applyThumbnail(Bitmap response) {
        Bitmap outlineBmp = response;
        // Writes the popup's package-visible field directly, so shareToWeChat can attach the image
        // only if this has run before the share.
        popwindow.thumbnail = CommonUtils.fillBackground(popwindow.context.getResources().getColor(
                2131296274), outlineBmp);
    }
}
