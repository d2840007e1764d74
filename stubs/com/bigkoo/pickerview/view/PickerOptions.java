// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a builder collects and
// hands to the picker view it builds (colours, texts, sizes, date range, custom layout).
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    // title bar
    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int titleColor = 0xFF000000;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleSize = 18;
    public int subCalSize = 17;

    // wheels
    public int contentTextSize = 18;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = 0xFFFFFFFF;

    // dialog
    public int outSideColor = 0x80000000;
    public boolean outSideCancelable = true;

    // own layout in place of the title bar
    public int layoutRes;
    public CustomListener customListener;

    // time picker
    /** year, month, day, hours, minutes, seconds: which columns are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
