package client.bravonix.cn.lib_pay;

/**
 * 支付结果回调
 */
public interface IPayMethodCallBack {

    /** 支付成功 */
    int PAY_SUCCESS = 1;
    /** 网络错误 */
    int PAY_NET_ERROR = 2;
    /** 未支付：取消、失败或结果未知 */
    int PAY_NOT_PAID = 0;

    /**
     * @param code PAY_SUCCESS、PAY_NET_ERROR 或 PAY_NOT_PAID
     * @param msg  给用户看的说明，可为空串
     */
    void callback(int code, String msg);
}
