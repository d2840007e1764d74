// Stand-in for the one-key sign-in SDK's auth page look (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig).
// The stand-in shows no auth page, so the settings are only kept; the setters are those the app's
// util.ConfigUtils.getCJSConfig calls.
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
        private Drawable authBgImg;
        private int numberColor;
        private String logBtnText;
        private int logBtnTextColor;
        private Drawable logBtnImg;
        private String privacyName;
        private String privacyUrl;
        private int privacyBaseColor;
        private int privacyColor;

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

        public Builder setAuthBGImgPath(Drawable drawable) {
            authBgImg = drawable;
            return this;
        }


        public Builder setNumberColor(int color) {
            numberColor = color;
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

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
