/*
 * Lists attendance records from a details result in a RecyclerView, one item_teachers row per
 * record, showing the record's time and status text. A listener set through setItemClickListener
 * receives the row view and position when the reType container is tapped. The listener must be set
 * before binding, because rows bound earlier get no handler.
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
import com.braravel.my_library.model.TeacherDetailsBean;

import java.util.List;

public class BabyDetailsAdapter extends RecyclerView.Adapter<BabyDetailsAdapter.ViewHolder> {

    private Context context;
    /**
     * Caller-owned records, read directly for the count and for every bind, so it must be
     * non-null.
     */
    private List<TeacherDetailsBean.DataBean.RecordsBean> list;
    /**
     * Null until setItemClickListener is called, and checked on each bind.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Named setItemClickListener here, unlike setOnItemClickListener in the other adapters.
     * Callers must use this name.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


    public BabyDetailsAdapter(Context context, List<TeacherDetailsBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BabyDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teachers, viewGroup, false);
        BabyDetailsAdapter.ViewHolder viewHolder = new BabyDetailsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BabyDetailsAdapter.ViewHolder viewHolder, final int position) {
        // Both values are shown as the record returns them, with no formatting, unlike the
        // DateUtils ranges in other adapters.
        viewHolder.time.setText(list.get(position).getAttendanceTime());
        viewHolder.type.setText(list.get(position).getAttendanceStatus());

        // The handler is created per bind. It captures the final holder and position, and it
        // passes itemView rather than the tapped reType.
        if (mOnItemClickListener != null) {
            viewHolder.reType.setOnClickListener(new View.OnClickListener() {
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
     * Holds the tap container and the time and status text views found in item_teachers.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout reType;

        TextView time;
        TextView type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reType = (RelativeLayout) itemView.findViewById(R.id.re_type);
            time = (TextView) itemView.findViewById(R.id.tx_time);
            type = (TextView) itemView.findViewById(R.id.tx_type);
        }
    }
}
