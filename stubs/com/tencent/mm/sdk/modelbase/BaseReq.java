/* Stand-in for the WeChat SDK's BaseReq. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** Command type: 2 = send message, 5 = pay. */
    public abstract int getType();
}
