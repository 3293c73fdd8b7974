/*
 * Immutable settings for one splash ad, built through the nested Builder. The code id is required
 * by the Builder's constructor and every other value has a default. VivoSplashAd reads these
 * values to fetch within the timeout, choose the layout and fill the app info line.
 */
package com.vivo.mobilead.splash;

public final class SplashAdParams {

    private final String codeId;
    /**
     * Milliseconds VivoSplashAd waits for the ad to be shown before it reports a timeout.
     */
    private final int fetchTimeout;
    private final String appTitle;
    private final String appDesc;
    private final int splashOrientation;

    private SplashAdParams(Builder builder) {
        this.codeId = builder.codeId;
        this.fetchTimeout = builder.fetchTimeout;
        this.appTitle = builder.appTitle;
        this.appDesc = builder.appDesc;
        this.splashOrientation = builder.splashOrientation;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppDesc() {
        return appDesc;
    }

    /** 1 = portrait, 2 = landscape. */
    public int getSplashOrientation() {
        return splashOrientation;
    }

    public static final class Builder {
        private final String codeId;
        /**
         * Defaults are 3000 ms, an empty title and description, and portrait (1); VivoSplashAd
         * lays out every orientation other than 2 as portrait.
         */
        private int fetchTimeout = 3000;
        private String appTitle = "";
        private String appDesc = "";
        private int splashOrientation = 1;

        public Builder(String codeId) {
            this.codeId = codeId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            this.appTitle = appTitle;
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            this.appDesc = appDesc;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        /**
         * Each build copies the builder's current values, so later setter calls don't change
         * params already built.
         */
        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
