/*
 * Settings for the network layer, assembled with Builder: a base URL and a debug flag that
 * NetworkApplication uses to switch logging and that the repository configuration uses to add an
 * HTTP logger.
 */
package cn.alnora.network.config;

public class NetworkConfig {

    public boolean debug;

    public String baseUrl;

    private NetworkConfig(Builder builder) {
        this.baseUrl = builder.mBaseUrl;
        this.debug = builder.mDebug;
    }

    public static class Builder {

        private String mBaseUrl;
        private boolean mDebug;

        public NetworkConfig.Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public NetworkConfig.Builder setBaseUrl(String url) {
            mBaseUrl = url;
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }
}
