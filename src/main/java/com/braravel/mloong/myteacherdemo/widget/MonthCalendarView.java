package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month grid of the attendance screens (Sunday first, one row per week). Each day can carry a
 * status set through the set*DaysHasThingList methods, drawn as a coloured dot under the number;
 * the days passed to setDateCorlor are drawn as filled circles. Tapping a day of the shown month
 * reports it through DateClick; onLeftClick / onRightClick step to the previous / next month.
 * The shown month is written as "yyyy.MM" into the TextView given to setTextView, which the
 * screens read back to build their requests.
 */
public class MonthCalendarView extends View {
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TODAY = Color.parseColor("#3ECFF5");
    private static final int COLOR_SELECT = Color.parseColor("#3ECFF5");
    private static final int COLOR_ATTEND = Color.parseColor("#5CDDFF");
    private static final int COLOR_WORK = Color.parseColor("#43D29E");
    private static final int COLOR_LEAVE = Color.parseColor("#FFB54C");
    private static final int COLOR_SICK = Color.parseColor("#A98BF5");
    private static final int COLOR_TRUANCY = Color.parseColor("#FF5959");
    private static final int COLOR_OTHER = Color.parseColor("#B9BBBF");
    private static final int COLOR_LATE = Color.parseColor("#FF9654");
    private static final int COLOR_OVERTIME = Color.parseColor("#4F8CF7");

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selYear;
    /**
     * Shown month, 0-based like Calendar.MONTH.
     */
    private int selMonth;
    private int selDay;
    private int currYear;
    private int currMonth;
    private int currDay;
    private TextView tvDate;
    private TextView tvWeek;
    private DateClick dateClick;
    private GestureDetector gestureDetector;

    private List<Integer> daysHasThingList = new ArrayList<>();
    private List<Integer> workDaysHasThingList = new ArrayList<>();
    private List<Integer> leaveDaysHasThingList = new ArrayList<>();
    private List<Integer> liveDaysHasThingList = new ArrayList<>();
    private List<Integer> sickDaysHasThingList = new ArrayList<>();
    private List<Integer> truanDaysHasThingList = new ArrayList<>();
    private List<Integer> otherDaysHasThingList = new ArrayList<>();
    private List<Integer> lateDaysHasThingList = new ArrayList<>();
    private List<Integer> toDaysHasThingList = new ArrayList<>();
    private List<Integer> overtimeDaysHasThingList = new ArrayList<>();
    /**
     * Days drawn as selected, and the status colour used for them (0 = default colour).
     */
    private List<Integer> selectDays = new ArrayList<>();
    private int selectStatus;

    public interface DateClick {
        void onClickOnDate(int day);
    }

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH);
        currDay = calendar.get(Calendar.DATE);
        selYear = currYear;
        selMonth = currMonth;
        selDay = currDay;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    selDay = day;
                    setWeekText();
                    if (dateClick != null) {
                        dateClick.onClickOnDate(day);
                    }
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * Shows the given month (0-based) with the given day (0 = keep the first day) as current
     * selection, and clears the selected days and the status marks.
     */
    public void setSelectYearMonth(int year, int month, int day) {
        selYear = year;
        selMonth = month;
        selDay = day > 0 ? day : 1;
        monthChanged();
    }

    /**
     * Same as setSelectYearMonth; used when a screen is opened on a given month.
     */
    public void setSelectYearMonths(int year, int month, int day) {
        setSelectYearMonth(year, month, day);
    }

    /**
     * Step to the previous month.
     */
    public void onLeftClick() {
        if (selMonth == 0) {
            selYear--;
            selMonth = 11;
        } else {
            selMonth--;
        }
        selDay = 1;
        monthChanged();
    }

    /**
     * Step to the next month.
     */
    public void onRightClick() {
        if (selMonth == 11) {
            selYear++;
            selMonth = 0;
        } else {
            selMonth++;
        }
        selDay = 1;
        monthChanged();
    }

    /**
     * tvDate receives the shown month as "yyyy.MM"; tvWeek (may be null) the week day of the
     * selected day.
     */
    public void setTextView(TextView tvDate, TextView tvWeek) {
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
        setDateText();
        setWeekText();
    }

    /**
     * Marks the given days as selected in the default colour.
     */
    public void setDateCorlor(List<Integer> days) {
        setDateCorlor(days, 0);
    }

    /**
     * Marks the given days as selected, coloured by the day's status code.
     */
    public void setDateCorlor(List<Integer> days, int status) {
        selectDays = days == null ? new ArrayList<Integer>() : new ArrayList<>(days);
        selectStatus = status;
        invalidate();
    }

    /** 出勤 / 打卡 days. */
    public void setDaysHasThingList(List<Integer> days) {
        daysHasThingList = nonNull(days);
        invalidate();
    }

    /** 外出公干 (teachers) or 出勤 (children) days. */
    public void setWorkDaysHasThingList(List<Integer> days) {
        workDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** 请假 days. */
    public void setLeaveDaysHasThingList(List<Integer> days) {
        leaveDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** 事假 days of a child. */
    public void setLiveDaysHasThingList(List<Integer> days) {
        liveDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** 病假 days of a child. */
    public void setSickDaysHasThingList(List<Integer> days) {
        sickDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** 缺卡 / 未请假 days. */
    public void setTruanDaysHasThingList(List<Integer> days) {
        truanDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** Days with another status. */
    public void setOtherDaysHasThingList(List<Integer> days) {
        otherDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** 迟到 / 早退 days. */
    public void setLateDaysHasThingList(List<Integer> days) {
        lateDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** Today's entry (not yet finished). */
    public void setToDaysHasThingList(List<Integer> days) {
        toDaysHasThingList = nonNull(days);
        invalidate();
    }

    /** 加班 days. */
    public void setovertimedaysDaysHasThingList(List<Integer> days) {
        overtimeDaysHasThingList = nonNull(days);
        invalidate();
    }

    private static List<Integer> nonNull(List<Integer> days) {
        return days == null ? new ArrayList<Integer>() : days;
    }

    private void monthChanged() {
        selectDays = new ArrayList<>();
        selectStatus = 0;
        setDateText();
        setWeekText();
        requestLayout();
        invalidate();
    }

    private void setDateText() {
        if (tvDate != null) {
            tvDate.setText(selYear + "." + (selMonth + 1 < 10 ? "0" : "") + (selMonth + 1));
        }
    }

    private void setWeekText() {
        if (tvWeek != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(selYear, selMonth, Math.max(1, selDay));
            String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            tvWeek.setText(weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(selYear, selMonth, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the 1st of the shown month, 0 = Sunday.
     */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(selYear, selMonth, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int rowCount() {
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    private float rowHeight() {
        return 44 * getResources().getDisplayMetrics().density;
    }

    private int dayAt(float x, float y) {
        float columnWidth = getWidth() / 7f;
        int column = (int) (x / columnWidth);
        int row = (int) (y / rowHeight());
        int day = row * 7 + column - firstColumn() + 1;
        if (column < 0 || column > 6 || day < 1 || day > daysInMonth()) {
            return 0;
        }
        return day;
    }

    /**
     * Colour of a status code: 1/2 attended, 3 out on business (children: attended), 4 leave
     * (children: personal leave), 5 sick leave, 6 missing punch / absent, 7 other, 8/9 late or
     * early, 10 today, 11 leave.
     */
    private int statusColor(int status) {
        switch (status) {
            case 1:
            case 2:
                return COLOR_ATTEND;
            case 3:
                return COLOR_WORK;
            case 4:
            case 11:
                return COLOR_LEAVE;
            case 5:
                return COLOR_SICK;
            case 6:
                return COLOR_TRUANCY;
            case 7:
                return COLOR_OTHER;
            case 8:
            case 9:
                return COLOR_LATE;
            default:
                return COLOR_SELECT;
        }
    }

    /**
     * Colour of the mark of a day, or 0 for an unmarked day.
     */
    private int markColor(int day) {
        if (truanDaysHasThingList.contains(day)) {
            return COLOR_TRUANCY;
        } else if (lateDaysHasThingList.contains(day)) {
            return COLOR_LATE;
        } else if (leaveDaysHasThingList.contains(day) || liveDaysHasThingList.contains(day)) {
            return COLOR_LEAVE;
        } else if (sickDaysHasThingList.contains(day)) {
            return COLOR_SICK;
        } else if (overtimeDaysHasThingList.contains(day)) {
            return COLOR_OVERTIME;
        } else if (workDaysHasThingList.contains(day)) {
            return COLOR_WORK;
        } else if (daysHasThingList.contains(day)) {
            return COLOR_ATTEND;
        } else if (otherDaysHasThingList.contains(day)) {
            return COLOR_OTHER;
        } else if (toDaysHasThingList.contains(day)) {
            return COLOR_TODAY;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (rowCount() * rowHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float columnWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        float radius = Math.min(columnWidth, rowHeight) * 0.36f;
        int first = firstColumn();
        int days = daysInMonth();
        paint.setTextSize(14 * density);
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = (cell % 7) * columnWidth + columnWidth / 2f;
            float cy = (cell / 7) * rowHeight + rowHeight / 2f;
            boolean isToday = selYear == currYear && selMonth == currMonth && day == currDay;
            int textColor = isToday ? COLOR_TODAY : COLOR_TEXT;
            if (selectDays.contains(day)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(statusColor(selectStatus));
                canvas.drawCircle(cx, cy, radius, paint);
                textColor = Color.WHITE;
            }
            int mark = markColor(day);
            if (mark != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mark);
                canvas.drawCircle(cx, cy + radius + 3 * density, 2.5f * density, paint);
            }
            paint.setColor(textColor);
            float baseline = cy - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(isToday ? "今" : String.valueOf(day), cx, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
