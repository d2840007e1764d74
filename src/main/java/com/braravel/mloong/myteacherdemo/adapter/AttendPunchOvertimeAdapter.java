/*
 * Lists overtime entries from a punch result in a RecyclerView, one item_punchover row per entry.
 * Each row shows the entry's start and end formatted to the minute. The row text ends with a
 * trailing > mark. Taps on the row container reach an optional listener that was set before
 * binding, with the row view and position.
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
import com.braravel.my_library.model.PunchBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

public class AttendPunchOvertimeAdapter extends RecyclerView.Adapter<AttendPunchOvertimeAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list, read directly for the count and for every bind, so it must be non-null.
     */
    private List<PunchBean.DataBean.ResultBean.OvertimesBean> list;
    private AttendPunchOvertimeAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AttendPunchOvertimeAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public AttendPunchOvertimeAdapter(Context context, List<PunchBean.DataBean.ResultBean.OvertimesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AttendPunchOvertimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives correct layout params without attaching
        // the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_punchover, viewGroup, false);
        AttendPunchOvertimeAdapter.ViewHolder viewHolder = new AttendPunchOvertimeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AttendPunchOvertimeAdapter.ViewHolder viewHolder, final int position) {
        // Both ends use yyyy.MM.dd HH:mm and are joined by 至. The single > character is appended
        // after the end time as part of the same text.
        viewHolder.txOvertime.setText(DateUtils.getDateToString(list.get(position).getStartDate(), "yyyy.MM.dd HH:mm") + " 至 " + DateUtils.getDateToString(list.get(position).getEndDate(), "yyyy.MM.dd HH:mm") + ">");
        // Skipped when no listener is set at bind time. Such rows stay unclickable until they are
        // bound again.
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
     * Finds the range text and the clickable container in item_punchover once per holder.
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
