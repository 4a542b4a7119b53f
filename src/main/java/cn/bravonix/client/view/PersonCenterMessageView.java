/*
 * Shows a message count in one TextView inflated from its own layout. setMessageNumber stores the
 * string and displays it at once, while hide and show only toggle that TextView's visibility, so
 * the text survives being hidden.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class PersonCenterMessageView extends LinearLayout {
    @InjectView(R.id.message_number)
    TextView mMessageNumberView;

    /**
     * Kept only to feed updateMessageNumber; the TextView already holds the same text.
     */
    private String messageNumber;
    private Context context;

    public PersonCenterMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PersonCenterMessageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void updateMessageNumber() {
        mMessageNumberView.setText(messageNumber);
    }

    private void init() {
        View rootView = View.inflate(this.context, R.layout.person_center_message_view, this);
        ButterKnife.inject(this, rootView);
    }

    /**
     * GONE also removes the TextView from layout, unlike INVISIBLE, so surrounding views may
     * shift.
     */
    public void hide() {
        this.mMessageNumberView.setVisibility(GONE);
    }

    public void show() {
        this.mMessageNumberView.setVisibility(VISIBLE);
    }

    public void setMessageNumber(String number) {
        this.messageNumber = number;
        updateMessageNumber();
    }

}
