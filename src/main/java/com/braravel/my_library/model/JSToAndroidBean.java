/*
 * Holds a method name and a ParamsBean of title and content. The fields are only stored here, and
 * nothing in this class checks method against any known value.
 */
package com.braravel.my_library.model;

public class JSToAndroidBean {

    /**
     * Null until setMethod runs, so a switch on it would throw NullPointerException.
     */
    private String method;
    private ParamsBean params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
