/*
 * Holds one page of records under a data wrapper, with a page count beside the list. Each record
 * carries an id, a recipient name, a date string, an int length and an audio URL. The types only
 * store and return what their setters are given: nothing checks that the record count fits the
 * page count, and the date is kept as text, not parsed.
 */
package com.braravel.my_library.model;

import java.util.List;

public class TeacherWishesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive int, so it reads 0 when never set, the same as a real zero.
         */
        private int pages;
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

            private int id;
            private String toUser;
            private String date;
            /**
             * length and audioUrl are separate fields; nothing here ties the length to the audio
             * behind the URL.
             */
            private int length;
            private String audioUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getToUser() {
                return toUser;
            }

            public void setToUser(String toUser) {
                this.toUser = toUser;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }
        }
    }
}
