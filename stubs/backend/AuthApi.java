// Replacement server standing in for the app's backend: sign-in (codes, passwords, sessions) and user info.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.route;

/**
 * Sign-in is a plain stand-in: the server makes a 4-digit code per request, keeps it (printed to
 * stdout, never sent back) and accepts any code it made for that phone.
 */
final class AuthApi {

    private AuthApi() {
    }

    static void register() {
        route(AuthApi::sendCode, "/Auths/getDynamicCode");
        route(AuthApi::loginByCode, "/Auths/loginByDynamicCode");
        route(AuthApi::loginByPassword, "/Auths/loginByPwd");
        route(AuthApi::resetPassword, "/Auths/resetPassword");
        route(AuthApi::logout, "/Auths/logout");
        route(AuthApi::userInfo, "/Users/getUserInfo");
        route(AuthApi::basicInfo, "/Users/getUserBasicInfo");
        route(AuthApi::updateInfo, "/Users/updateUserInfo");
        route(AuthApi::userDatas, "/Infos/getUserDatas");
        route(AuthApi::checkTelephone, "/Auths/checkTelephone");
        route(AuthApi::register, "/Auths/register");
        route(AuthApi::operatorInfo, "/Infos/getOperatorInfo");
    }

    static String phone(Backend.Req r) {
        String phone = r.need("Telephone");
        if (!phone.matches("1\\d{10}")) throw new Backend.ApiError(1, "请输入正确的手机号");
        return phone;
    }

    static void checkCode(Backend.Req r, String phone) {
        String code = r.need("DynamicCode");
        List<String> made = r.st.codes.get(phone);
        if (made == null || !made.contains(code)) throw new Backend.ApiError(1, "验证码错误");
    }

    static Object sendCode(Backend.Req r) {
        String phone = phone(r);
        int type = r.num("type", 1);
        String code = String.format("%04d", State.RANDOM.nextInt(10000));
        r.st.codes.computeIfAbsent(phone, k -> new ArrayList<>()).add(code);
        System.out.println("backend: " + (type == 2 ? "voice" : "sms") + " code for " + phone + " is " + code);
        // Older screens carry this token and check the code with it; it becomes a session only then.
        String pending = State.hex(16);
        r.st.pending.put(pending, phone);
        return obj("type", type, "token", pending);
    }

    private static Object signedIn(State st, State.User u) {
        return obj("phone", u.phone, "token", st.newSession(u), "id", u.id);
    }

    static Object loginByCode(Backend.Req r) {
        String phone = phone(r);
        checkCode(r, phone);
        State.User u = r.st.userFor(phone);
        String pending = r.str("session_id");
        if (pending != null && phone.equals(r.st.pending.remove(pending))) {
            r.st.sessions.put(pending, u);
            return obj("phone", u.phone, "token", pending, "id", u.id);
        }
        return signedIn(r.st, u);
    }

    /** Older register / find-password screens: the phone must be well formed. */
    static Object checkTelephone(Backend.Req r) {
        String phone = phone(r);
        return obj("phone", phone, "registered", r.st.users.containsKey(phone) ? 1 : 0);
    }

    static Object register(Backend.Req r) {
        String phone = phone(r);
        String pw = r.need("Password");
        if (r.st.users.containsKey(phone) && r.st.users.get(phone).passwordMd5 != null) throw new Backend.ApiError(1, "该手机号已注册");
        checkCode(r, phone);
        State.User u = r.st.userFor(phone);
        u.passwordMd5 = pw.matches("[0-9a-fA-F]{32}") ? pw.toLowerCase() : State.md5(pw);
        return signedIn(r.st, u);
    }

    /** Where older screens may send an SMS to the server (numbers kept in the state). */
    static Object operatorInfo(Backend.Req r) {
        return obj("prefix", r.st.smsPrefix, "suffix", "", "operator", obj("moblie", r.st.smsNumbers[0],
                "telecom", r.st.smsNumbers[1], "unicom", r.st.smsNumbers[2]));
    }

    static Object loginByPassword(Backend.Req r) {
        String phone = phone(r);
        String pw = r.need("UserPasswd");
        State.User u = r.st.users.get(phone);
        if (u == null || u.passwordMd5 == null || !u.passwordMd5.equalsIgnoreCase(pw)) {
            throw new Backend.ApiError(1, "手机号或密码错误");
        }
        return signedIn(r.st, u);
    }

    static Object resetPassword(Backend.Req r) {
        String phone = phone(r);
        String pw = r.need("Password");
        if (pw.length() < 6) throw new Backend.ApiError(1, "密码至少6位");
        checkCode(r, phone);
        State.User u = r.st.userFor(phone);
        u.passwordMd5 = State.md5(pw);
        return signedIn(r.st, u);
    }

    static Object logout(Backend.Req r) {
        State.User u = r.user();
        r.st.sessions.remove(r.str("session_id"));
        return obj("phone", u.phone);
    }

    static Object userInfo(Backend.Req r) {
        State.User u = r.user();
        int toPay = 0, toComment = 0;
        for (State.Order o : r.st.orders.values()) {
            if (o.userId != u.id) continue;
            if (o.flag != 5 && o.noPay() > 0) toPay++;
            if (o.flag == 4 && !o.commented) toComment++;
        }
        return obj("id", u.id, "uid", u.id, "telephone", u.phone, "trueName", u.trueName,
                "accountBalance", Backend.money(u.balance), "toPayOrder", toPay, "toCommentOrder", toComment,
                "unreadNotice", 0);
    }

    static Object basicInfo(Backend.Req r) {
        State.User u = r.user();
        return obj("TrueName", u.trueName, "Email", u.email, "Gender", u.gender, "Telephone", u.phone);
    }

    static Object updateInfo(Backend.Req r) {
        State.User u = r.user();
        String email = r.str("email", "");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Backend.ApiError(1, "邮箱格式不正确");
        }
        int gender = r.num("gender", u.gender);
        if (gender < 0 || gender > 2) throw new Backend.ApiError(1, "性别参数错误");
        u.trueName = r.str("trueName", u.trueName);
        u.email = email;
        u.gender = gender;
        return basicInfo(r);
    }

    /** The person-centre figures: each {desc, value}. */
    static Object userDatas(Backend.Req r) {
        State.User u = r.user();
        long now = System.currentTimeMillis() / 1000;
        int active = 0;
        for (State.Order o : r.st.orders.values()) {
            if (o.userId == u.id && o.flag >= 1 && o.flag <= 3) active++;
        }
        int coupons = 0;
        for (State.Coupon c : u.coupons) if (c.usable(now)) coupons++;
        Map<String, Object> m = obj(
                "order", item(active > 0 ? active + "个进行中" : "", "" + active),
                "balance", item("余额", Backend.money(u.balance) + "元"),
                "userScore", item("积分", "" + u.score),
                "coupons", item(coupons + "张可用", "" + coupons),
                "invoice", item("可开票" + Backend.money(AccountApi.restInvoice(r.st, u)) + "元", Backend.money(AccountApi.restInvoice(r.st, u))),
                "invited", item("邀请好友得优惠券", ""),
                "favourite", item(u.favDrivers.size() + "位司机", "" + u.favDrivers.size()),
                "notice", item("", "0"),
                "priceInfo", item("收费标准", ""));
        return m;
    }

    private static Object item(String desc, String value) {
        return obj("desc", desc, "value", value);
    }
}
