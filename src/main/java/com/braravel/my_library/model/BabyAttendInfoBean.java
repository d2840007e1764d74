/*
 * Holds one child's leave reminder detail: a DataBean with an int status, a head URL, a name and a
 * class name, plus two separate leave records, one for affair leave and one for sick leave. The
 * two records share seven fields, and only SickLeaveBean adds a list of disease strings. A reader
 * goes getData(), then getAffairLeave() or getSickLeave(). Each step returns null if that part was
 * never set, so each link must be checked before the next call.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 幼儿请假提醒详情
 */
public class BabyAttendInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status is a primitive int and reads 0 when unset. The two leave members are references that
     * stay null unless set, so a null check shows which kind of leave this object carries, if any.
     */
    public static class DataBean {

        private int status;
        private String headUrl;
        private String name;
        private String klassName;
        private AffairLeaveBean affairLeave;
        private SickLeaveBean sickLeave;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getKlassName() {
            return klassName;
        }

        public void setKlassName(String klassName) {
            this.klassName = klassName;
        }

        public AffairLeaveBean getAffairLeave() {
            return affairLeave;
        }

        public void setAffairLeave(AffairLeaveBean affairLeave) {
            this.affairLeave = affairLeave;
        }

        public SickLeaveBean getSickLeave() {
            return sickLeave;
        }

        public void setSickLeave(SickLeaveBean sickLeave) {
            this.sickLeave = sickLeave;
        }

        /**
         * Has the same seven fields as BabyCompassionateBean.DataBean.ResultBean.AffairLeaveBean
         * but is a distinct class. Moving a record between the two therefore means copying it
         * field by field, since neither type can be assigned to the other.
         */
        public static class AffairLeaveBean {

            /**
             * The three dates are kept as plain strings and are stored exactly as set. Nothing
             * here parses them or checks their order, so an endDate earlier than startDate is held
             * without complaint.
             */
            private String crDate;
            private String startDate;
            private String endDate;
            /**
             * days is stored apart from startDate and endDate. Nothing computes it from them or
             * checks that they agree, and it reads 0 when unset.
             */
            private int days;
            private String relation;
            private String mobile;
            private String remark;

            public String getCrDate() {
                return crDate;
            }

            public void setCrDate(String crDate) {
                this.crDate = crDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * Matches AffairLeaveBean field for field and adds only diseases. It has the same eight
         * fields as BabySickBean's SickLeaveBean but is a separate type that cannot be assigned to
         * it.
         */
        public static class SickLeaveBean {

            private String crDate;
            private String startDate;
            private String endDate;
            private int days;
            private String relation;
            /**
             * diseases is null when never set, not an empty list, so a loop over it needs a null
             * check first.
             */
            private List<String> diseases;
            private String mobile;
            private String remark;

            public String getCrDate() {
                return crDate;
            }

            public void setCrDate(String crDate) {
                this.crDate = crDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            /**
             * Returns the stored list itself, so adding or removing items through the returned
             * reference changes this object.
             */
            public List<String> getDiseases() {
                return diseases;
            }

            /**
             * Keeps the caller's list reference as given. Later changes to that list show through
             * getDiseases().
             */
            public void setDiseases(List<String> diseases) {
                this.diseases = diseases;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
