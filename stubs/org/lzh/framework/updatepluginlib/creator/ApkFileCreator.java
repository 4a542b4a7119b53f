/* Small working replacement for the update plugin's ApkFileCreator: names the file a download goes to. */
package org.lzh.framework.updatepluginlib.creator;

import java.io.File;

public interface ApkFileCreator {
    File a(String versionName);
}
