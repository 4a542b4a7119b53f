package cn.bravonix.client.mode;

/**
 * 邀请好友的分享内容 (the share info response).
 */
public class ShareInfo {

    public String shareUrl;
    public String userShareImage;
    public String userShareContent;
    public String userShareTitle;
    // 分享红包个数; 0 = no share offer
    public int shareCount;
}
