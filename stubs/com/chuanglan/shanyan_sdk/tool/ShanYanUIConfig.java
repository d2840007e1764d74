// Stand-in for the one-key sign-in SDK's auth page look (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig).
// The stand-in shows no auth page, so the settings are only kept. Its caller (the app's own
// util.ConfigUtils.getCJSConfig) is missing from the first commit; these are the setters it may use.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;

public class ShanYanUIConfig {
    private final Builder builder;

    private ShanYanUIConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private int statusBarColor;
        private int navColor;
        private String navText;
        private int navTextColor;
        private Drawable navReturnImg;
        private Drawable authBgImg;
        private Drawable logoImg;
        private boolean logoHidden;
        private int numberColor;
        private int numberSize;
        private String logBtnText;
        private int logBtnTextColor;
        private Drawable logBtnImg;
        private boolean sloganHidden;
        private String privacyName;
        private String privacyUrl;
        private int privacyBaseColor;
        private int privacyColor;
        private boolean privacyState;

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setNavReturnImgPath(Drawable drawable) {
            navReturnImg = drawable;
            return this;
        }

        public Builder setAuthBGImgPath(Drawable drawable) {
            authBgImg = drawable;
            return this;
        }

        public Builder setLogoImgPath(Drawable drawable) {
            logoImg = drawable;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            logoHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            numberSize = size;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            logBtnImg = drawable;
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            sloganHidden = hidden;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyName = name;
            privacyUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            privacyBaseColor = baseColor;
            privacyColor = color;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
