package com.calvinex;

import org.lzh.framework.updatepluginlib.model.Update;

public class UpdateInfo extends Update {

    /**
     * 最新的版本号
     */
    public int versionNumber;
    /**
     * 最新的版本名称
     */
    public String versionLabel;
    /**
     * 更新说明
     */
    public String changeLog;
    /**
     * 更新到最新版本的 apk 下载地址
     */
    public String apkUrl;

    /**
     * apk 文件大小
     */
    public int fileSize;

    /**
     * 内置参数，用来保存 json 的
     */
    public String requestString;

    public UpdateInfo(String updateUrl) {
        super(updateUrl);
    }

}
