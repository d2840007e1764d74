/*
 * Lists a teacher's attendance records, one row per record showing its time and status text. A
 * caller may register a single item click listener. Bound rows then forward taps on their status
 * area to that listener, along with the row position.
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

public class TeacherDetailsAdapter extends RecyclerView.Adapter<TeacherDetailsAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    private Context context;
    private List<TeacherDetailsBean.DataBean.RecordsBean> list;

    //定义自己的点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //调用公共方法注册点击事件
    public void setItemClickListener(OnItemClickListener listener) {
        // Only rows bound after this call get click wiring, because onBindViewHolder checks the
        // listener at bind time. Register it before the adapter is attached.
        this.mOnItemClickListener = listener;
    }

    public TeacherDetailsAdapter(Context context, List<TeacherDetailsBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teachers, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.time.setText(list.get(i).getAttendanceTime());
        viewHolder.type.setText(list.get(i).getAttendanceStatus());
        // With no listener registered, taps on the status area do nothing.
        if (mOnItemClickListener != null) {
            viewHolder.reType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is the position at bind time. If items are inserted or removed without a
                    // rebind, the reported position can differ from the item's current one.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView type;
        RelativeLayout reType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reType = (RelativeLayout) itemView.findViewById(R.id.re_type);
            time = (TextView) itemView.findViewById(R.id.tx_time);
            type = (TextView) itemView.findViewById(R.id.tx_type);
        }
    }
}
