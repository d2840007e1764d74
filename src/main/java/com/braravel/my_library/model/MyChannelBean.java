/*
 * Holds a list of configurable entries under data.result, each with an id, a display name and an
 * int show flag. The list is stored by reference, so edits made through the getter change this
 * bean's contents.
 */
package com.braravel.my_library.model;

import java.util.List;

public class MyChannelBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private int configId;
            private String configName;
            /**
             * An int rather than a boolean; it reads 0 when never set, and no value of it is
             * interpreted here.
             */
            private int isShow;

            public int getConfigId() {
                return configId;
            }

            public void setConfigId(int configId) {
                this.configId = configId;
            }

            public String getConfigName() {
                return configName;
            }

            public void setConfigName(String configName) {
                this.configName = configName;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }
        }
    }
}
