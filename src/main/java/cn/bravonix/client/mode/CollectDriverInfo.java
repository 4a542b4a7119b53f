/*
 * Plain holder for one favourite driver as listed by the server: id, photo, name, order count and
 * a detail type, all strings with getters and setters and no logic; order_count stays text, so
 * counting needs a parse first.
 */
package cn.bravonix.client.mode;

/**
 * 收藏的司机: one entry of the favourite driver list.
 */
public class CollectDriverInfo {

    private String id;
    private String image;
    private String name;
    private String order_count;
    private String detailType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }
}
