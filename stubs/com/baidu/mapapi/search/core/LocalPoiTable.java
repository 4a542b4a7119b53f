// Small place table behind the working replacements of Baidu's POI search and reverse geocoder and the location stand-in.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * About forty well-known places in the four cities the app's city data serves, and two in Tianjin, a city it does not
 * serve, with helpers to match and measure them.
 */
public final class LocalPoiTable {

    /** province, city, city code */
    private static final String[][] CITIES = {
            {"北京市", "北京市", "131"},
            {"上海市", "上海市", "289"},
            {"广东省", "广州市", "257"},
            {"广东省", "深圳市", "340"},
            {"天津市", "天津市", "332"},
    };

    /** city, district, name, street, street number, latitude, longitude (BD-09) */
    private static final String[] ROWS = {
            "北京市|东城区|天安门|东长安街||39.915378|116.403694",
            "北京市|东城区|故宫博物院|景山前街|4号|39.924091|116.403414",
            "北京市|东城区|北京饭店|东长安街|33号|39.914266|116.417067",
            "北京市|东城区|王府井百货大楼|王府井大街|255号|39.918023|116.417473",
            "北京市|东城区|中国国家博物馆|东长安街|16号|39.911289|116.407508",
            "北京市|西城区|人民大会堂|西长安街||39.910944|116.394455",
            "北京市|东城区|北京站|毛家湾胡同|甲13号|39.910212|116.433924",
            "北京市|丰台区|北京西站|莲花池东路|118号|39.901212|116.328151",
            "北京市|朝阳区|三里屯太古里|三里屯路|19号|39.940293|116.461212",
            "北京市|朝阳区|国贸商城|建国门外大街|1号|39.915240|116.466212",
            "北京市|海淀区|中关村广场|中关村大街|27号|39.983424|116.322987",
            "北京市|海淀区|北京大学|颐和园路|5号|39.998877|116.316833",
            "上海市|浦东新区|东方明珠广播电视塔|世纪大道|1号|31.245105|121.506377",
            "上海市|浦东新区|上海中心大厦|银城中路|501号|31.240973|121.512342",
            "上海市|黄浦区|外滩|中山东一路||31.245496|121.497145",
            "上海市|黄浦区|和平饭店|南京东路|20号|31.246161|121.496034",
            "上海市|黄浦区|南京东路步行街|南京东路|300号|31.240985|121.489070",
            "上海市|黄浦区|人民广场|人民大道|120号|31.238068|121.481709",
            "上海市|黄浦区|豫园|福佑路|168号|31.233224|121.498813",
            "上海市|静安区|静安寺|南京西路|1686号|31.229849|121.452186",
            "上海市|静安区|上海火车站|秣陵路|303号|31.256238|121.462369",
            "上海市|徐汇区|港汇恒隆广场|虹桥路|1号|31.201294|121.443534",
            "上海市|闵行区|上海虹桥站|申贵路|1500号|31.200836|121.327462",
            "广州市|海珠区|广州塔|阅江西路|222号|23.112223|113.331084",
            "广州市|天河区|花城广场|花城大道||23.124870|113.331560",
            "广州市|天河区|天河城|天河路|208号|23.138140|113.330310",
            "广州市|天河区|广州东站|林和中路|1号|23.156520|113.331960",
            "广州市|越秀区|广州火车站|环市西路|159号|23.155271|113.264410",
            "广州市|越秀区|北京路步行街|北京路|299号|23.130400|113.275000",
            "广州市|荔湾区|白天鹅宾馆|沙面南街|1号|23.109700|113.251480",
            "广州市|荔湾区|广州酒家|文昌南路|2号|23.124200|113.256500",
            "广州市|海珠区|中山大学|新港西路|135号|23.102310|113.304880",
            "广州市|番禺区|广州南站|南站北路||22.995290|113.276290",
            "深圳市|龙华区|深圳北站|致远中路|28号|22.615890|114.035920",
            "深圳市|罗湖区|深圳站|建设路|1003号|22.537550|114.124210",
            "深圳市|罗湖区|东门步行街|东门中路|2047号|22.550100|114.125600",
            "深圳市|福田区|华强北商业街|华强北路|1002号|22.548500|114.090600",
            "深圳市|福田区|深圳市民中心|福中三路|2008号|22.547300|114.065300",
            "深圳市|福田区|五洲宾馆|深南大道|6001号|22.540800|114.062400",
            "深圳市|南山区|世界之窗|深南大道|9037号|22.540980|113.979280",
            "深圳市|南山区|深圳大学|南海大道|3688号|22.539400|113.936600",
            "深圳市|南山区|深圳湾公园|滨海大道||22.511900|113.955200",
            "深圳市|宝安区|宝安国际机场|航站四路||22.639300|113.820100",
            "天津市|河北区|天津站|新纬路|1号|39.142700|117.216200",
            "天津市|红桥区|天津之眼|三岔河口||39.159300|117.187900",
    };

    private static final double EARTH_RADIUS = 6378137.0;

    private static List<Place> sPlaces;

    private LocalPoiTable() {
    }

    public static final class Place {
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String name;
        public final String street;
        public final String streetNumber;
        public final LatLng location;

        Place(String[] city, String[] row) {
            province = city[0];
            this.city = city[1];
            cityCode = city[2];
            district = row[1];
            name = row[2];
            street = row[3];
            streetNumber = row[4];
            location = new LatLng(Double.parseDouble(row[5]), Double.parseDouble(row[6]));
        }

        /** Address inside the city, as a POI carries it, e.g. 东城区东长安街33号. */
        public String address() {
            return district + street + streetNumber;
        }

        /** Full postal form, e.g. 北京市东城区东长安街33号 or 广东省广州市海珠区阅江西路222号. */
        public String fullAddress() {
            return (province.equals(city) ? "" : province) + city + address();
        }

        /** A new PoiInfo each time, since callers change and keep the ones they get. */
        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address();
            info.city = city;
            info.location = location;
            return info;
        }
    }

    public static synchronized List<Place> all() {
        if (sPlaces == null) {
            List<Place> places = new ArrayList<Place>();
            for (String line : ROWS) {
                String[] row = line.split("\\|", -1);
                for (String[] city : CITIES) {
                    if (city[1].equals(row[0])) {
                        places.add(new Place(city, row));
                    }
                }
            }
            sPlaces = Collections.unmodifiableList(places);
        }
        return sPlaces;
    }

    /** True when both name the same city, with or without the 市 suffix (北京 = 北京市). */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return trimCity(a).equals(trimCity(b));
    }

    public static String trimCity(String name) {
        name = name.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** The place nearest to the point, or null when none is within maxMetres. */
    public static Place nearest(LatLng point, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place place : all()) {
            double d = distance(point, place.location);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
