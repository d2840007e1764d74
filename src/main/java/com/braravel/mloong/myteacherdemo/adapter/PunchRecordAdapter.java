/*
 * Lists punch-in records, one row per result bean, with a label, the address text and the punch
 * time. The label depends on the record type: type 1 shows an address label, and every other type
 * shows a Wi-Fi label.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.PunchRecordBean;

import java.util.List;

public class PunchRecordAdapter extends RecyclerView.Adapter<PunchRecordAdapter.ViewHolder> {

    private Context context;
    private List<PunchRecordBean.DataBean.ResultBean> list;

    public PunchRecordAdapter(Context context, List<PunchRecordBean.DataBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // Inflates with the constructor's context rather than the parent's; attachToRoot is false
        // because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_punchrecord, viewGroup, false);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Type 1 labels the text as an address ("地址"); any other value, 0 included, labels it as
        // the connected kindergarten Wi-Fi. Both branches show getAddress and put "打卡时间" (punch
        // time) before the in/out time.
        if (list.get(i).getType() == 1) {
            viewHolder.txAdress.setText("地址: ");
            viewHolder.txTypename.setText(list.get(i).getAddress());
            viewHolder.txTime.setText("打卡时间: " + list.get(i).getInoutTime());
        } else {
            viewHolder.txAdress.setText("已成功连接幼儿园Wi-Fi: ");
            viewHolder.txTypename.setText(list.get(i).getAddress());
            viewHolder.txTime.setText("打卡时间: " + list.get(i).getInoutTime());
        }

    }

    @Override
    public int getItemCount() {
        // list must not be null; an empty list gives no rows.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout reAdress;
        TextView txAdress, txTypename, txTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txAdress = (TextView) itemView.findViewById(R.id.tx_adress);
            txTypename = (TextView) itemView.findViewById(R.id.tx_typename);
            txTime = (TextView) itemView.findViewById(R.id.tx_time);
            reAdress = (RelativeLayout) itemView.findViewById(R.id.re_adress);

        }
    }
}
