/*
 * Holds a face search result: result.user_list lists candidate user ids, each paired with a double
 * score.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 百度人脸搜索结果
 */
public class FaceBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The snake_case names are kept as they are; any mapper that matches by field or accessor
         * name depends on them.
         */
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        public static class UserListBean {

            private String user_id;
            /**
             * Reads 0.0 when absent, which cannot be told apart from a real zero score.
             */
            private double score;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }
    }
}
