/*
 * Describes the city configuration as a tree of nested holders: each served city carries its map
 * centre, car types with starting price and distance, booking-time limits, nearby cities,
 * extra-service settings and a floor-name table. There is no logic; callers walk the lists and
 * parse the text numbers themselves. Some fields are public and some private with getters, yet
 * both kinds are filled alike from the response.
 */
package cn.bravonix.client.mode;

import java.util.List;

/**
 * 城市配置数据: the served cities with their cars, time rules and extra services, the move-house
 * cities, and the remark tags. Read by Gson from the city list response or the assets city file
 * and kept by StorageCityData; field names are the JSON keys.
 */
public class CityData {

    /**
     * This fixed-width, zero-padded format sorts the same as text and as time, so two values can
     * be compared as strings.
     */
    private String update_time;// "yyyy-MM-dd HH:mm:ss"
    private List<CityEntity> city;// 货运城市
    /**
     * Public with no getter, unlike city; callers read the field directly.
     */
    public List<CityEntity> moveHouse;// 搬家城市
    public List<Remarks> remarks;// 首页额外服务, 依次为 carringType, receiptType, returnMoneyType
    public RemarkInner remark_inner;// 备注标签

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<CityEntity> getCity() {
        return city;
    }

    public void setCity(List<CityEntity> city) {
        this.city = city;
    }

    public static class CityEntity {

        private int code;
        private String name;
        private DescEntity desc;
        private List<CarEntity> car;
        private TimeEntity time;
        private String mile_method;// 里程计算方式
        private List<ScopecityEntity> scopecity;// 周边城市
        /**
         * Public like the other service fields; it is null for a city whose response carries no
         * such key.
         */
        public RemarkinfoConfig remarkinfoConfig;
        /**
         * 楼层名称表: row n holds the floor names shown for reference id n.
         */
        public List<List<String>> icon_stairs_fee;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public DescEntity getDesc() {
            return desc;
        }

        public List<CarEntity> getCar() {
            return car;
        }

        public TimeEntity getTime() {
            return time;
        }

        public String getMile_method() {
            return mile_method;
        }

        public List<ScopecityEntity> getScopecity() {
            return scopecity;
        }

        public static class DescEntity {
            /**
             * Coordinates are text; turning them into a map position needs a parse, which fails on
             * null or non-numeric input.
             */
            private String lat;
            private String lng;
            private String province;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getProvince() {
                return province;
            }
        }

        public static class CarEntity {
            private String type;
            private String name;
            /**
             * Price and starting distance are text, so any fare arithmetic parses them first.
             */
            private String start_price;// 起步价
            private String start_km;// 起步公里
            public String icon_id;
            private String car_desc;
            private List<SubcarEntity> subcar;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getStart_price() {
                return start_price;
            }

            public String getStart_km() {
                return start_km;
            }

            public String getCar_desc() {
                return car_desc;
            }

            public List<SubcarEntity> getSubcar() {
                return subcar;
            }

            public static class SubcarEntity {
            }
        }

        /**
         * 时间配置, all in seconds except maxSerivceDays.
         */
        public static class TimeEntity {
            private int waitTimeOfConfirm;// 司机应答后等待用户确认的时间
            /**
             * The booking picker's step, e.g. 600 gives slots ten minutes apart.
             */
            private int timeSpan;// 可选时间间隔
            /**
             * For example 1800 makes the earliest bookable time half an hour from now.
             */
            private int timeDelayOfReserve;// 预约最早时间 = 当前时间 + 此值
            /**
             * Seconds from midnight: 28800 is 08:00, and a closeTime of 72000 would be 20:00.
             */
            private int openTime;// 每日开始服务时间(距零点)
            private int closeTime;// 每日结束服务时间(距零点)
            private int maxSerivceDays;// 可预约天数

            public int getWaitTimeOfConfirm() {
                return waitTimeOfConfirm;
            }

            public int getTimeSpan() {
                return timeSpan;
            }

            public void setTimeSpan(int timeSpan) {
                this.timeSpan = timeSpan;
            }

            public int getTimeDelayOfReserve() {
                return timeDelayOfReserve;
            }

            public void setTimeDelayOfReserve(int timeDelayOfReserve) {
                this.timeDelayOfReserve = timeDelayOfReserve;
            }

            public int getOpenTime() {
                return openTime;
            }

            public void setOpenTime(int openTime) {
                this.openTime = openTime;
            }

            public int getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(int closeTime) {
                this.closeTime = closeTime;
            }

            public int getMaxSerivceDays() {
                return maxSerivceDays;
            }

            public void setMaxSerivceDays(int maxSerivceDays) {
                this.maxSerivceDays = maxSerivceDays;
            }
        }

        /**
         * Only the name of each nearby city is kept.
         */
        public static class ScopecityEntity {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * 额外服务配置 of a city.
     */
    public static class RemarkinfoConfig {
        public CarringType carringType;// 搬运
        public List<ReceiptType> receiptType;// 回单, 依次为纸质回单、拍照回单

        public static class CarringType {
            /**
             * Text like the other prices; subCarringType lists the tiers, each with its own id,
             * size note and suggested price.
             */
            public String unitPrice;
            public List<SubCarringType> subCarringType;

            public static class SubCarringType {
                public String carringTypeId;
                public String volume;// 体积说明
                public String price;// 建议价格
            }
        }

        public static class ReceiptType {
            public String des;
        }
    }

    public static class Remarks {
        /**
         * One extra service as served: type code, display name and description, all text.
         */
        public String remarkType;
        public String remarkName;
        public String remarkDes;
    }

    /**
     * freight and movehouse hold the remark tag texts for the two order kinds; either is null when
     * its key is missing.
     */
    public static class RemarkInner {
        public List<String> freight;
        public List<String> movehouse;
    }
}
