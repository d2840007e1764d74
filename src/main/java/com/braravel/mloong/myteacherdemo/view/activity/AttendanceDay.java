package com.braravel.mloong.myteacherdemo.view.activity;

import com.braravel.my_library.model.BabySchoolBean;

/**
 * The tapped day of a teacher's attendance month (BabySchoolBean), as MYAttendanceActivity and
 * TeacherAttendanceDetailsActivity show it under their calendars.
 */
class AttendanceDay {

    /**
     * Status of the selected day and of its first two entries, filled by read.
     */
    int firstStatus;
    int id;
    int detailCount;
    int[] states = new int[2];
    String[] times = new String[2];

    /**
     * Reads day (1 to 31) of data into firstStatus, id, detailCount and the first two entries'
     * states / times. False when the month has no such day.
     */
    boolean read(BabySchoolBean.DataBean data, int day) {
        BabySchoolBean.DataBean.DayBean bean = dayOf(data, day);
        if (bean == null) {
            return false;
        }
        firstStatus = bean.getFirstStatus();
        id = bean.getId();
        detailCount = bean.getDetails() == null ? 0 : bean.getDetails().size();
        for (int i = 0; i < detailCount && i < 2; i++) {
            states[i] = bean.getDetails().get(i).getStatus();
            times[i] = bean.getDetails().get(i).getStartTime() + "-" + bean.getDetails().get(i).getEndTime();
        }
        return true;
    }

    private static BabySchoolBean.DataBean.DayBean dayOf(BabySchoolBean.DataBean data, int day) {
        switch (day) {
            case 1:
                return data.get_$01();
            case 2:
                return data.get_$02();
            case 3:
                return data.get_$03();
            case 4:
                return data.get_$04();
            case 5:
                return data.get_$05();
            case 6:
                return data.get_$06();
            case 7:
                return data.get_$07();
            case 8:
                return data.get_$08();
            case 9:
                return data.get_$09();
            case 10:
                return data.get_$10();
            case 11:
                return data.get_$11();
            case 12:
                return data.get_$12();
            case 13:
                return data.get_$13();
            case 14:
                return data.get_$14();
            case 15:
                return data.get_$15();
            case 16:
                return data.get_$16();
            case 17:
                return data.get_$17();
            case 18:
                return data.get_$18();
            case 19:
                return data.get_$19();
            case 20:
                return data.get_$20();
            case 21:
                return data.get_$21();
            case 22:
                return data.get_$22();
            case 23:
                return data.get_$23();
            case 24:
                return data.get_$24();
            case 25:
                return data.get_$25();
            case 26:
                return data.get_$26();
            case 27:
                return data.get_$27();
            case 28:
                return data.get_$28();
            case 29:
                return data.get_$29();
            case 30:
                return data.get_$30();
            case 31:
                return data.get_$31();
            default:
                return null;
        }
    }

    /**
     * Label of an entry status, with the codes getTeacherInfo uses for the calendar: 1/2 出勤,
     * 3 外出公干, 6 缺卡, 7 其他, 8 迟到, 9 早退, 11 请假.
     */
    static String getStateText(int state) {
        switch (state) {
            case 1:
            case 2:
                return "出勤";
            case 3:
                return "外出公干";
            case 6:
                return "缺卡";
            case 7:
                return "其他";
            case 8:
                return "迟到";
            case 9:
                return "早退";
            case 11:
                return "请假";
            default:
                return "";
        }
    }
}
