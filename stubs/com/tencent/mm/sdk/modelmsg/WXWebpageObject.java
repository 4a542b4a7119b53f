/* Stand-in for the WeChat SDK's web page share object. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
