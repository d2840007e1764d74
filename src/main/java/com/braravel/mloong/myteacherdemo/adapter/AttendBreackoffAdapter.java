/*
 * Shows leave records from an attendance result in a RecyclerView. Each record gets one
 * item_breackoff row. Binding turns the record's numeric status into a leave-type label and its
 * start and end timestamps into a day-precision date range. The caller owns the list and reads
 * clicks through an optional listener. The listener has to be set before rows are bound, or those
 * rows get no click handler.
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

public class AttendBreackoffAdapter extends RecyclerView.Adapter<AttendBreackoffAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept exactly as passed to the constructor. getItemCount and every bind read it directly, so
     * it must be non-null.
     */
    private List<AttendanceInfoBean.DataBean.ResultBean.LeavesBean> list;
    /**
     * Null until setOnItemClickListener is called. onBindViewHolder wires a row's click only when
     * this is set at that row's bind time.
     */
    private AttendBreackoffAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AttendBreackoffAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the whole row view and the adapter position captured when the row was
     * bound.
     */
    public interface onItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public AttendBreackoffAdapter(Context context, List<AttendanceInfoBean.DataBean.ResultBean.LeavesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AttendBreackoffAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false. The row gets the parent's layout
        // params, and RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_breackoff, viewGroup, false);
        AttendBreackoffAdapter.ViewHolder viewHolder = new AttendBreackoffAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AttendBreackoffAdapter.ViewHolder viewHolder, final int position) {
        // Status codes 1 to 10 each pick one fixed leave-type label, in branch order. For example,
        // status 2 skips the first test and shows the second label.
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
        // Both timestamps go through DateUtils with the pattern yyyy.MM.dd, so only the day shows.
        // The two ends are joined by the 至 separator into one range.
        viewHolder.txBreakoffs.setText(DateUtils.getDateToString(list.get(position).getStartDate(), "yyyy.MM.dd") + " 至 " + DateUtils.getDateToString(list.get(position).getEndDate(), "yyyy.MM.dd"));

        // The handler sits on the inner LinearLayout, not on itemView. The callback is still
        // handed itemView together with the position captured in this bind.
        if (onItemClickListener != null) {
            viewHolder.linBreakoff.setOnClickListener(new View.OnClickListener() {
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
     * Looks up the type label, the date range and the clickable container once per inflated row,
     * so later binds only set text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txBreakoffs;
        TextView txLeavetype;

        LinearLayout linBreakoff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txBreakoffs = (TextView) itemView.findViewById(R.id.tx_breakoffs);
            txLeavetype = (TextView) itemView.findViewById(R.id.tx_leavetype);
            linBreakoff = (LinearLayout) itemView.findViewById(R.id.lin_breakoff);
        }
    }
}
