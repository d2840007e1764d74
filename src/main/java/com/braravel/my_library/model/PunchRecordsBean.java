/*
 * Holds a paged set of records in three nested levels: the outer bean wraps one DataBean, which
 * carries a total count, a page count and a list of RecordsBean entries. Each entry has an id, a
 * selectDate timestamp, a remark and a status. All classes are plain mutable holders, and nothing
 * here derives or checks values, so total, pages and the list size need not agree.
 */
package com.braravel.my_library.model;

import java.util.List;

public class PunchRecordsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int total;
        private int pages;
        /**
         * getRecords returns this same list reference, so a change made through either the
         * setter's argument or the getter's result is seen by both; it stays null until setRecords
         * runs.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private int id;
            /**
             * Boxed Long, so an unset selectDate reads as null rather than 0, and unboxing it into
             * a long while null throws NullPointerException.
             */
            private Long selectDate;
            private String remark;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Long getSelectDate() {
                return selectDate;
            }

            public void setSelectDate(Long selectDate) {
                this.selectDate = selectDate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
