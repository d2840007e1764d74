/*
 * Nests a list of ResultBean groups in a DataBean. Each group is keyed by an int gradeId and holds
 * a list of StatisticalBean rows with grade and class names and two counts. Readers walk data,
 * then result, then each statistical list. Any level may be null if its setter was never called,
 * and an empty list simply yields no rows.
 */
package com.braravel.my_library.model;

import java.util.List;

public class KindDayBean {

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

            /**
             * An int here, while StatisticalBean.gradeId is a String, so matching a row to its
             * group needs a conversion such as String.valueOf(gradeId) before equals.
             */
            private int gradeId;
            private List<StatisticalBean> statistical;

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public List<StatisticalBean> getStatistical() {
                return statistical;
            }

            public void setStatistical(List<StatisticalBean> statistical) {
                this.statistical = statistical;
            }

            public static class StatisticalBean {

                private String gradeId;
                private String gradeName;
                private int klassId;
                private String klassName;
                /**
                 * actualNum and totalNum are ints, so dividing them directly truncates: 18 / 20
                 * gives 0, and a fraction needs a cast to double first. A totalNum of 0 must be
                 * guarded, because int division by zero throws ArithmeticException.
                 */
                private int actualNum;
                private int totalNum;

                public String getGradeId() {
                    return gradeId;
                }

                public void setGradeId(String gradeId) {
                    this.gradeId = gradeId;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public int getKlassId() {
                    return klassId;
                }

                public void setKlassId(int klassId) {
                    this.klassId = klassId;
                }

                public String getKlassName() {
                    return klassName;
                }

                public void setKlassName(String klassName) {
                    this.klassName = klassName;
                }

                public int getActualNum() {
                    return actualNum;
                }

                public void setActualNum(int actualNum) {
                    this.actualNum = actualNum;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }
            }
        }
    }
}
