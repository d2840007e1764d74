/*
 * Holds a report-detail response as nested mutable beans: code and msg at the top, then data with
 * a creation time, a user name and the report. The report holds counts, body measurements and
 * photo URLs. No method computes anything, and each getter returns the field as last set. Callers
 * go through getData() and then getReport() before reading values, checking each object link for
 * null. An int or double field that is never set reads as 0, the same as a reported zero.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 获取报告详情
 */
public class ReportDetailBean {

    private int code;
    /**
     * Object-typed, so msg may hold any type or null, and callers must check it before casting.
     */
    private Object msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A long with no conversion here, so its unit is whatever the filler used.
         */
        private long crDate;
        private String userName;
        /**
         * Null until set, and every figure lives below it.
         */
        private ReportBean report;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getCrDate() {
            return crDate;
        }

        public void setCrDate(long crDate) {
            this.crDate = crDate;
        }

        public ReportBean getReport() {
            return report;
        }

        public void setReport(ReportBean report) {
            this.report = report;
        }

        /**
         * Flat set of report figures named by the inline notes. The accessors appear in a
         * different order from the fields, which has no effect on behaviour.
         */
        public static class ReportBean {

            private int leave;//请假
            private int praise;//表扬次数
            /**
             * An int, so the rate holds whole numbers only, and no range is enforced here.
             */
            private int attendanceRate;//考勤率
            private int palyStory;//播放儿歌时长
            private int palyRemind;//播放提醒
            private int sendWish;//寄出心愿
            private int reviceWish;//接收心愿
            /**
             * Doubles, unlike the int counts around them, so fractional measurements are kept as
             * given.
             */
            private double height;//身高
            private double weight;//体重
            private int publishQTY;//发布照片数量
            /**
             * noWork and work are separate counts with no code linking them, so no total or
             * consistency check happens here.
             */
            private int noWork;//没有功课
            private int todayTask;//亲子任务
            private int habitTrain;//习惯训练
            private int work;//有功课
            private int scientificParenting;//科学育儿
            private int sick;//生病天数
            private int childStory;//播放儿童故事数量

            /**
             * Null when never set, and setPhotos stores the given list as is, without a copy.
             */
            private List<String> photos;//图片URL集合

            public int getTodayTask() {
                return todayTask;
            }

            public void setTodayTask(int todayTask) {
                this.todayTask = todayTask;
            }

            public int getHabitTrain() {
                return habitTrain;
            }

            public void setHabitTrain(int habitTrain) {
                this.habitTrain = habitTrain;
            }

            public int getScientificParenting() {
                return scientificParenting;
            }

            public void setScientificParenting(int scientificParenting) {
                this.scientificParenting = scientificParenting;
            }

            public int getChildStory() {
                return childStory;
            }

            public void setChildStory(int childStory) {
                this.childStory = childStory;
            }

            public int getWork() {
                return work;
            }

            public void setWork(int work) {
                this.work = work;
            }

            public int getNoWork() {
                return noWork;
            }

            public void setNoWork(int noWork) {
                this.noWork = noWork;
            }

            public int getPublishQTY() {
                return publishQTY;
            }

            public void setPublishQTY(int publishQTY) {
                this.publishQTY = publishQTY;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public int getSick() {
                return sick;
            }

            public void setSick(int sick) {
                this.sick = sick;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            public int getPalyStory() {
                return palyStory;
            }

            public void setPalyStory(int palyStory) {
                this.palyStory = palyStory;
            }

            public int getPalyRemind() {
                return palyRemind;
            }

            public void setPalyRemind(int palyRemind) {
                this.palyRemind = palyRemind;
            }

            public int getSendWish() {
                return sendWish;
            }

            public void setSendWish(int sendWish) {
                this.sendWish = sendWish;
            }

            public int getLeave() {
                return leave;
            }

            public void setLeave(int leave) {
                this.leave = leave;
            }

            public int getAttendanceRate() {
                return attendanceRate;
            }

            public void setAttendanceRate(int attendanceRate) {
                this.attendanceRate = attendanceRate;
            }

            public int getReviceWish() {
                return reviceWish;
            }

            public void setReviceWish(int reviceWish) {
                this.reviceWish = reviceWish;
            }

            public double getHeight() {
                return height;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public List<String> getPhotos() {
                return photos;
            }

            public void setPhotos(List<String> photos) {
                this.photos = photos;
            }
        }
    }
}
