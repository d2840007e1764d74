/*
 * Lists students' attendance entries, with each row showing a round avatar and the student's name.
 * onCreateViewHolder inflates the row layout, and the ViewHolder looks up its three views once.
 * onBindViewHolder fills them from the entry at that position. When a click listener has been set,
 * a tap on the row's inner layout passes the row view and position to it.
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

public class SAttendanceAdapter extends RecyclerView.Adapter<SAttendanceAdapter.ViewHolder> {
    private List<StudentAttendanceBean.DataBean.AttendanceBean> attendList;
    private onItemClickListener onItemClickListener;
    private Context context;

    public void setOnItemClickListener(SAttendanceAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for a tap on a row; the position given is the one the row had when it was bound.
     */
    public interface onItemClickListener {
        void onItemClickListener(View itemView, int position);
    }

    public SAttendanceAdapter(Context context, List<StudentAttendanceBean.DataBean.AttendanceBean> attendList) {
        this.context = context;
        this.attendList = attendList;
    }

    @NonNull
    @Override
    public SAttendanceAdapter.ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's context rather than the parent's, and with attachToRoot
        // false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_studentattendance, viewGroup, false);
        SAttendanceAdapter.ViewHolder viewHolder = new SAttendanceAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( @NonNull final SAttendanceAdapter.ViewHolder viewHolder, final int position) {
        //加载头像圆圈
        Glide.with(context).load(attendList.get(position).getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang))
                .into(viewHolder.img);
        viewHolder.tx.setText(attendList.get(position).getName());
        // Only the reChildetail layout gets the tap handler, not the whole row; with no listener
        // set, taps there do nothing.
        if (onItemClickListener != null) {
            viewHolder.reChildetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(viewHolder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return attendList.size();
    }

    /**
     * Static, so rows hold no reference to the adapter; the views are found once per row and
     * reused on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView tx;
        RelativeLayout reChildetail;

        public ViewHolder( @NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tx = itemView.findViewById(R.id.tx);
            reChildetail = itemView.findViewById(R.id.re_childetail);
        }
    }
}
