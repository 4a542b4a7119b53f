// Replacement server standing in for the app's backend: pricing, booking, paying orders, dispatch, order lists and details, cancel, rating, complaints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static backend.Backend.money;
import static backend.Backend.obj;
import static backend.Backend.route;

/**
 * Orders go: 1 unpaid -> (paid) 2 dispatching -> (drivers answer after {@link #ANSWER_AFTER_POLLS}
 * polls, the user or the auto rule picks one) 3 driver confirmed -> (State.finishOrder) 4 completed;
 * 1-3 may be cancelled (5). Price = start price + (km - start km) x per-km price, plus 20% at night
 * (22:00-06:00), floor fees (moves), carrying and tip, less the coupon.
 */
final class OrderApi {

    static final int ANSWER_AFTER_POLLS = 2;
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private OrderApi() {
    }

    static void register() {
        route(OrderApi::prescreen, "/infos/prescreen");
        route(OrderApi::calculatePrice, "/Orders/calculatePrice");
        route(OrderApi::updateOrder, "/OrderApi/updateOrder_v2");
        route(OrderApi::pay, "/Orders/affirmPayment");
        route(OrderApi::addTip, "/Orders/addOrderTip");
        route(OrderApi::dispatch, "/Orders/getAssignedDriver", "/Orders/getSingleAssignedDriver");
        route(OrderApi::confirmDriver, "/Orders/confirmDriver");
        route(OrderApi::cancelInfo, "/Orders/getCancelInfo");
        route(OrderApi::cancel, "/Orders/cancel");
        route(OrderApi::list, "/Orders/getList");
        route(OrderApi::history, "/Orders/getHistoryList");
        route(OrderApi::detail, "/Orders/getDetail");
        route(OrderApi::progress, "/Orders/getOrderProgress");
        route(OrderApi::billInfo, "/Orders/getBillInfo");
        route(OrderApi::appeal, "/Orders/extraOrderPayAppeal");
        route(OrderApi::confirmReceipt, "/Orders/confirmReceipt");
        route(OrderApi::driverInfo, "/Orders/getDriverInfo");
        route(OrderApi::addComment, "/Orders/addComment");
        route(OrderApi::addComplaint, "/Orders/addComplaint");
        route(OrderApi::track, "/Orders/getTrackAndLocation");
    }

    // ---------------------------------------------------------------- order input

    /** The order fields: the JSON object in "data" (OrderInfoForRequest) first, then the flat params. */
    static final class In {
        final Map<String, String> m = new LinkedHashMap<>();
        JsonArray pois;

        In(Backend.Req r) {
            try {
                read(r);
            } catch (IllegalStateException | com.google.gson.JsonParseException e) {
                throw new Backend.ApiError(1, "订单数据格式不正确");
            }
        }

        private void read(Backend.Req r) {
            String data = r.str("data");
            if (data != null && data.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(data).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) m.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsString());
                    if (e.getKey().equalsIgnoreCase("poiList") && e.getValue().isJsonArray()) pois = e.getValue().getAsJsonArray();
                }
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) m.putIfAbsent(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            String p = m.get("poilist");
            if (p != null && p.trim().startsWith("[")) pois = JsonParser.parseString(p).getAsJsonArray();
        }

        String s(String key, String def) {
            String v = m.get(key.toLowerCase(Locale.ROOT));
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key, "" + def));
            } catch (NumberFormatException e) {
                throw new Backend.ApiError(1, "参数 " + key + " 不是数字");
            }
        }
    }

    /** Epoch seconds from seconds, milliseconds or "yyyy-MM-dd HH:mm[:ss]"; blank or 0 = now. */
    static long time(String s) {
        long now = System.currentTimeMillis() / 1000;
        if (s == null || s.trim().isEmpty()) return now;
        s = s.trim();
        if (s.matches("\\d+(\\.\\d+)?")) {
            long v = (long) Double.parseDouble(s);
            return v == 0 ? now : v > 100000000000L ? v / 1000 : v;
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.ROOT);
            fmt.setTimeZone(ZONE);
            try {
                return fmt.parse(s).getTime() / 1000;
            } catch (ParseException ignored) {
            }
        }
        throw new Backend.ApiError(1, "用车时间格式不正确");
    }

    static String fmt(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(ZONE);
        return f.format(new java.util.Date(seconds * 1000));
    }

    static Map<String, Object> poi(String address, double lat, double lng, String city, int type) {
        return obj("deliver", "", "deliverPhone", "", "deliverAddress", address, "deliverRemark", "",
                "deliverLng", "" + lng, "deliverLat", "" + lat, "deliverCity", city, "deliverType", type);
    }

    /** The stops, each with lat/lng; at least two. */
    static List<Map<String, Object>> pois(JsonArray a) {
        if (a == null || a.size() < 2) throw new Backend.ApiError(1, "请填写发货地和收货地");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
            }
            double lat = parse(m.get("deliverLat")), lng = parse(m.get("deliverLng"));
            if (lat == 0 || lng == 0) throw new Backend.ApiError(1, "第" + (i + 1) + "个地址信息不正确");
            m.put("deliverType", i == 0 ? 1 : 2);
            out.add(m);
        }
        return out;
    }

    static double parse(Object o) {
        try {
            return o == null ? 0 : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Road distance estimate along the stops (straight line x 1.3). */
    static double routeKm(List<Map<String, Object>> pois) {
        double km = 0;
        for (int i = 1; i < pois.size(); i++) {
            km += distanceKm(parse(pois.get(i - 1).get("deliverLat")), parse(pois.get(i - 1).get("deliverLng")),
                    parse(pois.get(i).get("deliverLat")), parse(pois.get(i).get("deliverLng")));
        }
        return km * 1.3;
    }

    /** The order city: orderCity / cityCode, else the first stop's city (a scope city counts for its main city). */
    static State.City city(State st, In in, List<Map<String, Object>> pois) {
        State.City c = st.city(in.s("orderCity", null));
        if (c == null && pois != null) {
            String name = String.valueOf(pois.get(0).get("deliverCity"));
            c = st.city(name);
            for (State.City x : st.cities.values()) {
                if (c == null && x.scope.contains(name.replace("市", ""))) c = x;
            }
        }
        if (c == null) c = st.city(in.s("cityCode", null));
        if (c == null) throw new Backend.ApiError(1, "该城市尚未开通");
        return c;
    }

    static boolean isMove(In in) {
        return "5".equals(in.s("orderType", "1"));
    }

    static State.Car car(State.City c, In in, boolean move) {
        int type = (int) in.d("CarType", in.d("carType", 0));
        State.Car car = c.car(type, move);
        if (car == null) throw new Backend.ApiError(1, c.name + "没有这个车型");
        return car;
    }

    /** Checks the use time against the city's hours: not past, within 10 days, type 22 booked 30 min ahead. */
    static void checkTime(State.Car car, long t) {
        long now = System.currentTimeMillis() / 1000;
        if (t < now - 600) throw new Backend.ApiError(1, "用车时间已过,请重新选择");
        if (t > now + 11 * 86400L) throw new Backend.ApiError(1, "只能预约10天内的用车");
        if (car.type == 22 && t < now + 1800) throw new Backend.ApiError(1, car.name + "需要提前预约");
    }

    // ---------------------------------------------------------------- price

    static final class Quote {
        double km, start, extra, night, stairs, carry, off;
        State.Coupon coupon;

        double total() {
            return round(start + extra + night + stairs + carry - off);
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Quote quote(State.City c, State.Car car, boolean move, double km, long time, int floors, double carry,
                       State.User u, String couponsId) {
        Quote q = new Quote();
        q.km = Math.max(1, Math.ceil(km));
        q.start = car.startPrice;
        q.extra = round(Math.max(0, q.km - car.startKm) * car.upPrice);
        Calendar cal = Calendar.getInstance(ZONE);
        cal.setTimeInMillis(time * 1000);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        q.night = hour >= 22 || hour < 6 ? Math.ceil((q.start + q.extra) * 0.2) : 0;
        q.stairs = move ? floors * InfoApi.perFloor(c, car) : 0;
        q.carry = Math.max(0, carry);
        double fare = q.start + q.extra + q.night + q.stairs + q.carry;
        q.coupon = coupon(u, couponsId, move ? 5 : 1, fare);
        q.off = q.coupon == null ? 0 : q.coupon.discount(fare);
        return q;
    }

    /** The coupon named by couponsId (> 0), the best usable one ("" or 0), or none (negative / no user). */
    static State.Coupon coupon(State.User u, String couponsId, int orderType, double fare) {
        if (u == null) return null;
        long now = System.currentTimeMillis() / 1000;
        int id = couponsId == null || couponsId.trim().isEmpty() ? 0 : (int) parse(couponsId);
        if (id < 0) return null;
        State.Coupon best = null;
        for (State.Coupon k : u.coupons) {
            if (id > 0 && k.id == id) {
                if (!k.usable(now) || k.orderType != orderType) throw new Backend.ApiError(1, "该优惠券不可用");
                return k;
            }
            if (id == 0 && k.usable(now) && k.orderType == orderType && (best == null || k.discount(fare) > best.discount(fare))) best = k;
        }
        if (id > 0) throw new Backend.ApiError(1, "优惠券不存在");
        return best;
    }

    static int floors(In in) {
        int a = (int) in.d("start_stairs_num", -1), b = (int) in.d("end_stairs_num", -1);
        if (a < 0 && b < 0) return Math.max(0, (int) in.d("stairs_num", 0));
        return Math.max(0, a) + Math.max(0, b);
    }

    static Map<String, Object> orderPrice(State.Car car, Quote q) {
        int minutes = (int) Math.ceil(q.km / 30.0 * 60) + 10;
        return obj("needPay", money(q.total()), "kilometer", money(q.km), "arriveTime", "" + minutes,
                "nightFree", money(q.night) + "元", "nightFreeTips", q.night > 0 ? "夜间服务费(22:00-06:00)加收20%" : "",
                "carryMoney", money(q.stairs + q.carry), "stairs_num", money(q.stairs), "showPay", money(q.total()) + "元",
                "fareInfo", obj("basicInfo", obj("fare", money(q.start), "start_price", money(car.startPrice), "start_km", money(car.startKm)),
                        "extraInfo", obj("fare", money(q.extra), "up_km", money(Math.max(0, q.km - car.startKm)), "up_price", money(car.upPrice))),
                "couponsId", q.coupon == null ? "" : "" + q.coupon.id, "couponsDisplay", money(q.off),
                "original_price", money(q.total() + q.off), "modify", 0);
    }

    static Object calculatePrice(Backend.Req r) {
        In in = new In(r);
        boolean move = isMove(in);
        State.City c = city(r.st, in, null);
        State.Car car = car(c, in, move);
        long t = time(in.s("orderTime", in.s("TransTime", null)));
        Quote q = quote(c, car, move, in.d("kilometer", 1), t, floors(in), in.d("carringPrice", 0),
                r.st.userBySession(r.str("session_id")), in.s("couponsId", ""));
        Map<String, Object> m = orderPrice(car, q);
        // No coupon: "-1" when the user declined one, "0" when none is usable (the home money bar tells them apart).
        if (q.coupon == null) m.put("couponsId", parse(in.s("couponsId", "")) < 0 ? "-1" : "0");
        return m;
    }

    /** Checks an order before it is made: login, no debts, served city, car, stops, time. */
    static Object prescreen(Backend.Req r) {
        State.User u = r.user();
        for (State.Order o : r.st.orders.values()) {
            if (o.userId == u.id && o.flag == 4 && o.noPay() > 0) {
                throw new Backend.ApiError(1, "您有未支付的费用(订单" + o.num + "),请先支付");
            }
        }
        In in = new In(r);
        List<Map<String, Object>> pois = in.pois == null ? null : pois(in.pois);
        State.City c = city(r.st, in, pois);
        boolean move = isMove(in);
        State.Car car = car(c, in, move);
        checkTime(car, time(in.s("TransTime", in.s("orderTime", null))));
        return obj("pass", 1, "cityCode", c.code, "orderCity", c.name, "carName", car.name);
    }

    // ---------------------------------------------------------------- booking

    static State.Order create(State st, State.User u, State.City c, State.Car car, int orderType, double km, long t,
                              List<Map<String, Object>> pois, In in) {
        State.Order o = new State.Order();
        o.num = st.nextOrderNum++;
        o.userId = u.id;
        o.created = System.currentTimeMillis() / 1000;
        fill(o, c, car, orderType, km, t, pois, in, u);
        st.orders.put(o.num, o);
        o.log("订单已提交", "等待支付");
        return o;
    }

    static void fill(State.Order o, State.City c, State.Car car, int orderType, double km, long t,
                     List<Map<String, Object>> pois, In in, State.User u) {
        Quote q = quote(c, car, orderType == 5, km, t, in == null ? 0 : floors(in), in == null ? 0 : in.d("carringPrice", 0),
                u, in == null ? "-1" : in.s("couponsId", ""));
        o.cityCode = c.code;
        o.cityName = c.name;
        o.orderType = orderType;
        o.carType = car.type;
        o.carName = car.name;
        o.km = q.km;
        o.transTime = t;
        o.pois = pois;
        o.startPrice = q.start;
        o.extraFee = q.extra;
        o.nightFee = q.night;
        o.stairsFee = q.stairs;
        o.carryFee = q.carry;
        o.couponOff = q.off;
        o.couponId = q.coupon == null ? 0 : q.coupon.id;
        if (in != null) {
            o.remark = in.s("Remark", "");
            o.usedServeType = (int) in.d("usedServeType", 200);
            o.goodsImg = in.s("goodsImgUrl", "");
            o.carringType = q.carry > 0 || "1".equals(in.s("carringType", "0")) ? 1 : 0;
            o.receiptType = in.s("receiptType", "0");
            o.collectCharges = in.s("collectCharges", "0");
        } else {
            o.usedServeType = 200;
        }
    }

    /** OrderNum 0 makes an order, another number re-prices the user's unpaid order; answers OrderInfoForResult. */
    static Object updateOrder(Backend.Req r) {
        State.User u = r.user();
        In in = new In(r);
        List<Map<String, Object>> pois = pois(in.pois);
        State.City c = city(r.st, in, pois);
        boolean move = isMove(in);
        State.Car car = car(c, in, move);
        long t = time(in.s("TransTime", in.s("orderTime", null)));
        checkTime(car, t);
        double km = in.d("Kilometer", 0);
        if (km <= 0) km = routeKm(pois);
        int num = (int) in.d("OrderNum", 0);
        State.Order o;
        if (num == 0) {
            o = create(r.st, u, c, car, move ? 5 : 1, km, t, pois, in);
        } else {
            o = owned(r, u, num);
            if (o.flag != 1 || o.paid > 0) throw new Backend.ApiError(1, "订单已支付,不能修改");
            fill(o, c, car, move ? 5 : 1, km, t, pois, in, u);
            o.log("订单已修改", "等待支付");
        }
        return forPay(u, o);
    }

    static Map<String, Object> forPay(State.User u, State.Order o) {
        double due = o.noPay();
        List<Object> methods = new ArrayList<>();
        methods.add(obj("id", 1, "name", "余额支付", "detailName", money(u.balance) + "元",
                "description", u.balance < due ? "余额不足,可与其他方式组合支付" : "", "coupons", 0,
                "flag", 1, "operate", 1, "isBalance", 1, "defaults", u.balance >= due ? 1 : 0));
        String[][] others = {{"11", "微信支付", "微信安全支付"}, {"5", "支付宝", "支付宝安全支付"}, {"9", "易宝支付", "银行卡支付"},
                {"31", "发货人付现金", "装货时现金付给司机"}, {"32", "收货人付现金", "送达时现金付给司机"}};
        for (String[] m : others) {
            methods.add(obj("id", Integer.parseInt(m[0]), "name", m[1], "detailName", m[1], "description", m[2],
                    "coupons", 0, "flag", 1, "operate", 1, "isBalance", 0, "defaults", 0));
        }
        StringBuilder fee = new StringBuilder("起步价" + money(o.startPrice) + "元");
        if (o.extraFee > 0) fee.append("+超里程").append(money(o.extraFee)).append("元");
        if (o.nightFee > 0) fee.append("+夜间").append(money(o.nightFee)).append("元");
        if (o.stairsFee > 0) fee.append("+楼层").append(money(o.stairsFee)).append("元");
        if (o.carryFee > 0) fee.append("+搬运").append(money(o.carryFee)).append("元");
        List<String> moveMsg = null;
        if (o.orderType == 5) {
            moveMsg = Arrays.asList("搬家时间 " + fmt(o.transTime), "师傅将在出发前与您电话确认",
                    o.stairsFee > 0 ? "楼层费" + money(o.stairsFee) + "元已计入" : "电梯楼层不收楼层费");
        }
        return obj("OrderNum", "" + o.num, "payMethod", methods, "orderCity", o.cityName, "poiList", o.pois,
                "showPay", money(due) + "元", "paymentMode", o.paymentMode, "needPay", due,
                "original_price", money(o.price() + o.couponOff), "couponsDisplay", money(o.couponOff),
                "couponsId", o.couponId == 0 ? "" : "" + o.couponId, "feeDesc", fee.toString(), "moveHouseMsg", moveMsg);
    }

    static State.Order owned(Backend.Req r, State.User u, int num) {
        State.Order o = r.st.orders.get(num);
        if (o == null || o.userId != u.id) throw new Backend.ApiError(1, "订单不存在");
        return o;
    }

    static State.Order owned(Backend.Req r) {
        State.User u = r.user();
        return owned(r, u, r.num("orderNum", r.num("order_id", 0)));
    }

    // ---------------------------------------------------------------- paying an order

    /**
     * Pays what the order owes (fare, then extra charges). paymentMode 1 = balance only, done at once
     * (code 1001 when the balance is short); 5 Alipay / 9 Yeepay / 11 WeChat make an unpaid trade for
     * the rest after the balance (isUsedBalance=1), or pay from the balance if it covers everything;
     * 31/32 = cash to the driver (shipper / consignee): a new order goes to dispatch with nothing paid.
     */
    static Object pay(Backend.Req r) {
        State.User u = r.user();
        State.Order o = owned(r, u, r.num("orderNum", 0));
        if (o.flag == 5) throw new Backend.ApiError(1, "订单已取消");
        int tip = r.num("tip", 0);
        if (tip < 0 || tip > 500) throw new Backend.ApiError(1, "小费金额不正确");
        if (o.paid == 0 && tip > 0) o.tip = tip;
        String couponsId = r.str("couponsId", "");
        if (o.paid == 0 && parse(couponsId) > 0 && (int) parse(couponsId) != o.couponId) {
            State.Coupon k = coupon(u, couponsId, o.orderType, o.price() + o.couponOff);
            o.couponOff = k.discount(o.price() + o.couponOff);
            o.couponId = k.id;
        }
        double due = round(o.noPay());
        if (due <= 0) return obj("payStatus", 1, "OrderNum", "" + o.num, "tradeNum", "0", "needPay", "0", "money", "0", "balance", money(u.balance));
        int mode = r.num("paymentMode", 1);
        if ((mode == 31 || mode == 32) && o.flag == 1) {
            o.paymentMode = mode;
            o.log("现金支付", (mode == 31 ? "发货人" : "收货人") + "现金付给司机" + money(due) + "元");
            settled(u, o);
            return obj("payStatus", 1, "OrderNum", "" + o.num, "tradeNum", "0", "needPay", "0", "money", "0", "balance", money(u.balance));
        }
        if (mode != 1 && mode != 5 && mode != 9 && mode != 11) throw new Backend.ApiError(1, "不支持的支付方式");
        boolean useBalance = mode == 1 || r.num("isUsedBalance", 0) == 1;
        if (mode == 1 && u.balance < due) throw new Backend.ApiError(1001, "余额不足");
        double rest = round(due - (useBalance ? Math.min(u.balance, due) : 0));
        if (rest > 0) {
            String trade = r.st.newTrade(u, "order", o.num, rest, mode);
            o.paymentMode = mode;
            return AccountApi.unpaid(r, trade, rest, mode);
        }
        r.st.moveBalance(u, -due, "订单" + o.num + "支付");
        o.paid = round(o.paid + due);
        o.paidByBalance = round(o.paidByBalance + due);
        o.paymentMode = 1;
        o.log("支付成功", "余额支付" + money(due) + "元");
        settled(u, o);
        return obj("payStatus", 1, "OrderNum", "" + o.num, "tradeNum", "0", "needPay", "0", "money", money(due),
                "balance", money(u.balance));
    }

    /** The order's payment is settled: its coupon is used up, and a new order goes to dispatch. */
    private static void settled(State.User u, State.Order o) {
        for (State.Coupon k : u.coupons) if (k.id == o.couponId) k.used = true;
        if (o.flag == 1) {
            o.flag = 2;
            o.paidAt = System.currentTimeMillis() / 1000;
            o.log("正在分配司机", "已通知附近司机");
        }
    }

    /** tip = the new total of the tips added while waiting for drivers (the dispatch screen sends its total). */
    static Object addTip(Backend.Req r) {
        State.Order o = owned(r);
        int tip = r.num("tip", 0);
        if (tip <= o.addedTip || tip % 5 != 0) throw new Backend.ApiError(1, "小费需按5元加");
        if (tip > 50) throw new Backend.ApiError(1, "小费最多50元");
        if (o.flag != 2) throw new Backend.ApiError(1, "订单已不在派单中");
        o.tip += tip - o.addedTip;
        o.log("加小费", "加小费" + (tip - o.addedTip) + "元");
        o.addedTip = tip;
        return obj("tip", money(o.tip), "noPay", money(o.noPay()));
    }

    // ---------------------------------------------------------------- dispatch

    static double toStart(State.Order o, State.Driver d) {
        return distanceKm(parse(o.pois.get(0).get("deliverLat")), parse(o.pois.get(0).get("deliverLng")), d.lat, d.lng);
    }

    /** The city's drivers by closeness to the first stop (only those who answered, if asked). */
    static List<State.Driver> byDistance(State st, final State.Order o, boolean answeredOnly) {
        List<State.Driver> l = new ArrayList<>();
        for (State.Driver d : st.drivers.values()) {
            if (d.cityCode == o.cityCode && (!answeredOnly || o.answered.contains(d.did))) l.add(d);
        }
        // Drivers with the order's car first (any car for moves), nearest first.
        l.sort(Comparator.<State.Driver>comparingInt(d -> o.orderType == 5 || d.carType == o.carType ? 0 : 1)
                .thenComparingDouble(d -> toStart(o, d)));
        return l;
    }

    static State.Driver nearest(State st, State.Order o, boolean answeredOnly) {
        List<State.Driver> l = byDistance(st, o, answeredOnly && !o.answered.isEmpty());
        return l.get(0);
    }

    static void assign(State st, State.Order o, State.Driver d) {
        o.did = d.did;
        o.flag = 3;
        d.orderCount++;
        o.path.add(position(d));
        o.log("司机已接单", d.name + " " + d.carNum + " 正在赶来");
    }

    /** A position as the app reads it (Position: locationX = lng, locationY = lat). */
    static Map<String, Object> position(State.Driver d) {
        return obj("locationX", "" + d.lng, "locationY", "" + d.lat);
    }

    static String level(State.Driver d) {
        return d.rating >= 4.8 ? "15" : d.rating >= 4.6 ? "10" : "5";
    }

    static Map<String, Object> driverItem(Backend.Req r, State.User u, State.Order o, State.Driver d) {
        double km = toStart(o, d);
        State.City c = r.st.cities.get(d.cityCode);
        State.Car car = c.car(d.carType, false);
        List<String> tags = new ArrayList<>();
        if (d.rating >= 4.7) tags.add("服务好");
        if (d.orderCount > 150) tags.add("经验丰富");
        tags.add(km < 2 ? "离您很近" : "准时");
        return obj("did", d.did, "name", d.name, "order_count", "" + d.orderCount, "driverLevel", level(d), "tags", tags,
                "distance", String.format(Locale.ROOT, "%.1f", km), "arrive_time", "" + (int) Math.ceil(km / 25 * 60 + 3),
                "carType", car == null ? "" : car.name, "carDetail", d.carNum, "farovite", u.favDrivers.contains(d.did) ? "1" : "0",
                "comment", o.unrated ? "" : String.format(Locale.ROOT, "%.1f", d.rating), "image", r.base + "/img/driver" + d.did + ".png");
    }

    /** DispatchDriverMode: drivers answer once the order has been polled ANSWER_AFTER_POLLS times after payment. */
    static Object dispatch(Backend.Req r) {
        State.User u = r.user();
        State.Order o = owned(r, u, r.num("orderNum", 0));
        if (o.flag == 1) throw new Backend.ApiError(1, "订单未支付");
        if (o.flag == 5) throw new Backend.ApiError(1, "订单已取消");
        List<State.Driver> near = byDistance(r.st, o, false);
        if (o.flag == 2) {
            o.polls++;
            if (o.answered.isEmpty() && o.polls >= ANSWER_AFTER_POLLS) {
                for (State.Driver d : near.subList(0, Math.min(3, near.size()))) o.answered.add(d.did);
                o.log("司机已抢单", o.answered.size() + "位司机抢单");
            }
            String did = r.str("did", null);
            if (did != null && !o.answered.contains(did)) {
                State.Driver d = r.st.drivers.get(did);
                if (d != null && d.cityCode == o.cityCode) o.answered.add(did);
            }
        }
        List<Object> list = new ArrayList<>();
        if (o.flag == 2) {
            for (State.Driver d : byDistance(r.st, o, true)) list.add(driverItem(r, u, o, d));
        } else if (o.did != null) {
            list.add(driverItem(r, u, o, r.st.drivers.get(o.did)));
        }
        long waited = System.currentTimeMillis() / 1000 - (o.paidAt == 0 ? o.created : o.paidAt);
        String hint = o.flag != 2 ? "司机已确认" : list.isEmpty() ? "已通知附近" + near.size() + "位司机" : list.size() + "位司机已抢单,请选择";
        return obj("hint_message", hint, "message", String.format(Locale.ROOT, "已等待 %02d:%02d", waited / 60, waited % 60),
                "interval", 30, "accountDriverList", list);
    }

    /** id = the chosen driver (answers usedServeType); auto=1 = the nearest answered driver (answers order). */
    static Object confirmDriver(Backend.Req r) {
        State.User u = r.user();
        State.Order o = owned(r, u, r.num("orderNum", 0));
        if (o.flag != 2) throw new Backend.ApiError(1, "订单当前状态不能选择司机");
        String did = r.str("id", null);
        if (r.num("auto", 0) == 1 || did == null) {
            assign(r.st, o, nearest(r.st, o, true));
            return obj("order", detailOf(r, u, o));
        }
        if (!o.answered.contains(did)) throw new Backend.ApiError(1, "该司机未抢单");
        State.Driver d = r.st.drivers.get(did);
        assign(r.st, o, d);
        return obj("usedServeType", o.usedServeType, "did", d.did, "name", d.name, "phone", d.phone, "carNum", d.carNum,
                "arrive_time", "" + (int) Math.ceil(toStart(o, d) / 25 * 60 + 3), "OrderNum", "" + o.num);
    }

    // ---------------------------------------------------------------- cancel

    static double cancelFee(State.Order o) {
        return o.flag == 3 && o.orderType == 5 ? Math.min(20, o.paid) : 0;
    }

    static String cancelTips(State.Order o) {
        if (o.flag < 1 || o.flag > 3) return "订单当前状态不能取消";
        double fee = cancelFee(o);
        if (o.paid == 0) return "订单尚未支付,可直接取消";
        return (fee > 0 ? "司机已接单,取消将收取" + money(fee) + "元," : "") + "已付" + money(o.paid - fee) + "元将退回余额";
    }

    static Object cancelInfo(Backend.Req r) {
        State.Order o = owned(r);
        return obj("isCancelable", o.flag >= 1 && o.flag <= 3 ? 1 : 0, "cancelTips", cancelTips(o));
    }

    static Object cancel(Backend.Req r) {
        State.User u = r.user();
        State.Order o = owned(r, u, r.num("orderNum", r.num("order_id", 0)));
        if (o.flag < 1 || o.flag > 3) throw new Backend.ApiError(1, "订单当前状态不能取消");
        double fee = cancelFee(o);
        double refund = round(o.paid - fee);
        if (refund > 0) r.st.moveBalance(u, refund, "订单" + o.num + "退款");
        o.cancelMoney = fee;
        o.paid = fee;
        o.cancelDesc = r.str("reason", "");
        o.flag = 5;
        for (State.Coupon k : u.coupons) if (k.id == o.couponId) k.used = false;
        o.log("订单已取消", o.cancelDesc.isEmpty() ? "用户取消" : o.cancelDesc);
        return obj("refund", money(Math.max(0, refund)), "cancelMoney", money(fee), "balance", money(u.balance));
    }

    // ---------------------------------------------------------------- lists and details

    static Map<String, Object> status(State.Order o) {
        String[] desc = {"", "待支付", "待服务", "服务中", o.commented ? "已完成" : "待评价", "已取消"};
        boolean receipt = o.flag == 4 && !"0".equals(o.receiptType) && !o.receiptConfirmed;
        return obj("Desc", desc[o.flag], "Flag", o.flag, "isAgainOrder", o.flag >= 4 ? 1 : 0,
                "isConnectDriver", o.flag == 3 ? 1 : 0, "isTraceDriver", o.flag == 3 ? "1" : "0",
                "isCancelable", o.flag >= 1 && o.flag <= 3 ? 1 : 0, "isNeedPay", o.noPay() > 0 ? "1" : "0",
                "isNeedReceipt", receipt ? "1" : "0", "isNeedConfirmReceipt", receipt ? "1" : "0",
                "isNeedConfirmCollections", "0", "isNeedComment", o.flag == 4 && !o.commented ? "1" : "0", "buttonFlag", "");
    }

    static Map<String, Object> driverInfoOf(Backend.Req r, State.Order o) {
        if (o.did == null) return null;
        State.Driver d = r.st.drivers.get(o.did);
        return obj("id", d.did, "name", d.name, "carNum", d.carNum, "phone", d.phone, "picture", r.base + "/img/driver" + d.did + ".png",
                "commentLevel", d.rating, "carName", o.carName, "tips", "", "time_memo", "", "fare", money(o.price()),
                "totalMileage", money(o.km));
    }

    static double extraDue(State.Order o) {
        return o.flag == 4 ? Math.max(0, Math.min(o.extraCharge, o.noPay())) : 0;
    }

    static Map<String, Object> item(Backend.Req r, State.Order o) {
        State.Driver d = o.did == null ? null : r.st.drivers.get(o.did);
        long waited = o.flag == 2 ? (System.currentTimeMillis() / 1000 - o.paidAt) / 60 : 0;
        return obj("OrderNum", o.num, "orderType", "" + o.orderType, "CarType", o.carType, "Kilometer", o.km,
                "OrderFlag", o.flag, "OrderStatus", status(o), "TransTime", o.transTime, "needPay", o.price(),
                "cancelMoney", o.cancelMoney, "noPay", round(o.noPay()), "orderCity", o.cityName, "orderTime", fmt(o.transTime),
                "couponId", "" + o.couponId, "waitTime", "" + waited, "cancelDesc", o.cancelDesc,
                "driverPosition", d == null ? null : position(d),
                "poiList", o.pois, "driverInfo", driverInfoOf(r, o), "shareCount", 0, "shareUrl", "",
                "extraPayCount", money(extraDue(o)));
    }

    static boolean isHistory(State.Order o) {
        return o.flag == 5 || o.flag == 4 && o.commented && o.noPay() == 0;
    }

    /** type: 0/6 all current, 1 in progress, 2/4 to rate, 3 completed, 5 cancelled, 8 owing. */
    static boolean matches(State.Order o, int type) {
        switch (type) {
            case 1: return o.flag >= 1 && o.flag <= 3;
            case 2: case 4: return o.flag == 4 && !o.commented;
            case 3: return o.flag == 4;
            case 5: return o.flag == 5;
            case 8: return o.noPay() > 0 && o.flag == 4;
            default: return !isHistory(o);
        }
    }

    static Object page(Backend.Req r, List<State.Order> all) {
        int size = Math.max(1, r.num("pageSize", 10)), index = Math.max(1, r.num("pageIndex", 1));
        all.sort((a, b) -> b.num - a.num);
        List<Object> items = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) items.add(item(r, all.get(i)));
        return obj("orderList", items, "total", all.size(), "pageSize", size, "size", items.size(), "pageIndex", index);
    }

    static Object list(Backend.Req r) {
        State.User u = r.user();
        int type = r.num("type", 0);
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : r.st.orders.values()) if (o.userId == u.id && matches(o, type)) l.add(o);
        return page(r, l);
    }

    /** Cancelled and finished-and-rated orders; type 0 all, else the order type (1 freight, 5 move). */
    static Object history(Backend.Req r) {
        State.User u = r.user();
        int type = r.num("type", 0);
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : r.st.orders.values()) {
            if (o.userId == u.id && isHistory(o) && (type == 0 || o.orderType == type)) l.add(o);
        }
        return page(r, l);
    }

    static Map<String, Object> detailOf(Backend.Req r, State.User u, State.Order o) {
        Object[] last = o.progress.get(o.progress.size() - 1);
        State.Driver d = o.did == null ? null : r.st.drivers.get(o.did);
        return obj("OrderNum", o.num, "movehouseTime", o.transTime, "CarName", o.carName, "KilometerDesc", money(o.km) + "公里",
                "canComplaint", o.did != null && !o.complained ? 1 : 0,
                "newProgress", obj("operation", last[0], "time", fmt((Long) last[1])),
                "driverDesc", d == null ? "" : d.name + " " + d.carNum, "driverInfo", driverInfoOf(r, o), "OrderStatus", status(o),
                "Remark", o.remark, "cancelMoney", o.cancelMoney, "carringImg", o.goodsImg, "carringType", o.carringType,
                "collectCharges", o.collectCharges, "favourite", d != null && u.favDrivers.contains(d.did) ? 1 : 0,
                "isNeedBillInfo", o.flag == 5 && o.paid == 0 ? "0" : "1", "needPay", o.price(), "noPay", round(o.noPay()),
                "orderType", "" + o.orderType, "poiList", o.pois, "receiptImg", o.receiptImg.isEmpty() ? "" : r.base + "/files/" + o.receiptImg, "receiptType", o.receiptType);
    }

    static Object detail(Backend.Req r) {
        State.User u = r.user();
        return obj("order", detailOf(r, u, owned(r, u, r.num("orderNum", 0))));
    }

    static Object progress(Backend.Req r) {
        State.Order o = owned(r);
        List<Object> l = new ArrayList<>();
        for (int i = o.progress.size() - 1; i >= 0; i--) {
            Object[] p = o.progress.get(i);
            l.add(obj("operation", p[0], "time", fmt((Long) p[1]), "desc", p[2]));
        }
        return obj("progress", l);
    }

    /** OrderCoast: the bill lines (total last), extra charges and whether all is paid. */
    static Object billInfo(Backend.Req r) {
        State.Order o = owned(r);
        List<Object> bills = new ArrayList<>();
        bills.add(bill("1", "起步价", o.startPrice));
        bills.add(bill("2", "超里程费", o.extraFee));
        if (o.nightFee > 0) bills.add(bill("3", "夜间服务费", o.nightFee));
        if (o.stairsFee > 0) bills.add(bill("4", "楼层费", o.stairsFee));
        if (o.carryFee > 0) bills.add(bill("5", "搬运费", o.carryFee));
        if (o.tip > 0) bills.add(bill("6", "小费", o.tip));
        bills.add(obj("billCode", "30", "billType", "优惠券", "billMount", o.couponOff > 0 ? "-" + money(o.couponOff) : "-1"));
        if (o.extraCharge > 0) bills.add(bill("75", "额外费用", o.extraCharge));
        bills.add(bill("0", "合计", o.price() + o.extraCharge));
        return obj("extraDetail", obj("loadTime", "0", "installTime", "0", "travelChange", money(o.extraCharge), "load", new ArrayList<>(),
                        "extraPaymentModeMsg", "可使用余额或在线支付"),
                "billInfo", bills, "poiList", o.pois, "cancelTips", o.flag >= 1 && o.flag <= 3 ? cancelTips(o) : "", "orderType", "" + o.orderType,
                "hasPay", o.noPay() == 0 ? 1 : 0, "hasAppeal", o.appealed ? 1 : 0, "hasExtraPay", o.extraCharge > 0 ? "1" : "0",
                "carType", "" + o.carType, "orderCity", o.cityName, "noPay", money(o.noPay()), "orderTime", fmt(o.transTime));
    }

    private static Map<String, Object> bill(String code, String type, double v) {
        return obj("billCode", code, "billType", type, "billMount", money(v));
    }

    static Object appeal(Backend.Req r) {
        State.Order o = owned(r);
        if (o.extraCharge <= 0) throw new Backend.ApiError(1, "该订单没有额外费用");
        if (o.appealed) throw new Backend.ApiError(1, "已提交过异议,请等待处理");
        String type = r.need("type");
        String content = r.str("content", "");
        if (content.length() > 250) throw new Backend.ApiError(1, "内容不能超过250字");
        o.appealed = true;
        o.log("费用异议已提交", type + " " + content);
        return obj("hasAppeal", 1);
    }

    static Object confirmReceipt(Backend.Req r) {
        State.Order o = owned(r);
        if (o.flag != 4 || "0".equals(o.receiptType) || o.receiptConfirmed) throw new Backend.ApiError(1, "该订单无需确认回单");
        o.receiptConfirmed = true;
        o.log("回单已确认", "");
        return obj("OrderNum", o.num);
    }

    // ---------------------------------------------------------------- rating, complaints

    static Object driverInfo(Backend.Req r) {
        State.User u = r.user();
        State.Order o = owned(r, u, r.num("orderNum", 0));
        if (o.did == null) throw new Backend.ApiError(1, "订单还没有司机");
        State.Driver d = r.st.drivers.get(o.did);
        State.Car car = r.st.cities.get(o.cityCode).car(o.carType, o.orderType == 5);
        return obj("did", d.did, "picture", r.base + "/img/driver" + d.did + ".png", "name", d.name,
                "isfavorite", u.favDrivers.contains(d.did) ? 1 : 0, "driverLevel", level(d), "orderNum", "" + o.num,
                "carNum", d.carNum, "carDetail", car == null ? "" : car.desc, "carType", o.carName,
                "commentLabelsDesc", Arrays.asList("准时到达", "服务热情", "车辆干净", "装卸细心", "路线熟悉"),
                "commentLabelsDesc2", Arrays.asList("迟到", "态度差", "车辆脏", "货物损坏", "乱收费"),
                "labelTagDesc", Arrays.asList("很不满意", "不满意", "一般", "满意", "非常满意"),
                "comnentLevel", String.format(Locale.ROOT, "%.1f", d.rating), "order_count", "" + d.orderCount,
                "shareShow", o.commented ? 0 : 1);
    }

    static Object addComment(Backend.Req r) {
        State.User u = r.user();
        State.Order o = owned(r, u, r.num("orderNum", r.num("orderId", 0)));
        if (o.flag != 4) throw new Backend.ApiError(1, "订单完成后才能评价");
        if (o.commented) throw new Backend.ApiError(1, "订单已评价");
        int stat = r.num("stat", 0);
        if (stat < 1 || stat > 5) throw new Backend.ApiError(1, "请选择评分");
        String content = r.str("content", "");
        if (stat <= 3 && content.isEmpty()) throw new Backend.ApiError(1, "请填写评价内容");
        if (content.length() > 120) throw new Backend.ApiError(1, "评价内容不能超过120字");
        if (r.num("favourite", 0) == 1) u.favDrivers.add(o.did);
        o.commented = true;
        // the rating keeps the tags sent as selected (status 1) before the comment
        String labels = r.str("label", "");
        StringBuilder said = new StringBuilder(stat + "星 ");
        for (JsonElement e : labels.isEmpty() ? new JsonArray() : JsonParser.parseString(labels).getAsJsonArray()) {
            JsonObject tag = e.getAsJsonObject();
            if (tag.get("status").getAsInt() == 1) said.append(tag.get("label").getAsString()).append(' ');
        }
        o.log("已评价", said + content);
        int share = stat >= 4 ? 1 : 0;
        return obj("did", o.did, "usedServeType", "" + o.usedServeType, "shareContent", "我刚完成了一次愉快的用车,分享领券",
                "shareImage", r.base + "/img/share.png", "shareTitle", "用车优惠券", "shareUrl", r.base + "/wap/huodong/share?order=" + o.num,
                "shareCount", share);
    }

    static Object addComplaint(Backend.Req r) {
        State.Order o = owned(r);
        if (o.did == null) throw new Backend.ApiError(1, "订单还没有司机,无法投诉");
        if (o.complained) throw new Backend.ApiError(1, "已投诉,客服正在处理");
        String label = r.str("label", ""), content = r.str("content", "");
        if (label.isEmpty() && content.isEmpty()) throw new Backend.ApiError(1, "请选择投诉原因");
        if (content.length() > 120) throw new Backend.ApiError(1, "内容不能超过120字");
        o.complained = true;
        r.st.complaints.add(obj("orderNum", o.num, "did", o.did, "label", label, "content", content));
        o.log("投诉已受理", label);
        return obj("count", r.st.complaints.size());
    }

    /**
     * Where the driver is: x/lat, y/lng, status 1 once the service is over, info = what is happening; with the
     * order as the tracking screen reads it (OrderInfo: driverPosition x = lng, y = lat; the driver's path
     * since he confirmed, flagOrderPath 1 once it has two points).
     */
    static Object track(Backend.Req r) {
        State.User u = r.user();
        State.Order o = owned(r);
        if (o.did == null) throw new Backend.ApiError(1, "订单还没有司机");
        State.Driver d = r.st.drivers.get(o.did);
        Object[] last = o.progress.get(o.progress.size() - 1);
        Map<String, Object> m = obj("carType", o.carType, "status", o.flag >= 4 ? 1 : 0, "info", last[0] + " " + last[2],
                "x", d.lat, "y", d.lng, "lat", d.lat, "lng", d.lng, "distance", String.format(Locale.ROOT, "%.1f", toStart(o, d)));
        m.putAll(obj("OrderNum", "" + o.num, "CarType", o.carType, "Did", d.did, "orderCity", o.cityName,
                "favourite", u.favDrivers.contains(d.did) ? 1 : 0, "OrderStatus", status(o), "driverInfo", driverInfoOf(r, o),
                "poiList", o.pois, "driverPosition", position(d),
                "orderPath", o.path, "flagOrderPath", o.path.size() > 1 ? 1 : 0, "flag_change", 0, "Price", money(o.price()), "Kilometer", o.km));
        return m;
    }
}
