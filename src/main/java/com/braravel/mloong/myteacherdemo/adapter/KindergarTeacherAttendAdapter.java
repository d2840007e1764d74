/*
 * Binds one row per teacher attendance record: avatar, name, title, six hour-based totals and a
 * count of missed clock-ins. Each total is read as a numeric string of hours and rewritten as
 * whole days of 8 hours plus leftover hours by the same nested branching. The result is stored in
 * a field and then set on its TextView. Tapping the row's info area reports the view and position
 * to the listener, provided one was set before binding.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.TeacherAttendBean;

import java.util.List;

public class KindergarTeacherAttendAdapter extends RecyclerView.Adapter<KindergarTeacherAttendAdapter.ViewHolder> {

    private Context context;
    /**
     * Formatted text for the current row, reassigned on every bind; each field holds only the last
     * bound row's values.
     */
    private String attend, leave, sick, paid, overtime, breakoff, unpunch;
    /**
     * The caller's list is stored by reference. Its size is the row count, and each record
     * supplies the name, title, avatar and getTypes() figures.
     */
    private List<TeacherAttendBean.DataBean.RecordsBean> list;
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KindergarTeacherAttendAdapter(Context context, List<TeacherAttendBean.DataBean.RecordsBean> result) {
        this.context = context;
        this.list = result;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacherattend, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // With a URL, the avatar loads as a circle crop, showing the default image while loading
        // and on error.
        if (list.get(position).getHead() != null)
            Glide.with(context).load(list.get(position).getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.imaPeople);
        else {
            // Without a URL, any pending Glide request on this recycled ImageView is cleared
            // first, so a late load for an earlier row cannot replace the default image.
            Glide.with(context).clear(viewHolder.imaPeople);
            viewHolder.imaPeople.setImageResource(R.mipmap.wo_jiaoshitouxiang);
        }
        viewHolder.txAttendteacherName.setText(list.get(position).getName());
        viewHolder.txAttendteacherClass.setText(list.get(position).getTitle());
        // Converts attendance hours to days of 8 hours plus remaining hours, casting the remainder
        // to int for whole values. "20" gives 2 days 4 hours, shown as "2天4小时". "16" or "16.0"
        // leaves no remainder and gives "2天". "5" is under one day and gives "5小时", and "0" gives
        // "0小时".
        if (isInteger(list.get(position).getTypes().getAttendance())) {
            if ((int) Double.parseDouble(list.get(position).getTypes().getAttendance()) / 8 != 0) {
                if (Double.parseDouble(list.get(position).getTypes().getAttendance()) % 8 != 0) {
                    attend = ((int) Double.parseDouble(list.get(position).getTypes().getAttendance()) / 8) + "天" + ((int) Double.parseDouble(list.get(position).getTypes().getAttendance()) % 8) + "小时";
                } else {
                    attend = ((int) Double.parseDouble(list.get(position).getTypes().getAttendance()) / 8) + "天";
                }
            } else {
                attend = ((int) Double.parseDouble(list.get(position).getTypes().getAttendance()) % 8) + "小时";
            }
        } else {
            // For a fractional value the day count comes from the truncated int, but the remainder
            // stays a double. "10.5" gives 1 and 2.5, shown as "1天2.5小时", and "3.5" gives "3.5小时".
            // A value that is not a number throws NumberFormatException during the bind.
            if ((int) Double.parseDouble(list.get(position).getTypes().getAttendance()) / 8 != 0) {
                attend = ((int) Double.parseDouble(list.get(position).getTypes().getAttendance()) / 8) + "天" + (Double.parseDouble(list.get(position).getTypes().getAttendance()) % 8) + "小时";
            } else {
                attend = (Double.parseDouble(list.get(position).getTypes().getAttendance()) % 8) + "小时";
            }
        }

        // Personal-leave hours from getAffairLeave go through the same day-and-hour conversion as
        // attendance and land in leave.
        if (isInteger(list.get(position).getTypes().getAffairLeave())) {
            if ((int) Double.parseDouble(list.get(position).getTypes().getAffairLeave()) / 8 != 0) {
                if (Double.parseDouble(list.get(position).getTypes().getAffairLeave()) % 8 != 0) {
                    leave = ((int) Double.parseDouble(list.get(position).getTypes().getAffairLeave()) / 8) + "天" + ((int) Double.parseDouble(list.get(position).getTypes().getAffairLeave()) % 8) + "小时";
                } else {
                    leave = ((int) Double.parseDouble(list.get(position).getTypes().getAffairLeave()) / 8) + "天";
                }
            } else {
                leave = ((int) Double.parseDouble(list.get(position).getTypes().getAffairLeave()) % 8) + "小时";
            }
        } else {
            if ((int) Double.parseDouble(list.get(position).getTypes().getAffairLeave()) / 8 != 0) {
                leave = ((int) Double.parseDouble(list.get(position).getTypes().getAffairLeave()) / 8) + "天" + (Double.parseDouble(list.get(position).getTypes().getAffairLeave()) % 8) + "小时";
            } else {
                leave = (Double.parseDouble(list.get(position).getTypes().getAffairLeave()) % 8) + "小时";
            }
        }

        // Sick-leave hours use the same conversion; "9" gives "1天1小时".
        if (isInteger(list.get(position).getTypes().getSickLeave())) {
            if ((int) Double.parseDouble(list.get(position).getTypes().getSickLeave()) / 8 != 0) {
                if (Double.parseDouble(list.get(position).getTypes().getSickLeave()) % 8 != 0) {
                    sick = ((int) Double.parseDouble(list.get(position).getTypes().getSickLeave()) / 8) + "天" + ((int) Double.parseDouble(list.get(position).getTypes().getSickLeave()) % 8) + "小时";
                } else {
                    sick = ((int) Double.parseDouble(list.get(position).getTypes().getSickLeave()) / 8) + "天";
                }
            } else {
                sick = ((int) Double.parseDouble(list.get(position).getTypes().getSickLeave()) % 8) + "小时";
            }
        } else {
            if ((int) Double.parseDouble(list.get(position).getTypes().getSickLeave()) / 8 != 0) {
                sick = ((int) Double.parseDouble(list.get(position).getTypes().getSickLeave()) / 8) + "天" + (Double.parseDouble(list.get(position).getTypes().getSickLeave()) % 8) + "小时";
            } else {
                sick = (Double.parseDouble(list.get(position).getTypes().getSickLeave()) % 8) + "小时";
            }
        }

        // Paid-vacation hours use the same conversion; "24" gives "3天".
        if (isInteger(list.get(position).getTypes().getPaidVacation())) {
            if ((int) Double.parseDouble(list.get(position).getTypes().getPaidVacation()) / 8 != 0) {
                if (Double.parseDouble(list.get(position).getTypes().getPaidVacation()) % 8 != 0) {
                    paid = ((int) Double.parseDouble(list.get(position).getTypes().getPaidVacation()) / 8) + "天" + ((int) Double.parseDouble(list.get(position).getTypes().getPaidVacation()) % 8) + "小时";
                } else {
                    paid = ((int) Double.parseDouble(list.get(position).getTypes().getPaidVacation()) / 8) + "天";
                }
            } else {
                paid = ((int) Double.parseDouble(list.get(position).getTypes().getPaidVacation()) % 8) + "小时";
            }
        } else {
            if ((int) Double.parseDouble(list.get(position).getTypes().getPaidVacation()) / 8 != 0) {
                paid = ((int) Double.parseDouble(list.get(position).getTypes().getPaidVacation()) / 8) + "天" + (Double.parseDouble(list.get(position).getTypes().getPaidVacation()) % 8) + "小时";
            } else {
                paid = (Double.parseDouble(list.get(position).getTypes().getPaidVacation()) % 8) + "小时";
            }
        }

        // Overtime hours use the same conversion; "7.5" takes the fractional path and gives
        // "7.5小时".
        if (isInteger(list.get(position).getTypes().getOvertime())) {
            if ((int) Double.parseDouble(list.get(position).getTypes().getOvertime()) / 8 != 0) {
                if (Double.parseDouble(list.get(position).getTypes().getOvertime()) % 8 != 0) {
                    overtime = ((int) Double.parseDouble(list.get(position).getTypes().getOvertime()) / 8) + "天" + ((int) Double.parseDouble(list.get(position).getTypes().getOvertime()) % 8) + "小时";
                } else {
                    overtime = ((int) Double.parseDouble(list.get(position).getTypes().getOvertime()) / 8) + "天";
                }
            } else {
                overtime = ((int) Double.parseDouble(list.get(position).getTypes().getOvertime()) % 8) + "小时";
            }
        } else {
            if ((int) Double.parseDouble(list.get(position).getTypes().getOvertime()) / 8 != 0) {
                overtime = ((int) Double.parseDouble(list.get(position).getTypes().getOvertime()) / 8) + "天" + (Double.parseDouble(list.get(position).getTypes().getOvertime()) % 8) + "小时";
            } else {
                overtime = (Double.parseDouble(list.get(position).getTypes().getOvertime()) % 8) + "小时";
            }
        }

        // Hours from getPaidLeave feed breakoff, which is shown in txBreakoffnumber.
        if (isInteger(list.get(position).getTypes().getPaidLeave())) {
            if ((int) Double.parseDouble(list.get(position).getTypes().getPaidLeave()) / 8 != 0) {
                if (Double.parseDouble(list.get(position).getTypes().getPaidLeave()) % 8 != 0) {
                    breakoff = ((int) Double.parseDouble(list.get(position).getTypes().getPaidLeave()) / 8) + "天" + ((int) Double.parseDouble(list.get(position).getTypes().getPaidLeave()) % 8) + "小时";
                } else {
                    breakoff = ((int) Double.parseDouble(list.get(position).getTypes().getPaidLeave()) / 8) + "天";
                }
            } else {
                breakoff = ((int) Double.parseDouble(list.get(position).getTypes().getPaidLeave()) % 8) + "小时";
            }
        } else {
            if ((int) Double.parseDouble(list.get(position).getTypes().getPaidLeave()) / 8 != 0) {
                breakoff = ((int) Double.parseDouble(list.get(position).getTypes().getPaidLeave()) / 8) + "天" + (Double.parseDouble(list.get(position).getTypes().getPaidLeave()) % 8) + "小时";
            } else {
                breakoff = (Double.parseDouble(list.get(position).getTypes().getPaidLeave()) % 8) + "小时";
            }
        }

        // Missed clock-ins are a count, not hours, so they skip the day conversion and only get
        // the "次" suffix.
        unpunch = String.valueOf(list.get(position).getTypes().getNotClockIn() + "次");

        // Every branch above assigns all seven strings, so no value from an earlier bound row
        // carries into this one.
        viewHolder.txTeacherattendnumber.setText(attend);
        viewHolder.txTeacherleavenumber.setText(leave);
        viewHolder.txTeachersicknumber.setText(sick);
        viewHolder.txTeacherpaidnumber.setText(paid);
        viewHolder.txOvertimenumber.setText(overtime);
        viewHolder.txBreakoffnumber.setText(breakoff);
        viewHolder.txUnpunchnumber.setText(unpunch);

        //如果设置了回调，则设置点击事件
        if (onItemClickListener != null) {
            viewHolder.LinTeacherInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This callback takes only the view and position: no key is passed, and the
                    // click does not change how rows look.
                    onItemClickListener.onItemClickListener(viewHolder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Changes to the list passed to the constructor show only after the caller triggers a
        // notify.
        return list.size();
    }

    /**
     * Returns true when str has no dot, or when its numeric value has no fraction. So "12" and
     * "3.0" are true and "2.5" and "2.50" are false. A non-numeric string with a dot throws
     * NumberFormatException, and null throws NullPointerException.
     */
    public static boolean isInteger(String str) {
        if (str.contains(".")) {
            if (Double.parseDouble(str) % 1 != 0)
                return false;
        }
        return true;
    }

    /**
     * Looks up every view of item_teacherattend once per inflated row, so binding does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaPeople;
        TextView txAttendteacherName;
        TextView txAttendteacherClass;
        TextView txTeacherattend;
        TextView txTeacherattendnumber;
        TextView txTeacherleave;
        TextView txTeacherleavenumber;
        TextView txTeachersick;
        TextView txTeachersicknumber;
        TextView txTeacherpaid;
        TextView txTeacherpaidnumber;
        TextView txOvertime;
        TextView txOvertimenumber;
        TextView txBreakoff;
        TextView txBreakoffnumber;
        TextView txUnpunch;
        TextView txUnpunchnumber;
        LinearLayout LinTeacherInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txAttendteacherName = itemView.findViewById(R.id.tx_attendteacher_name);
            txAttendteacherClass = itemView.findViewById(R.id.tx_attendteacher_class);
            imaPeople = itemView.findViewById(R.id.ima_people);
            txTeacherattend = itemView.findViewById(R.id.tx_teacherattend);
            txTeacherattendnumber = itemView.findViewById(R.id.tx_teacherattendnumber);
            txTeacherleave = itemView.findViewById(R.id.tx_teacherleave);
            txTeacherleavenumber = itemView.findViewById(R.id.tx_teacherleavenumber);
            txTeachersick = itemView.findViewById(R.id.tx_teachersick);
            txTeachersicknumber = itemView.findViewById(R.id.tx_teachersicknumber);
            txTeacherpaid = itemView.findViewById(R.id.tx_teacherpaid);
            txTeacherpaidnumber = itemView.findViewById(R.id.tx_teacherpaidnumber);
            txOvertime = itemView.findViewById(R.id.tx_overtime);
            txOvertimenumber = itemView.findViewById(R.id.tx_overtimenumber);
            txBreakoff = itemView.findViewById(R.id.tx_breakoff);
            txBreakoffnumber = itemView.findViewById(R.id.tx_breakoffnumber);
            txUnpunch = itemView.findViewById(R.id.tx_unpunch);
            txUnpunchnumber = itemView.findViewById(R.id.tx_unpunchnumber);
            LinTeacherInfo = itemView.findViewById(R.id.lin_teacherinfo);
        }
    }

    public interface onItemClickListener {
        void onItemClickListener(View v, int pos);
    }
}
