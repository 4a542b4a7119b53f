package cn.bravonix.client.ui.fragmentmanager;

/**
 * 一个Tab的描述：tag、标题、图标、承载的Fragment类，以及切换走时是否保留Fragment（隐藏而不是detach）。
 */
public class FragmentTabInfo {

    public final String tag;
    /** Same value as tag; older screens read it under this name. */
    public final String tabid;
    public final int titleResId;
    public final int iconResId;
    public final Class<?> fragmentClass;
    public final boolean keepFragment;
    /** Same value as keepFragment; older screens read it under this name. */
    public final boolean tabFlag;

    public FragmentTabInfo(String tag, int titleResId, int iconResId, Class<?> fragmentClass, boolean keepFragment) {
        this.tag = tag;
        this.tabid = tag;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.fragmentClass = fragmentClass;
        this.keepFragment = keepFragment;
        this.tabFlag = keepFragment;
    }
}
