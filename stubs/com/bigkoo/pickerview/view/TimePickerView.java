// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a bottom dialog with
// one android NumberPicker per shown column (year, month, day, hour, minute, second), kept inside
// the builder's date range. Confirming (or returnData()) hands the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = copyOrDefault(options.startDate, 1900, Calendar.JANUARY, 1, 0, 0, 0);
        end = copyOrDefault(options.endDate, 2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (start.after(end)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        current = Calendar.getInstance();
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        int pad = dp(8);
        columns.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return index == 0 ? String.valueOf(value) : String.format("%02d", value);
                }
            });
            // NumberPicker.setTextSize exists only from API 29, so on older devices the wheel
            // numbers keep the platform size and contentTextSize reaches only the labels, while
            // the library's own wheels take the text size on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    setField(index, newVal);
                    refresh();
                }
            });
            pickers[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            String label = options.labels != null && i < options.labels.length ? options.labels[i] : null;
            if (label != null && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(Color.parseColor("#333333"));
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                columns.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        setContent(columns);
        refresh();
    }

    /** Hands the date now shown to the listener, as the confirm button does. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), confirmView);
        }
    }

    @Override
    protected void confirm() {
        returnData();
    }

    /** Puts a column's value into the date; months are shown 1..12. */
    private void setField(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day valid in the new month, e.g. 31 January -> 28/29 February.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, field == Calendar.MONTH ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
    }

    /** Keeps the date inside the range and sets every column's bounds and value from it. */
    private void refresh() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = field == Calendar.DAY_OF_MONTH ? 1 : current.getActualMinimum(field);
            int high = current.getActualMaximum(field);
            int min = atStart ? Math.max(low, start.get(field)) : low;
            int max = atEnd ? Math.min(high, end.get(field)) : high;
            int value = current.get(field);
            NumberPicker picker = pickers[i];
            if (picker != null) {
                int shift = field == Calendar.MONTH ? 1 : 0;
                // Widen first so the new bounds never cross the old value.
                picker.setMinValue(Math.min(picker.getMinValue(), min + shift));
                picker.setMaxValue(Math.max(picker.getMaxValue(), max + shift));
                picker.setValue(value + shift);
                picker.setMinValue(min + shift);
                picker.setMaxValue(max + shift);
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    private static Calendar copyOrDefault(Calendar source, int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        if (source != null) {
            c.setTimeInMillis(source.getTimeInMillis());
        } else {
            c.set(year, month, day, hour, minute, second);
        }
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
