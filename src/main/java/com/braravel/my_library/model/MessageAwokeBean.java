/*
 * Holds a page of records under data: an int pages count plus a list of RecordsBean entries, each
 * with the ints type, resourceType and leaveId and the Strings content and crDate.
 */
package com.braravel.my_library.model;

import java.util.List;

public class MessageAwokeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int pages;
        /**
         * Stored by reference and null until set; pages is kept separately, and nothing ties it to
         * the list size.
         */
        private List<RecordsBean> records;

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

            private int type;
            private int resourceType;
            /**
             * leaveId is a primitive int, so a record without one reads as 0.
             */
            private int leaveId;
            private String content;
            /**
             * crDate is a String here, while LeaveDetailBean.ResultBean keeps its crDate as a
             * Long, so the two cannot be compared without conversion.
             */
            private String crDate;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getResourceType() {
                return resourceType;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
            }

            public int getLeaveId() {
                return leaveId;
            }

            public void setLeaveId(int leaveId) {
                this.leaveId = leaveId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCrDate() {
                return crDate;
            }

            public void setCrDate(String crDate) {
                this.crDate = crDate;
            }
        }
    }
}
