package cn.alnora.network;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int network_not_found = 2131755629;
        public static int network_parse_data_error = 2131755630;
        public static int network_server_denied = 2131755631;
        public static int network_server_error = 2131755632;
        public static int network_server_redirect = 2131755633;
        public static int network_time_out = 2131755634;
        public static int network_unavailable = 2131755635;
    }
}
