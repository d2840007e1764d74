/*
 * Shows grade attendance rows the same way as KindDayADapter. Each ResultBean's per-class
 * StatisticalBean entries are summed into a total and an actual count. The row shows the first
 * entry's grade name, a percentage rate, actual/total counts and a progress bar. This adapter has
 * no listener and sets no click handling on its rows.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.KindDayBean;
import com.braravel.my_library.util.DoubleUtil;

import java.util.List;

public class KindMonthAdapter extends RecyclerView.Adapter<KindMonthAdapter.ViewHolder> {
    private Context context;
    private List<KindDayBean.DataBean.ResultBean> list;

    public KindMonthAdapter(Context context, List<KindDayBean.DataBean.ResultBean> list) {
        this.context = context;
        this.list = list;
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
        // get(0) requires every ResultBean to have at least one statistical entry.
        viewHolder.txKindclass.setText(list.get(i).getStatistical().get(0).getGradeName());
        //(实到（学段）x 100) % 学段人数 == 0, 则出勤率 = (实到（学段）x 100) / 学段人数
        //否则， 则出勤率 = (实到（学段）x 100) / 学段人数  保留两位小数
        int totalnumber = 0;
        for (KindDayBean.DataBean.ResultBean.StatisticalBean sta : list.get(i).getStatistical()) {
            totalnumber += sta.getTotalNum();
        }
        // A zero total is caught here, so the rate, counts and bar show 0 without dividing.
        if (totalnumber == 0) {
            viewHolder.txAttendance.setText("0");
            viewHolder.txAttendancenumber.setText("0/0");
            viewHolder.progressKind.setProgress(0);
        } else {

            int classnumber = 0;
            for (KindDayBean.DataBean.ResultBean.StatisticalBean sta : list.get(i).getStatistical()) {
                classnumber += sta.getActualNum();
            }
            // Whole percentages print as integers: 45 of 50 gives 4500 / 50 = 90. Others go
            // through DoubleUtil.divide with scale 2: 45 of 70 leaves 4500 % 70 = 20, so
            // divide(4500, 70, 2) is used.
            if ((classnumber * 100) % totalnumber != 0) {
                viewHolder.txAttendance.setText(DoubleUtil.divide((classnumber * 100), totalnumber, 2) + "");

            } else {
                viewHolder.txAttendance.setText((classnumber * 100) / totalnumber + "");
            }
            viewHolder.txAttendancenumber.setText(classnumber + "/" + totalnumber);
            // The bar takes the truncated integer percentage, which is 64 for 45 of 70.
            viewHolder.progressKind.setProgress(classnumber * 100 / totalnumber);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds four views found by id. The item_kindergar layout is shared with the other attendance
     * adapters, but this holder does not look up re_attendance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txKindclass;
        TextView txAttendance;
        TextView txAttendancenumber;
        ProgressBar progressKind;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txKindclass = itemView.findViewById(R.id.tx_kindclass);
            txAttendance = itemView.findViewById(R.id.tx_attendance);
            txAttendancenumber = itemView.findViewById(R.id.tx_attendancenumber);
            progressKind = itemView.findViewById(R.id.progress_kind);


        }
    }
}
