package com.miritix.camera.android.text.templet.daylater;

public final class R {
    public static final class string {
        public static final int app_name = 2130837504;
        public static final int text_templet_logo = 2130837505;
    }

    public static final class drawable {
        public static final int logo = 2130771968;
    }
}
