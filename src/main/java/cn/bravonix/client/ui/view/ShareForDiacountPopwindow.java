/*
 * Shows a full-screen popup with the share count needed for a red packet, a share button that
 * dismisses and then hands control to the caller's OnShare callback, and a close button that only
 * dismisses. Views are bound through ButterKnife on construction and unbound on dismissal, after
 * which mShareBagView is null.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.utils.MTextUtils;

/**
 * 分享领红包
 */
public class ShareForDiacountPopwindow extends PopupWindow {

    private ShareInfoData mShareInfo;
    private Context mContext;
    @BindView(R.id.share_for_discount_bag)
    TextView mShareBagView;

    private OnShare mOnShare;

    public ShareForDiacountPopwindow(Context context, ShareInfoData shareInfo, OnShare shareCallback) {
        super(context);
        mOnShare = shareCallback;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        View content = View.inflate(context, R.layout.popupwindow_share_for_discount, null);
        // Binding must come before initDate, which writes to mShareBagView; the returned Unbinder
        // is kept for the dismiss listener.
        unbinder = ButterKnife.bind(this, content);
        setContentView(content);
        mShareInfo = shareInfo;
        mContext = context;
        initDate();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (unbinder != null) {
                    unbinder.unbind();
                }
            }
        });
    }

    @OnClick(R.id.share_for_discount_share)
    public void share() {
        // The popup is dismissed, and so unbound, before the callback runs; with a null callback
        // this behaves like close.
        dismiss();
        if (mOnShare != null) {
            mOnShare.onShare();
        }
    }

    @OnClick(R.id.share_for_discount_close)
    public void close() {
        dismiss();
    }

    private void initDate() {
        // shareInfo must be non-null here; the count is formatted into the string resource, and
        // the range passed to bigText starts at 4 and ends at 4 plus the count's digit length,
        // e.g. a shareCount of 12 gives 4 to 6.
        String text = String.format(mContext.getString(R.string.share_fordistance_bag), mShareInfo.shareCount + "");
        mShareBagView.setText(MTextUtils.bigText(text, 4, String.valueOf(mShareInfo.shareCount).length() + 4));
    }

    private Unbinder unbinder;
    public interface OnShare {
        void onShare();
    }
}
