/* Small working replacement for the update plugin's check callback. */
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateCheckCB {
    /** Has update. */
    void a(Update update);

    /** No update. */
    void a();

    /** Check error. */
    void a(int code, String errorMsg);

    /** User cancelled. */
    void b();

    /** Update ignored. */
    void b(Update update);
}
