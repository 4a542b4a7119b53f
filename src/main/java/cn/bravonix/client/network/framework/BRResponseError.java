package cn.bravonix.client.network.framework;

import com.android.volley.VolleyError;

/**
 * 服务器返回的错误: a reply whose code is not 0, carrying the server's code and msg.
 */
public class BRResponseError extends VolleyError {

    private final int code;

    public BRResponseError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }
}
