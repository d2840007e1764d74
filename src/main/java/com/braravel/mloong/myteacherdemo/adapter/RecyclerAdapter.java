/*
 * Fills the picture grid of a class moment that has several pictures. Each bind picks the
 * thumbnail URL, or the full picture URL when the thumbnail is null. It loads that URL with Glide,
 * center-cropped, with a default picture for loading and failure. It also sets a cell click that
 * forwards the position to the Click callback from setOnClickListener.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.ClassMomentsBean;

import java.util.List;

/**
 * Image grid of a class moment with several pictures (3 columns). Each cell shows the picture's
 * thumbnail, else the picture itself; a tap reports the 0-based cell position through Click.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    private Context context;
    private List<ClassMomentsBean.DataBean.RecordsBean.ListBean> datas;
    /**
     * Looked up when a cell is tapped, so it may be set after the grid is bound; until then taps
     * do nothing.
     */
    private Click click;

    /**
     * Receives the position in the list given to the constructor.
     */
    public interface Click {
        void click(int position);
    }

    public RecyclerAdapter(Context context, List<ClassMomentsBean.DataBean.RecordsBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnClickListener(Click click) {
        this.click = click;
    }

    @NonNull
    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nine_image, viewGroup, false);
        return new RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter.ViewHolder viewHolder, final int position) {
        ClassMomentsBean.DataBean.RecordsBean.ListBean bean = datas.get(position);
        // Only a null thumbnail falls back to the full picture URL.
        String url = bean.getThumbnailUrl() != null ? bean.getThumbnailUrl() : bean.getImgUrl();
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CenterCrop())
                        .error(R.mipmap.bysdt_mr)
                        .placeholder(R.mipmap.bysdt_mr))
                .into(viewHolder.iniImg);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iniImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once, so rebinding a recycled cell needs no further search.
            iniImg = (ImageView) itemView.findViewById(R.id.ini_img);
        }
    }
}
