/*
 * Watches a ConfirmOrderItem's amount field. Each edit parses the text into inputMoney; an amount
 * of 10000 or more clears the field and reports onMoneyExceeded. Every completed change reports
 * onInputChanged.
 */
package cn.bravonix.client.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入金额变化监听
 */
class ConfirmOrderItem$1 implements TextWatcher {
    final ConfirmOrderItem item;

    ConfirmOrderItem$1(ConfirmOrderItem confirmOrderItem) {
        this.item = confirmOrderItem;
    }

    public void afterTextChanged(Editable s) {
        if (null != this.item.inputOverListener)
            this.item.inputOverListener.onInputChanged();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Parsing is skipped for empty text, and non-empty text must parse as an int. Example:
        // typing 12000 parses to 12000. The field is then cleared, which re-enters this watcher
        // with empty text, and afterwards inputMoney becomes 0 and onMoneyExceeded fires.
        if (!TextUtils.isEmpty(this.item.editText.getText())) {
            this.item.inputMoney = Integer.parseInt(s.toString());
            // 金额达到上限时清空输入
            if (this.item.inputMoney >= 10000.0F) {
                this.item.editText.setText("");
                this.item.inputMoney = 0.0F;
                if (null != this.item.inputOverListener)
                    this.item.inputOverListener.onMoneyExceeded();
            }
        }
    }
}
