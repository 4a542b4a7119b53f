/* Small working replacement for the update plugin's DownloadCreator: gives the callback that shows download progress. */
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.model.Update;

public interface DownloadCreator {
    UpdateDownloadCB a(Update update, Activity activity);
}
