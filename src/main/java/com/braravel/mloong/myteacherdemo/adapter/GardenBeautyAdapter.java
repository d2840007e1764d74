/*
 * Shows a list of records as title-and-image rows in a RecyclerView and opens a full-screen
 * preview when an image is tapped. Each image is loaded with Glide using 4-pixel rounded corners
 * and one fallback drawable, shown both while loading and on failure. The preview receives the
 * image addresses of every record plus the tapped position, so it can start at that image. The
 * list is assigned rather than copied, so its size and order drive both getItemCount and the
 * preview index.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.ImagePreviewActivity;
import com.braravel.my_library.model.MienBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GardenBeautyAdapter extends RecyclerView.Adapter<GardenBeautyAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference as passed in, so the caller's later edits show up here once the adapter is
     * notified.
     */
    private List<MienBean.DataBean.RecordsBean> datas;

    public GardenBeautyAdapter(Context context, List<MienBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }


    @NonNull
    @Override
    public GardenBeautyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //创建ViewHolder，返回每一项的布局
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.garden_beauty_item, viewGroup, false);
        GardenBeautyAdapter.ViewHolder viewHolder = new GardenBeautyAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GardenBeautyAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.gbiType.setText(datas.get(position).getTitle());

        Glide.with(context)
                .load(datas.get(position).getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                        .error(R.mipmap.jygy_mrt)
                        .placeholder(R.mipmap.jygy_mrt))
                .into(viewHolder.gbiImg);

        // The listener captures the position from bind time; tapping the third row sends position
        // 2 with the full list, so entry 2 of the list is the tapped image.
        viewHolder.gbiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("datas", (Serializable) getImg());
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });


    }

    /**
     * Builds one entry per record in adapter order so list indexes match row positions; an empty
     * record list yields an empty list.
     */
    private List<String> getImg() {
        List<String> imgs = new ArrayList<>();
        imgs.clear();
        for (int i = 0; i < datas.size(); i++) {
            imgs.add(datas.get(i).getImage());
        }
        return imgs;
    }

    @Override
    public int getItemCount() {
        //返回Item总条数
        return datas.size();
    }

    /**
     * Looks up the title and image views once per inflated row so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView gbiType;
        private ImageView gbiImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gbiType=itemView.findViewById(R.id.gbi_type);
            gbiImg=itemView.findViewById(R.id.gbi_img);
        }
    }
}
