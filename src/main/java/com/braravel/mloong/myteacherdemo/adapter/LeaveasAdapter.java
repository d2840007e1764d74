/*
 * Lists leave info entries, one row each. Each row shows the leave name, the start and end values
 * as returned by the bean, and the day count with a 天 suffix. Tapping a row's re_leaves layout
 * passes the row view and its position to the listener. That happens only if setItemClickListener
 * was called before the row was bound. The ViewHolder finds its views once, with findViewById.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.LeavesBean;

import java.util.List;

public class LeaveasAdapter extends RecyclerView.Adapter<LeaveasAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; the row count and every bound row come from it.
     */
    private List<LeavesBean.DataBean.LeaveInfosBean> list;

    /**
     * The listener field is declared at the end of the class and is read in onBindViewHolder.
     */
    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public LeaveasAdapter(Context context, List<LeavesBean.DataBean.LeaveInfosBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the constructor's context; attachToRoot is false so RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_leaves, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.type.setText(list.get(position).getLeave());
        viewHolder.startTime.setText(list.get(position).getStartDate());
        viewHolder.endTime.setText(list.get(position).getEndDate());
        // Concatenation produces a String, e.g. 3 days becomes "3天"; this also means setText
        // receives text rather than a resource id.
        viewHolder.Days.setText(list.get(position).getDays() + "天");
        if (mOnItemClickListener != null) {
            // Only the re_leaves layout is clickable, but the callback receives the whole
            // itemView.
            viewHolder.reLeaves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so it holds no reference to the adapter; its views are found once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout reLeaves;
        TextView type;
        TextView startTime;
        TextView endTime;
        TextView Days;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reLeaves = (RelativeLayout) itemView.findViewById(R.id.re_leaves);
            type = (TextView) itemView.findViewById(R.id.alni_type);
            startTime = (TextView) itemView.findViewById(R.id.alni_start_time);
            endTime = (TextView) itemView.findViewById(R.id.alni_end_time);
            // The fields reuse the alni_* ids, which is why they are looked up in item_leaves by
            // these ids.
            Days = (TextView) itemView.findViewById(R.id.alni_days);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setItemClickListener is called; while it is null, rows get no click
     * handler.
     */
    private OnItemClickListener mOnItemClickListener;
}
