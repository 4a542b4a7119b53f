/*
 * Keeps one shared int flag in a lazily created single instance; setFlag returns that instance so
 * calls can chain, and the flag starts at 0, equal to DEFAULT.
 */
package cn.bravonix.client.eventbusmode;

public class BRFlag {

    /**
     * 默认flag
     */
    public static final int DEFAULT = 0;

    private static BRFlag instance;

    private int flag;

    private BRFlag() {

    }

    public static BRFlag getInstance() {
        if (instance == null) {
            instance = new BRFlag();
        }
        return instance;
    }

    public int getFlag() {
        return flag;
    }

    public BRFlag setFlag(int flag) {
        this.flag = flag;
        return instance;
    }
}
