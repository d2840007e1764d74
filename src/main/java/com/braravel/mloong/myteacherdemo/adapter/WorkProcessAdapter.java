/*
 * Shows the approval steps of a leave request as RecyclerView rows, each with a round avatar, a
 * name, a status label and start and end times. onCreateViewHolder inflates the row, and the
 * ViewHolder constructor binds its views. onBindViewHolder fills them from the record at that
 * position. When a listener has been supplied through setItemClickListener, onBindViewHolder also
 * forwards taps to it with the row view and position. The list given to the constructor is kept
 * and read on each call.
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
import com.braravel.my_library.util.DateUtils;

import java.util.List;

/**
 * 流程记录Adapter
 */
public class WorkProcessAdapter  extends RecyclerView.Adapter {
    private List<LeaveProcess.DataBean.RecordsBean> datas;
    private Context context;
    /**
     * Stays null until setItemClickListener is called; onBindViewHolder checks it on every bind.
     */
    private OnItemClickListener mOnItemClickListener;

    public WorkProcessAdapter(Context context, List<LeaveProcess.DataBean.RecordsBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_work_process_item, viewGroup, false);
        final ViewHolder viewHolder=new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ViewHolder mViewHolder= (ViewHolder) viewHolder;
        final LeaveProcess.DataBean.RecordsBean bean=datas.get(i);

        // A recycled row may still hold the previous record's avatar, so a missing head URL clears
        // the image view instead of leaving it.
        if (bean.getHead()!=null){
            Glide.with(context).load(bean.getHead())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mViewHolder.flpiImg);
        }else {
            Glide.with(context).clear(mViewHolder.flpiImg);
        }
        // A null name shows two dashes so the row never displays stale or empty text.
        if (bean.getName()!=null){
            mViewHolder.flpiName.setText(bean.getName());
        }else {
            mViewHolder.flpiName.setText("--");
        }

        // Statuses 1 and 5 both map to the orange pending label. Any other value leaves the label
        // and colour from the row's previous bind.
        if (bean.getStatus() == 1) {//待审批
            mViewHolder.flpiStatus.setText("待审批");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffe88422"));
        }
        else if (bean.getStatus() == 2) {//同意
            mViewHolder.flpiStatus.setText("已通过");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ff4ad3f6"));
        }
        else if (bean.getStatus() == 3) {//拒绝
            mViewHolder.flpiStatus.setText("已拒绝");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffff5959"));
        }
        else if (bean.getStatus() == 4) {//已撤销
            mViewHolder.flpiStatus.setText("已撤销");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffcdcfd1"));
        }
        else if (bean.getStatus() == 5) {//待审批
            mViewHolder.flpiStatus.setText("待审批");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffe88422"));
        }

        // Start and end dates are formatted by DateUtils.longToDate; a null date shows two dashes
        // after the label.
        if (bean.getStartDate()!=null){
            mViewHolder.flpiStartTime.setText("开始时间："+ DateUtils.longToDate(bean.getStartDate()) );
        }else {
            mViewHolder.flpiStartTime.setText("开始时间："+"--");
        }
        if (bean.getEndDate()!=null){
            mViewHolder.flpiEndTime.setText("结束时间："+DateUtils.longToDate(bean.getEndDate()));
        }else {
            mViewHolder.flpiEndTime.setText("结束时间："+"--");
        }

        //设置item内容点击监听(回调)
        if (mOnItemClickListener!=null){
            // The listener is attached only if one was set before this row was bound, so rows
            // bound earlier get it only when they are bound again.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the position captured when the row was bound, for example 2 for the
                    // third record, not one looked up at click time.
                    mOnItemClickListener.onItemClick(viewHolder.itemView,i);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Gives datas.size(), which is 0 for an empty list.
        return datas.size() > 0 ? datas.size(): 0;
    }

    //为item设置点击事件
    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        // Call this before the list is shown so every row gets the click callback.
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //回调接口
    public interface OnItemClickListener {
        //点击每个item回调
        public void onItemClick(View v, int pos);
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
        @BindView(R.id.flpi_end_time)
        TextView flpiEndTime;
        @BindView(R.id.flpi_status)
        TextView flpiStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
