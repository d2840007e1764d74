/*
 * Holds one person's summary under data.result: the profile Strings headUrl, userName and
 * jobTitle, shift fields, and three int counts named late, leave and notClockIn. Reading goes
 * through getData().getResult(), and both steps may be null until set.
 */
package com.braravel.my_library.model;

public class MaAttendanceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * No method here derives or checks anything; each field keeps whatever its setter last
         * received.
         */
        public static class ResultBean {

            private String headUrl;
            private String userName;
            private String jobTitle;
            /**
             * shiftType, shiftTime, turn and askForLeave are Strings stored as given, with no
             * check on their format.
             */
            private String shiftType;
            private String shiftTime;
            private String turn;
            /**
             * askForLeave is text while leave below is an int, so the two cannot be compared
             * without converting one of them.
             */
            private String askForLeave;
            /**
             * The counts are primitive ints, so a count that was never set reads as 0 and cannot
             * be told apart from a real zero; adding them, for example late 2 + leave 1 +
             * notClockIn 0 = 3, needs no null check.
             */
            private int late;
            private int leave;
            private int notClockIn;

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getShiftType() {
                return shiftType;
            }

            public void setShiftType(String shiftType) {
                this.shiftType = shiftType;
            }

            public String getShiftTime() {
                return shiftTime;
            }

            public void setShiftTime(String shiftTime) {
                this.shiftTime = shiftTime;
            }

            public String getTurn() {
                return turn;
            }

            public void setTurn(String turn) {
                this.turn = turn;
            }

            public String getAskForLeave() {
                return askForLeave;
            }

            public void setAskForLeave(String askForLeave) {
                this.askForLeave = askForLeave;
            }

            public int getLate() {
                return late;
            }

            public void setLate(int late) {
                this.late = late;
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
