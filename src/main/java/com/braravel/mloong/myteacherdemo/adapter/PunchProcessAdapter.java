/*
 * Shows leave-process records in a RecyclerView, each row with a round avatar, a name, a coloured
 * status label and a date. onCreateViewHolder inflates the row, and ButterKnife fills the holder's
 * view fields. onBindViewHolder reads the record at that position from the list given to the
 * constructor. A listener set through setItemClickListener is attached to a row only when that row
 * is bound, so rows already on screen get it only after they are bound again.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.LeaveProcess;

import java.text.SimpleDateFormat;
import java.util.List;

public class PunchProcessAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * getItemCount calls size on this list, so it must not be null.
     */
    private List<LeaveProcess.DataBean.RecordsBean> datas;
    private OnItemClickListener mOnItemClickListener;
    public PunchProcessAdapter(Context context, List<LeaveProcess.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.flpi_img)
        ImageView flpiImg;
        @BindView(R.id.flpi_name)
        TextView flpiName;
        @BindView(R.id.flpi_type)
        TextView flpiType;
        @BindView(R.id.flpi_start_time)
        TextView flpiStartTime;
        @BindView(R.id.flpi_status)
        TextView flpiStatus;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_punch_process_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        final ViewHolder mViewHolder = (ViewHolder) viewHolder;
        LeaveProcess.DataBean.RecordsBean recordsBean = datas.get(i);
        // Without an avatar, the pending Glide load is cancelled and the drawable is removed, so a
        // recycled row does not keep the previous record's picture.
        if (recordsBean.getHead() != null){
            Glide.with(context)
                    .load(recordsBean.getHead())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mViewHolder.flpiImg);
        }else {
            Glide.with(context).clear(mViewHolder.flpiImg);
            mViewHolder.flpiImg.setImageDrawable(null);
        }
        if (recordsBean.getName() != null){
            mViewHolder.flpiName.setText(recordsBean.getName());
        }else {
            mViewHolder.flpiName.setText("--");
        }
        // Statuses 1 and 5 both show "待审批" (pending approval) in the same orange; 2 is approved, 3
        // rejected and 4 revoked, each with its own colour.
        if (recordsBean.getStatus() == 1){
            mViewHolder.flpiStatus.setText("待审批");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffe88422"));
        }else if (recordsBean.getStatus() == 2){
            mViewHolder.flpiStatus.setText("已通过");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ff4ad3f6"));
        }else if (recordsBean.getStatus() == 3){
            mViewHolder.flpiStatus.setText("已拒绝");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffff5959"));
        }else if (recordsBean.getStatus() == 4){
            mViewHolder.flpiStatus.setText("已撤销");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffcdcfd1"));
        }else if (recordsBean.getStatus() == 5){
            mViewHolder.flpiStatus.setText("待审批");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffe88422"));
        }

        // selectDate holds epoch milliseconds; getTime turns 0, for example, into "1970-01-01"
        // when the time zone is UTC.
        if (recordsBean.getSelectDate() != null){
            mViewHolder.flpiStartTime.setText(getTime(recordsBean.getSelectDate()));
        }else {
            mViewHolder.flpiStartTime.setText("--");
        }
        // The callback reports the row view and the position i that was captured when the row was
        // bound.
        if (mOnItemClickListener != null) {
            //点击
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    private String getTime(Long time){
        // Uses the default locale and time zone. A new formatter is made on each call, so no
        // SimpleDateFormat instance is shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    @Override
    public int getItemCount() {
        // Both branches return datas.size(), so an empty list yields 0 rows.
        return datas.size()>0? datas.size() : 0;
    }

    //监听点击事件
    public interface OnItemClickListener{
        public void onItemClick(View view, int i);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
