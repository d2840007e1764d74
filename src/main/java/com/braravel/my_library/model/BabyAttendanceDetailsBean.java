/*
 * Holds a list of per-child summary rows under getData().getList(). Each row has a user id, head
 * URL, name, class string and three int counters: turn, leave and notClockIn. Nothing here sums,
 * derives or checks the counters; each holds only what was set.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 幼儿考勤统计列表
 */
public class BabyAttendanceDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * list is null until set, and getList() returns the stored reference, so changes made
         * through it affect this object.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * userId and the three counters are primitive ints. A row with nothing set reads userId 0
         * and every count 0, which looks the same as a real zero count.
         */
        public static class ListBean {

            private int userId;
            private String headUrl;
            private String name;
            private String klass;
            private int turn;
            private int leave;
            private int notClockIn;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKlass() {
                return klass;
            }

            public void setKlass(String klass) {
                this.klass = klass;
            }

            public int getTurn() {
                return turn;
            }

            public void setTurn(int turn) {
                this.turn = turn;
            }

            public int getLeave() {
                return leave;
            }

            public void setLeave(int leave) {
                this.leave = leave;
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
