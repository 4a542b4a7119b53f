package client.bravonix.cn.lib_http.bean;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上传参数: plain text fields plus files. A value that is the path of an existing file is sent as
 * a file part under its key; every other value is sent as a text field.
 */
public class MyHttpParams {

    public final Map<String, String> urlParams = new LinkedHashMap<>();
    public final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key == null || value == null) return;
        File file = new File(value);
        if (file.isAbsolute() && file.isFile()) {
            fileParams.put(key, file);
        } else {
            urlParams.put(key, value);
        }
    }

    /**
     * Adds every entry of the map as a text field, e.g. the common request params.
     */
    public void put(Map<String, String> params) {
        if (params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                urlParams.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
