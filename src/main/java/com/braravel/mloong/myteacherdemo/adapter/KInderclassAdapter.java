/*
 * Shows one attendance row per class, with the class name, an attendance rate as a percentage,
 * actual/total counts and a progress bar. The rate is computed from the actual and total numbers
 * of the StatisticalBean at each position. A zero total is shown as 0 and 0/0. A tap on a row's
 * attendance area reports the row view, the position, the class name and the class id as a string
 * to the listener. That tap handler is attached only if a listener was set before binding.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.KindDayBean;
import com.braravel.my_library.util.DoubleUtil;

import java.util.List;

public class KInderclassAdapter extends RecyclerView.Adapter<KInderclassAdapter.ViewHolder> {
    private onItemClickListener onItemClickListener;
    private List<KindDayBean.DataBean.ResultBean.StatisticalBean> classlist;
    private Context context;

    public void setOnItemClickListener(KInderclassAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KInderclassAdapter(Context context, List<KindDayBean.DataBean.ResultBean.StatisticalBean> classlist) {
        this.classlist = classlist;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kindergar, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.txKindclass.setText(classlist.get(i).getKlassName());
        //(实到（班级）x 100) % 班级人数 == 0, 则出勤率 = (实到（班级）x 100) / 班级人数
        //否则， 则出勤率 = (实到（班级）x 100) / 班级人数  保留两位小数
        if (classlist.get(i).getTotalNum() == 0) {
            viewHolder.txAttendance.setText("0");
            viewHolder.txAttendancenumber.setText("0/0");
            viewHolder.progressKind.setProgress(0);
        } else {
            // With 7 of 30 present, 700 % 30 = 10, so the text comes from DoubleUtil.divide(700,
            // 30, 2) with scale 2. With 15 of 30, 1500 % 30 = 0, so the next branch prints the
            // whole number 50.
            if ((classlist.get(i).getActualNum() * 100) % classlist.get(i).getTotalNum() != 0) {
                viewHolder.txAttendance.setText(DoubleUtil.divide((classlist.get(i).getActualNum() * 100), classlist.get(i).getTotalNum(), 2) + "");
            } else {
                viewHolder.txAttendance.setText((classlist.get(i).getActualNum() * 100) / classlist.get(i).getTotalNum() + "");
            }

            viewHolder.txAttendancenumber.setText(classlist.get(i).getActualNum() + "/" + classlist.get(i).getTotalNum());
            // The bar gets the truncated integer percentage: 7 of 30 gives 700 / 30 = 23.
            viewHolder.progressKind.setProgress(classlist.get(i).getActualNum() * 100 / classlist.get(i).getTotalNum());
        }
        if (onItemClickListener != null) {
            viewHolder.reAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name and id are read from classlist at tap time, at the position
                    // captured at bind. The id becomes a String by concatenation.
                    onItemClickListener.onItemClickListener(viewHolder.itemView, i, classlist.get(i).getKlassName(), classlist.get(i).getKlassId() + "");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; classlist must not be null.
        return classlist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txKindclass;
        TextView txAttendance;
        TextView txAttendancenumber;
        ProgressBar progressKind;
        RelativeLayout reAttendance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txKindclass = itemView.findViewById(R.id.tx_kindclass);
            txAttendance = itemView.findViewById(R.id.tx_attendance);
            txAttendancenumber = itemView.findViewById(R.id.tx_attendancenumber);
            progressKind = itemView.findViewById(R.id.progress_kind);
            reAttendance = itemView.findViewById(R.id.re_attendance);

        }
    }

    /**
     * 创建一个回调接口
     */
    public interface onItemClickListener {
        /**
         * grade carries the class name and gradeid the class id as text.
         */
        void onItemClickListener(View view, int pos, String grade, String gradeid);
    }
}
