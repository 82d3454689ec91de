package net.prironor.qtrack;

public final class R {

    public static final class color {
        public static int colorPrimary = 2131099698;
        public static int iconBackground = 2131099758;
        public static int splashscreen_background = 2131100600;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230890;
        public static int rn_edit_text_material = 2131230979;
        public static int splashscreen_logo = 2131230980;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131361862;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820573;
        public static int react_native_dev_server_ip = 2131820790;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886093;
        public static int Theme_App_SplashScreen = 2131886682;

        private style() {
        }
    }

    private R() {
    }
}
