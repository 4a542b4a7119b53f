/*
 * Handles replies to coupon-list requests and turns the JSON into page state and list rows on the
 * fragment. On success it parses the body, takes the page number from the reply, works out the
 * page count, then replaces or extends the shared discounts list and refreshes the adapter. The
 * other callback marks the list's refresh as failed.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.mode.UserAffirmCoupons;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.utils.LogUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

class SelectDiscountVoucherFragment$1 implements RequestController.OnResponse {
    final SelectDiscountVoucherFragment fragment;

    @Override
    public void a(int code, String p1) {
        RequestController.OnResponse.super.a(code, p1);
        this.fragment.listLv.setRefreshFail("加载失败");
    }

    SelectDiscountVoucherFragment$1(SelectDiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String response) {
        //完成刷新，并提示结果
        this.fragment.listLv.setRefreshSuccess("加载成功");
        this.fragment.listLv.p();
        Gson gson = new Gson();
        Type type = new SelectDiscountVoucherFragment$1$1(this).getType();
        UserAffirmCoupons userAffirmCoupons = (UserAffirmCoupons)gson.fromJson(response.toString(), type);
        this.fragment.pageIndex = userAffirmCoupons.getPageIndex();
        // The page count rounds up. A total of 25 with a page size of 10 leaves a remainder of 5,
        // so 25/10+1 = 3 pages. A total of 20 gives exactly 2.
        if (userAffirmCoupons.getTotal()%userAffirmCoupons.getPageSize()>0)
            this.fragment.totalPages=userAffirmCoupons.getTotal()/userAffirmCoupons.getPageSize()+1;
        else
            this.fragment.totalPages=userAffirmCoupons.getTotal()/userAffirmCoupons.getPageSize();

        // A reply for page one means a fresh load, so the old rows are dropped instead of being
        // duplicated.
        if (this.fragment.pageIndex == 1) {
            this.fragment.discounts.clear();
        }

        this.fragment.discounts.addAll(userAffirmCoupons.getCoupons());
        this.fragment.adapter.notifyDataSetChanged();
        LogUtils.log(SelectDiscountVoucherFragment.TAG + "参数", "mPageIndex=" + this.fragment.pageIndex + "   mPageSize" + this.fragment.totalPages);
        // The list's q() is called only once the reply's page equals the computed last page.
        if(this.fragment.pageIndex == this.fragment.totalPages){
            this.fragment.listLv.q();
        }
    }
}
