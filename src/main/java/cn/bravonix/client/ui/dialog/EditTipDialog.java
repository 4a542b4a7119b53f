/*
 * Dialog fragment that lets the user edit a tip prefilled with the previous value and passes the
 * confirmed text to an OnEditTipListener. onCreateDialog builds the view and wires the buttons.
 * onActivityCreated then focuses the input and opens the keyboard, which relies on tipEdit having
 * been set.
 */
package cn.bravonix.client.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.SimpleTextChangeListener;
import cn.bravonix.client.utils.CommonUtils;

public class EditTipDialog extends DialogFragment{

    private static final String KEY_OLD_TEXT = "keyOldText";
    private EditText tipEdit;

    public interface OnEditTipListener {

        void onTip(String tip);
    }

    private OnEditTipListener listener;

    /**
     * The old tip is kept in the fragment arguments, so it comes back when the fragment is
     * recreated. The listener is only a field and must be set again through setListener; while it
     * is null, confirming just dismisses.
     */
    public static EditTipDialog newInstance(String oldTip) {
        EditTipDialog fragment = new EditTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_OLD_TEXT, oldTip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = View.inflate(getActivity(), R.layout.dialog_edit_tip, null);
        builder.setView(dialogView);
        builder.setTitle("");
        final Button positiveBtn = (Button) dialogView.findViewById(R.id.positive_btn_tv);
        tipEdit = (EditText) dialogView.findViewById(R.id.et_tip);
        // The watcher is attached before setText so that the prefill already triggers it. An empty
        // or null old tip leaves the confirm button disabled, and any other text enables it.
        tipEdit.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                positiveBtn.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        tipEdit.setText(getArguments().getString(KEY_OLD_TEXT));
        Editable editable = tipEdit.getText();
        // Puts the cursor after the prefilled text.
        Selection.setSelection(editable, editable.length());
        dialogView.findViewById(R.id.negative_btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTipDialog.this.dismiss();
            }
        });
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tip = tipEdit.getText().toString();
                try {
                    // Amounts above 500 show a toast and keep the dialog open; for example, "600"
                    // is refused and "500" is accepted. Text that does not parse as an int skips
                    // this check and is passed on unchanged.
                    if (Integer.parseInt(tip) > 500) {
                        CommonUtils.showToast("小费金额不能超过500");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (listener != null) listener.onTip(tip);
                EditTipDialog.this.dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (tipEdit != null) {
            tipEdit.requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setListener(OnEditTipListener listener) {
        this.listener = listener;
    }

}
