/*
 * Chooses the server base address once, when the class is initialized, from a cached
 * developer-mode setting. The official HTTPS host is the default.
 */
package cn.bravonix.client.network;

import cn.bravonix.client.mode.DeveloperMode;
import cn.bravonix.client.storage.StorageDeveloperMode;

public class BRURL_BASE {
    public static final String officialHttpsHost = "https://www.freight-app.example";// 官方 https
    public static final String testHost = "http://test.freight-app.example";// 测试host
    public static final String intHost = "http://www.int.freight-app.example";// 内网host
    public static final String wwwHost = "http://www.freight-app.example";// 公网host
    private static String testHostWithPort = "http://test.freight-app.example:9996";// 内网测试host
    public static String baseUrl;

    static {
        baseUrl = BRURL_BASE.officialHttpsHost;
        final StorageDeveloperMode storageDeveloperMode = new StorageDeveloperMode();
        final DeveloperMode developerMode = storageDeveloperMode.getCached();
        // A null setting or a hostStatus of -1 keeps the default, and so does any value outside 0
        // to 3. Status 0 selects the official HTTPS host and 1 the public HTTP host. Status 2
        // selects the test host and 3 the internal host, both with developerMode.port appended;
        // for example, status 3 with port 8080 gives intHost + ":8080".
        if (developerMode != null && developerMode.hostStatus != -1) {
            switch (developerMode.hostStatus) {
                case 0:
                    BRURL_BASE.baseUrl = BRURL_BASE.officialHttpsHost;
                    break;
                case 1:
                    BRURL_BASE.baseUrl = BRURL_BASE.wwwHost;
                    break;
                case 2:
                    BRURL_BASE.baseUrl = "http://test.freight-app.example:" + developerMode.port;
                    break;
                case 3:
                    BRURL_BASE.baseUrl = BRURL_BASE.intHost + ":" + developerMode.port;
                    break;
            }
        }
    }
}
