/*
 * Immutable wrapper for one phone number, fixed at construction and only read back afterwards.
 */
package cn.bravonix.client.mode;

/**
 * 获取验证码时最后输入的手机号, kept by StorageLoginCountDownTime.
 */
public class LoginCountDownTime {

    private String phoneNum;

    public LoginCountDownTime(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
