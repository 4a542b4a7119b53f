// Replacement server standing in for the app's backend: its in-memory state, seed data and the methods tests use to arrange it.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows. Handlers run one at a time under this object's lock; the public
 * methods lock it too, so tests may call them while the app is talking to the server.
 */
public final class State {

    static final SecureRandom RANDOM = new SecureRandom();

    // ---------------------------------------------------------------- models

    static final class Car {
        final int type, icon;
        final String name, desc;
        final double startPrice, startKm, upPrice;

        Car(int type, int icon, String name, String desc, double startPrice, double startKm, double upPrice) {
            this.type = type;
            this.icon = icon;
            this.name = name;
            this.desc = desc;
            this.startPrice = startPrice;
            this.startKm = startKm;
            this.upPrice = upPrice;
        }
    }

    static final class City {
        final int code;
        final String name, province;
        final double lat, lng;
        final List<String> scope;
        final List<Car> cars = new ArrayList<>();
        final List<Car> moveCars = new ArrayList<>();
        /** Per floor carried without a lift, move orders. */
        final double stairsFee = 10;

        City(int code, String name, String province, double lat, double lng, String... scope) {
            this.code = code;
            this.name = name;
            this.province = province;
            this.lat = lat;
            this.lng = lng;
            this.scope = Arrays.asList(scope);
        }

        Car car(int type, boolean move) {
            for (Car c : move ? moveCars : cars) if (c.type == type) return c;
            return null;
        }
    }

    static final class Driver {
        final String did, name, phone, carNum;
        final int cityCode, carType;
        final double rating;
        /** Where the driver is: his place at the start, then where he reports (driverMoves). */
        double lat, lng;
        int orderCount;

        Driver(String did, String name, String phone, String carNum, int cityCode, int carType,
               double lat, double lng, double rating, int orderCount) {
            this.did = did;
            this.name = name;
            this.phone = phone;
            this.carNum = carNum;
            this.cityCode = cityCode;
            this.carType = carType;
            this.lat = lat;
            this.lng = lng;
            this.rating = rating;
            this.orderCount = orderCount;
        }
    }

    /** A redeemable coupon kind (by code) and a coupon a user holds. */
    static final class Coupon {
        int id;
        final String title;
        /** 1 freight, 5 move. */
        final int orderType;
        /** "1" = money off (value in yuan), "10" = rate (value 0.85 = 8.5折). */
        final String kind;
        final double value;
        long validUntil;
        boolean used;

        Coupon(String title, int orderType, String kind, double value, long validUntil) {
            this.title = title;
            this.orderType = orderType;
            this.kind = kind;
            this.value = value;
            this.validUntil = validUntil;
        }

        boolean usable(long now) {
            return !used && validUntil > now;
        }

        /** The money this coupon takes off a fare. */
        double discount(double fare) {
            double d = "10".equals(kind) ? fare * (1 - value) : value;
            return Math.min(fare, Math.round(d * 10) / 10.0);
        }
    }

    static final class Invoice {
        long time;
        String name, detail, status, express, companyId;
        double money;
    }

    public static final class User {
        public final int id;
        public final String phone;
        /** md5 hex of the password, or null before one is set. */
        String passwordMd5;
        public double balance;
        /** Invoice quota on top of what paid orders give. */
        public double invoiceQuota;
        String trueName = "", email = "";
        int gender;
        int score;
        final Map<String, Integer> notice = new LinkedHashMap<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        public final Set<String> favDrivers = new LinkedHashSet<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Set<String> redeemed = new LinkedHashSet<>();
        /** Balance movements: {date, money, type}. */
        final List<Map<String, Object>> capital = new ArrayList<>();
        final List<Invoice> invoices = new ArrayList<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            for (String k : new String[]{"flag_app", "flag_promotion", "flag_capital", "flag_car", "flag_sms", "flag_voice"}) {
                notice.put(k, 1);
            }
        }
    }

    static final class Order {
        int num;
        int userId;
        int cityCode;
        String cityName;
        /** 1 freight, 5 move. */
        int orderType;
        int carType, usedServeType;
        String carName;
        double km;
        long created, transTime;
        String remark = "";
        List<Map<String, Object>> pois = new ArrayList<>();
        int carringType;
        String receiptType = "0", collectCharges = "0", goodsImg = "";
        /** The receipt photo the driver handed in: its id under /files/, or "". */
        String receiptImg = "";
        /** Price parts, yuan. */
        double startPrice, extraFee, nightFee, stairsFee, carryFee, tip, couponOff;
        int couponId;
        /** The part of the tip added on the dispatch screen. */
        int addedTip;
        /** 1 unpaid, 2 dispatching, 3 driver confirmed, 4 completed, 5 cancelled. */
        int flag = 1;
        int paymentMode;
        double paid, paidByBalance, cancelMoney, extraCharge;
        boolean commented, receiptConfirmed, complained, appealed;
        /** Set by unratedDrivers: the drivers listed for this order come with an empty comment. */
        boolean unrated;
        int polls;
        long paidAt;
        List<String> answered = new ArrayList<>();
        String did;
        String cancelDesc = "";
        /** {operation, time(seconds), desc}, oldest first. */
        final List<Object[]> progress = new ArrayList<>();
        /** The driver's positions ({locationX: lng, locationY: lat}) from his confirmation on, oldest first. */
        final List<Object> path = new ArrayList<>();

        double price() {
            return startPrice + extraFee + nightFee + stairsFee + carryFee + tip - couponOff;
        }

        /** What is still owed: the fare until paid (cash orders pay it to the driver), then any extra charge. */
        double noPay() {
            if (flag == 5) return 0;
            return Math.max(0, (paymentMode == 31 || paymentMode == 32 ? 0 : price()) + extraCharge - paid);
        }

        void log(String operation, String desc) {
            progress.add(new Object[]{operation, System.currentTimeMillis() / 1000, desc});
        }
    }

    static final class Trade {
        final String tradeNum;
        final int userId;
        /** "order", "topup", "invoice" or "arrears". */
        final String kind;
        final int orderNum;
        final double money;
        final int paymentMode;
        boolean paid;

        Trade(String tradeNum, int userId, String kind, int orderNum, double money, int paymentMode) {
            this.tradeNum = tradeNum;
            this.userId = userId;
            this.kind = kind;
            this.orderNum = orderNum;
            this.money = money;
            this.paymentMode = paymentMode;
        }
    }

    // ---------------------------------------------------------------- data

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, List<String>> codes = new HashMap<>();
    /** Tokens handed out with a code (older screens), by phone, until the code is checked. */
    final Map<String, String> pending = new HashMap<>();
    final String smsPrefix = "DL";
    final String[] smsNumbers = {"1069000000001", "1069000000002", "1069000000003"};
    final Map<Integer, City> cities = new LinkedHashMap<>();
    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();
    final Map<String, Object[]> couponCodes = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** {cityCode (0 = all), title, path}: banners and activities. */
    final List<Object[]> banners = new ArrayList<>();
    /** The city data version the client compares (update_time). */
    final String cityUpdateTime;
    int versionCode = 55;
    String versionName = "1.0.55";
    boolean versionForced;
    private final Map<String, Backend.ApiError> failures = new HashMap<>();
    int nextUserId = 1000, nextOrderNum = 100001, nextCouponId = 1, nextAddressId = 1;

    State() {
        cityUpdateTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
        addCity(new City(131, "北京", "北京市", 39.915119, 116.403963, "廊坊", "燕郊"));
        addCity(new City(289, "上海", "上海市", 31.236305, 121.480237, "昆山"));
        addCity(new City(257, "广州", "广东省", 23.132191, 113.266531, "佛山"));
        addCity(new City(340, "深圳", "广东省", 22.546054, 114.025974, "东莞", "惠州"));
        long year = System.currentTimeMillis() / 1000 + 365L * 86400;
        couponCodes.put("HY10", new Object[]{"货运10元券", 1, "1", 10.0, year});
        couponCodes.put("BJ20", new Object[]{"搬家20元券", 5, "1", 20.0, year});
        couponCodes.put("HY85", new Object[]{"货运8.5折券", 1, "10", 0.85, year});
        banners.add(new Object[]{0, "新用户专享", "/wap/huodong/1"});
        banners.add(new Object[]{131, "北京搬家季", "/wap/huodong/2"});
        banners.add(new Object[]{340, "深圳货运节", "/wap/huodong/3"});
    }

    private void addCity(City c) {
        boolean big = c.code == 131 || c.code == 289;
        c.cars.add(new Car(1, 1, "小面包车", "载重600公斤 长1.8米", big ? 30 : 25, 5, 2.5));
        c.cars.add(new Car(2, 2, "中面包车", "载重1吨 长2.5米", big ? 45 : 40, 5, 3));
        c.cars.add(new Car(3, 3, "小货车", "载重1.5吨 长2.7米", big ? 75 : 65, 5, 4));
        c.cars.add(new Car(4, 4, "中货车", "载重3吨 长4.2米", big ? 150 : 130, 5, 5));
        c.moveCars.add(new Car(1, 1, "小面搬家", "适合单身搬家", big ? 180 : 150, 10, 5));
        c.moveCars.add(new Car(2, 2, "金杯搬家", "适合一居室", big ? 280 : 240, 10, 6));
        c.moveCars.add(new Car(22, 3, "厢货搬家", "适合两居以上,需预约", big ? 480 : 420, 10, 8));
        cities.put(c.code, c);
        String[] names = {"张师傅", "李师傅", "王师傅", "赵师傅", "陈师傅", "刘师傅"};
        for (int i = 0; i < names.length; i++) {
            String did = c.code + "0" + (i + 1);
            double dLat = ((i * 37) % 11 - 5) * 0.006, dLng = ((i * 53) % 13 - 6) * 0.006;
            drivers.put(did, new Driver(did, names[i], "1390000" + did.substring(did.length() - 4),
                    c.province.substring(0, 1) + "A" + (10000 + c.code * 7 + i * 131) % 100000,
                    c.code, i % 4 + 1, c.lat + dLat, c.lng + dLng, 4.5 + (i % 5) / 10.0, 120 + i * 37));
        }
    }

    // ---------------------------------------------------------------- lookups used by the handlers

    User userBySession(String token) {
        return token == null ? null : sessions.get(token);
    }

    User userById(int id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    User userFor(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User(nextUserId++, phone);
            users.put(phone, u);
        }
        return u;
    }

    String newSession(User u) {
        String token = hex(16);
        sessions.put(token, u);
        return token;
    }

    /** A city by code, or by name with or without its 市 suffix. */
    City city(String codeOrName) {
        if (codeOrName == null || codeOrName.trim().isEmpty()) return null;
        String s = codeOrName.trim();
        if (s.matches("\\d+")) return cities.get(Integer.parseInt(s));
        if (s.endsWith("市")) s = s.substring(0, s.length() - 1);
        for (City c : cities.values()) {
            if (c.name.equals(s)) return c;
        }
        return null;
    }

    Backend.ApiError takeFailure(String path) {
        return failures.remove(path.toLowerCase(Locale.ROOT));
    }

    String newTrade(User u, String kind, int orderNum, double money, int paymentMode) {
        String num = "T" + System.currentTimeMillis() + (trades.size() + 1);
        trades.put(num, new Trade(num, u.id, kind, orderNum, money, paymentMode));
        return num;
    }

    void moveBalance(User u, double money, String type) {
        u.balance = Math.round((u.balance + money) * 100) / 100.0;
        // The app signs the amounts of these types itself.
        boolean signed = !Arrays.asList("充值", "订单支付", "订单退款").contains(type);
        u.capital.add(Backend.obj("date", System.currentTimeMillis() / 1000, "money",
                signed ? (money > 0 ? "+" : "") + Backend.money(money) : Backend.money(Math.abs(money)), "type", type));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- API for tests

    /** Adds (or updates) a user; password may be null (then only code login works). */
    public synchronized User addUser(String phone, String password, double balance) {
        User u = userFor(phone);
        if (password != null) u.passwordMd5 = md5(password);
        u.balance = balance;
        return u;
    }

    /** Logs the user in without a code; returns the token the app sends as session_id. */
    public synchronized String login(String phone) {
        return newSession(userFor(phone));
    }

    /** The last verification code the server sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        List<String> l = codes.get(phone);
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Adds an unpaid freight order (first car of the city's list unless carType matches) from the city centre, km long,
     *  booked for tomorrow at noon in Beijing, a day hour; returns its number. */
    public synchronized int addOrder(String phone, int cityCode, int carType, double km) {
        City c = cities.get(cityCode);
        Car car = c.car(carType, false) != null ? c.car(carType, false) : c.cars.get(0);
        List<Map<String, Object>> pois = new ArrayList<>();
        pois.add(OrderApi.poi(c.name + "起点", c.lat, c.lng, c.name, 1));
        pois.add(OrderApi.poi(c.name + "终点", c.lat + km / 111.0, c.lng, c.name, 2));
        Calendar noon = Calendar.getInstance(OrderApi.ZONE);
        noon.add(Calendar.DAY_OF_MONTH, 1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        return OrderApi.create(this, userFor(phone), c, car, 1, km, noon.getTimeInMillis() / 1000, pois, null).num;
    }

    /** The driver service ends: a dispatched or confirmed order becomes completed. */
    public synchronized void finishOrder(int orderNum) {
        Order o = orders.get(orderNum);
        if (o.did == null) OrderApi.assign(this, o, OrderApi.nearest(this, o, false));
        o.flag = 4;
        o.log("订单已完成", "司机已完成服务");
    }

    /** Keeps a file to be served under /files/ and answers its id. */
    synchronized String addFile(byte[] data, String ext) {
        String id = (files.size() + 1) + "_" + hex(4) + ext.toLowerCase();
        files.put(id, data);
        return id;
    }

    /** The driver of a confirmed order reports where he is: he moves there and the order's path keeps the point. */
    public synchronized void driverMoves(int orderNum, double lat, double lng) {
        Order o = orders.get(orderNum);
        Driver d = drivers.get(o.did);
        d.lat = lat;
        d.lng = lng;
        o.path.add(OrderApi.position(d));
    }

    /** The driver hands in the photo of a finished order's electronic receipt (receiptType 2): it is kept as a file. */
    public synchronized void handInReceipt(int orderNum, byte[] photo) {
        Order o = orders.get(orderNum);
        o.receiptImg = addFile(photo, ".jpg");
        o.log("回单已上传", "司机已上传电子回单");
    }

    /** The driver reports an extra charge (waiting, extra distance) on an order. */
    public synchronized void extraCharge(int orderNum, double money) {
        Order o = orders.get(orderNum);
        o.extraCharge += money;
        o.log("产生额外费用", "额外费用" + Backend.money(money) + "元");
    }

    /** A top-up is paid at the payment provider (the stand-ins never pay): money and its tier bonus reach the balance. */
    public synchronized void topUpPaid(String phone, double money) {
        User u = userFor(phone);
        moveBalance(u, money, "充值");
        if (AccountApi.bonus(money) > 0) moveBalance(u, AccountApi.bonus(money), "充值赠送");
    }

    /** The user's coupons pass their end date. */
    public synchronized void expireCoupons(String phone) {
        for (Coupon k : userFor(phone).coupons) k.validUntil = System.currentTimeMillis() / 1000 - 1;
    }

    /** The version the update check reports. */
    public synchronized void setVersion(int code, String name, boolean forced) {
        versionCode = code;
        versionName = name;
        versionForced = forced;
    }

    /** The drivers listed for this order come without a rating yet: their comment is empty. */
    public synchronized void unratedDrivers(int orderNum) {
        orders.get(orderNum).unrated = true;
    }

    /** The next request of this path answers {code, msg} instead of its handler. */
    public synchronized void failNext(String path, int code, String msg) {
        failures.put(path.toLowerCase(Locale.ROOT), new Backend.ApiError(code, msg));
    }
}
