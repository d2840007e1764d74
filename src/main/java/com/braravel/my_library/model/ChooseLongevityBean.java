/*
 * Holds a response whose data field is directly a list of DataBean entries, each with id, name,
 * headUrl, birthday and isSend; there is no inner result wrapper, so getData() alone yields the
 * list.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 可选的寿星列表
 */
public class ChooseLongevityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String headUrl;
        /**
         * birthday is kept as the raw string received; no date parsing happens here.
         */
        private String birthday;
        /**
         * isSend is an int, not a boolean, so any integer can be stored; unset it reads 0.
         */
        private int isSend;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getIsSend() {
            return isSend;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }
    }
}
