/*
 * Offers a wheel of tips above the current one, in steps of 5 up to 50, and reports the choice
 * through `OnSelectTipListener`. `newInstance` stores the current tip in the fragment arguments,
 * and `onCreateDialog` builds the list from it. Confirm reports the selected value and closes;
 * cancel only closes. Every dismissal then calls `onDismissTip`.
 */
package cn.bravonix.client.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.wheel.WheelView;
import cn.bravonix.client.ui.view.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 加打赏弹出框
 */

public class SelectTipDialog extends DialogFragment {

    /**
     * Argument key under which `newInstance` stores the current tip for `onCreateDialog` to read.
     */
    private static final String KEY_OLD_TIP = "keyOldTip";

	private SelectTipDialog.OnSelectTipListener listener;
	private EditText tipEditText;

    /**
     * Passes the tip through the arguments Bundle, so the value survives when the system recreates
     * the fragment.
     */
    public static SelectTipDialog newInstance(int oldTip) {
        SelectTipDialog selectTipDialog = new SelectTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OLD_TIP, oldTip);
        selectTipDialog.setArguments(bundle);

        return selectTipDialog;
    }

    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		
		View dialogV = View.inflate(getActivity(), R.layout.dialog_select_tips, null);
		dialogBuilder.setView(dialogV);
		dialogBuilder.setTitle("");

        final WheelView wheelView = (WheelView) dialogV.findViewById(R.id.wheelView);

        // Requires the arguments set by `newInstance`; without them `getArguments()` would have no
        // Bundle to read.
        final int oldTip = getArguments().getInt(KEY_OLD_TIP);

        final ArrayList<String> tipList = new ArrayList<String>();

        // Starts one step above the current tip: oldTip 10 gives 15, 20, 25, 30, 35, 40, 45, 50.
        // Any oldTip of 46 or more gives an empty list.
        for (int tip = oldTip + 5; tip <= 50; tip += 5) {
            tipList.add(String.valueOf(tip));
        }

        // Copies the list into an array for the adapter, in the same order, so a wheel index also
        // indexes `tipList`.
        String[] items = new String[tipList.size()];
        for (int i = 0, size = tipList.size(); i < size; i++) {
            items[i] = tipList.get(i);
        }

        ArrayWheelAdapter<String> tipAdapter = new ArrayWheelAdapter<>(getActivity(), items);
        tipAdapter.setItemResource(R.layout.time_wheel_item);
        tipAdapter.setItemTextResource(R.id.time_wheel_item_text);

        wheelView.setViewAdapter(tipAdapter);

        dialogV.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialogV.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a listener or any tip to offer, confirm only closes the dialog.
                if (listener != null && !tipList.isEmpty()) {
                    // Wheel position maps one-to-one onto `tipList`, so the value read is the one
                    // shown.
                    int currentItem = wheelView.getCurrentItem();

                    try {
                        listener.onTipSelected(Integer.parseInt(tipList.get(currentItem)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Runs whether or not a tip was reported, and leads to `onDismiss`, which calls
                // `onDismissTip` after `onTipSelected`.
                dismiss();
            }
        });

		AlertDialog tipDialog = dialogBuilder.create();
        Window window = tipDialog.getWindow();
        // Runs after `create()` so the window exists, widening the dialog to the full screen
        // width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		return tipDialog;
	}
	
	public interface OnSelectTipListener {
		void onTipSelected(int tip);
		
		/**
		 * Called on every dismissal, including after a confirmed selection, not only on cancel.
		 */
		void onDismissTip();
	}
	
	public void setOnSelectTipListener(SelectTipDialog.OnSelectTipListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismissTip();
		}
	}
}
