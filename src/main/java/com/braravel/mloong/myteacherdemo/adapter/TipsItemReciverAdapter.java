/*
 * Shows students as rows of a round avatar and a name, one row per list entry. onCreateViewHolder
 * builds rows from the items_recivier layout, and onBindViewHolder fills them straight from the
 * list given at construction. The adapter keeps that list by reference, so changes to it appear
 * only after the caller notifies the adapter.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.StudentListBean;

import java.util.List;

public class TipsItemReciverAdapter extends RecyclerView.Adapter<TipsItemReciverAdapter.ViewHolder> {
    private Context context;
    private List<StudentListBean.DataBean.OptionsBean.StudentBaseBOSBean> list;

    public TipsItemReciverAdapter(Context context,List<StudentListBean.DataBean.OptionsBean.StudentBaseBOSBean> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.items_recivier,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Unlike the teacher lists, no null check is made here. Every URL goes through Glide,
        // which shows the default avatar as a placeholder while loading and as the error image
        // when loading fails.
        Glide.with(context).load(list.get(i).getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.imaBaby);
        viewHolder.txBabyName.setText(list.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imaBaby;
        private TextView txBabyName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imaBaby=itemView.findViewById(R.id.ima_baby);
            txBabyName=itemView.findViewById(R.id.tx_babyname);

        }
    }
}
