/* Small working replacement for the update plugin's DialogCreator: the app builds the update dialog; b() asks for the download. */
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DialogCreator {

    /** Creates the dialog for this update, or null for none. */
    public abstract Dialog a(Update update, Activity activity);

    /** The user chose to update: start the download. */
    public void b(Update update, Activity activity) {
        UpdateConfig.a().download(update, activity);
    }
}
