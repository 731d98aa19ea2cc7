package com.telrinex.android.feature.bus86.web;

public final class R {
    private R() {}
    public static final class id {

    
        private id() {}

        public static final int layout_Toolbar = 2131364000;
        public static final int wv = 2131365898;    }
    public static final class layout {
        private layout() {}

        public static final int feature_web_activity_app_web = 2131558623;
    }
}
