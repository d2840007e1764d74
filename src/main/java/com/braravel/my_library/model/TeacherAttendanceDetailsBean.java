/*
 * Holds per-teacher attendance totals: DataBean keeps a list of ListBean rows, each with userId,
 * name, headUrl and title plus six double counters. Because the counters are doubles, fractional
 * values such as 0.5 are kept as they arrive. Unset counters read as 0.0, and unset strings and
 * the list read as null. Setters store references unchanged.
 */
package com.braravel.my_library.model;

import java.util.List;

public class TeacherAttendanceDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * int id that defaults to 0 when unset, so 0 cannot be told apart from a missing id.
             */
            private int userId;
            private String name;
            private String headUrl;
            private String title;
            /**
             * These counters are double, while TeacherAttendBean keeps its matching values as
             * String, so moving figures between the two beans needs a parse or a format step.
             * Printing a double such as 2.0 shows the trailing .0.
             */
            private double turn;
            private double late;
            private double leave;
            private double matter;
            private double sick;
            /**
             * notClockIn is a double here but an int in TeacherAttendBean and TeacherCalendarBean.
             */
            private double notClockIn;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getTurn() {
                return turn;
            }

            public void setTurn(double turn) {
                this.turn = turn;
            }

            public double getLate() {
                return late;
            }

            public void setLate(double late) {
                this.late = late;
            }

            public double getLeave() {
                return leave;
            }

            public void setLeave(double leave) {
                this.leave = leave;
            }

            public double getMatter() {
                return matter;
            }

            public void setMatter(double matter) {
                this.matter = matter;
            }

            public double getSick() {
                return sick;
            }

            public void setSick(double sick) {
                this.sick = sick;
            }

            public double getNotClockIn() {
                return notClockIn;
            }

            public void setNotClockIn(double notClockIn) {
                this.notClockIn = notClockIn;
            }
        }
    }
}
