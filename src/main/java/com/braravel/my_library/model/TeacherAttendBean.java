/*
 * Carries one page of teacher attendance records: DataBean pairs a total page count with the
 * records list. Each RecordsBean has id, head, name, title and a TypesBean of per-category values.
 * Those values are text except notClockIn, which is an int, so display code can show most of them
 * directly but must convert notClockIn. Unset ints read as 0, and unset objects, lists and strings
 * read as null. Setters keep the references they are given.
 */
package com.braravel.my_library.model;

import java.util.List;

public class TeacherAttendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Page count as given. It defaults to 0 when unset, and nothing here checks it against the
         * size of records.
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
            /**
             * This field is named head, whereas several other beans use headUrl, so shared display
             * code must call getHead for these records.
             */
            private String head;
            private String name;
            private String title;
            /**
             * Null when no types object was set, so getTypes().getAttendance() needs a null check
             * first.
             */
            private TypesBean types;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public TypesBean getTypes() {
                return types;
            }

            public void setTypes(TypesBean types) {
                this.types = types;
            }

            /**
             * Six String fields and one int. A String value such as "1.5" must be parsed by the
             * caller before any arithmetic, while notClockIn is already numeric.
             */
            public static class TypesBean {

                private String attendance;
                private String affairLeave;
                private String sickLeave;
                private String paidVacation;
                private String overtime;
                private String paidLeave;
                /**
                 * Primitive int, so a missing value reads as 0 rather than null, unlike the String
                 * fields beside it.
                 */
                private int notClockIn;

                public String getAttendance() {
                    return attendance;
                }

                public void setAttendance(String attendance) {
                    this.attendance = attendance;
                }

                public String getAffairLeave() {
                    return affairLeave;
                }

                public void setAffairLeave(String affairLeave) {
                    this.affairLeave = affairLeave;
                }

                public String getSickLeave() {
                    return sickLeave;
                }

                public void setSickLeave(String sickLeave) {
                    this.sickLeave = sickLeave;
                }

                public String getPaidVacation() {
                    return paidVacation;
                }

                public void setPaidVacation(String paidVacation) {
                    this.paidVacation = paidVacation;
                }

                public String getOvertime() {
                    return overtime;
                }

                public void setOvertime(String overtime) {
                    this.overtime = overtime;
                }

                public String getPaidLeave() {
                    return paidLeave;
                }

                public void setPaidLeave(String paidLeave) {
                    this.paidLeave = paidLeave;
                }

                public int getNotClockIn() {
                    return notClockIn;
                }

                public void setNotClockIn(int notClockIn) {
                    this.notClockIn = notClockIn;
                }
            }
        }
    }
}
