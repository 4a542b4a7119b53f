/* Stand-in for Umeng update's UpdateConfig (debug switch only). */
package com.umeng.update;

public class UpdateConfig {

    public static void a(boolean debug) {
    }

    public static void setDebug(boolean debug) {
    }
}
