/*
 * Shows resource records as one kind of row whose picture area depends on each record's type, and
 * opens FileDetailActivity when a row is tapped. onCreateViewHolder inflates
 * activity_my_resource_item into a ViewHolder that ButterKnife fills, and onBindViewHolder reads
 * the record at the position from the caller's list to set image, play icon, title, counts and
 * date. Each row's click listener captures the record bound to it, so the detail screen receives
 * that record's type and id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.FileDetailActivity;
import com.braravel.my_library.model.ResourcesBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

/**
 * 我的资料适配器
 */
public class MyResourceAdapter extends RecyclerView.Adapter {
    /**
     * Used for every Glide request and for startActivity in the row click.
     */
    private Context context;
    private List<ResourcesBean.DataBean.RecordsBean> datas;

    public MyResourceAdapter(Context context, List<ResourcesBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent without attaching applies the layout_ attributes on the item's root.
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_my_resource_item, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast always holds, because onCreateViewHolder creates only this ViewHolder type.
        // Types 1 and 4 show a fixed icon, and types 2 and 3 show the thumbnail. Type 5 hides a,
        // the image and the play icon, and every other item shows a. Types outside 1 to 5 set no image.
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final ResourcesBean.DataBean.RecordsBean recordsBean = datas.get(i);
        // Reset on every bind because type 5 hides it, and a recycled holder would otherwise stay
        // hidden for the next record.
        mViewHolder.a.setVisibility(View.VISIBLE);
        // 根据类型动态设置图片
        if (recordsBean.getType() == 1) {
            //显示PPT图标占位
            mViewHolder.amriVideo.setVisibility(View.GONE);
            // Types 1 and 4 load a bundled mipmap with no transform, placeholder or error image.
            Glide.with(context)
                    .load(R.mipmap.zy_hc_ppt_icon)
                    .into(mViewHolder.amriImg);

        } else if (recordsBean.getType() == 2) {
            //显示缩略图
            mViewHolder.amriVideo.setVisibility(View.GONE);
            // Thumbnail loads use 4-pixel rounded corners and show zy_hc_lbmr while loading and
            // when the thumbnail fails.
            Glide.with(context)
                    .load(recordsBean.getThumbnail())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.zy_hc_lbmr)
                            .placeholder(R.mipmap.zy_hc_lbmr))
                    .into(mViewHolder.amriImg);

        } else if (recordsBean.getType() == 3) {
            //显示缩略图，还要显示一个小的播放标识
            mViewHolder.amriVideo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(recordsBean.getThumbnail())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.zy_hc_lbmr)
                            .placeholder(R.mipmap.zy_hc_lbmr))
                    .into(mViewHolder.amriImg);


        } else if (recordsBean.getType() == 4) {
            //显示音频图标占位
            mViewHolder.amriVideo.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.mipmap.zy_hc_mp3_icon)
                    .into(mViewHolder.amriImg);

        } else if (recordsBean.getType() == 5) {
            //下方信息栏整体隐藏
            mViewHolder.a.setVisibility(View.GONE);
            mViewHolder.amriVideo.setVisibility(View.GONE);
            // Clearing cancels any pending load into amriImg and empties it, so a recycled row
            // does not keep an earlier record's picture.
            Glide.with(context).clear(mViewHolder.amriImg);

        }
        //资料名称
        mViewHolder.amriTitle.setText(recordsBean.getName());
        //评论量
        mViewHolder.amriTopic.setText("评论" + recordsBean.getCommentQTY());
        //收藏量
        mViewHolder.amriCollect.setText("收藏" + recordsBean.getEnshrine());
        //发布时间
        mViewHolder.amriTime.setText(DateUtils.dateYearMonthDayTimeFormat(recordsBean.getCrDate()));
        //点击跳转详情
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FileDetailActivity.class);
                // Both extras go out as strings built by concatenation, e.g. type 3 and id 57
                // become "3" and "57", so the detail screen has to read them as strings.
                intent.putExtra("type", "" + recordsBean.getType());
                intent.putExtra("resourceId", "" + recordsBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equals datas.size() for any list; an empty list gives 0 rows.
        return datas.size() > 0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amri_img)
        ImageView amriImg;
        @BindView(R.id.amri_video)
        ImageView amriVideo;
        @BindView(R.id.a)
        RelativeLayout a;
        @BindView(R.id.amri_title)
        TextView amriTitle;
        @BindView(R.id.amri_time)
        TextView amriTime;
        @BindView(R.id.amri_topic)
        TextView amriTopic;
        @BindView(R.id.amri_collect)
        TextView amriCollect;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
