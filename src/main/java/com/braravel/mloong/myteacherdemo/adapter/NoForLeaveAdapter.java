/*
 * Lists the NotForLeaveBean records of a student attendance result, each as a row with a
 * circle-cropped avatar and a name. onCreateViewHolder inflates item_studentattendance, the
 * ViewHolder looks up its three views by id, and onBindViewHolder fills them from the record at
 * the position. Taps on a row's re_childetail area are forwarded to the listener set through
 * setOnItemClickListener.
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

public class NoForLeaveAdapter extends RecyclerView.Adapter<NoForLeaveAdapter.ViewHolder> {
    private Context context;
    private List<StudentAttendanceBean.DataBean.NotForLeaveBean> NoLeaveList;
    private NoForLeaveAdapter.onItemClickListener onItemClickListener;


    /**
     * Only rows bound after this call get a click handler, since onBindViewHolder checks the
     * listener at bind time.
     */
    public void setOnItemClickListener(NoForLeaveAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public NoForLeaveAdapter(Context context, List<StudentAttendanceBean.DataBean.NotForLeaveBean> list) {
        this.context = context;
        this.NoLeaveList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_studentattendance, viewGroup, false);
        NoForLeaveAdapter.ViewHolder viewHolder = new NoForLeaveAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // The avatar shows wo_jiaoshitouxiang while loading and when the head URL fails to load.
        Glide.with(context)
                .load(NoLeaveList.get(i).getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                .into(viewHolder.img);

        viewHolder.tx.setText(NoLeaveList.get(i).getName());

        if (onItemClickListener != null) {

            viewHolder.reChildetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets the whole row view and the position at bind time, not the
                    // re_childetail view that was tapped.
                    onItemClickListener.onItemClickListener(viewHolder.itemView, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list has no guard here, so the one given to the constructor must not be null; an
        // empty list gives 0 rows.
        return NoLeaveList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        RelativeLayout reChildetail;
        TextView tx;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tx = itemView.findViewById(R.id.tx);
            reChildetail = itemView.findViewById(R.id.re_childetail);
        }
    }

    public interface onItemClickListener {
        void onItemClickListener(View view, int i);
    }

}
