package net.cyritro.campusdigitalanalytics;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131230956;
        public static final int ic_launcher_foreground = 2131230957;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131099691;
        public static final int purple_200 = 2131100578;
        public static final int purple_500 = 2131100579;
        public static final int purple_700 = 2131100580;
        public static final int teal_200 = 2131100618;
        public static final int teal_700 = 2131100619;
        public static final int white = 2131100663;

        private color() {
        }
    }

    public static final class style {
        public static final int Theme_Analtytics = 2132083314;

        private style() {
        }
    }

    public static final class integer {
        public static final int callTimeout = 2131427332;
        public static final int connectionTimeout = 2131427336;
        public static final int readTimeout = 2131427403;
        public static final int writeTimeout = 2131427407;

        private integer() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017251;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int certificate = 2131951616;

        private raw() {
        }
    }
}
