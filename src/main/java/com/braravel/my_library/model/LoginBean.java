/*
 * Holds an int code, a msg String and a nested DataBean with one user's account fields, including
 * a token, several ids, a perm list and a hasFace flag. Both levels are filled through setters and
 * read through getters with no validation, so any field may still hold its Java default (0, false
 * or null) when read.
 */
package com.braravel.my_library.model;

import java.util.List;

public class LoginBean {

    /**
     * code reads 0 when never set; nothing in this class gives any code value a meaning.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Per-user fields. Each numeric field is a primitive int, so an absent uid, gender, klassId,
     * schoolId or leader reads as 0 rather than null.
     */
    public static class DataBean {

        /**
         * token is kept as a plain String with no format check or expiry handling.
         */
        private String token;
        private int uid;
        private String name;
        private int gender;
        private String jobTitle;
        private String mobile;
        private String headUrl;
        private int klassId;
        private int schoolId;
        private String schoolName;
        private int leader;
        /**
         * perm is held by reference, not copied, and is null until set, so check it before calling
         * contains or iterating.
         */
        private List<String> perm;
        /**
         * For the boolean hasFace the getter is named isHasFace, following the JavaBeans is-prefix
         * rule, so tools that map properties by accessor name see a property called hasFace.
         */
        private boolean hasFace;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getKlassId() {
            return klassId;
        }

        public void setKlassId(int klassId) {
            this.klassId = klassId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getLeader() {
            return leader;
        }

        public void setLeader(int leader) {
            this.leader = leader;
        }

        public List<String> getPerm() {
            return perm;
        }

        public void setPerm(List<String> perm) {
            this.perm = perm;
        }

        public boolean isHasFace() {
            return hasFace;
        }

        public void setHasFace(boolean hasFace) {
            this.hasFace = hasFace;
        }
    }
}
