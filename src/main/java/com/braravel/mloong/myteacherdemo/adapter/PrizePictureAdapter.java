/*
 * Shows the pictures picked for an honor entry, each with a delete control. Glide loads each
 * picture from its stored path. A delete removes the entry from the caller's own list, because the
 * adapter keeps that list rather than a copy, and then redraws every row.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.HonorAddImageBean;

import java.util.List;

public class PrizePictureAdapter extends RecyclerView.Adapter<PrizePictureAdapter.ViewHolder> {
    private Context context;
    private List<HonorAddImageBean> selectfile;


    public PrizePictureAdapter(Context context, List<HonorAddImageBean> selectfile) {
        this.context = context;
        this.selectfile = selectfile;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;
        RelativeLayout itemDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.item_img);
            itemDelete = itemView.findViewById(R.id.item_delete);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_honor, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Glide cancels any earlier request on this recycled view before starting the new one, so
        // a late image from another entry cannot replace it. The path string goes straight to
        // Glide.
        Glide.with(context).load(selectfile.get(i).getFilePath()).into(viewHolder.itemImg);

        viewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same removal as the file list: the position comes from bind time, then a
                // full redraw gives every row's listener its new position.
                selectfile.remove(i);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectfile.size();
    }
}
