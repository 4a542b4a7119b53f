/*
 * Reads text files bundled in the app's assets, here the built-in city data, through a single
 * shared instance. readText loads the whole file into memory and decodes it as UTF-8, logging and
 * returning null on an I/O error.
 */
package cn.bravonix.client.utils;

import cn.bravonix.client.application.ApplicationController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 里随安装包发布的数据
 */
public class AssetsHelp {

    /**
     * 内置城市数据（与接口返回的 CityData 同格式的 JSON）
     */
    public static final String CITY_DATA_FILE = "citydata.json";

    /**
     * Created lazily by getInstance on the first call.
     */
    private static AssetsHelp instance;

    public static AssetsHelp getInstance() {
        if (instance == null) {
            instance = new AssetsHelp();
        }
        return instance;
    }

    /**
     * @return 内置城市数据的 JSON 文本，读取失败时为 null
     */
    public String getCityData() {
        return readText(CITY_DATA_FILE);
    }

    /**
     * Collects all the bytes before decoding once as UTF-8, so a multi-byte character split across
     * 4096-byte reads still decodes correctly.
     */
    private String readText(String fileName) {
        InputStream in = null;
        try {
            in = ApplicationController.getInstance().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A failed read is logged and reported as null rather than thrown.
            LogUtils.error("AssetsHelp", "read " + fileName + " failed: " + e.getMessage());
            return null;
        } finally {
            // The stream is closed in every case, and a failure to close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
