package com.braravel.mloong.myteacherdemo.model.bean;

/**
 * Reply to posting a comment on home-school content. data.auditStatus: null or 2 means the
 * comment is shown, 1 means it waits for review.
 */
public class JiaYuanTopicBean {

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

    public static class DataBean {

        private Integer auditStatus;

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }
    }
}
