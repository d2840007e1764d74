/*
 * Shows essay records in a list, each row with a fixed document icon, a title, author text, a
 * creation date, a comment count and a pinned label, and opens FileDetailActivity for the tapped
 * record. ButterKnife binds the views in the ViewHolder constructor. The record for a row is
 * captured as a final local, so the click handler opens the record that was bound to that row.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.FileDetailActivity;
import com.braravel.my_library.model.EssayBean;

import java.util.List;

public class FragmentEssayAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<EssayBean.DataBean.RecordsBean> datas;

    public FragmentEssayAdapter(Context context, List<EssayBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching it, so the row keeps the layout params
        // from its XML.
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resource_tab_fragment_item, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final EssayBean.DataBean.RecordsBean bean = datas.get(i);
        // The video marker is always hidden here, because this row layout is shared with
        // FragmentResourceAdapter, which shows the marker for some records.
        mViewHolder.rtfVideo.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.zy_hc_ppt_icon).into(mViewHolder.rtfImg);
        mViewHolder.rtfTitle.setText(bean.getTitle());
        mViewHolder.friFrom.setText("来自" + bean.getUserId() + "(" + bean.getUserId() + ")");
        mViewHolder.friTime.setText(bean.getCrDate());
        mViewHolder.friTopic.setText("评论" + bean.getCommentQTY());
        // Only a top value of exactly 1 shows the pinned label; any other value hides it, which
        // also resets a recycled row.
        if (bean.getTop() == 1) {
            mViewHolder.rtfIsTop.setVisibility(View.VISIBLE);
            mViewHolder.rtfIsTop.setText("置顶");
        } else {
            mViewHolder.rtfIsTop.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FileDetailActivity.class);
                // The type is always "5" for essays, and the id is sent as text by concatenating
                // it with an empty string.
                intent.putExtra("type", "5");
                intent.putExtra("resourceId", "" + bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list yields 0.
        return datas.size() > 0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtf_img)
        ImageView rtfImg;
        @BindView(R.id.rtf_title)
        TextView rtfTitle;
        @BindView(R.id.rtf_is_top)
        TextView rtfIsTop;
        @BindView(R.id.fri_time)
        TextView friTime;
        @BindView(R.id.fri_from)
        TextView friFrom;
        @BindView(R.id.fri_topic)
        TextView friTopic;
        @BindView(R.id.rtf_video)
        ImageView rtfVideo;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
