/*
 * Describes one teacher's profile under data: headUrl, name, job and a klassList whose entries
 * each carry only a name. Unset strings and the list are null, and setters keep the list reference
 * they are given.
 */
package com.braravel.my_library.model;

import java.util.List;

public class TeacherInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String headUrl;
        private String name;
        private String job;
        /**
         * Entries are KlassListBean objects rather than plain strings, so a caller that wants the
         * names must map each entry through getName.
         */
        private List<KlassListBean> klassList;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public List<KlassListBean> getKlassList() {
            return klassList;
        }

        public void setKlassList(List<KlassListBean> klassList) {
            this.klassList = klassList;
        }

        /**
         * Single-field wrapper that does not override equals, so two entries with the same name
         * are still distinct in list operations such as contains.
         */
        public static class KlassListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
