package com.talririx.bean;

/**
 * 分享内容
 */
public class ShareModule {
    /** 标题 */
    public String title;
    /** 描述 */
    public String content;
    /** 分享图片的网络地址（QQ 分享用） */
    public String imageUrl;
    /** 点击分享后打开的链接 */
    public String url;
}
