/*
 * Encrypts the device id with a single RSANative that is made lazily and shared. getNative is
 * synchronized so that concurrent first calls create only one instance.
 */
package com.torvenor;

import android.content.Context;

/**
 * 设备签名：本机设备号经 RSANative 用服务端公钥加密后的文本，服务端解密后核对设备。
 * 每次调用重新加密。
 */
public class RsaMain {

    private static RSANative rsaNative;

    private static synchronized RSANative getNative() {
        if (rsaNative == null) {
            rsaNative = new RSANative();
        }
        return rsaNative;
    }

    /**
     * 设备签名，用作请求参数 dvkey 和检查更新的 sign
     */
    public static String getSign(Context context) {
        RSANative rsa = getNative();
        // The application context is used to read the device id, whatever context the caller
        // passes in.
        return rsa.encrypt(rsa.getDeviceId(context.getApplicationContext()));
    }

    /** 同 getSign */
    public static String a(Context context) {
        return getSign(context);
    }
}
