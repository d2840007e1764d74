/*
 * Holds a workConfig list under data, with each WorkConfigBean pairing an int id and an int type.
 */
package com.braravel.my_library.model;

import java.util.List;

public class MessageSettingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored by reference and null until setWorkConfig runs; repeated ids are not checked.
         */
        private List<WorkConfigBean> workConfig;

        public List<WorkConfigBean> getWorkConfig() {
            return workConfig;
        }

        public void setWorkConfig(List<WorkConfigBean> workConfig) {
            this.workConfig = workConfig;
        }

        public static class WorkConfigBean {

            /**
             * Both ints default to 0 when unset.
             */
            private int id;
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
