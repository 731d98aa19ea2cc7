package com.telrinex.android.bus86.driver;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int common_primary_200 = 0x7f0600cb;
        public static final int common_primary_300 = 0x7f0600cc;
        public static final int common_primary_500 = 0x7f0600cd;
        public static final int common_primary_700 = 0x7f0600ce;
        public static final int common_teal_200 = 0x7f0600cf;
        public static final int common_teal_700 = 0x7f0600d0;
        public static final int common_text = 0x7f0600d1;
        public static final int common_text_second = 0x7f0600d2;
        public static final int common_text_third = 0x7f0600d3;
    }

    public static final class id {
        private id() {}

        public static final int action_global_feature_driver_nav_graph_info = 0x7f0a0063;
        public static final int action_global_feature_driver_nav_graph_setting = 0x7f0a0064;
        public static final int action_startUpFragment_to_feature_seat_nav_graph = 0x7f0a006c;
        public static final int componentPreviewFragment = 0x7f0a0614;
        public static final int drawer = 0x7f0a06bb;
        public static final int nav_graph = 0x7f0a09fb;
        public static final int startUpFragment = 0x7f0a0d06;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_entry = 0x7f0d001c;
        public static final int activity_main = 0x7f0d001d;
        public static final int fragment_start_up = 0x7f0d00e1;
        public static final int fragment_test_component_preview = 0x7f0d00e2;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0f0000;
    }

    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 0x7f100004;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f13002c;
    }

    public static final class style {
        private style() {}

        public static final int DriverTheme = 0x7f14017b;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f160000;
        public static final int network_security_config_debug = 0x7f160001;
    }
}
