/*
 * Holds a latitude and a longitude under data, both as Strings. Nothing parses them, so numeric
 * use needs Double.parseDouble or similar, which throws NumberFormatException on bad text and
 * NullPointerException on null.
 */
package com.braravel.my_library.model;

public class LongitudeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
