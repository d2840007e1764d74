/*
 * Models a two-level tree: the top-level data field is itself a list of DataBean, each with an id,
 * a gradeName and a klasss list of KlasssBean id and name pairs. To visit every entry, iterate
 * getData() and then each getKlasss(); either list may be null when absent, and an empty list
 * simply yields no iterations.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 年级及其班级
 */
public class ChildOfficeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String gradeName;
        /**
         * The setter keeps the list reference it is given, so edits made through either handle
         * change the same list.
         */
        private List<KlasssBean> klasss;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public List<KlasssBean> getKlasss() {
            return klasss;
        }

        public void setKlasss(List<KlasssBean> klasss) {
            this.klasss = klasss;
        }

        public static class KlasssBean {

            private int id;
            private String name;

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
        }
    }
}
