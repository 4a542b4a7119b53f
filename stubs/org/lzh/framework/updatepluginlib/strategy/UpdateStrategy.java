/* Small working replacement for the update plugin's UpdateStrategy. */
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    /** Install on its own when downloaded. */
    boolean a();

    /** Show the update dialog for this update (else download at once). */
    boolean a(Update update);

    /** Show the download progress. */
    boolean b();
}
