/*
 * Shows the leave entries from a punch result in a RecyclerView, one item_punchleave row per
 * entry. Binding maps the entry's status code to a leave-type label and formats its start and end
 * timestamps as a day-precision range. Clicks on a row's container go to an optional listener with
 * the row view and position. Rows get a handler only if the listener was set before they were
 * bound.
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

public class AttendPunchLeaveAdapter extends RecyclerView.Adapter<AttendPunchLeaveAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept as passed in and read on every bind and count, so it must not be null.
     */
    private List<PunchBean.DataBean.ResultBean.LeavesBean> list;
    /**
     * Stays null unless setOnItemClickListener is called. Binding checks it each time instead of
     * assuming it exists.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AttendPunchLeaveAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives itemView rather than the tapped container, plus the position captured at bind time.
     */
    public interface onItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public AttendPunchLeaveAdapter(Context context, List<PunchBean.DataBean.ResultBean.LeavesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AttendPunchLeaveAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot false lets RecyclerView add the row while the row keeps the parent's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_punchleave, viewGroup, false);
        AttendPunchLeaveAdapter.ViewHolder viewHolder = new AttendPunchLeaveAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AttendPunchLeaveAdapter.ViewHolder viewHolder, final int position) {
        // Codes 1 to 10 choose one label each, tested in order. For example, status 10 falls
        // through nine tests before it sets the tenth label.
        if (list.get(position).getStatus() == 1) {
            viewHolder.txLeavetype.setText("事假： ");
        } else if (list.get(position).getStatus() == 2) {
            viewHolder.txLeavetype.setText("病假： ");
        } else if (list.get(position).getStatus() == 3) {
            viewHolder.txLeavetype.setText("带薪假： ");
        } else if (list.get(position).getStatus() == 4) {
            viewHolder.txLeavetype.setText("年假： ");
        } else if (list.get(position).getStatus() == 5) {
            viewHolder.txLeavetype.setText("婚假： ");
        } else if (list.get(position).getStatus() == 6) {
            viewHolder.txLeavetype.setText("产假： ");
        } else if (list.get(position).getStatus() == 7) {
            viewHolder.txLeavetype.setText("陪产假： ");
        } else if (list.get(position).getStatus() == 8) {
            viewHolder.txLeavetype.setText("丧假： ");
        } else if (list.get(position).getStatus() == 9) {
            viewHolder.txLeavetype.setText("哺乳假： ");
        } else if (list.get(position).getStatus() == 10) {
            viewHolder.txLeavetype.setText("调休： ");
        }
        // Formats both timestamps through DateUtils with yyyy.MM.dd, so the range shows days only,
        // separated by 至.
        viewHolder.txLeavetime.setText(DateUtils.getDateToString(list.get(position).getStartDate(), "yyyy.MM.dd") + " 至 " + DateUtils.getDateToString(list.get(position).getEndDate(), "yyyy.MM.dd"));
        // The handler is created per bind and closes over the final viewHolder and position. It
        // goes on linLeavetime, the row's inner container.
        if (onItemClickListener != null) {
            viewHolder.linLeavetime.setOnClickListener(new View.OnClickListener() {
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
     * Caches the label, range and container views from item_punchleave once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txLeavetype;
        TextView txLeavetime;

        LinearLayout linLeavetime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txLeavetype = (TextView) itemView.findViewById(R.id.tx_leavetype);
            txLeavetime = (TextView) itemView.findViewById(R.id.tx_leavetime);
            linLeavetime = (LinearLayout) itemView.findViewById(R.id.lin_leavetime);
        }
    }
}
