/*
 * Shows a list of groups, each row carrying a name and its own nested RecyclerView of students
 * that a tap on the row header expands or collapses. onCreateViewHolder inflates item_tipsre, and
 * the ViewHolder finds its four views once per inflated row. onBindViewHolder then gives the
 * nested list a new layout manager and a new itemReciverAdapter over that row's getStudents(), and
 * wires the header click. The adapter keeps the list reference it was built with and reads it on
 * every bind and count.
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
import com.braravel.my_library.model.StudentsReciverBean;

import java.util.List;

public class TipsReciverAdapter extends RecyclerView.Adapter<TipsReciverAdapter.ViewHolder> {

    private Context context;
    private List<StudentsReciverBean.DataBean.ResultBean> list;

    public TipsReciverAdapter(Context context, List<StudentsReciverBean.DataBean.ResultBean> list) {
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
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        //线性布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // A new LinearLayoutManager is made on every bind because one layout manager cannot be
        // attached to two RecyclerViews, and rebinding a recycled row replaces the previous one.
        viewHolder.recyBabyname.setLayoutManager(manager);
        //固定大小
        viewHolder.recyBabyname.setHasFixedSize(true);
        //禁止滑动
        viewHolder.recyBabyname.setNestedScrollingEnabled(false);
        //设置适配器
        itemReciverAdapter itemReciverAdapter = new itemReciverAdapter(context, list.get(position).getStudents());
        viewHolder.recyBabyname.setAdapter(itemReciverAdapter);
        //赋值
        viewHolder.txclass.setText(list.get(position).getName());
        viewHolder.reDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanded state is read back from the nested list's visibility rather than kept
                // in a field. Anything not VISIBLE, INVISIBLE included, counts as collapsed, so a
                // tap on a hidden list shows it and sets the jygy_xzjsr_sq image, and the next tap
                // hides it again with jygy_xzjsr_zk.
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
        // A null list from the constructor throws here, and an empty list shows no rows.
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
