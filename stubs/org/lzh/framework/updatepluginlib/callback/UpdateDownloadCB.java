/* Small working replacement for the update plugin's download callback. */
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

public interface UpdateDownloadCB {
    /** Download started. */
    void a();

    /** Progress. */
    void a(long current, long total);

    /** Download error. */
    void a(int code, String errorMsg);

    /** Download complete. */
    void a(File file);
}
