/* Stand-in for the WeChat SDK's BaseResp (errCode 0 = success, -2 = cancelled, -4 = denied). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    public abstract int getType();
}
