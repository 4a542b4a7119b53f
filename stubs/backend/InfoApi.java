// Replacement server standing in for the app's backend: start-up data (splash, banners, city data, version), price tables, uploads, images, share and feedback.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Backend.money;
import static backend.Backend.obj;
import static backend.Backend.route;

final class InfoApi {

    private InfoApi() {
    }

    static void register() {
        route(InfoApi::ads, "/Infos/getADList", "/Infos/getOperationList");
        route(InfoApi::cityData, "/Infos/getCityData");
        route(InfoApi::checkVersion, "/Infos/checkVersion");
        route(InfoApi::menuList, "/infos/getMenuList");
        route(InfoApi::shareInfo, "/Infos/getUserShareInfo");
        route(InfoApi::invitePage, "/InviteUser/inviteUser");
        route(InfoApi::feedback, "/infos/feedback");
        route(InfoApi::invoiceDetail, "/Infos/getInvoiceDetail");
        route(InfoApi::priceDescription, "/Infos/getPriceDescription");
        route(InfoApi::orderPriceDescription, "/Infos/getOrderPriceDescription");
        route(InfoApi::upload, "/Infos/uploadGoodsImg");
        route(InfoApi::priceInfoPage, "/wap/getPriceInfo");
    }

    /** Splash images (imgs) and the banners of the request's city (data: ShareInfoData). */
    static Object ads(Backend.Req r) {
        State.City c = r.st.city(r.str("cityCode"));
        int code = c == null ? 0 : c.code;
        List<Object> list = new ArrayList<>();
        for (Object[] b : r.st.banners) {
            int city = (Integer) b[0];
            if (city != 0 && city != code) continue;
            String url = r.base + b[2];
            list.add(obj("shareCount", 1, "share_image", r.base + "/img/share" + list.size() + ".png",
                    "share_title", b[1], "share_url", url, "share_content", b[1] + (c == null ? "" : " · " + c.name),
                    "descriptionUrl", r.base + "/img/banner" + b[2].toString().replaceAll("\\D", "") + ".png",
                    "contentUrl", url, "op_title", b[1]));
        }
        return obj("imgs", Arrays.asList(r.base + "/img/splash" + code + ".png"), "data", list);
    }

    /** The whole city data, or an empty city list when the client already holds this update_time. */
    static Object cityData(Backend.Req r) {
        if (r.st.cityUpdateTime.equals(r.str("update_time", ""))) {
            return obj("update_time", r.st.cityUpdateTime, "city", new ArrayList<>());
        }
        List<Object> city = new ArrayList<>(), move = new ArrayList<>();
        for (State.City c : r.st.cities.values()) {
            city.add(cityEntity(c, false));
            move.add(cityEntity(c, true));
        }
        return obj("update_time", r.st.cityUpdateTime, "city", city, "moveHouse", move,
                "remarks", Arrays.asList(
                        obj("remarkType", "carringType", "remarkName", "需要搬运", "remarkDes", "(与司机议论价格)"),
                        obj("remarkType", "receiptType", "remarkName", "需要回单", "remarkDes", "(两日内回单)"),
                        obj("remarkType", "returnMoneyType", "remarkName", "需要回款", "remarkDes", "(两日内回款)")),
                "remark_inner", obj("freight", Arrays.asList("小推车", "需要装卸", "易碎物品", "请准时到达", "车厢干净"),
                        "movehouse", Arrays.asList("小推车", "有大件家具", "需要拆装", "需要打包", "小区限高")));
    }

    private static Map<String, Object> cityEntity(State.City c, boolean move) {
        List<Object> cars = new ArrayList<>();
        for (State.Car car : move ? c.moveCars : c.cars) {
            cars.add(obj("type", "" + car.type, "name", car.name, "start_price", money(car.startPrice),
                    "start_km", money(car.startKm), "up_price", money(car.upPrice), "car_desc", car.desc,
                    "icon_id", "" + car.icon, "subcar", new ArrayList<>()));
        }
        List<Object> scope = new ArrayList<>();
        for (String s : c.scope) scope.add(obj("name", s));
        // Row n of icon_stairs_fee names the floors for car type n (row 0 for the others).
        List<Object> floors = new ArrayList<>();
        for (int type = 0; type <= 22; type++) {
            State.Car car = c.car(type, true);
            List<String> row = new ArrayList<>();
            if (car != null || type == 0) {
                for (int f = 0; f <= 8; f++) {
                    double fee = f * perFloor(c, car);
                    row.add(f == 0 ? "电梯/1楼(免费)" : (f + 1) + "楼(+" + money(fee) + "元)");
                }
            }
            floors.add(row);
        }
        return obj("code", c.code, "name", c.name,
                "desc", obj("lat", "" + c.lat, "lng", "" + c.lng, "province", c.province),
                "car", cars,
                "time", obj("timeSpan", 1800, "timeDelayOfReserve", 3600, "openTime", 0, "closeTime", 86400,
                        "maxSerivceDays", 10, "waitTimeOfConfirm", 120),
                "mile_method", "1", "scopecity", scope,
                "remarkinfoConfig", obj(
                        "carringType", obj("unitPrice", "30", "subCarringType", Arrays.asList(
                                obj("carringTypeId", "1", "volume", "少量(1-5件)", "price", "30"),
                                obj("carringTypeId", "2", "volume", "中等(6-15件)", "price", "60"),
                                obj("carringTypeId", "3", "volume", "较多(16件以上)", "price", "100"))),
                        "receiptType", Arrays.asList(obj("des", "纸质回单,司机两日内寄回"), obj("des", "拍照回单,司机拍照上传"))),
                "icon_stairs_fee", floors);
    }

    /** Floor fee per floor carried without a lift, by move car (the big van costs double). */
    static double perFloor(State.City c, State.Car moveCar) {
        return moveCar != null && moveCar.type == 22 ? c.stairsFee * 2 : c.stairsFee;
    }

    /** The version the server reports: {type 1 optional / 2 forced, versioncode, versionname, url, msg}. */
    static Object checkVersion(Backend.Req r) {
        State st = r.st;
        return obj("type", st.versionForced ? 2 : 1, "versioncode", st.versionCode, "versionname", st.versionName,
                "url", r.base + "/files/app-" + st.versionName + ".apk",
                "msg", "新版本 " + st.versionName + (st.versionForced ? ",请更新后使用" : " 已发布"));
    }

    static Object menuList(Backend.Req r) {
        return Arrays.asList(obj("name", "活动中心", "url", r.base + "/wap/huodong"),
                obj("name", "收费标准", "url", r.base + "/wap/getPriceInfo"));
    }

    static Object shareInfo(Backend.Req r) {
        State.User u = r.user();
        return obj("shareUrl", r.base + "/InviteUser/inviteUser", "userShareImage", r.base + "/img/share.png",
                "userShareTitle", "送你货运优惠券",
                "userShareContent", "好友" + u.phone.substring(0, 3) + "****" + u.phone.substring(7) + "邀请你用车,首单立减");
    }

    static Object invitePage(Backend.Req r) {
        String code = r.str("inviteCode", r.str("uid", ""));
        State.User u = code.matches("\\d+") ? r.st.userById(Integer.parseInt(code)) : null;
        String who = u == null ? "朋友" : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        String html = "<html><head><meta charset=\"utf-8\"><title>邀请有奖</title></head><body><h3>" + who
                + " 邀请你用车</h3><p>邀请码: " + (code.isEmpty() ? "无" : code) + "</p></body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Object feedback(Backend.Req r) {
        String content = r.need("content");
        if (content.length() > 250) throw new Backend.ApiError(1, "反馈内容不能超过250字");
        State.User u = r.st.userBySession(r.str("session_id"));
        r.st.feedback.add(obj("content", content, "phone", r.str("phone", u == null ? "" : u.phone), "type", r.str("type", "")));
        return obj("ret", "0", "count", r.st.feedback.size());
    }

    static Object invoiceDetail(Backend.Req r) {
        return obj("invoiceDetail", Arrays.asList("运输费", "搬家费", "服务费"));
    }

    /** The tariff table of a city: title = the rows, content = one column per car of the order type, price[row] = its cells. */
    static Object priceDescription(Backend.Req r) {
        State.City c = cityOf(r);
        boolean move = r.num("orderType", 1) == 5;
        List<String> titles = new ArrayList<>();
        List<Object> content = new ArrayList<>();
        for (State.Car car : move ? c.moveCars : c.cars) {
            List<Object> rows = new ArrayList<>();
            titles.clear();
            for (Object cell : (List<?>) carPrices(c, car, move).get("price")) {
                Map<Object, Object> m = new LinkedHashMap<>((Map<?, ?>) cell);
                titles.add((String) m.get("title"));
                // the table shows text in place of a price, so a priced cell carries its range as desc
                m.put("desc", m.remove("text"));
                rows.add(Arrays.asList(m));
            }
            content.add(obj("name", car.name, "price", rows));
        }
        return obj("title", titles, "content", content, "ps", c.name + (move ? "搬家" : "货运") + "收费标准,夜间(22:00-06:00)加收20%");
    }

    static Object orderPriceDescription(Backend.Req r) {
        State.City c = cityOf(r);
        boolean move = r.num("orderType", 1) == 5;
        State.Car car = c.car(r.num("carType", 0), move);
        if (car == null) throw new Backend.ApiError(1, "该城市没有这个车型");
        return carPrices(c, car, move);
    }

    private static State.City cityOf(Backend.Req r) {
        State.City c = r.st.city(r.str("city", r.str("cityCode")));
        if (c == null) throw new Backend.ApiError(1, "该城市尚未开通");
        return c;
    }

    private static Map<String, Object> carPrices(State.City c, State.Car car, boolean move) {
        List<Object> price = new ArrayList<>();
        price.add(obj("title", "起步价", "number", money(car.startPrice), "unit", "元", "text", money(car.startKm) + "公里内", "desc", car.desc, "type", "1"));
        price.add(obj("title", "超里程费", "number", money(car.upPrice), "unit", "元/公里", "text", "超出" + money(car.startKm) + "公里后", "desc", "", "type", "2"));
        price.add(obj("title", "夜间服务费", "number", "20", "unit", "%", "text", "22:00-06:00", "desc", "按运费加收", "type", "3"));
        if (move) {
            price.add(obj("title", "楼层费", "number", money(perFloor(c, car)), "unit", "元/层", "text", "无电梯时", "desc", "", "type", "4"));
        }
        return obj("name", car.name, "price", price);
    }

    /** The tariff web page of a city (cityCode or city, default the first city) and order type. */
    static Object priceInfoPage(Backend.Req r) {
        State.City c = r.st.city(r.str("cityCode", r.str("city")));
        if (c == null) c = r.st.cities.values().iterator().next();
        boolean move = r.num("orderType", 1) == 5;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>收费标准</title></head><body><h3>")
                .append(c.name).append(move ? "搬家" : "货运").append("收费标准</h3>");
        for (State.Car car : move ? c.moveCars : c.cars) {
            html.append("<h4>").append(car.name).append("</h4><ul>");
            for (Object cell : (List<?>) carPrices(c, car, move).get("price")) {
                Map<?, ?> m = (Map<?, ?>) cell;
                html.append("<li>").append(m.get("title")).append(": ").append(m.get("number")).append(m.get("unit"))
                        .append(" (").append(m.get("text")).append(")</li>");
            }
            html.append("</ul>");
        }
        return new Backend.Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Stores the uploaded image and answers the URL it is served under. */
    static Object upload(Backend.Req r) {
        r.user();
        if (r.files.isEmpty()) throw new Backend.ApiError(1, "没有收到图片");
        String part = r.files.containsKey("image") ? "image" : r.files.keySet().iterator().next();
        String name = r.fileNames.get(part);
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String id = r.st.addFile(r.files.get(part), ext);
        return obj("filepath", r.base + "/files/" + id, "size", r.files.get(part).length);
    }

    /** GET /files/<id>: an uploaded file. */
    static Object file(Backend.Req r) {
        String id = r.path.substring(r.path.indexOf("/", 1) + 1);
        byte[] b = r.st.files.get(id);
        if (b == null) throw new Backend.ApiError(404, "文件不存在");
        String type = id.endsWith(".png") ? "image/png" : id.endsWith(".apk") ? "application/octet-stream" : "image/jpeg";
        return new Backend.Raw(type, b);
    }

    /** GET /img/<name>.png: a small picture drawn from the name (splash, banners, share). */
    static Object image(Backend.Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 128; y++) {
            Color c = new Color((h & 0xff) * y / 128, ((h >> 8) & 0xff), ((h >> 16) & 0xff) * (128 - y) / 128);
            for (int x = 0; x < 72; x++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Backend.Raw("image/png", out.toByteArray());
    }
}
