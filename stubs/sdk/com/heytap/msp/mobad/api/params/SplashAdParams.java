// Stand-in for the ad SDK's splash parameters (an ad service no registry serves). The stand-in
// splash shows at once and draws only its title, so the timeout and description are not kept.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    private final String title;

    private SplashAdParams(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String title;

        public Builder setFetchTimeout(long timeout) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(title);
        }
    }
}
