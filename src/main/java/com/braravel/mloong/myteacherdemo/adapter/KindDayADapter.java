/*
 * Shows one attendance row per grade. Each ResultBean holds a list of per-class StatisticalBean
 * entries, which are summed into a grade total and a grade actual count. The row shows the grade
 * name taken from the first entry, a percentage rate, actual/total counts and a progress bar.
 * Tapping the attendance area reports the row view, the position, and the first entry's grade name
 * and grade id to the listener. That handler is attached only if a listener was set before
 * binding.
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

public class KindDayADapter extends RecyclerView.Adapter<KindDayADapter.ViewHolder> {
    private Context context;
    private List<KindDayBean.DataBean.ResultBean> list;
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(KindDayADapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KindDayADapter(Context context, List<KindDayBean.DataBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public KindDayADapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kindergar, viewGroup, false);
        KindDayADapter.ViewHolder viewHolder = new KindDayADapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull KindDayADapter.ViewHolder viewHolder, int i) {
        // The grade name comes from the first statistical entry, so each ResultBean needs at least
        // one entry; an empty list makes get(0) throw.
        viewHolder.txKindclass.setText(list.get(i).getStatistical().get(0).getGradeName());
        int totalnumber = 0;
        //(实到（学段）x 100) % 学段人数 == 0, 则出勤率 = (实到（学段）x 100) / 学段人数
        //否则， 则出勤率 = (实到（学段）x 100) / 学段人数  保留两位小数
        for (KindDayBean.DataBean.ResultBean.StatisticalBean sta : list.get(i).getStatistical()) {
            // Totals are summed first, so a zero total is caught before any division.
            totalnumber += sta.getTotalNum();
        }
        if (totalnumber == 0) {
            viewHolder.txAttendance.setText("0");
            viewHolder.txAttendancenumber.setText("0/0");
            viewHolder.progressKind.setProgress(0);
        } else {

            int classnumber = 0;
            // Actual counts are summed only once the total is known to be non-zero.
            for (KindDayBean.DataBean.ResultBean.StatisticalBean sta : list.get(i).getStatistical()) {
                classnumber += sta.getActualNum();
            }
            // Classes at 10/12 and 9/13 give 19 of 25, and 1900 % 25 = 0, so the text is 76. With
            // 19 of 24, 1900 % 24 = 4, so DoubleUtil.divide(1900, 24, 2) is used.
            if ((classnumber * 100) % totalnumber != 0) {
                viewHolder.txAttendance.setText(DoubleUtil.divide((classnumber * 100), totalnumber, 2) + "");

            } else {
                viewHolder.txAttendance.setText((classnumber * 100) / totalnumber + "");
            }
            viewHolder.txAttendancenumber.setText(classnumber + "/" + totalnumber);
            // The bar gets the integer percentage truncated: 19 of 24 gives 1900 / 24 = 79.
            viewHolder.progressKind.setProgress(classnumber * 100 / totalnumber);

        }
        if (onItemClickListener != null) {
            viewHolder.reAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The grade name and id are read again from the first entry at tap time, at
                    // the position captured at bind.
                    onItemClickListener.onItemClickListener(viewHolder.itemView, i, list.get(i).getStatistical().get(0).getGradeName(), list.get(i).getStatistical().get(0).getGradeId() + "");

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * A static holder that looks up the shared item_kindergar views by id once per inflated row.
     */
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
         * grade is the grade name and gradeid is the grade id as text.
         */
        void onItemClickListener(View view, int pos, String grade, String gradeid);
    }
}
