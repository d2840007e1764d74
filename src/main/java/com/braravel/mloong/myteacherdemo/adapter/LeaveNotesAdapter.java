/*
 * Lists leave records, one row per entry of the supplied list. Binding turns the numeric type id
 * into a leave type label. It formats the start and end times as yyyy-MM-dd, or shows dashes when
 * a time is absent. It turns the status code into a label and a text color. Clicking a row starts
 * LeaveDetailActivity through the constructor's context and passes the record id as the "leaveId"
 * extra. Row views are looked up through ButterKnife in ViewHolder.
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
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.my_library.model.LeaveBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 休假条的适配器
 */
public class LeaveNotesAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list is kept as passed in, not copied, so getItemCount and binding always read its
     * current contents.
     */
    private List<LeaveBean.DataBean.RecordsBean> datas;

    public LeaveNotesAdapter(Context context, List<LeaveBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_leave_note_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final LeaveBean.DataBean.RecordsBean bean = datas.get(position);
        // 请假类型
        if (bean.getTypeId() == 1) {
            // Ids 1 to 10 each map to one label; any other id leaves the text as it was.
            mViewHolder.alniType.setText("请假类型：事假");
        } else if (bean.getTypeId() == 2) {
            mViewHolder.alniType.setText("请假类型：病假");
        } else if (bean.getTypeId() == 3) {
            mViewHolder.alniType.setText("请假类型：带薪假");
        } else if (bean.getTypeId() == 4) {
            mViewHolder.alniType.setText("请假类型：年假");
        } else if (bean.getTypeId() == 5) {
            mViewHolder.alniType.setText("请假类型：婚假");
        } else if (bean.getTypeId() == 6) {
            mViewHolder.alniType.setText("请假类型：产假");
        } else if (bean.getTypeId() == 7) {
            mViewHolder.alniType.setText("请假类型：陪产假");
        } else if (bean.getTypeId() == 8) {
            mViewHolder.alniType.setText("请假类型：丧假");
        } else if (bean.getTypeId() == 9) {
            mViewHolder.alniType.setText("请假类型：哺乳假");
        } else if (bean.getTypeId() == 10) {
            mViewHolder.alniType.setText("请假类型：调休");
        }
        // 开始时间
        if (bean.getStartDate() != null) {
            // The start time is formatted by getTime; for example, a value for noon on 5 March of
            // some year shows as that year followed by -03-05.
            mViewHolder.alniStartTime.setText("开始时间：" + getTime(bean.getStartDate()));
        } else {
            mViewHolder.alniStartTime.setText("开始时间：---");
        }
        // 结束时间
        if (bean.getEndDate() != null) {
            mViewHolder.alniEndTime.setText("结束时间：" + getTime(bean.getEndDate()));
        } else {
            mViewHolder.alniEndTime.setText("结束时间：---");
        }

        // 假期状态
        if (bean.getStatus() == 1) {
            // Status 1 and status 5 show the same label in the same orange; any code outside 1 to
            // 5 leaves both the text and the color unchanged.
            mViewHolder.alniStatus.setText("待审批");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffe88422"));
        } else if (bean.getStatus() == 2) {
            mViewHolder.alniStatus.setText("已通过");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ff4ad3f6"));
        } else if (bean.getStatus() == 3) {
            mViewHolder.alniStatus.setText("已拒绝");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffff5959"));
        } else if (bean.getStatus() == 4) {
            mViewHolder.alniStatus.setText("已撤销");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffcdcfd1"));
        } else if (bean.getStatus() == 5) {
            mViewHolder.alniStatus.setText("待审批");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffe88422"));
        }
        // 点击条目，跳转到明细
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LeaveDetailActivity.class);
                // Concatenating with "" makes the extra a String, so it has to be read back as a
                // string extra.
                intent.putExtra("leaveId", "" + bean.getId());
                context.startActivity(intent);
            }
        });

    }
    private String getTime(Long date) {
        // A new formatter is built on each call, using the default locale and time zone; the
        // pattern keeps only the date part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat.format(Object) accepts a Number and treats it as epoch milliseconds.
        return format.format(date);
    }

    @Override
    public int getItemCount() {
        // The result always equals datas.size(); an empty list gives 0 rows.
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * The fields are package-private so that LeaveNotesAdapter$ViewHolder_ViewBinding can assign
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alni_type)
        TextView alniType;
        @BindView(R.id.alni_start_time)
        TextView alniStartTime;
        @BindView(R.id.alni_end_time)
        TextView alniEndTime;
        @BindView(R.id.alni_status)
        TextView alniStatus;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching binding class and fills each @BindView field
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
