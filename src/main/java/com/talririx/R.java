package com.talririx;

public final class R {

    public static final class drawable {
        public static final int share_icon = 2130838039;
    }
}
