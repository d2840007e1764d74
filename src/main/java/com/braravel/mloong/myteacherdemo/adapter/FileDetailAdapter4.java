/*
 * Shows a grid or list of images, loading each file's full URL with rounded corners. Tapping one
 * opens ImagePreviewActivity with the URLs of every item and the tapped index, so the preview can
 * page through the whole set starting from that image. Unlike the other file lists, it sends no
 * broadcast and posts no events.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.ImagePreviewActivity;
import com.braravel.my_library.model.FileDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailAdapter4 extends RecyclerView.Adapter {
    private List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas;
    private Context context;

    public FileDetailAdapter4(Context context, List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .activity_file_detail_item4, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final FileDetailBean.DataBean.ResultBean.ResourceFileListBean bean = datas.get(i);
        // Loads the full file URL itself as the tile image, using a 4-pixel corner radius and the
        // same placeholder and error image.
        Glide.with(context).load(bean.getFileUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                        .error(R.mipmap.zy_hc_lbmr)
                        .placeholder(R.mipmap.zy_hc_lbmr))
                .into(mViewHolder.item1Type);
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getImg runs on each tap, so the URL list reflects the current contents of datas
                // at that moment.
                Intent intent3 = new Intent(context, ImagePreviewActivity.class);
                // The cast succeeds because getImg always returns an ArrayList, which is
                // Serializable.
                intent3.putExtra("datas", (Serializable) getImg());
                intent3.putExtra("position", i);
                context.startActivity(intent3);
            }
        });
    }

    /**
     * Builds a new list of every item's file URL, in adapter order. With three files, tapping the
     * second sends [url0, url1, url2] and position 1, and the index still matches because order is
     * preserved.
     */
    private List<String> getImg() {
        List<String> imgs = new ArrayList<>();
        imgs.clear();
        for (int i = 0; i < datas.size(); i++) {
            imgs.add(datas.get(i).getFileUrl());
        }
        return imgs;
    }

    @Override
    public int getItemCount() {
        // Returns datas.size() in both branches, since a size is never negative; datas must be
        // non-null.
        return datas.size() > 0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item4_type)
        ImageView item1Type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
