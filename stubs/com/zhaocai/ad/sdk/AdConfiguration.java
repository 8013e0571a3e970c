// Stand-in for the ZhaoCai ad SDK: ad slot configuration.
package com.zhaocai.ad.sdk;

public class AdConfiguration {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdConfiguration build() {
            return new AdConfiguration();
        }
    }
}
