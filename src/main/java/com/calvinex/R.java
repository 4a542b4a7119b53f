package com.calvinex;

public final class R {
    public static final class attr {
        public static final int numberProgressBarStyle = 0x7f010127;
        public static final int progress_current = 0x7f0100e3;
        public static final int progress_max = 0x7f0100e4;
        public static final int progress_reached_bar_height = 0x7f0100e7;
        public static final int progress_reached_color = 0x7f0100e6;
        public static final int progress_text_color = 0x7f0100ea;
        public static final int progress_text_offset = 0x7f0100eb;
        public static final int progress_text_size = 0x7f0100e9;
        public static final int progress_text_visibility = 0x7f0100ec;
        public static final int progress_unreached_bar_height = 0x7f0100e8;
        public static final int progress_unreached_color = 0x7f0100e5;
    }
    public static final class drawable {
        public static final int action_select_btn_cancel = 0x7f020063;
        public static final int select_cancel_color = 0x7f020205;
        public static final int select_confirm_colr = 0x7f020206;
        public static final int selector_btn_cancel = 0x7f020207;
        public static final int selector_btn_cancel_press = 0x7f020208;
        public static final int selector_btn_confirm = 0x7f020209;
    }
    public static final class id {
        public static final int dialog_title = 0x7f0e01e5;
        public static final int invisible = 0x7f0e0035;
        public static final int left = 0x7f0e0039;
        public static final int main_desc = 0x7f0e0310;
        public static final int numberbars = 0x7f0e02d3;
        public static final int right = 0x7f0e003a;
        public static final int tv_negitive = 0x7f0e02d4;
        public static final int tv_positive = 0x7f0e02d5;
        public static final int visible = 0x7f0e0036;
    }
    public static final class layout {
        public static final int my_progressbar_dialog = 0x7f0400ae;
        public static final int update_dialogs = 0x7f0400d5;
    }
    public static final class string {
        public static final int app_name = 0x7f08003b;
        public static final int install_immediate = 0x7f08009b;
        public static final int install_title = 0x7f08009d;
        public static final int update_cancel = 0x7f080143;
        public static final int update_ignore = 0x7f080144;
        public static final int update_immediate = 0x7f080145;
        public static final int update_title = 0x7f080146;
        public static final int update_version_name = 0x7f080147;
    }
    public static final class style {
        public static final int NumberProgressBar_Default = 0x7f0a00d2;
    }
    public static final class styleable {
        public static final int[] NumberProgressBar = { 0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec };
        public static final int NumberProgressBar_progress_current = 0;
        public static final int NumberProgressBar_progress_max = 1;
        public static final int NumberProgressBar_progress_reached_bar_height = 4;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_text_color = 7;
        public static final int NumberProgressBar_progress_text_offset = 8;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_visibility = 9;
        public static final int NumberProgressBar_progress_unreached_bar_height = 5;
        public static final int NumberProgressBar_progress_unreached_color = 2;
        public static final int[] Themes = { 0x7f010127 };
        public static final int Themes_numberProgressBarStyle = 0;
    }
}
