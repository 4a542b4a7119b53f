/*
 * Shows a full-screen popup with a transparent background and share buttons for a ShareInfoData;
 * each button hands off to a ShareUtil built in the constructor. The constructor inflates the
 * layout, creates the ShareUtil, starts an async download of the share image into mBitmap, and
 * then wires the clicks, so the image may still be loading when a button is pressed. Dismissing
 * the popup recycles that bitmap. showAtLocation blanks empty fields and refuses to show without
 * share data, and the hosting activity must forward onActivityResult to the share calls.
 */
package cn.bravonix.client.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import com.talririx.ShareUtil;

/**
 * 分享内容弹框
 *
 */
public class ShareForDiacountContentPopwindow extends PopupWindow {
    private Activity mContext;
    private ShareInfoData mShareInfo;
    private ShareUtil shareUtil;
    /**
     * Stays null until the download callback fires and again after dismissal; in both cases the
     * image share calls pass null.
     */
    private Bitmap mBitmap = null;

    public ShareForDiacountContentPopwindow(Activity context, ShareInfoData shareInfo) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        View content = View.inflate(context, R.layout.popupwindow_share_for_discount_content,
                null);
        setContentView(content);
        mShareInfo = shareInfo;
        mContext = context;
        initData();
        requestBitMap();
        initListener(content);

    }

    /**
     * Must be called from the owning Activity's onActivityResult; shareUtil is always set by the
     * constructor before this can run.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareUtil.onActivityResult(requestCode, resultCode, data);
    }

    private void initListener(View rootView) {
        final ImageView shareWeChat = (ImageView) rootView.findViewById(R.id.share_wechat);
        final ImageView shareCircle = (ImageView) rootView.findViewById(R.id.share_friend);
        final ImageView shareQQ = (ImageView) rootView.findViewById(R.id.qq_share_friend);
        View rootLayout = rootView.findViewById(R.id.rootView);
        // The window fills the screen, so a tap on the outer root view is the tap-outside area and
        // closes the popup.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // One listener serves every button by switching on the view id; the WeChat and circle
        // buttons pass codes 2 and 1 with the downloaded bitmap, while QQ passes 0 and no bitmap.
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_wechat:
                        shareUtil.share(mContext, 2, mShareInfo.getShareModule(), mBitmap);
                        break;
                    case R.id.share_friend:
                        shareUtil.share(mContext, 1, mShareInfo.getShareModule(), mBitmap);
                        break;
                    case R.id.qq_share_friend:
                        shareUtil.share(mContext, 0, mShareInfo.getShareModule(), null);
                        break;
                    case R.id.cancel:
                        dismiss();
                        break;
                }
            }
        };
        shareWeChat.setOnClickListener(shareClickListener);
        shareCircle.setOnClickListener(shareClickListener);
        shareQQ.setOnClickListener(shareClickListener);
        //dismiss回收bitmap
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The isRecycled check avoids recycling twice, and nulling the field makes later
                // share calls pass null rather than a recycled bitmap; since requestBitMap runs
                // only from the constructor, showing this instance again shares without an image.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mBitmap = null;
            }
        });
    }

    private void requestBitMap() {
        // A null share info, or a null or empty image URL, skips the download entirely, so no
        // loading dialog appears and mBitmap stays null; this runs before showAtLocation turns
        // null fields into empty strings, so both cases are checked here.
        String url = mShareInfo == null ? null : mShareInfo.getShare_image();
        if (null != url && !"".equals(url)) {
            //显示加载效果
            DialogUtils.showLoading(mContext);
            ImageLoad.loadImage(mContext, url, new ImageLoad.OnDownLoadBitmap() {
                @Override
                public void onDownLoadBitmap(Bitmap bitmap) {
                    // The loading indicator is hidden only here, in the download callback.
                    DialogUtils.hideLoading(mContext, "");
                    mBitmap = bitmap;
                }
            });
        }
    }

    private void initData() {
        shareUtil = new ShareUtil(mContext, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID");
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // TextUtils.isEmpty is true for null as well as "", so these checks turn every null field
        // into an empty string before the window shows; with no share info, a toast is shown
        // instead and the popup stays hidden.
        if (mShareInfo != null) {
            if (TextUtils.isEmpty(mShareInfo.getShare_url())) {
                mShareInfo.setShare_url("");
            }
            if (TextUtils.isEmpty(mShareInfo.getShare_image())) {
                mShareInfo.setShare_image("");
            }
            if (TextUtils.isEmpty(mShareInfo.getShare_content())) {
                mShareInfo.setShare_content("");
            }
            if (TextUtils.isEmpty(mShareInfo.getShare_title())) {
                mShareInfo.setShare_title("");
            }
            super.showAtLocation(parent, gravity, x, y);
        } else {
            CommonUtils.showToast("分享内容缺失");
        }
    }
}
