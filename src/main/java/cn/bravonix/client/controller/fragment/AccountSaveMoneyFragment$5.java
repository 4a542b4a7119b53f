/*
 * Error listener for the page request: it keeps the base class's error handling and then calls t()
 * on the fragment's list.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Context;

import cn.bravonix.client.network.BRErrorListener;

import com.android.volley.VolleyError;

class AccountSaveMoneyFragment$5 extends BRErrorListener {
    final AccountSaveMoneyFragment fragment;

    AccountSaveMoneyFragment$5(AccountSaveMoneyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // The base handler runs first, using the context given at construction.
        super.onErrorResponse(e);
        fragment.mListView.t();
    }
}
