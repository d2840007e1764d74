/*
 * Holds one response whose data payload describes a single item with audioUrl, fromUser, toUser,
 * length and crDate. Each setter stores the given value as is and each getter hands it back, with
 * no conversion in between.
 */
package com.braravel.my_library.model;

/**
 * 生日祝福详情
 */
public class BirthdayWishesDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String audioUrl;
        private String fromUser;
        private String toUser;
        /**
         * length is a primitive int, so a value that was never set reads 0 and cannot be told
         * apart from a length sent as 0.
         */
        private int length;
        private long crDate;

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getFromUser() {
            return fromUser;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }

        public String getToUser() {
            return toUser;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public long getCrDate() {
            return crDate;
        }

        public void setCrDate(long crDate) {
            this.crDate = crDate;
        }
    }
}
