/*
 * Lists overtime records from an attendance result in a RecyclerView, one item_overtime row per
 * record. Each row shows the record's start and end as a minute-precision range. A listener
 * registered through setOnItemClickListener before binding is forwarded the row view and its
 * position when the row's container is tapped.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.AttendanceInfoBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

public class AttendOverTimeAdapter extends RecyclerView.Adapter<AttendOverTimeAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the caller. Its size is the item count, and each bind reads the element at the
     * bound position, so it must be non-null.
     */
    private List<AttendanceInfoBean.DataBean.ResultBean.OvertimesBean> list;
    private AttendOverTimeAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AttendOverTimeAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public AttendOverTimeAdapter(Context context, List<AttendanceInfoBean.DataBean.ResultBean.OvertimesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AttendOverTimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_overtime, viewGroup, false);
        AttendOverTimeAdapter.ViewHolder viewHolder = new AttendOverTimeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AttendOverTimeAdapter.ViewHolder viewHolder, final int position) {
        // Uses yyyy.MM.dd HH:mm, so the time of day appears, unlike the day-only leave ranges. The
        // two formatted ends are joined by 至.
        viewHolder.txOvertime.setText(DateUtils.getDateToString(list.get(position).getStartDate(), "yyyy.MM.dd HH:mm") + " 至 " + DateUtils.getDateToString(list.get(position).getEndDate(), "yyyy.MM.dd HH:mm"));
        // Only rows bound after a listener is set get a click handler. The anonymous handler keeps
        // the position from this bind.
        if (onItemClickListener != null) {
            viewHolder.linOvertime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(viewHolder.itemView, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the range text and the clickable container, found once by id in item_overtime.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txOvertime;

        LinearLayout linOvertime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txOvertime = (TextView) itemView.findViewById(R.id.tx_overtime);
            linOvertime = (LinearLayout) itemView.findViewById(R.id.lin_overtime);
        }
    }
}
