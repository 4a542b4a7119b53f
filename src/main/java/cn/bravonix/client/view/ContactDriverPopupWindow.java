/*
 * Shows a full-screen popup card with a driver's avatar, name, phone and a call button, filled
 * from a ContactDriverAdapter. The constructor binds data before an adapter can be set, so nothing
 * is filled until a caller runs setAdapter and then refresh. Taps on the contact_popup view
 * dismiss it; the call button uses whichever listener the constructor or setCallClickListener last
 * supplied.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.network.image.ImageCacheManager;

import com.android.volley.toolbox.NetworkImageView;

public class ContactDriverPopupWindow extends PopupWindow {

    private Context context;
    private View.OnClickListener clickListener;
    private ContactDriverPopupWindow$ContactDriverAdapter adapter;

    private NetworkImageView driverAvatar;
    private TextView nameView;
    private TextView phoneView;
    private ImageButton callButton;

    public ContactDriverPopupWindow(Context context) {
        this(context, null);
    }

    public ContactDriverPopupWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        // initWindow must come first, because initViews looks every view up in the content view it
        // sets.
        initWindow(this.context);
        initViews();
        bindData();
    }

    private void initWindow(Context context) {
        setContentView(View.inflate(context, 2130903256, null));
        // Half-transparent black behind the card, since the popup fills its parent.
        setBackgroundDrawable(new ColorDrawable(0x7F000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(2131624104);
        setFocusable(true);
    }

    private void initViews() {
        driverAvatar = (NetworkImageView) ViewBuilder.findView(getContentView(), R.id.driver_avatar);
        nameView = (TextView) ViewBuilder.findView(getContentView(), R.id.driver_name);
        phoneView = (TextView) ViewBuilder.findView(getContentView(), R.id.driver_phone);
        callButton = (ImageButton) ViewBuilder.findView(getContentView(), R.id.call_button);
        driverAvatar.setDefaultImageResId(2130837796);
        driverAvatar.setErrorImageResId(2130837796);
        // Null from the one-argument constructor, which leaves the button without a listener until
        // setCallClickListener.
        callButton.setOnClickListener(clickListener);

        ViewBuilder.findView(getContentView(), R.id.contact_popup)
                .setOnClickListener(new ContactDriverPopupWindow$1(this));
    }

    /**
     * Empty or null values are skipped, so earlier text or image stays; e.g. a refresh after the
     * phone became empty still shows the old number.
     */
    private void bindData() {
        if (adapter != null) {
            String url = adapter.getAvatarUrl();
            if (!TextUtils.isEmpty(url)) driverAvatar.setImageUrl(url, ImageCacheManager.getInstance().getImageLoader());
            String name = adapter.getDriverName();
            if (!TextUtils.isEmpty(name)) nameView.setText(name);
            String phone = adapter.getDriverPhone();
            if (!TextUtils.isEmpty(phone)) phoneView.setText(phone);
        }
    }

    public void refresh() {
        bindData();
    }

    /**
     * Relies on callButton, which the constructors always look up through initViews.
     */
    public void setCallClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.callButton.setOnClickListener(this.clickListener);
    }

    /**
     * Anchored bottom-centre with no offset; root only supplies the window to attach to.
     */
    public void showAt(View root) {
        showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Takes effect only at the next refresh().
     */
    public void setAdapter(ContactDriverPopupWindow$ContactDriverAdapter adapter) {
        this.adapter = adapter;
    }
}
