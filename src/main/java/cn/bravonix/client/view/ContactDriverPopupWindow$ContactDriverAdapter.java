/*
 * Supplies avatar URL, name and phone; the popup skips any empty value.
 */
package cn.bravonix.client.view;

public interface ContactDriverPopupWindow$ContactDriverAdapter {
    public String getAvatarUrl();

    public String getDriverName();

    public String getDriverPhone();
}
