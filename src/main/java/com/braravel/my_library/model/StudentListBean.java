/*
 * Carries a grouped student list: a single DataBean holds a list of OptionsBean groups. Each group
 * has its own id, name and list of StudentBaseBOSBean entries, which hold id, headUrl and name. To
 * reach a student, go data → options → one group → studentBaseBOS, and check for null at each
 * step, because unset lists and objects stay null. Setters store the given references unchanged.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

public class StudentListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * Implements Serializable, so every item in its studentBaseBOS list must be serializable
         * too, which StudentBaseBOSBean is. The list object itself must also be serializable for
         * Java serialization to succeed.
         */
        public static class OptionsBean implements Serializable {

            private int id;
            private String name;
            private List<StudentBaseBOSBean> studentBaseBOS;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<StudentBaseBOSBean> getStudentBaseBOS() {
                return studentBaseBOS;
            }

            public void setStudentBaseBOS(List<StudentBaseBOSBean> studentBaseBOS) {
                this.studentBaseBOS = studentBaseBOS;
            }

            /**
             * Holds only id, headUrl and name, with no class name. The group a student belongs to
             * is known only through the enclosing OptionsBean.
             */
            public static class StudentBaseBOSBean implements Serializable {

                private int id;
                private String headUrl;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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
            }
        }
    }
}
