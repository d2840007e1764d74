/*
 * Lists file receipt grouped by klassName: data is a list, and each entry gives the group name,
 * two counts and the users with their avatar, name and read state. Unlike most sibling beans, data
 * here is a list rather than a single object.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 文件各班接收情况
 */
public class FileReceiverBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String klassName;
        /**
         * The two counts are independent ints; if a caller divides them, for example 3 by 10, int
         * division gives 0, so one side must be cast to double first.
         */
        private int readStatistics;
        private int receiversStatistics;
        private List<ListBean> list;

        public String getKlassName() {
            return klassName;
        }

        public void setKlassName(String klassName) {
            this.klassName = klassName;
        }

        public int getReadStatistics() {
            return readStatistics;
        }

        public void setReadStatistics(int readStatistics) {
            this.readStatistics = readStatistics;
        }

        public int getReceiversStatistics() {
            return receiversStatistics;
        }

        public void setReceiversStatistics(int receiversStatistics) {
            this.receiversStatistics = receiversStatistics;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String avatar;
            private String userName;
            /**
             * readState is an int code whose values this class does not check; it reads 0 when
             * absent.
             */
            private int readState;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getReadState() {
                return readState;
            }

            public void setReadState(int readState) {
                this.readState = readState;
            }
        }
    }
}
