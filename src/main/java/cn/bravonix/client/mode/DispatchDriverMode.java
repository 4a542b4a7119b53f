package cn.bravonix.client.mode;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.List;

/**
 * 派单状态: the dispatch hints and the drivers who have answered the order, read by Gson from the
 * dispatch query response.
 */
public class DispatchDriverMode {

    private String hint_message;
    private String message;
    private int interval;// 秒
    private List<AccountDriver> accountDriverList;// 已应答的司机

    public String getHint_message() {
        return hint_message;
    }

    public String getMessage() {
        return message;
    }

    public int getInterval() {
        return interval;
    }

    public List<AccountDriver> getAccountDriverList() {
        return accountDriverList;
    }

    public static class AccountDriver {
        private String did;
        private String name;
        private String order_count;// 月服务单数
        private String driverLevel;// "15", "10" 或 "5"
        private List<String> tags;
        private String distance;// km
        private String arrive_time;// 分钟
        private String carType;
        private String carDetail;
        private String farovite;// "1" 为已收藏
        private String comment;// 评分
        private String image;

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getDriverLevel() {
            return driverLevel;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getDistance() {
            return distance;
        }

        public String getArrive_time() {
            return arrive_time;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarDetail() {
            return carDetail;
        }

        public String getFarovite() {
            return farovite;
        }

        public String getComment() {
            return comment;
        }

        public String getImage() {
            return image;
        }

        /**
         * The same driver (same did) sent again by a later poll is equal, so the list keeps one row.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AccountDriver)) {
                return false;
            }
            return did != null && did.equals(((AccountDriver) o).did);
        }

        @Override
        public int hashCode() {
            return did == null ? 0 : did.hashCode();
        }

        /**
         * Nearest driver first; a driver without a readable distance goes last.
         */
        public static class AccountDriverComparator implements Comparator<AccountDriver> {
            @Override
            public int compare(AccountDriver lhs, AccountDriver rhs) {
                return Double.compare(distanceOf(lhs), distanceOf(rhs));
            }

            private static double distanceOf(AccountDriver driver) {
                if (TextUtils.isEmpty(driver.distance)) {
                    return Double.MAX_VALUE;
                }
                try {
                    return Double.parseDouble(driver.distance);
                } catch (NumberFormatException e) {
                    return Double.MAX_VALUE;
                }
            }
        }
    }
}
