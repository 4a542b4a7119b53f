package cn.bravonix.client.mode;

/**
 * 首页右上角菜单项: a title and the page it opens.
 */
public class PopMenuItemBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
