/*
 * Maps one calendar result: data → result, which pairs a MapsBean of per-key Integer values with
 * an AttendanceInformationBean summary. MapsBean uses Gson's @SerializedName to bind the keys "01"
 * through "31" to the fields _$01 through _$31, because a Java field name cannot start with a
 * digit. Gson fills each field whose key is present and leaves the rest null, so any of the 31
 * getters may return null. The summary keeps attendance, overtime and askForLeave as String and
 * notClockIn as int.
 */
package com.braravel.my_library.model;

import com.google.gson.annotations.SerializedName;

public class TeacherCalendarBean {

    /**
     * Null until set. Every read goes through data and then result, so each hop needs a null
     * check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object, not a list, unlike the result fields in StudentsReciverBean and
         * TeacherMailBean.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * Null when the whole key is missing, so check it before calling any of its getters.
             */
            private MapsBean maps;
            /**
             * Null when absent, so its notClockIn cannot be read without a null check first.
             */
            private AttendanceInformationBean attendanceInformation;

            public MapsBean getMaps() {
                return maps;
            }

            public void setMaps(MapsBean maps) {
                this.maps = maps;
            }

            public AttendanceInformationBean getAttendanceInformation() {
                return attendanceInformation;
            }

            public void setAttendanceInformation(AttendanceInformationBean attendanceInformation) {
                this.attendanceInformation = attendanceInformation;
            }

            /**
             * Exactly 31 fields, one per two-digit key. Gson skips unknown keys by default, so a
             * key such as "32" has no field and is dropped. A key without its leading zero, such
             * as "5", does not match "05" and is dropped as well.
             */
            public static class MapsBean {

                /**
                 * Integer rather than int, so an absent key stays null, and assigning get_$01() to
                 * an int throws NullPointerException when it is null. For input {"01":2}, this
                 * field holds 2 and _$02 through _$31 stay null.
                 */
                @SerializedName("01")
                private Integer _$01;
                /**
                 * Each field is bound to its key by the annotation only. Renaming _$02 keeps key
                 * "02" mapped to it, while editing the annotation string changes which key fills
                 * it.
                 */
                @SerializedName("02")
                private Integer _$02;
                @SerializedName("03")
                private Integer _$03;
                @SerializedName("04")
                private Integer _$04;
                @SerializedName("05")
                private Integer _$05;
                @SerializedName("06")
                private Integer _$06;
                @SerializedName("07")
                private Integer _$07;
                @SerializedName("08")
                private Integer _$08;
                @SerializedName("09")
                private Integer _$09;
                @SerializedName("10")
                private Integer _$10;
                @SerializedName("11")
                private Integer _$11;
                @SerializedName("12")
                private Integer _$12;
                @SerializedName("13")
                private Integer _$13;
                @SerializedName("14")
                private Integer _$14;
                @SerializedName("15")
                private Integer _$15;
                @SerializedName("16")
                private Integer _$16;
                @SerializedName("17")
                private Integer _$17;
                @SerializedName("18")
                private Integer _$18;
                @SerializedName("19")
                private Integer _$19;
                @SerializedName("20")
                private Integer _$20;
                @SerializedName("21")
                private Integer _$21;
                @SerializedName("22")
                private Integer _$22;
                @SerializedName("23")
                private Integer _$23;
                @SerializedName("24")
                private Integer _$24;
                @SerializedName("25")
                private Integer _$25;
                @SerializedName("26")
                private Integer _$26;
                @SerializedName("27")
                private Integer _$27;
                @SerializedName("28")
                private Integer _$28;
                @SerializedName("29")
                private Integer _$29;
                @SerializedName("30")
                private Integer _$30;
                /**
                 * Last key. Input with fewer keys simply leaves the remaining fields null.
                 */
                @SerializedName("31")
                private Integer _$31;

                /**
                 * Getters follow the field names, so key "01" is read with get_$01(). There is no
                 * lookup by key string, so a caller holding a number must select the matching
                 * getter itself, for example with a switch.
                 */
                public Integer get_$01() {
                    return _$01;
                }

                /**
                 * Accepts null, which clears the value, and no range check is made on the number.
                 */
                public void set_$01(Integer _$01) {
                    this._$01 = _$01;
                }

                public Integer get_$02() {
                    return _$02;
                }

                public void set_$02(Integer _$02) {
                    this._$02 = _$02;
                }

                public Integer get_$03() {
                    return _$03;
                }

                public void set_$03(Integer _$03) {
                    this._$03 = _$03;
                }

                public Integer get_$04() {
                    return _$04;
                }

                public void set_$04(Integer _$04) {
                    this._$04 = _$04;
                }

                public Integer get_$05() {
                    return _$05;
                }

                public void set_$05(Integer _$05) {
                    this._$05 = _$05;
                }

                public Integer get_$06() {
                    return _$06;
                }

                public void set_$06(Integer _$06) {
                    this._$06 = _$06;
                }

                public Integer get_$07() {
                    return _$07;
                }

                public void set_$07(Integer _$07) {
                    this._$07 = _$07;
                }

                public Integer get_$08() {
                    return _$08;
                }

                public void set_$08(Integer _$08) {
                    this._$08 = _$08;
                }

                public Integer get_$09() {
                    return _$09;
                }

                public void set_$09(Integer _$09) {
                    this._$09 = _$09;
                }

                public Integer get_$10() {
                    return _$10;
                }

                public void set_$10(Integer _$10) {
                    this._$10 = _$10;
                }

                public Integer get_$11() {
                    return _$11;
                }

                public void set_$11(Integer _$11) {
                    this._$11 = _$11;
                }

                public Integer get_$12() {
                    return _$12;
                }

                public void set_$12(Integer _$12) {
                    this._$12 = _$12;
                }

                public Integer get_$13() {
                    return _$13;
                }

                public void set_$13(Integer _$13) {
                    this._$13 = _$13;
                }

                public Integer get_$14() {
                    return _$14;
                }

                public void set_$14(Integer _$14) {
                    this._$14 = _$14;
                }

                public Integer get_$15() {
                    return _$15;
                }

                public void set_$15(Integer _$15) {
                    this._$15 = _$15;
                }

                public Integer get_$16() {
                    return _$16;
                }

                public void set_$16(Integer _$16) {
                    this._$16 = _$16;
                }

                public Integer get_$17() {
                    return _$17;
                }

                public void set_$17(Integer _$17) {
                    this._$17 = _$17;
                }

                public Integer get_$18() {
                    return _$18;
                }

                public void set_$18(Integer _$18) {
                    this._$18 = _$18;
                }

                public Integer get_$19() {
                    return _$19;
                }

                public void set_$19(Integer _$19) {
                    this._$19 = _$19;
                }

                public Integer get_$20() {
                    return _$20;
                }

                public void set_$20(Integer _$20) {
                    this._$20 = _$20;
                }

                public Integer get_$21() {
                    return _$21;
                }

                public void set_$21(Integer _$21) {
                    this._$21 = _$21;
                }

                public Integer get_$22() {
                    return _$22;
                }

                public void set_$22(Integer _$22) {
                    this._$22 = _$22;
                }

                public Integer get_$23() {
                    return _$23;
                }

                public void set_$23(Integer _$23) {
                    this._$23 = _$23;
                }

                public Integer get_$24() {
                    return _$24;
                }

                public void set_$24(Integer _$24) {
                    this._$24 = _$24;
                }

                public Integer get_$25() {
                    return _$25;
                }

                public void set_$25(Integer _$25) {
                    this._$25 = _$25;
                }

                public Integer get_$26() {
                    return _$26;
                }

                public void set_$26(Integer _$26) {
                    this._$26 = _$26;
                }

                public Integer get_$27() {
                    return _$27;
                }

                public void set_$27(Integer _$27) {
                    this._$27 = _$27;
                }

                public Integer get_$28() {
                    return _$28;
                }

                public void set_$28(Integer _$28) {
                    this._$28 = _$28;
                }

                public Integer get_$29() {
                    return _$29;
                }

                public void set_$29(Integer _$29) {
                    this._$29 = _$29;
                }

                public Integer get_$30() {
                    return _$30;
                }

                public void set_$30(Integer _$30) {
                    this._$30 = _$30;
                }

                /**
                 * Getter for key "31", which, like every other getter here, may return null.
                 */
                public Integer get_$31() {
                    return _$31;
                }

                /**
                 * Setting a field to null removes its key from Gson output under default settings,
                 * since nulls are not written unless serializeNulls is enabled.
                 */
                public void set_$31(Integer _$31) {
                    this._$31 = _$31;
                }
            }

            /**
             * Summary block of three String values and one int. Unlike TypesBean in
             * TeacherAttendBean, it folds the leave categories into a single askForLeave string.
             */
            public static class AttendanceInformationBean {

                private String attendance;
                private String overtime;
                /**
                 * A single leave value, where TeacherAttendBean splits leave into affairLeave,
                 * sickLeave, paidVacation and paidLeave.
                 */
                private String askForLeave;
                /**
                 * int, so an absent value reads as 0 rather than null, unlike the Integer fields
                 * of MapsBean.
                 */
                private int notClockIn;

                /**
                 * Returns the stored String with no parsing, so a value like "20" must be
                 * converted by the caller before it can be used as a number.
                 */
                public String getAttendance() {
                    return attendance;
                }

                public void setAttendance(String attendance) {
                    this.attendance = attendance;
                }

                public String getOvertime() {
                    return overtime;
                }

                public void setOvertime(String overtime) {
                    this.overtime = overtime;
                }

                public String getAskForLeave() {
                    return askForLeave;
                }

                public void setAskForLeave(String askForLeave) {
                    this.askForLeave = askForLeave;
                }

                public int getNotClockIn() {
                    return notClockIn;
                }

                public void setNotClockIn(int notClockIn) {
                    this.notClockIn = notClockIn;
                }
            }
        }
    }
}
