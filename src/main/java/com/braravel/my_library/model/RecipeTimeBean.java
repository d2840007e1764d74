/*
 * Wraps one DataBean carrying an id and a start and end pair of Long timestamps, with no checks on
 * any of them.
 */
package com.braravel.my_library.model;

public class RecipeTimeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three fields are boxed, so each reads as null until set, and nothing enforces that
         * startDate comes before endDate.
         */
        private Integer id;
        private Long startDate;
        private Long endDate;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Long getStartDate() {
            return startDate;
        }

        public void setStartDate(Long startDate) {
            this.startDate = startDate;
        }

        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }
    }
}
