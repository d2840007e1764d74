/*
 * Groups students under named results: data → result list, where each ResultBean has a name and a
 * list of StudentsBean entries with headUrl and studentName. None of these classes implements
 * Serializable, unlike the student beans in StudentListBean. Unset lists and strings stay null.
 */
package com.braravel.my_library.model;

import java.util.List;

public class StudentsReciverBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String name;
            private List<StudentsBean> students;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<StudentsBean> getStudents() {
                return students;
            }

            public void setStudents(List<StudentsBean> students) {
                this.students = students;
            }

            /**
             * The field here is studentName rather than name, so code written against the other
             * student beans cannot read it through a getName call.
             */
            public static class StudentsBean {

                private String headUrl;
                private String studentName;

                public String getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                public String getStudentName() {
                    return studentName;
                }

                public void setStudentName(String studentName) {
                    this.studentName = studentName;
                }
            }
        }
    }
}
