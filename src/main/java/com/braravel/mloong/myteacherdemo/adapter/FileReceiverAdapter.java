/*
 * Shows one row per receiving class with its name and its read and receiver counts, and each row
 * can expand to show a nested list of people drawn by ReFilePeopleAdapter. The constructor fills
 * zklist with a 0 for every item. onBindViewHolder reads that flag by position to pick the
 * collapsed (0) or expanded (1) state, so the state survives view recycling. Tapping a row's LinZk
 * flips the flag and updates that row's visibility and icon directly, without a rebind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.FileReceiverBean;

import java.util.ArrayList;
import java.util.List;

public class FileReceiverAdapter extends RecyclerView.Adapter<FileReceiverAdapter.ViewHolder> {
    private Context context;
    private List<FileReceiverBean.DataBean> list;
    /**
     * One flag per item, kept in the same order as list: 0 means the nested people list is hidden
     * and 1 means it is shown.
     */
    private List<Integer> zklist = new ArrayList<>();

    public FileReceiverAdapter(Context context, List<FileReceiverBean.DataBean> list) {
        this.context = context;
        this.list = list;
        // Sized once from list here, so zklist.get(position) only lines up with list while list
        // holds the same number of items it had at construction.
        for (FileReceiverBean.DataBean bean : list) {
            zklist.add(0);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filereceiver, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder,final int position) {
        viewHolder.txKlassname.setText(list.get(position).getKlassName());
        // Builds text such as "(已读3/10)" from a read count of 3 and a receiver count of 10.
        viewHolder.txReceiver.setText("(已读"+list.get(position).getReadStatistics()+"/"+list.get(position).getReceiversStatistics()+")");
        // Restores the stored state on every bind, because a recycled holder may still show the
        // previous row's expansion.
        if (zklist.get(position) == 0) {
            viewHolder.recyPeople.setVisibility(View.GONE);
            viewHolder.imaZk.setBackgroundResource(R.mipmap.jygy_xzjsr_zk);
        } else {
            viewHolder.recyPeople.setVisibility(View.VISIBLE);
            viewHolder.imaZk.setBackgroundResource(R.mipmap.jygy_xzjsr_sq);
        }
        viewHolder.LinZk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zklist.get(position) == 0) {
                    // Removing and then adding at the same index replaces the flag in place, so
                    // the list keeps its length and every other row's flag stays at its index.
                    zklist.remove(position);
                    zklist.add(position, 1);
                    viewHolder.recyPeople.setVisibility(View.VISIBLE);
                    viewHolder.imaZk.setBackgroundResource(R.mipmap.jygy_xzjsr_sq);

                }else {
                    zklist.remove(position);
                    zklist.add(position,0);
                    viewHolder.recyPeople.setVisibility(View.GONE);
                    viewHolder.imaZk.setBackgroundResource(R.mipmap.jygy_xzjsr_zk);
                }
            }
        });
        // The nested list gets a new vertical layout manager on each bind, alongside the new
        // adapter below.
        LinearLayoutManager manager=new LinearLayoutManager(context);
        viewHolder.recyPeople.setLayoutManager(manager);
        viewHolder.recyPeople.setHasFixedSize(true);
        // With nested scrolling off, the inner list does not scroll on its own and moves with the
        // outer list.
        viewHolder.recyPeople.setNestedScrollingEnabled(false);
        // A new nested adapter is built on each bind from this item's own people list, so the
        // inner list always matches the row being bound.
        ReFilePeopleAdapter receiverPeopleAdapter=new ReFilePeopleAdapter(context,list.get(position).getList());
        viewHolder.recyPeople.setAdapter(receiverPeopleAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txKlassname,txReceiver;
        LinearLayout LinZk;
        ImageView imaZk;
        RecyclerView recyPeople;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txKlassname=itemView.findViewById(R.id.tx_klassname);
            txReceiver=itemView.findViewById(R.id.tx_receiver);
            LinZk=itemView.findViewById(R.id.lin_zk);
            imaZk=itemView.findViewById(R.id.ima_zk);
            recyPeople=itemView.findViewById(R.id.recy_people);


        }
    }
}
