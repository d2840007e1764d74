/*
 * Feeds the video pages of a class moment's detail carousel. Each bind loads the page's cover with
 * Glide into its image view, showing the bundled default picture while loading and on failure. It
 * also sets a click that passes the bound position to the listener registered with
 * setOnItemSelectListener. That position indexes the list given to the constructor.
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
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.ClassMomentsBean;

import java.util.List;

/**
 * Carousel of the class moment detail for video moments: each page shows the video's cover
 * (thumbnail, else the file itself) with a play button. A tap reports the position so the screen
 * can play that entry.
 */
public class CircleDetailAdapter extends RecyclerView.Adapter<CircleDetailAdapter.ViewHolder> {
    private Context context;
    private List<ClassMomentsBean.DataBean.RecordsBean.ListBean> datas;
    /**
     * Read when a page is tapped, not when it is bound, so a listener set after binding still gets
     * taps from pages already shown.
     */
    private onItemSelectListener onItemSelectListener;

    public interface onItemSelectListener {
        void onItemClickListener(int position);
    }

    public CircleDetailAdapter(Context context, List<ClassMomentsBean.DataBean.RecordsBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemSelectListener(onItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @NonNull
    @Override
    public CircleDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_detail, viewGroup, false);
        return new CircleDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleDetailAdapter.ViewHolder viewHolder, final int position) {
        ClassMomentsBean.DataBean.RecordsBean.ListBean bean = datas.get(position);
        // Only a null thumbnail falls back; the video file URL is then handed to Glide as the
        // cover source.
        String cover = bean.getThumbnailUrl() != null ? bean.getThumbnailUrl() : bean.getImgUrl();
        // Glide.with(context) ties the load to that context's lifecycle. The same mipmap serves as
        // placeholder and error image, so a recycled page does not keep the previous video's cover
        // while the new one loads.
        Glide.with(context)
                .load(cover)
                .apply(new RequestOptions()
                        .error(R.mipmap.bysdt_mr)
                        .placeholder(R.mipmap.bysdt_mr))
                .into(viewHolder.icdImg);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null) {
                    // Reports the adapter position this page was bound at.
                    onItemSelectListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no pages.
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icdImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once, so rebinding a recycled page needs no further search.
            icdImg = (ImageView) itemView.findViewById(R.id.icd_img);
        }
    }
}
