/*
 * Handles the coupon-list response. On success it parses the JSON into UserCounpons, updates the
 * fragment's page position and page count, merges the vouchers into the fragment's lists, shows
 * the list and calls the adapter's d(). On failure it shows the disconnected view. Both paths
 * first set a status message on the list and call its c().
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.mode.UserCounpons;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.utils.LogUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

class DiscountVoucherFragment$4 implements RequestController.OnResponse {
    final DiscountVoucherFragment fragment;

    DiscountVoucherFragment$4(DiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.mRefreshListView.setRefreshSuccess("加载成功");
        fragment.mRefreshListView.c();
        Gson gson = new Gson();
        Type type = new DiscountVoucherFragment$4$1(this).getType();
        UserCounpons userCounpons = (UserCounpons)gson.fromJson(result, type);
        // Gson returns null for an empty body. In that case the lists and view visibility stay as
        // they were.
        if(userCounpons != null) {
            fragment.pageIndex = userCounpons.getPageIndex();
            // Page count is the ceiling of total over page size. Total 31 with size 15 gives 31 %
            // 15 = 1 > 0, so 31 / 15 + 1 = 3, while total 30 gives exactly 2. A page size of 0
            // throws ArithmeticException.
            fragment.pageCount = userCounpons.getTotal() % userCounpons.getPageSize() > 0?userCounpons.getTotal() / userCounpons.getPageSize() + 1:userCounpons.getTotal() / userCounpons.getPageSize();
            LogUtils.log("userCounpons", userCounpons.toString());
            LogUtils.log("pageSize", "-----------------------------------------------");
            LogUtils.log("mPageIndex", "" + fragment.pageIndex);
            LogUtils.log("mPageSize", "" + fragment.pageCount);
            // A first-page response replaces the lists instead of appending to them, so a
            // pull-to-refresh does not duplicate entries.
            if(fragment.pageIndex == 1) {
                fragment.unusedVouchers.clear();
                fragment.usedVouchers.clear();
                fragment.vouchers.clear();
            }

            // Within each page, vouchers gets the unused entries before the used ones. The
            // separate unused and used lists let the adapter pick each row's styling and stamp by
            // membership.
            fragment.vouchers.addAll(userCounpons.getNoUsed());
            fragment.unusedVouchers.addAll(userCounpons.getNoUsed());
            fragment.vouchers.addAll(userCounpons.getUsed());
            fragment.usedVouchers.addAll(userCounpons.getUsed());
            fragment.showContent();
            fragment.adapter.d();
        }

    }

    @Override
    public void onFailure(int errorType, String message) {
        fragment.mRefreshListView.setRefreshSuccess("加载失败");
        fragment.mRefreshListView.c();
        fragment.showDisconnected();
    }
}
