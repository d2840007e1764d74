/*
 * Lists resource records with an icon or thumbnail chosen by the record's type, plus a title, the
 * author's name and title, a formatted creation date, a comment count and a pinned label, and
 * opens FileDetailActivity for the tapped record. onBindViewHolder first shows the layout a and
 * then lets the type branch adjust the image, the video marker and that layout. Because of this,
 * each bind resets what a recycled row carried. The click passes the record's type and id as
 * strings.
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

public class FragmentResourceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ResourcesBean.DataBean.RecordsBean> datas;

    public FragmentResourceAdapter(Context context, List<ResourcesBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resource_tab_fragment_item, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final ResourcesBean.DataBean.RecordsBean bean = datas.get(i);

        // Shown by default because only type 5 hides it, and a recycled row may come from a type 5
        // record.
        mViewHolder.a.setVisibility(View.VISIBLE);
        // Types 1 and 4 load fixed icons, while 2 and 3 load the record's thumbnail with corners
        // rounded by 4 pixels and a default image while loading or on failure. Only type 3 shows
        // the video marker. Any other type value leaves the image and the marker as the recycled
        // row had them.
        if (bean.getType() == 1) {
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.zy_hc_ppt_icon).into(mViewHolder.rtfImg);

        } else if (bean.getType() == 2) {
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            Glide.with(context).load(bean.getThumbnail()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_lbmr).placeholder(R.mipmap.zy_hc_lbmr)).into(mViewHolder.rtfImg);

        } else if (bean.getType() == 3) {
            mViewHolder.rtfVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getThumbnail()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_lbmr).placeholder(R.mipmap.zy_hc_lbmr)).into(mViewHolder.rtfImg);

        } else if (bean.getType() == 4) {
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.zy_hc_mp3_icon).into(mViewHolder.rtfImg);

        } else if (bean.getType() == 5) {
            mViewHolder.a.setVisibility(View.GONE);
            mViewHolder.rtfVideo.setVisibility(View.GONE);
            // Clearing the Glide target cancels any pending load and empties the image, so the
            // picture of the row's previous item does not appear.
            Glide.with(context).clear(mViewHolder.rtfImg);

        }
        mViewHolder.rtfTitle.setText(bean.getName());
        // A user name A and a user title B give "来自A(B)".
        mViewHolder.friFrom.setText("来自" + bean.getUserName() + "(" + bean.getUserTitle() + ")");
        // The raw creation date goes through DateUtils before display.
        mViewHolder.friTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
        mViewHolder.friTopic.setText("评论" + bean.getCommentQTY());
        // Only a top value of exactly 1 shows the pinned label; other values hide it again on
        // recycled rows.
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
                // The type is sent as its decimal text, so 3 becomes "3", under the same key that
                // FragmentEssayAdapter fills with "5".
                intent.putExtra("type", "" + bean.getType());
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
        @BindView(R.id.a)
        RelativeLayout a;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
