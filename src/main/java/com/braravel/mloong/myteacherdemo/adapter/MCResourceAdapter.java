/*
 * Shows resource records in a RecyclerView, one fragment_mc_resource_item row per record.
 * onBindViewHolder chooses the thumbnail and play overlay from the record's type and shows friXj
 * for status 0. It fills the title, source, comment and collect texts and sets a row click that
 * opens FileDetailActivity for status 1 or shows a toast otherwise. The list passed in is stored
 * as given, so the caller changes it and then notifies the adapter.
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
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.FileDetailActivity;
import com.braravel.my_library.model.MyResourceBean;

import java.util.List;

public class MCResourceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyResourceBean.DataBean.RecordsBean> datas;

    public MCResourceAdapter(Context context, List<MyResourceBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The item is inflated against the parent without attaching, so layout_ attributes on the
        // item root are applied.
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_mc_resource_item, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        // bean is captured by the click listener below; because each bind sets a new listener, a
        // recycled row always opens the record it currently shows.
        MyResourceBean.DataBean.RecordsBean bean = datas.get(i);
        // This is reset on every bind because type 5 hides it, and a recycled row would otherwise
        // stay hidden for later records.
        mViewHolder.a.setVisibility(View.VISIBLE);
        // Types 1 and 4 show a fixed icon, while types 2 and 3 load the record's thumbnail with
        // 4px rounded corners and a fallback image. Only type 3 shows the play overlay. A type
        // outside 1–5 leaves the image and overlay as the previous binding set them.
        if (bean.getType() == 1) {
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.mipmap.zy_hc_ppt_icon)
                    .into(mViewHolder.rtfImg);
        } else if (bean.getType() == 2) {
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            Glide.with(context)
                    .load(bean.getThumbnail())
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(4)) //设置圆角
                            .error(R.mipmap.zy_hc_lbmr)
                            .placeholder(R.mipmap.zy_hc_lbmr))
                    .into(mViewHolder.rtfImg);
        } else if (bean.getType() == 3) {
            mViewHolder.rtfVideo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(bean.getThumbnail())
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(4)) //设置圆角
                            .error(R.mipmap.zy_hc_lbmr)
                            .placeholder(R.mipmap.zy_hc_lbmr))

                    .into(mViewHolder.rtfImg);
        } else if (bean.getType() == 4) {
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.mipmap.zy_hc_mp3_icon)
                    .into(mViewHolder.rtfImg);
        } else if (bean.getType() == 5) {
            mViewHolder.a.setVisibility(View.GONE);
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            // Clearing cancels any pending load into this view, so a recycled row does not show an
            // earlier record's thumbnail.
            Glide.with(context).clear(mViewHolder.rtfImg);
        }
        // Status 0 shows friXj and status 1 hides it; any other status keeps the visibility from
        // the previous binding.
        if (bean.getStatus() == 0) {
            mViewHolder.friXj.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == 1) {
            mViewHolder.friXj.setVisibility(View.GONE);
        }
        mViewHolder.rtfTitle.setText(bean.getName());//标题
        // For example, user name A and title B give 来自A(B).
        mViewHolder.friFrom.setText("来自" + bean.getUserName() + "(" + bean.getUserTitle() + ")");//来自
        mViewHolder.friTopic.setText("评论" + bean.getCommentQTY());//评论
        mViewHolder.friCollect.setText("收藏" + bean.getEnshrine());//收藏
        // The top marker is hidden for every record.
        mViewHolder.rtfIsTop.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is checked when the row is tapped, not when it is bound. Type and id are
                // passed as strings through + "", so the receiving activity must read them as
                // string extras.
                if (bean.getStatus() == 1) {
                    Intent intent = new Intent(context, FileDetailActivity.class);
                    intent.putExtra("type", bean.getType() + "");
                    intent.putExtra("resourceId", bean.getId() + "");
                    context.startActivity(intent);
                } else {
                    ToastUtils.getInstance(context).showToast("该资源已删除！");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This always equals datas.size(), since a size is never negative.
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, which goes through
     * MCResourceAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtf_img)
        ImageView rtfImg;
        @BindView(R.id.rtf_video)
        ImageView rtfVideo;//播放的按钮
        @BindView(R.id.a)
        RelativeLayout a;
        @BindView(R.id.rtf_title)
        TextView rtfTitle;
        @BindView(R.id.rtf_is_top)
        TextView rtfIsTop;
        @BindView(R.id.fri_from)
        TextView friFrom;
        @BindView(R.id.fri_topic)
        TextView friTopic;
        @BindView(R.id.fri_collect)
        TextView friCollect;
        @BindView(R.id.fri_xj)
        ImageView friXj;

        public ViewHolder(View ViewItem) {
            super(ViewItem);
            ButterKnife.bind(this, ViewItem);
        }
    }
}
