// Replacement server standing in for the app's backend: balance, top-up and pay legs (answer unpaid), coupons, invoices, favourites, notice options.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backend.Backend.money;
import static backend.Backend.obj;
import static backend.Backend.route;

final class AccountApi {

    /** Top-up tiers: pay chargeMoney, get discount on top. */
    static final int[][] TIERS = {{100, 10}, {300, 40}, {500, 80}};
    static final double POSTAGE = 10, FREE_POST_FROM = 500;

    private AccountApi() {
    }

    static void register() {
        route(AccountApi::moneyInfo, "/Users/getUserMoneyInfo");
        route(AccountApi::preChargeInfo, "/Infos/getPreChargeInfo");
        route(AccountApi::preChargeCouponInfo, "/Infos/getPreChargeCouponInfo");
        route(AccountApi::capitalDetail, "/Users/getCapitalDetail");
        route(AccountApi::topUp, "/MobileApi/topUpMoney");
        route(AccountApi::arrears, "/MobileApi/getUserArrearsOrder");
        route(AccountApi::wechatPayId, "/AppWechatPay/getPayId", "/AppWechatPay/getTopupId");
        route(AccountApi::tradeStatus, "/Yipay/topUpMoney", "/yipay/payorders", "/AlipayuNew/notifyOnAlipay");
        route(AccountApi::coupons, "/coupons/getList");
        route(AccountApi::notExpiredCoupons, "/coupons/getNotExpiredList");
        route(AccountApi::expiredCoupons, "/coupons/getExpiredList");
        route(AccountApi::convertCoupon, "/Users/convertCounpons");
        route(AccountApi::scan, "/Users/saoYiSao");
        route(AccountApi::addresses, "/Users/getNewCommonAddress");
        route(AccountApi::addAddress, "/Users/addFavouriteAddress");
        route(AccountApi::delAddress, "/Users/delFavouriteAddress");
        route(AccountApi::favDrivers, "/Users/getFavouriteDriverList");
        route(AccountApi::addFavDriver, "/Users/addFavouriteDriver");
        route(AccountApi::delFavDriver, "/Users/delFavouriteDriver");
        route(AccountApi::noticeOption, "/Users/getNoticeOption");
        route(AccountApi::setNoticeOption, "/Users/setNoticeOption");
        route(AccountApi::restOfInvoice, "/Users/getRestOfInvoice");
        route(AccountApi::addInvoice, "/Users/addInvoice");
        route(AccountApi::invoices, "/Users/getInvoice");
    }

    // ---------------------------------------------------------------- balance and pay legs

    static double owed(State st, State.User u) {
        double owed = 0;
        for (State.Order o : st.orders.values()) if (o.userId == u.id && o.flag == 4) owed += o.noPay();
        return owed;
    }

    static Object moneyInfo(Backend.Req r) {
        State.User u = r.user();
        return obj("accountBalance", money(u.balance), "noPaymoney", money(owed(r.st, u)));
    }

    /** A trade for everything the user owes on finished orders (paid like a top-up, answers unpaid). */
    static Object arrears(Backend.Req r) {
        State.User u = r.user();
        double owed = OrderApi.round(owed(r.st, u));
        if (owed <= 0) throw new Backend.ApiError(1, "没有需要补缴的欠费");
        int mode = r.num("paymentMode", 5);
        return unpaid(r, r.st.newTrade(u, "arrears", 0, owed, mode), owed, mode);
    }

    static Object preChargeInfo(Backend.Req r) {
        List<Object> tiers = new ArrayList<>(), info = new ArrayList<>();
        for (int[] t : TIERS) {
            tiers.add(obj("chargeMoney", "" + t[0], "discount", "" + t[1]));
            info.add(obj("msg", "充" + t[0] + "送" + t[1] + "元"));
        }
        return obj("PreChargeDiscount", tiers, "PreChargeInfo", info, "valid", 1,
                "data", obj("desc", "充值金额可用于支付运费,赠送金额随充值到账"));
    }

    static int bonus(double money) {
        int b = 0;
        for (int[] t : TIERS) if (money >= t[0]) b = t[1];
        return b;
    }

    /** The bonus a typed amount gets: the screen shows "充" + money + "送" + info. */
    static Object preChargeCouponInfo(Backend.Req r) {
        double m = r.dbl("money", 0);
        int b = bonus(m);
        return obj("info", b == 0 ? "无优惠券" : "" + b);
    }

    /** Balance movements; period = months back (1 = the last month). */
    static Object capitalDetail(Backend.Req r) {
        State.User u = r.user();
        long from = System.currentTimeMillis() / 1000 - Math.max(1, r.num("period", 1)) * 31L * 86400;
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = u.capital.size() - 1; i >= 0; i--) {
            if ((Long) u.capital.get(i).get("date") >= from) all.add(u.capital.get(i));
        }
        int size = Math.max(1, r.num("pageSize", 20)), index = Math.max(1, r.num("pageIndex", 1));
        List<Object> page = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            Map<String, Object> c = all.get(i);
            page.add(obj("date", OrderApi.fmt((Long) c.get("date")), "money", c.get("money"), "type", c.get("type")));
        }
        return obj("total", all.size(), "details", page);
    }

    /** A third-party leg: the trade stays unpaid (stand-in). WeChat (11) also gets the PayReq fields. */
    static Map<String, Object> unpaid(Backend.Req r, String trade, double money, int mode) {
        Map<String, Object> m = obj("payStatus", 0, "tradeNum", trade, "needPay", money(money), "money", money(money), "paymentMode", mode);
        if (mode == 11) {
            String nonce = State.hex(8), ts = "" + System.currentTimeMillis() / 1000;
            m.put("appid", "wxstandin");
            m.put("partnerid", "1000000000");
            m.put("prepayid", "wx" + trade);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", nonce);
            m.put("timestamp", ts);
            m.put("sign", State.md5("wxstandin" + trade + nonce + ts).toUpperCase());
        }
        return m;
    }

    /** A top-up: money (>= 0.1) plus the tier bonus, as an unpaid trade. */
    static Object topUp(Backend.Req r) {
        State.User u = r.user();
        double m = r.dbl("money", 0);
        if (m < 0.1) throw new Backend.ApiError(1, "充值金额不能小于0.1元");
        int mode = r.num("paymentMode", 5);
        Map<String, Object> out = unpaid(r, r.st.newTrade(u, "topup", 0, m, mode), m, mode);
        out.put("bonus", "" + bonus(m));
        return out;
    }

    /** The WeChat prepay for a trade (tradeNum), else for an order (orderNum), else for a top-up of money. */
    static Object wechatPayId(Backend.Req r) {
        State.User u = r.user();
        State.Trade t = r.st.trades.get(r.str("tradeNum", ""));
        if (t != null) {
            if (t.userId != u.id) throw new Backend.ApiError(1, "交易不存在");
            return unpaid(r, t.tradeNum, t.money, 11);
        }
        if (r.num("orderNum", 0) > 0) {
            State.Order o = OrderApi.owned(r, u, r.num("orderNum", 0));
            double due = o.noPay();
            if (due <= 0) throw new Backend.ApiError(1, "该订单无需支付");
            return unpaid(r, r.st.newTrade(u, "order", o.num, due, 11), due, 11);
        }
        double m = r.dbl("money", 0);
        if (m < 0.1) throw new Backend.ApiError(1, "交易不存在");
        return unpaid(r, r.st.newTrade(u, "topup", 0, m, 11), m, 11);
    }

    static Object tradeStatus(Backend.Req r) {
        State.Trade t = r.st.trades.get(r.str("tradeNum", r.str("out_trade_no", "")));
        if (t == null) throw new Backend.ApiError(1, "交易不存在");
        return obj("tradeNum", t.tradeNum, "money", money(t.money), "kind", t.kind, "payStatus", t.paid ? 1 : 0,
                "status", t.paid ? "paid" : "unpaid");
    }

    // ---------------------------------------------------------------- coupons

    static Map<String, Object> discount(State.Coupon k, long now) {
        boolean ok = k.usable(now);
        return obj("couponsId", "" + k.id, "title", k.title,
                "desc", "10".equals(k.kind) ? "运费打" + money(k.value * 10) + "折" : "满" + money(k.value) + "元可用,立减" + money(k.value) + "元",
                "validTimeDesc", "有效期至" + OrderApi.fmt(k.validUntil).substring(0, 10),
                "orderType", k.orderType == 5 ? "搬家券" : "货运券", "couponsType", k.kind,
                "price", money(k.value),
                "status", ok ? "1" : k.used ? "2" : "3", "isEnabled", ok ? 1 : 0);
    }

    /**
     * One page of the user's coupons (usable or not). With an order (orderType, charge) each coupon's
     * isEnabled says whether it fits that order (its type, still valid), usable ones first.
     */
    private static Map<String, Object> couponPage(Backend.Req r, boolean usable) {
        State.User u = r.user();
        long now = System.currentTimeMillis() / 1000;
        String forOrder = r.str("charge", null) == null ? null : r.str("orderType", "1");
        int type = "1".equals(forOrder) ? 1 : 5;
        List<Object> all = new ArrayList<>(), off = new ArrayList<>();
        for (State.Coupon k : u.coupons) {
            if (k.usable(now) != usable) continue;
            Map<String, Object> d = discount(k, now);
            if (forOrder != null && k.orderType != type) {
                d.put("isEnabled", 0);
                off.add(d);
            } else {
                all.add(d);
            }
        }
        all.addAll(off);
        int size = Math.max(1, r.num("pageSize", 10)), index = Math.max(1, r.num("pageIndex", 1));
        return obj("coupons", all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size)),
                "total", all.size());
    }

    static Object coupons(Backend.Req r) {
        return couponPage(r, true);
    }

    static Object expiredCoupons(Backend.Req r) {
        return couponPage(r, false);
    }

    /** Older screens: UserCounpons {noUsed, used, over} besides the plain list. */
    static Object notExpiredCoupons(Backend.Req r) {
        Map<String, Object> m = couponPage(r, true);
        State.User u = r.user();
        long now = System.currentTimeMillis() / 1000;
        List<Object> noUsed = new ArrayList<>(), used = new ArrayList<>(), over = new ArrayList<>();
        for (State.Coupon k : u.coupons) {
            (k.usable(now) ? noUsed : k.used ? used : over).add(obj("couponsId", "" + k.id, "couponsName", k.title,
                    "couponsRemark", discount(k, now).get("desc"), "couponsType", k.kind, "price", money(k.value),
                    "endTime", OrderApi.fmt(k.validUntil), "orderType", "" + k.orderType, "limitMoneyDesc", ""));
        }
        m.put("noUsed", noUsed);
        m.put("used", used);
        m.put("over", over);
        m.put("pageIndex", Math.max(1, r.num("pageIndex", 1)));
        m.put("pageSize", Math.max(1, r.num("pageSize", 10)));
        return m;
    }

    static State.Coupon redeem(State st, State.User u, String code) {
        Object[] kind = st.couponCodes.get(code.trim().toUpperCase());
        if (kind == null) throw new Backend.ApiError(1, "兑换码无效");
        if (!u.redeemed.add(code.trim().toUpperCase())) throw new Backend.ApiError(1, "该兑换码已使用");
        State.Coupon k = new State.Coupon((String) kind[0], (Integer) kind[1], (String) kind[2], (Double) kind[3], (Long) kind[4]);
        k.id = st.nextCouponId++;
        u.coupons.add(k);
        return k;
    }

    static Object convertCoupon(Backend.Req r) {
        State.Coupon k = redeem(r.st, r.user(), r.need("code"));
        return discount(k, System.currentTimeMillis() / 1000);
    }

    /** A scanned text: a redeem code (alone or as a code= query) gives a coupon; msg says what happened. */
    static Object scan(Backend.Req r) {
        State.User u = r.user();
        String s = r.need("str");
        String code = s.contains("code=") ? s.substring(s.indexOf("code=") + 5).split("&")[0] : s;
        if (!r.st.couponCodes.containsKey(code.trim().toUpperCase())) return obj("msg", "无法识别的二维码");
        State.Coupon k = redeem(r.st, u, code);
        return obj("msg", "兑换成功,获得" + k.title, "couponsId", "" + k.id);
    }

    // ---------------------------------------------------------------- addresses and drivers

    /** Favourite addresses (favourite 1) and the stops of the user's orders (favourite 0, id 0). */
    static Object addresses(Backend.Req r) {
        State.User u = r.user();
        List<Object> l = new ArrayList<>(u.addresses);
        for (State.Order o : r.st.orders.values()) {
            if (o.userId != u.id) continue;
            for (Map<String, Object> p : o.pois) {
                l.add(obj("id", 0, "favourite", 0, "address", p.get("deliverAddress"), "addressremark", p.get("deliverRemark"),
                        "city", p.get("deliverCity"), "lat", p.get("deliverLat"), "lng", p.get("deliverLng"), "time", o.created));
            }
        }
        return l;
    }

    static Object addAddress(Backend.Req r) {
        State.User u = r.user();
        JsonObject a;
        try {
            a = JsonParser.parseString(r.need("addressData")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.ApiError(1, "地址数据格式不正确");
        }
        String address = a.has("address") ? a.get("address").getAsString() : "";
        String lat = a.has("x") ? a.get("x").getAsString() : "", lng = a.has("y") ? a.get("y").getAsString() : "";
        if (address.isEmpty() || OrderApi.parse(lat) == 0 || OrderApi.parse(lng) == 0) throw new Backend.ApiError(1, "地址信息不正确");
        String city = a.has("city") ? a.get("city").getAsString() : "";
        for (Map<String, Object> m : u.addresses) {
            if (address.equals(m.get("address")) && city.equals(m.get("city"))) throw new Backend.ApiError(1, "该地址已收藏");
        }
        Map<String, Object> m = obj("id", r.st.nextAddressId++, "favourite", 1, "address", address,
                "addressremark", a.has("addressremark") ? a.get("addressremark").getAsString() : "", "city", city,
                "lat", lat, "lng", lng, "province", a.has("province") ? a.get("province").getAsString() : "",
                "time", System.currentTimeMillis() / 1000);
        u.addresses.add(m);
        return m;
    }

    static Object delAddress(Backend.Req r) {
        State.User u = r.user();
        int id = r.num("addressId", 0);
        for (Iterator<Map<String, Object>> it = u.addresses.iterator(); it.hasNext(); ) {
            if ((Integer) it.next().get("id") == id) {
                it.remove();
                return obj("addressId", id);
            }
        }
        throw new Backend.ApiError(1, "地址不存在");
    }

    static Object favDrivers(Backend.Req r) {
        State.User u = r.user();
        List<String> all = new ArrayList<>(u.favDrivers);
        int size = Math.max(1, r.num("pageSize", 10)), index = Math.max(1, r.num("pageIndex", 1));
        List<Object> page = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            State.Driver d = r.st.drivers.get(all.get(i));
            State.Car car = r.st.cities.get(d.cityCode).car(d.carType, false);
            page.add(obj("id", d.did, "image", r.base + "/img/driver" + d.did + ".png", "name", d.name,
                    "order_count", "" + d.orderCount, "detailType", car == null ? "" : car.name));
        }
        return obj("driverList", page, "total", "" + all.size());
    }

    static State.Driver driver(Backend.Req r) {
        State.Driver d = r.st.drivers.get(r.need("did"));
        if (d == null) throw new Backend.ApiError(1, "司机不存在");
        return d;
    }

    static Object addFavDriver(Backend.Req r) {
        State.User u = r.user();
        State.Driver d = driver(r);
        if (!u.favDrivers.add(d.did)) throw new Backend.ApiError(1, "已收藏该司机");
        return obj("count", u.favDrivers.size());
    }

    static Object delFavDriver(Backend.Req r) {
        State.User u = r.user();
        State.Driver d = driver(r);
        if (!u.favDrivers.remove(d.did)) throw new Backend.ApiError(1, "未收藏该司机");
        return obj("count", u.favDrivers.size());
    }

    // ---------------------------------------------------------------- notice options

    static Object noticeOption(Backend.Req r) {
        return new java.util.LinkedHashMap<>(r.user().notice);
    }

    /** Sets the flags sent (0/1); the others keep their values. */
    static Object setNoticeOption(Backend.Req r) {
        State.User u = r.user();
        for (String k : u.notice.keySet()) {
            String v = r.str(k, null);
            if (v == null) continue;
            if (!v.equals("0") && !v.equals("1")) throw new Backend.ApiError(1, k + " 只能是0或1");
            u.notice.put(k, Integer.parseInt(v));
        }
        return new java.util.LinkedHashMap<>(u.notice);
    }

    // ---------------------------------------------------------------- invoices

    /** Quota = money paid on orders + the user's seeded quota - invoices already asked for. */
    static double restInvoice(State st, State.User u) {
        double q = u.invoiceQuota;
        for (State.Order o : st.orders.values()) if (o.userId == u.id) q += o.paid;
        for (State.Invoice i : u.invoices) q -= i.money;
        return Math.max(0, OrderApi.round(q));
    }

    static Object restOfInvoice(Backend.Req r) {
        State.User u = r.user();
        return obj("restInvoice", money(restInvoice(r.st, u)), "postFee", money(POSTAGE), "freePostFrom", money(FREE_POST_FROM));
    }

    /**
     * Asks for an invoice. Under 500 yuan the postage is due: paymentMode 1 pays it from the balance
     * (1001 when short), 5/9/11 answer an unpaid trade, -100 (no postage) is refused.
     */
    static Object addInvoice(Backend.Req r) {
        State.User u = r.user();
        double m = r.dbl("money", 0);
        if (m <= 0) throw new Backend.ApiError(1, "请输入开票金额");
        if (m > restInvoice(r.st, u)) throw new Backend.ApiError(1, "开票金额超过可开票额度" + money(restInvoice(r.st, u)) + "元");
        String title = r.need("iName");
        String name = r.need("name"), phone = r.need("phone"), address = r.need("address");
        String company = r.str("companyId", "");
        if (!company.isEmpty() && !Arrays.asList(15, 18, 20).contains(company.length())) throw new Backend.ApiError(1, "纳税人识别号应为15、18或20位");
        double post = m < FREE_POST_FROM ? POSTAGE : 0;
        int mode = r.num("paymentMode", -100);
        State.Invoice inv = new State.Invoice();
        inv.time = System.currentTimeMillis() / 1000;
        inv.name = title;
        inv.detail = r.str("iDetail", "运输费");
        inv.money = m;
        inv.companyId = company;
        inv.express = name + " " + phone + " " + address;
        Map<String, Object> out;
        if (post == 0) {
            inv.status = "已提交";
            out = obj("needpay", 0, "tradeNum", "");
        } else if (mode == -100) {
            throw new Backend.ApiError(1, "开票金额不足" + money(FREE_POST_FROM) + "元,需支付邮费" + money(POSTAGE) + "元");
        } else if (mode == 1 || (r.num("isUsedBalance", 0) == 1 && u.balance >= post)) {
            if (u.balance < post) throw new Backend.ApiError(1001, "余额不足");
            r.st.moveBalance(u, -post, "发票邮费");
            inv.status = "已提交";
            out = obj("needpay", 0, "tradeNum", "");
        } else if (mode == 5 || mode == 9 || mode == 11) {
            String trade = r.st.newTrade(u, "invoice", 0, post, mode);
            inv.status = "待支付邮费";
            out = unpaid(r, trade, post, mode);
            out.put("needpay", (int) Math.ceil(post));
        } else {
            throw new Backend.ApiError(1, "不支持的支付方式");
        }
        u.invoices.add(inv);
        return out;
    }

    static Object invoices(Backend.Req r) {
        State.User u = r.user();
        int size = Math.max(1, r.num("pageSize", 10)), index = Math.max(1, r.num("pageIndex", 1));
        List<Object> page = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(u.invoices.size(), index * size); i++) {
            State.Invoice v = u.invoices.get(u.invoices.size() - 1 - i);
            page.add(obj("time", OrderApi.fmt(v.time), "invoiceName", v.name, "invoiceDetail", v.detail,
                    "invoiceMoney", money(v.money), "status", v.status, "expressInfo", v.express, "companyId", v.companyId));
        }
        return obj("invoiceList", page, "total", u.invoices.size(), "pageSize", size, "size", page.size(), "pageIndex", index);
    }
}
