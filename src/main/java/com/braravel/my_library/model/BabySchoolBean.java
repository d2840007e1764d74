/*
 * Holds one month of daily attendance. DataBean has 31 DayBean fields, each bound by Gson's
 * @SerializedName to a two-digit key from "01" to "31". Each DayBean carries an int id, an int
 * firstStatus and a list of DetailsBean entries, each with a status and two time strings. Reads go
 * getData(), then get_$NN(), then getDetails(). There is no indexed access, and any day missing
 * from the input stays null.
 */
package com.braravel.my_library.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 幼儿或教师一个月的每日考勤
 */
public class BabySchoolBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Day keys must match exactly: get_$07() is filled only from the key "07", so an input key "7"
     * matches no field and that day stays null. Java identifiers cannot begin with a digit, so the
     * annotation supplies the key while the field carries the _$ prefix.
     */
    public static class DataBean {

        @SerializedName("01") private DayBean _$01;
        @SerializedName("02") private DayBean _$02;
        @SerializedName("03") private DayBean _$03;
        @SerializedName("04") private DayBean _$04;
        @SerializedName("05") private DayBean _$05;
        @SerializedName("06") private DayBean _$06;
        @SerializedName("07") private DayBean _$07;
        @SerializedName("08") private DayBean _$08;
        @SerializedName("09") private DayBean _$09;
        @SerializedName("10") private DayBean _$10;
        @SerializedName("11") private DayBean _$11;
        @SerializedName("12") private DayBean _$12;
        @SerializedName("13") private DayBean _$13;
        @SerializedName("14") private DayBean _$14;
        @SerializedName("15") private DayBean _$15;
        @SerializedName("16") private DayBean _$16;
        @SerializedName("17") private DayBean _$17;
        @SerializedName("18") private DayBean _$18;
        @SerializedName("19") private DayBean _$19;
        @SerializedName("20") private DayBean _$20;
        @SerializedName("21") private DayBean _$21;
        @SerializedName("22") private DayBean _$22;
        @SerializedName("23") private DayBean _$23;
        @SerializedName("24") private DayBean _$24;
        @SerializedName("25") private DayBean _$25;
        @SerializedName("26") private DayBean _$26;
        @SerializedName("27") private DayBean _$27;
        @SerializedName("28") private DayBean _$28;
        /**
         * Days 29 to 31 exist on every instance. If the input lacks those keys, as a shorter
         * month's data may, Gson leaves the fields null, so get_$29() to get_$31() need null
         * checks.
         */
        @SerializedName("29") private DayBean _$29;
        @SerializedName("30") private DayBean _$30;
        @SerializedName("31") private DayBean _$31;

        /**
         * The day number lives only in the method name. To read day 9 a caller calls get_$09(),
         * and a loop from 1 to 31 has to map each number to one of these 31 getters itself.
         */
        public DayBean get_$01() {
            return _$01;
        }

        public void set_$01(DayBean _$01) {
            this._$01 = _$01;
        }

        public DayBean get_$02() {
            return _$02;
        }

        public void set_$02(DayBean _$02) {
            this._$02 = _$02;
        }

        public DayBean get_$03() {
            return _$03;
        }

        public void set_$03(DayBean _$03) {
            this._$03 = _$03;
        }

        public DayBean get_$04() {
            return _$04;
        }

        public void set_$04(DayBean _$04) {
            this._$04 = _$04;
        }

        public DayBean get_$05() {
            return _$05;
        }

        public void set_$05(DayBean _$05) {
            this._$05 = _$05;
        }

        public DayBean get_$06() {
            return _$06;
        }

        public void set_$06(DayBean _$06) {
            this._$06 = _$06;
        }

        public DayBean get_$07() {
            return _$07;
        }

        public void set_$07(DayBean _$07) {
            this._$07 = _$07;
        }

        public DayBean get_$08() {
            return _$08;
        }

        public void set_$08(DayBean _$08) {
            this._$08 = _$08;
        }

        public DayBean get_$09() {
            return _$09;
        }

        public void set_$09(DayBean _$09) {
            this._$09 = _$09;
        }

        public DayBean get_$10() {
            return _$10;
        }

        public void set_$10(DayBean _$10) {
            this._$10 = _$10;
        }

        public DayBean get_$11() {
            return _$11;
        }

        public void set_$11(DayBean _$11) {
            this._$11 = _$11;
        }

        public DayBean get_$12() {
            return _$12;
        }

        public void set_$12(DayBean _$12) {
            this._$12 = _$12;
        }

        public DayBean get_$13() {
            return _$13;
        }

        public void set_$13(DayBean _$13) {
            this._$13 = _$13;
        }

        public DayBean get_$14() {
            return _$14;
        }

        public void set_$14(DayBean _$14) {
            this._$14 = _$14;
        }

        public DayBean get_$15() {
            return _$15;
        }

        public void set_$15(DayBean _$15) {
            this._$15 = _$15;
        }

        public DayBean get_$16() {
            return _$16;
        }

        public void set_$16(DayBean _$16) {
            this._$16 = _$16;
        }

        public DayBean get_$17() {
            return _$17;
        }

        public void set_$17(DayBean _$17) {
            this._$17 = _$17;
        }

        public DayBean get_$18() {
            return _$18;
        }

        public void set_$18(DayBean _$18) {
            this._$18 = _$18;
        }

        public DayBean get_$19() {
            return _$19;
        }

        public void set_$19(DayBean _$19) {
            this._$19 = _$19;
        }

        public DayBean get_$20() {
            return _$20;
        }

        public void set_$20(DayBean _$20) {
            this._$20 = _$20;
        }

        public DayBean get_$21() {
            return _$21;
        }

        public void set_$21(DayBean _$21) {
            this._$21 = _$21;
        }

        public DayBean get_$22() {
            return _$22;
        }

        public void set_$22(DayBean _$22) {
            this._$22 = _$22;
        }

        public DayBean get_$23() {
            return _$23;
        }

        public void set_$23(DayBean _$23) {
            this._$23 = _$23;
        }

        public DayBean get_$24() {
            return _$24;
        }

        public void set_$24(DayBean _$24) {
            this._$24 = _$24;
        }

        public DayBean get_$25() {
            return _$25;
        }

        public void set_$25(DayBean _$25) {
            this._$25 = _$25;
        }

        public DayBean get_$26() {
            return _$26;
        }

        public void set_$26(DayBean _$26) {
            this._$26 = _$26;
        }

        public DayBean get_$27() {
            return _$27;
        }

        public void set_$27(DayBean _$27) {
            this._$27 = _$27;
        }

        public DayBean get_$28() {
            return _$28;
        }

        public void set_$28(DayBean _$28) {
            this._$28 = _$28;
        }

        public DayBean get_$29() {
            return _$29;
        }

        public void set_$29(DayBean _$29) {
            this._$29 = _$29;
        }

        public DayBean get_$30() {
            return _$30;
        }

        public void set_$30(DayBean _$30) {
            this._$30 = _$30;
        }

        /**
         * Day 31 is the last field, so a day number above 31 has no getter. Such a key in the
         * input matches no field and is not kept.
         */
        public DayBean get_$31() {
            return _$31;
        }

        public void set_$31(DayBean _$31) {
            this._$31 = _$31;
        }

        /**
         * id and firstStatus are primitive ints, so a day object present in the input without
         * those keys reads 0 for both. A day absent altogether is null instead, and callers must
         * handle the two cases separately.
         */
        public static class DayBean {

            private int id;
            private int firstStatus;
            /**
             * details is null when its key is absent and an empty list when the input has an empty
             * array. The getter returns the stored list without copying.
             */
            private List<DetailsBean> details;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * firstStatus is a single int kept apart from the status values inside details.
             * Nothing here derives one from the other, so each must be read on its own.
             */
            public int getFirstStatus() {
                return firstStatus;
            }

            public void setFirstStatus(int firstStatus) {
                this.firstStatus = firstStatus;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            /**
             * startTime and endTime are stored as strings with no parsing or order check. status
             * is a primitive int and reads 0 when missing.
             */
            public static class DetailsBean {

                private int status;
                private String startTime;
                private String endTime;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }
            }
        }
    }
}
