/*
 * Holds a response whose data payload carries klassIdList, a list of boxed Integer ids returned by
 * reference.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 当前用户所带班级
 */
public class ClassIdBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Elements are Integer, so a null element throws NullPointerException when unboxed into an
         * int.
         */
        private List<Integer> klassIdList;

        public List<Integer> getKlassIdList() {
            return klassIdList;
        }

        public void setKlassIdList(List<Integer> klassIdList) {
            this.klassIdList = klassIdList;
        }
    }
}
