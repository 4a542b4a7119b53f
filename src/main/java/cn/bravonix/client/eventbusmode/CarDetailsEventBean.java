/*
 * Immutable holder of an int type code and a message, both fixed by the constructor; TYPE_DEFAULT
 * and TYPE_ALT name two codes.
 */
package cn.bravonix.client.eventbusmode;

public class CarDetailsEventBean {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALT = 1;
    private int type;
    private String message;

    public CarDetailsEventBean(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
