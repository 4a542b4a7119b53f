package cn.bravonix.client.mode;

/**
 * 描述：登陆成功事件
 */
public class LoginSuccessEventBean {
}
