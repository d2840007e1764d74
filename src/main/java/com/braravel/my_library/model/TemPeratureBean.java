/*
 * Holds a humidity and a temperature reading, both as strings under a data wrapper, so any numeric
 * use needs parsing by the caller; a null means the value was never set.
 */
package com.braravel.my_library.model;

public class TemPeratureBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String humidity;
        private String temperature;

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
