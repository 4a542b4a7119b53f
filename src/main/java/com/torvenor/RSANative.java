/*
 * Loads the rsa_jni library when the class loads; all three methods are native.
 */
package com.torvenor;

import android.content.Context;

public class RSANative {
    static {
        System.loadLibrary("rsa_jni");
    }

    public native String encrypt(String botherCode);

    public native String getPublicKey();

    public native String getDeviceId(Context context);
}
