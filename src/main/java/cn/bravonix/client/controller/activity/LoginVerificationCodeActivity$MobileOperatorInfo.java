/*
 * Static fields hold the operator prefix, suffix and the three operator strings, shared across the
 * process and filled by LoginVerificationCodeActivity$9.
 */
package cn.bravonix.client.controller.activity;

public class LoginVerificationCodeActivity$MobileOperatorInfo {
    public static String prefix;
    public static String suffix;
    public static String mobile;
    public static String telecom;
    public static String unicom;

    public LoginVerificationCodeActivity$MobileOperatorInfo() {
    }
}
