/*
 * Shows option groups from StudentListBean, each with a title and a nested list of students that a
 * tap on the row header shows or hides. It reuses the item_tipsre layout and the same view ids as
 * the receiver adapter, and differs only in the bean type and in feeding getStudentBaseBOS() to a
 * TipsItemReciverAdapter. Each bind sets up the nested list from scratch, so a recycled row never
 * keeps the previous row's students. The constructor stores the caller's list reference, and every
 * bind and count reads that list.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.StudentListBean;

import java.util.List;

public class TipsRemindAdapter extends RecyclerView.Adapter<TipsRemindAdapter.ViewHolder> {

    private Context context;
    private List<StudentListBean.DataBean.OptionsBean> list;

    public TipsRemindAdapter(Context context, List<StudentListBean.DataBean.OptionsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tipsre,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        //线性布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The layout manager is created per bind, since a RecyclerView's layout manager cannot
        // belong to two lists at once.
        viewHolder.recyBabyname.setLayoutManager(manager);
        //固定大小
        viewHolder.recyBabyname.setHasFixedSize(true);
        //禁止滑动
        viewHolder.recyBabyname.setNestedScrollingEnabled(false);
        // The nested adapter is rebuilt on each bind from list.get(i), so its student rows always
        // match the option shown in txclass.
        TipsItemReciverAdapter tipsItemReciverAdapter = new TipsItemReciverAdapter(context,list.get(i).getStudentBaseBOS());
        viewHolder.recyBabyname.setAdapter(tipsItemReciverAdapter);
        //赋值
        viewHolder.txclass.setText(list.get(i).getName());


        //点击下拉
        viewHolder.reDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the nested list's current visibility: any state other than
                // VISIBLE becomes VISIBLE with jygy_xzjsr_sq, and VISIBLE becomes GONE with
                // jygy_xzjsr_zk.
                if (viewHolder.recyBabyname.getVisibility() != View.VISIBLE) {
                    viewHolder.recyBabyname.setVisibility(View.VISIBLE);
                    viewHolder.imaDown.setBackgroundResource(R.mipmap.jygy_xzjsr_sq);
                } else {
                    viewHolder.recyBabyname.setVisibility(View.GONE);
                    viewHolder.imaDown.setBackgroundResource(R.mipmap.jygy_xzjsr_zk);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null one throws here.
        return list.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txclass;
        private ImageView imaDown;
        private RelativeLayout reDown;
        private RecyclerView recyBabyname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txclass = itemView.findViewById(R.id.tx_reclass);
            imaDown = itemView.findViewById(R.id.ima_down);
            reDown = itemView.findViewById(R.id.re_down);
            recyBabyname = itemView.findViewById(R.id.recy_babyname);
        }
    }
}
