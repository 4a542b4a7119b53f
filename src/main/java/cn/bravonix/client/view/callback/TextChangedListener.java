package cn.bravonix.client.view.callback;

import android.text.TextWatcher;

/**
 * TextWatcher for listeners that only react to the finished text: the two earlier callbacks do
 * nothing, and a listener writes afterTextChanged.
 */
public abstract class TextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
