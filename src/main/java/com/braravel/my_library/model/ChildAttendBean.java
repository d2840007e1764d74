/*
 * Wraps a response three levels deep: data holds result, result holds total and the students list,
 * and each StudentsBean carries one student's id, status, headUrl, name and klassName. Readers
 * walk getData().getResult().getStudents(), and any level that was never set is null, so each step
 * needs a null check before going further.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 班级幼儿考勤列表
 */
public class ChildAttendBean {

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

        public static class ResultBean {

            /**
             * total is stored on its own and never computed from students, so it can differ from
             * students.size(); a response that set total to 15 and sent 10 students still returns
             * 15 from getTotal().
             */
            private int total;
            private List<StudentsBean> students;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<StudentsBean> getStudents() {
                return students;
            }

            /**
             * The list reference is kept as given, not copied, so later changes to the caller's
             * list show through getStudents().
             */
            public void setStudents(List<StudentsBean> students) {
                this.students = students;
            }

            public static class StudentsBean {

                private int id;
                private int status;
                private String headUrl;
                private String name;
                private String klassName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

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
            }
        }
    }
}
