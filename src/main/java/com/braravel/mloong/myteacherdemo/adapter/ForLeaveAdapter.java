/*
 * Lists students from the leave section of the attendance data, each with a circular avatar and a
 * name, and reports taps on a row to an optional listener. The listener must be set before rows
 * are bound, because onBindViewHolder only attaches a click handler when one is present.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.StudentAttendanceBean;

import java.util.List;

public class ForLeaveAdapter extends RecyclerView.Adapter<ForLeaveAdapter.ViewHolder> {
    private Context context;
    private List<StudentAttendanceBean.DataBean.ForLeaveBean> LeaveList;

    /**
     * Null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private ForLeaveAdapter.onItemClickListener onItemClickListener;

    /**
     * Callback that receives the tapped row's item view and its adapter position.
     */
    public interface onItemClickListener {
        void onItemClickListener(View item, int position);
    }

    public void setOnItemClickListener(ForLeaveAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    public ForLeaveAdapter(Context context, List<StudentAttendanceBean.DataBean.ForLeaveBean> LeaveList) {
        this.context = context;
        this.LeaveList = LeaveList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_studentattendance, viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Glide crops the head image to a circle and shows the same default picture while loading
        // and when the load fails.
        Glide.with(context).load(LeaveList.get(i).getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.img);
        viewHolder.tx.setText(LeaveList.get(i).getName());

        if (onItemClickListener!=null){
            viewHolder.reChildetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole item view rather than the tapped layout, together with the
                    // index captured when the row was bound.
                    onItemClickListener.onItemClickListener(viewHolder.itemView,i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return LeaveList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tx;
        RelativeLayout reChildetail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
            tx=itemView.findViewById(R.id.tx);

            reChildetail=itemView.findViewById(R.id.re_childetail);
        }
    }
}
