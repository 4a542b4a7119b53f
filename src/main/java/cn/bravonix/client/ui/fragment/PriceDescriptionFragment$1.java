/*
 * Response callback for the price request. On success it hands the body to the UI thread for
 * parsing and layout; on failure it shows the failure panel and toasts the server message. Both
 * paths do nothing once the fragment is no longer active.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.utils.CommonUtils;

class PriceDescriptionFragment$1 implements RequestController.OnResponseSuccess {
    final PriceDescriptionFragment fragment;

    PriceDescriptionFragment$1(PriceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        if (!CommonUtils.isFragmentActive(fragment)) {
            return;
        }
        fragment.getActivity().runOnUiThread(new PriceDescriptionFragment$1$1(this, json));
    }

    @Override
    public void onFailure(int code, String message) {
        if (!CommonUtils.isFragmentActive(fragment)) {
            return;
        }
        fragment.showFailure(true);
        CommonUtils.showToast(message);
    }
}
