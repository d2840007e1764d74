/*
 * Shows work records as RecyclerView rows, each with a start time, an end time and a coloured
 * status label. onCreateViewHolder inflates the row layout and wraps it in ViewHolder, whose
 * constructor binds the three text views. onBindViewHolder then fills them from the record at that
 * position and makes a tap open WorkApplyDetailActivity for that record. The list is kept by
 * reference and read on each call.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyDetailActivity;
import com.braravel.my_library.model.WorkRecordsBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class WorkNotesAdapter extends RecyclerView.Adapter {
    private List<WorkRecordsBean.DataBean.RecordsBean> datas;
    private Context context;

    public WorkNotesAdapter(Context context,List<WorkRecordsBean.DataBean.RecordsBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row its layout parameters.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_work_note_item, viewGroup, false);
        final ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder= (ViewHolder) viewHolder;

        final WorkRecordsBean.DataBean.RecordsBean bean=datas.get(i);

        // Times print as a four-digit year, month and day, then 24-hour hours and minutes; a null
        // date prints two dashes after the label instead.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (bean.getStartDate()!=null){
            mViewHolder.alniStartTime.setText("开始时间："+simpleDateFormat.format(bean.getStartDate()));
        }else {
            mViewHolder.alniStartTime.setText("开始时间："+"--");
        }
        if (bean.getEndDate()!=null){
            mViewHolder.alniRemark.setText("结束时间："+simpleDateFormat.format(bean.getEndDate()));
        }else {
            mViewHolder.alniRemark.setText("结束时间："+"--");
        }
        // Statuses 1 and 5 both show the same pending label in orange. A status outside 1 to 5
        // changes neither text nor colour, so a recycled row keeps what its previous bind set.
        if (bean.getStatus() == 1) {//待审批
            mViewHolder.alniStatus.setText("待审批");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffe88422"));
        }

        else if (bean.getStatus() == 2) {//同意
            mViewHolder.alniStatus.setText("已通过");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ff4ad3f6"));
        }
        else if (bean.getStatus() == 3) {//拒绝
            mViewHolder.alniStatus.setText("已拒绝");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffff5959"));
        }
        else if (bean.getStatus() == 4) {//已撤销
            mViewHolder.alniStatus.setText("已撤销");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffcdcfd1"));
        }
        else if (bean.getStatus() == 5) {//待审批
            mViewHolder.alniStatus.setText("待审批");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffe88422"));
        }

        // Each bind replaces the previous listener, so a recycled row opens the record it
        // currently shows.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, WorkApplyDetailActivity.class);
                // Appending an empty string turns the id into a String, so the detail screen
                // receives it as a string extra under the key leaveId.
                intent.putExtra("leaveId",bean.getId()+"");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Gives datas.size(), which is 0 for an empty list.
        return datas.size() > 0 ? datas.size(): 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alni_start_time)
        TextView alniStartTime;
        @BindView(R.id.alni_end_time)
        TextView alniRemark;
        @BindView(R.id.alni_status)
        TextView alniStatus;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
