/*
 * Holds one page of records under a data wrapper, with total and pages counts beside the list.
 * Each record has an id, a start and an end time and an int status. total, pages and the list size
 * are stored independently, so nothing here keeps them consistent.
 */
package com.braravel.my_library.model;

import java.util.List;

public class WorkRecordsBean {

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
             * Boxed Long times are null when missing; unboxing one into a long throws
             * NullPointerException, so check for null first.
             */
            private Long startDate;
            private Long endDate;
            /**
             * Primitive int, so it reads 0 when the status was not supplied.
             */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
