/*
 * Binds one meal's food pictures into grid cells and opens the preview on tap. Each bind loads the
 * picture URL with Glide, with rounded corners and a default picture for loading and failure. The
 * tap handler sits on the image view rather than the whole cell. It builds the preview's URL list
 * fresh from datas when the picture is tapped.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.ImagePreviewActivity;
import com.braravel.my_library.model.FoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Food pictures of one meal in the recipe day pages (3-column grid). Tapping a picture opens the
 * preview with all pictures of the meal, starting at the tapped one.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private Context context;
    private List<FoodsBean.DataBean> datas;

    public ImageAdapter(Context context, List<FoodsBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recipes_image, viewGroup, false);
        return new ImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ViewHolder viewHolder, final int position) {
        // Rounded corners of radius 4 (Glide counts it in pixels) are applied as a bitmap
        // transform. The same mipmap is placeholder and error image, so a recycled cell does not
        // show the old picture while loading.
        Glide.with(context)
                .load(datas.get(position).getFoodImageUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                        .error(R.mipmap.jygy_mrt)
                        .placeholder(R.mipmap.jygy_mrt))
                .into(viewHolder.iriImg);
        // Set on the image, so only a tap on the picture itself opens the preview.
        viewHolder.iriImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap from the whole list, so the preview gets every picture of
                // the meal in list order, including any null URL.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    images.add(datas.get(i).getFoodImageUrl());
                }
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("datas", images);
                // Index of the tapped picture in that list. Example: tapping the third of five
                // pictures sends a five-URL list and position 2.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iriImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iriImg = (ImageView) itemView.findViewById(R.id.iri_img);
        }
    }
}
