/*
 * Models one attendance result as a two-level tree: the outer object keeps a single DataBean, and
 * the DataBean keeps three separate lists. The items in all three lists carry the same six fields:
 * id, name, headUrl, klassName, status and whether. Nothing is computed, and each getter returns
 * exactly what its setter last stored. Setters keep the caller's list reference rather than a
 * copy, so later edits to that list show through here. Fields that are never set keep Java
 * defaults: lists and strings are null, and ints are 0.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

public class StudentAttendanceBean {

    /**
     * Null until setData is called, so callers must check it before walking into any of the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested static class, so it can be created without an outer instance. It does not implement
     * Serializable, unlike its three item classes.
     */
    public static class DataBean {

        /**
         * The three lists are independent, and nothing here stops the same student from appearing
         * in more than one. A list that was never set is null rather than empty.
         */
        private List<ForLeaveBean> forLeave;
        private List<NotForLeaveBean> notForLeave;
        private List<AttendanceBean> attendance;

        public List<ForLeaveBean> getForLeave() {
            return forLeave;
        }

        public void setForLeave(List<ForLeaveBean> forLeave) {
            this.forLeave = forLeave;
        }

        public List<NotForLeaveBean> getNotForLeave() {
            return notForLeave;
        }

        public void setNotForLeave(List<NotForLeaveBean> notForLeave) {
            this.notForLeave = notForLeave;
        }

        public List<AttendanceBean> getAttendance() {
            return attendance;
        }

        public void setAttendance(List<AttendanceBean> attendance) {
            this.attendance = attendance;
        }

        /**
         * ForLeaveBean, NotForLeaveBean and AttendanceBean have the same fields but are unrelated
         * types. An item therefore cannot be moved between lists without copying its fields into a
         * new object of the other type.
         */
        public static class ForLeaveBean implements Serializable {

            private int id;
            private String name;
            private String headUrl;
            private String klassName;
            /**
             * status and whether are plain ints whose meaning is not defined here. An unset value
             * reads back as 0, which cannot be told apart from an explicit 0.
             */
            private int status;
            private int whether;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getKlassName() {
                return klassName;
            }

            public void setKlassName(String klassName) {
                this.klassName = klassName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getWhether() {
                return whether;
            }

            public void setWhether(int whether) {
                this.whether = whether;
            }
        }

        /**
         * Same field layout as ForLeaveBean, but a change to one item class is not reflected in
         * the others.
         */
        public static class NotForLeaveBean implements Serializable {

            private int id;
            private String name;
            private String headUrl;
            private String klassName;
            private int status;
            private int whether;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getKlassName() {
                return klassName;
            }

            public void setKlassName(String klassName) {
                this.klassName = klassName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getWhether() {
                return whether;
            }

            public void setWhether(int whether) {
                this.whether = whether;
            }
        }

        /**
         * Third copy of the same six-field layout, used for the attendance list.
         */
        public static class AttendanceBean implements Serializable {

            private int id;
            private String name;
            private String headUrl;
            private String klassName;
            private int status;
            private int whether;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getKlassName() {
                return klassName;
            }

            public void setKlassName(String klassName) {
                this.klassName = klassName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getWhether() {
                return whether;
            }

            public void setWhether(int whether) {
                this.whether = whether;
            }
        }
    }
}
