/*
 * Lists leave process records. Binding loads each avatar as a circle with Glide, or clears the
 * avatar when there is none. It fills the name, maps the type id and status code to labels, with a
 * color for the status, and formats the start and end times as yyyy-MM-dd. Missing values show as
 * dashes. A click listener set through setItemClickListener receives the row view and its position
 * when a row is tapped; rows bound while no listener is set get no click handler.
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

public class LeaveProcessAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference; getItemCount and binding read it directly.
     */
    private List<LeaveProcess.DataBean.RecordsBean> datas;

    public LeaveProcessAdapter(Context context, List<LeaveProcess.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_leave_process_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        LeaveProcess.DataBean.RecordsBean bean = datas.get(position);
        // 头像
        if (bean.getHead() != null) {
            // CircleCrop is applied as a bitmap transform, so the avatar is drawn as a circle.
            Glide.with(context).load(bean.getHead())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mViewHolder.flpiImg);
        } else {
            // Clearing stops any load that is still running for this recycled view, so an avatar
            // from an earlier row cannot arrive later; the drawable is then blanked.
            Glide.with(context).clear(mViewHolder.flpiImg);
            mViewHolder.flpiImg.setImageDrawable(null);
        }
        // 名字
        if (bean.getName() != null) {
            mViewHolder.flpiName.setText(bean.getName());
        } else {
            mViewHolder.flpiName.setText("--");
        }
        // 类型
        if (bean.getTypeId() != null) {
            // The type id is null-checked first, because comparing a null boxed value with == 1
            // would throw on unboxing; ids outside 1 to 10 leave the text unchanged.
            if (bean.getTypeId() == 1) {
                mViewHolder.flpiType.setText("事假");
            } else if (bean.getTypeId() == 2) {
                mViewHolder.flpiType.setText("病假");
            } else if (bean.getTypeId() == 3) {
                mViewHolder.flpiType.setText("带薪假");
            } else if (bean.getTypeId() == 4) {
                mViewHolder.flpiType.setText("年假");
            } else if (bean.getTypeId() == 5) {
                mViewHolder.flpiType.setText("婚假");
            } else if (bean.getTypeId() == 6) {
                mViewHolder.flpiType.setText("产假");
            } else if (bean.getTypeId() == 7) {
                mViewHolder.flpiType.setText("陪产假");
            } else if (bean.getTypeId() == 8) {
                mViewHolder.flpiType.setText("丧假");
            } else if (bean.getTypeId() == 9) {
                mViewHolder.flpiType.setText("哺乳假");
            } else if (bean.getTypeId() == 10) {
                mViewHolder.flpiType.setText("调休");
            }
        } else {
            mViewHolder.flpiType.setText("--");
        }
        // 假期状态
        if (bean.getStatus() == 1) {
            mViewHolder.flpiStatus.setText("待审批");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffe88422"));
        } else if (bean.getStatus() == 2) {
            mViewHolder.flpiStatus.setText("已通过");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ff4ad3f6"));
        } else if (bean.getStatus() == 3) {
            mViewHolder.flpiStatus.setText("已拒绝");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffff5959"));
        } else if (bean.getStatus() == 4) {
            mViewHolder.flpiStatus.setText("已撤销");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffcdcfd1"));
        } else if (bean.getStatus() == 5) {
            mViewHolder.flpiStatus.setText("待审批");
            mViewHolder.flpiStatus.setTextColor(Color.parseColor("#ffe88422"));
        }
        // 开始时间
        if (bean.getStartDate() != null) {
            // The start time goes through getTime; an absent time shows two dashes.
            mViewHolder.flpiStartTime.setText("开始时间：" + getTime(bean.getStartDate()));
        } else {
            mViewHolder.flpiStartTime.setText("开始时间：--");
        }
        // 结束时间
        if (bean.getEndDate() != null) {
            mViewHolder.flpiEndTime.setText("结束时间：" + getTime(bean.getEndDate()));
        } else {
            mViewHolder.flpiEndTime.setText("结束时间：--");
        }
        if (mOnItemClickListener != null) {
            // The anonymous listener reads mOnItemClickListener when the click happens, so
            // replacing the listener also affects rows that were wired earlier.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    private String getTime(Long date) {
        // A fresh formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A Long argument is treated as epoch milliseconds by format(Object).
        return format.format(date);
    }

    @Override
    public int getItemCount() {
        // Equivalent to datas.size(), since a size is never negative.
        return datas.size() > 0 ? datas.size() : 0;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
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
            // Fills the @BindView fields through LeaveProcessAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked row's view and its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Must be called before rows are bound for them to get a click handler.
     */
    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
