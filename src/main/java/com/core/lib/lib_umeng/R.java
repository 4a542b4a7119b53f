package com.core.lib.lib_umeng;

public final class R {

    public static final class string {
        public static final int UMAppUpdate = 2131230749;
        public static final int UMBreak_Network = 2131230750;
        public static final int UMCLOSE = 2131230751;
        public static final int UMDialog_InstallAPK = 2131230752;
        public static final int UMGprsCondition = 2131230753;
        public static final int UMIgnore = 2131230754;
        public static final int UMNewVersion = 2131230755;
        public static final int UMNotNow = 2131230756;
        public static final int UMTargetSize = 2131230757;
        public static final int UMToast_IsUpdating = 2131230758;
        public static final int UMUpdateContent = 2131230759;
        public static final int UMUpdateNow = 2131230760;
        public static final int UMUpdateSize = 2131230761;
        public static final int UMUpdateTitle = 2131230762;
        public static final int umeng_common_action_cancel = 2131231028;
        public static final int umeng_common_action_continue = 2131231029;
        public static final int umeng_common_action_info_exist = 2131231030;
        public static final int umeng_common_action_pause = 2131231031;
        public static final int umeng_common_download_failed = 2131231032;
        public static final int umeng_common_download_finish = 2131231033;
        public static final int umeng_common_download_notification_prefix = 2131231034;
        public static final int umeng_common_icon = 2131231035;
        public static final int umeng_common_info_interrupt = 2131231036;
        public static final int umeng_common_network_break_alert = 2131231037;
        public static final int umeng_common_patch_finish = 2131231038;
        public static final int umeng_common_pause_notification_prefix = 2131231039;
        public static final int umeng_common_silent_download_finish = 2131231040;
        public static final int umeng_common_start_download_notification = 2131231041;
        public static final int umeng_common_start_patch_notification = 2131231042;
    }
}
