/*
 * Describes a paged list of records: DataBean carries total, pages and a list of RecordsBean, and
 * each record holds its own list of ContentListBean file entries. The record and content classes
 * implement Serializable while the outer two levels do not. A single record with its files can
 * therefore be written by Java serialization on its own, but the whole response cannot. Values are
 * only stored and returned, with no checks.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

public class HonorBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total and pages are stored independently; nothing here computes one from the other or
         * checks either against the size of records.
         */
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

        /**
         * Serializable so a record can be written by Java serialization; every non-transient field
         * must then be serializable too, which is why the nested content entries implement it as
         * well.
         */
        public static class RecordsBean implements Serializable {

            /**
             * A String here, unlike the int ids in the other beans, so comparisons need equals
             * rather than ==.
             */
            private String id;
            private String archiveName;
            private String archiveDate;
            private String addr;
            private int contentType;
            private String gradeName;
            private String journalName;
            private String lssuedBy;
            /**
             * score and archiveDate are kept as Strings, so they are returned exactly as set, with
             * no parsing or validation.
             */
            private String score;
            /**
             * When a record is serialized, the list object itself must also be serializable: an
             * ArrayList works, while a list class that is not serializable makes writeObject throw
             * NotSerializableException.
             */
            private List<ContentListBean> contentList;
            /**
             * archiveType and contentType are ints and read 0 when never assigned.
             */
            private int archiveType;

            public int getArchiveType() {
                return archiveType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getArchiveName() {
                return archiveName;
            }

            public void setArchiveName(String archiveName) {
                this.archiveName = archiveName;
            }

            public String getArchiveDate() {
                return archiveDate;
            }

            public void setArchiveDate(String archiveDate) {
                this.archiveDate = archiveDate;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getJournalName() {
                return journalName;
            }

            public void setJournalName(String journalName) {
                this.journalName = journalName;
            }

            public String getLssuedBy() {
                return lssuedBy;
            }

            public void setLssuedBy(String lssuedBy) {
                this.lssuedBy = lssuedBy;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public List<ContentListBean> getContentList() {
                return contentList;
            }

            public void setContentList(List<ContentListBean> contentList) {
                this.contentList = contentList;
            }

            /**
             * Each entry pairs a display name with a path; both are plain strings and may be null
             * independently.
             */
            public static class ContentListBean implements Serializable {

                private String fileName;
                private String filePath;

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getFilePath() {
                    return filePath;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }
            }
        }
    }
}
