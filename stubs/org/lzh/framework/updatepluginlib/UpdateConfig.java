/* Small working replacement for the update plugin's global UpdateConfig (obfuscated names as the app calls them); the download is a plain stand-in that reports an error. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.content.Context;

import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.creator.ApkFileCreator;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.creator.DownloadCreator;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class UpdateConfig {
    private static final UpdateConfig config = new UpdateConfig();
    private static final int DOWNLOAD_UNAVAILABLE = -1;

    Context context;
    UpdateParser parser;
    UpdateDownloadCB downloadCB;
    ApkFileCreator apkFileCreator;
    UpdateStrategy strategy;
    DownloadCreator downloadCreator;
    DialogCreator dialogCreator;

    public static UpdateConfig a() {
        return config;
    }

    /** The application context, known once a check has started. */
    public Context b() {
        return context;
    }

    public UpdateConfig a(UpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateConfig a(UpdateDownloadCB downloadCB) {
        this.downloadCB = downloadCB;
        return this;
    }

    public UpdateConfig a(ApkFileCreator apkFileCreator) {
        this.apkFileCreator = apkFileCreator;
        return this;
    }

    public UpdateConfig a(UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public UpdateConfig a(DownloadCreator downloadCreator) {
        this.downloadCreator = downloadCreator;
        return this;
    }

    public UpdateConfig a(DialogCreator dialogCreator) {
        this.dialogCreator = dialogCreator;
        return this;
    }

    /**
     * Download stand-in: no apk can be fetched here, so the callbacks hear a start and then an error
     * (the progress callback from the DownloadCreator too when the strategy shows download progress).
     */
    public void download(Update update, Activity activity) {
        UpdateDownloadCB progressCB = null;
        if (downloadCreator != null && (strategy == null || strategy.b())) {
            progressCB = downloadCreator.a(update, activity);
        }
        if (progressCB != null) {
            progressCB.a();
        }
        if (downloadCB != null) {
            downloadCB.a();
        }
        String error = "download is not available";
        if (progressCB != null) {
            progressCB.a(DOWNLOAD_UNAVAILABLE, error);
        }
        if (downloadCB != null) {
            downloadCB.a(DOWNLOAD_UNAVAILABLE, error);
        }
    }
}
