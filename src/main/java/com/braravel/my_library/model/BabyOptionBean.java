/*
 * Holds a list of OptionsBean entries, each an int id with a name, read through
 * getData().getOptions(). The list is null until set.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 幼儿班级下拉列表
 */
public class BabyOptionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * BWholeBean extends this class and adds no members, so a BWholeBean can sit in the same
         * options list. It can be told apart only by its type or by the id and name set on it.
         */
        public static class OptionsBean {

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
