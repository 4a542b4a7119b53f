/*
 * Dialog for entering the contact phone of one address row. The phone is kept in a field so it can
 * be set before the views exist: initViews copies it into the EditText, and later setPhone calls
 * update both. The pick icon and OK only report to the listener, which must not be null, and OK
 * does not dismiss.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 填写地址联系人电话：可直接输入，或点通讯录图标从联系人中选择（由调用方打开通讯录，选中后调用 setPhone 回填）。
 * position is the address row the phone belongs to.
 */
public class DialogContactPerson extends FastDialog {

    private OnDialogClick listener;
    private EditText mPhoneEt;
    /**
     * Row index that the caller stores and reads back when the phone comes in; the dialog itself
     * never uses it.
     */
    private int position;
    private String phone = "";

    public DialogContactPerson(Context context, OnDialogClick listener) {
        super(context, R.layout.dialog_contact_person, true);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        mPhoneEt = (EditText) findViewById(R.id.dialog_contact_person_phone);
        mPhoneEt.setText(phone);
        // Puts the cursor after the text, so typing appends to the prefilled number.
        mPhoneEt.setSelection(mPhoneEt.length());
        findViewById(R.id.dialog_contact_person_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpenContactPerson();
            }
        });
        findViewById(R.id.tv_dialog_nagative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOk(mPhoneEt.getText().toString().trim());
            }
        });
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 填入电话（如从通讯录选中的号码）
     */
    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
        // mPhoneEt stays null until initViews runs, so before the first show only the field is
        // set.
        if (mPhoneEt != null) {
            mPhoneEt.setText(this.phone);
            mPhoneEt.setSelection(mPhoneEt.length());
        }
    }

    public void showWithPhone(String phone) {
        setPhone(phone);
        show();
    }

    public interface OnDialogClick {
        /** 打开通讯录选择联系人 */
        void onOpenContactPerson();

        /** 点击确定，phone 为输入框内容 */
        void onOk(String phone);
    }
}
