/*
 * Keeps one shared integer flag in a lazily created singleton; setFlag stores the value and
 * returns that same instance, so a getFlag call can be chained onto it.
 */
package cn.bravonix.client;

public class BRFlag {

    private BRFlag() {
    }


    private int flag;

    public static final int DEFAULT = 0;

    private static BRFlag instance;

    public static BRFlag getInstance() {
        if (instance == null) {
            instance = new BRFlag();
        }
        return instance;
    }

    public BRFlag setFlag(int flag) {
        this.flag = flag;
        return instance;
    }

    public int getFlag() {
        return flag;
    }
}
