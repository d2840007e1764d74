/*
 * Models a response made of an int code, a nested DataBean and a msg of any type. DataBean holds
 * seven int fields: audio, payment, birthday, notify, work, klass and cookbook, each with a getter
 * and setter. All values are set only through setters, and no constructor or check is present.
 */
package com.braravel.my_library.model;

public class MessageReadBean {

    private int code;
    private DataBean data;
    /**
     * Typed as Object, so it holds whatever value was stored and a reader has to check its type
     * before casting.
     */
    private Object msg;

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
         * Each int field left unset stays at Java's default 0, so a 0 cannot be told apart from a
         * value that was never filled.
         */
        private int audio;
        private int payment;
        private int birthday;
        private int notify;
        private int work;

        public int getWork() {
            return work;
        }

        public void setWork(int work) {
            this.work = work;
        }

        /**
         * Declared in the middle of the class; field order has no effect on its behaviour.
         */
        private int klass;
        private int cookbook;

        public int getCookbook() {
            return cookbook;
        }

        public void setCookbook(int cookbook) {
            this.cookbook = cookbook;
        }

        public int getKlass() {
            return klass;
        }

        public void setKlass(int klass) {
            this.klass = klass;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public int getAudio() {
            return audio;
        }

        public void setAudio(int audio) {
            this.audio = audio;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public int getNotify() {
            return notify;
        }

        public void setNotify(int notify) {
            this.notify = notify;
        }
    }
}
