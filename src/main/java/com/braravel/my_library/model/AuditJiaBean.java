/*
 * Holds a single DataBean of four primitive int fields: type, fileType, businessId and contentId.
 * Callers read them through getData(), which returns null until setData() has been called.
 */
package com.braravel.my_library.model;

/**
 * 提醒消息对应的家园资源
 */
public class AuditJiaBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field here is a primitive int, so a value that was never set reads as 0 rather than
     * null. A caller therefore cannot tell an absent value from a real 0 by these getters alone.
     */
    public static class DataBean {

        private int type;
        private int fileType;
        private int businessId;
        private int contentId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }
    }
}
