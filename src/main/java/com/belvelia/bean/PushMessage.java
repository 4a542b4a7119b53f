/*
 * Holds one push event as public fields; toString lists all of them and prints a null field as
 * null.
 */
package com.belvelia.bean;

/**
 * 推送消息
 */
public class PushMessage {
    /** 0 自定义消息（透传），1 收到通知，2 用户点击了通知 */
    public int type;
    /** 通知标题 */
    public String title;
    /** 通知内容 */
    public String alert;
    /** 自定义消息的内容 */
    public String content;
    /** 附加字段（JSON 文本） */
    public String extras;

    @Override
    public String toString() {
        return "PushMessage{type=" + type + ", title=" + title + ", alert=" + alert + ", content=" + content
                + ", extras=" + extras + "}";
    }
}
