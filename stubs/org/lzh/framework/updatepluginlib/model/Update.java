/* Small working replacement for the update plugin's Update model (obfuscated accessors as the app calls them: its parser sets time, url, code, name, content in that order). */
package org.lzh.framework.updatepluginlib.model;

public class Update {
    private final String original;
    private String updateUrl;
    private String updateContent;
    private long updateTime;
    private int versionCode;
    private String versionName;
    private boolean forced;

    public Update(String original) {
        this.original = original;
    }

    /** Is forced. */
    public boolean a() {
        return forced;
    }

    /** Sets forced. */
    public void b(boolean forced) {
        this.forced = forced;
    }

    /** Sets the update content. */
    public void a(String updateContent) {
        this.updateContent = updateContent;
    }

    /** Update content. */
    public String c() {
        return updateContent;
    }

    /** Sets the version name. */
    public void c(String versionName) {
        this.versionName = versionName;
    }

    /** Sets the update time. */
    public void a(long updateTime) {
        this.updateTime = updateTime;
    }

    /** Version code. */
    public int f() {
        return versionCode;
    }

    /** Sets the version code. */
    public void a(int versionCode) {
        this.versionCode = versionCode;
    }

    /** Version name. */
    public String g() {
        return versionName;
    }

    /** Sets the apk url. */
    public void b(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
