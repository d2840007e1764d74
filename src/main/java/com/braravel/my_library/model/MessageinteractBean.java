/*
 * Holds thirteen int counters under data.result, one per category such as collect, praise, comment
 * and share. Each counter is a primitive int with its own getter and setter, so it reads 0 until
 * set and can never be null. Callers reach the counters through getData().getResult(), and either
 * step may be null.
 */
package com.braravel.my_library.model;

public class MessageinteractBean {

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
         * No method aggregates the counters, so a total must be summed by the caller; for example
         * collect 2 + praise 3 + comment 1 with the rest at 0 gives 6. An int sum wraps silently
         * past Integer.MAX_VALUE.
         */
        public static class ResultBean {

            private int collect;
            private int praise;
            private int comment;
            private int share;
            /**
             * replace and the other counters are independent; no relation between them is
             * enforced.
             */
            private int replace;
            private int audit;
            private int cookbook;
            /**
             * getNotify only reads this field. Object.notify() is a separate final method that
             * returns nothing, so dropping the get prefix in a call wakes a monitor waiter
             * instead, and throws IllegalMonitorStateException outside a synchronized block.
             */
            private int notify;
            private int apply;
            private int audience;
            private int birthday;
            private int work;
            private int verify;

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            public int getComment() {
                return comment;
            }

            public void setComment(int comment) {
                this.comment = comment;
            }

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public int getReplace() {
                return replace;
            }

            public void setReplace(int replace) {
                this.replace = replace;
            }

            public int getAudit() {
                return audit;
            }

            public void setAudit(int audit) {
                this.audit = audit;
            }

            public int getCookbook() {
                return cookbook;
            }

            public void setCookbook(int cookbook) {
                this.cookbook = cookbook;
            }

            public int getNotify() {
                return notify;
            }

            public void setNotify(int notify) {
                this.notify = notify;
            }

            public int getApply() {
                return apply;
            }

            public void setApply(int apply) {
                this.apply = apply;
            }

            public int getAudience() {
                return audience;
            }

            public void setAudience(int audience) {
                this.audience = audience;
            }

            public int getBirthday() {
                return birthday;
            }

            public void setBirthday(int birthday) {
                this.birthday = birthday;
            }

            public int getWork() {
                return work;
            }

            public void setWork(int work) {
                this.work = work;
            }

            public int getVerify() {
                return verify;
            }

            public void setVerify(int verify) {
                this.verify = verify;
            }
        }
    }
}
