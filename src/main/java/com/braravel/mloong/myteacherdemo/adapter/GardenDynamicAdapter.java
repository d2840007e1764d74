/*
 * Lists news records in a RecyclerView using two row kinds: a record with a non-empty list image
 * gets an image row (ViewHolder2), any other record a text-only row (ViewHolder1). getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in
 * the title, label, publish date and a pin label. The pin label appears only when isTop is 1 or
 * more. Tapping either kind of row opens NoticeDetailActivity with the record id.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.my_library.model.GardenDynamicModel;

import java.util.List;

public class GardenDynamicAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GardenDynamicModel.DataBean.RecordsBean> datas;
    private String path;
    private String type;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; these two are
     * the only values it returns.
     */
    public static final int TYPE_NO_IMAGE = 0;
    public static final int TYPE_RIGHT_IMAGE = 1;

    public GardenDynamicAdapter(Context context, List<GardenDynamicModel.DataBean.RecordsBean> datas, String path, String type) {
        this.context = context;
        this.datas = datas;
        this.path = path;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Because getItemViewType yields only TYPE_NO_IMAGE or TYPE_RIGHT_IMAGE, one of the two
        // branches below sets the holder.
        RecyclerView.ViewHolder holder = null;
        if (i == TYPE_NO_IMAGE) {
            // The no-image type uses garden_dynamic_item2 and the image type uses
            // garden_dynamic_item1, so the layout numbers are crossed relative to the holder
            // numbers.
            View view = View.inflate(viewGroup.getContext(), R.layout.garden_dynamic_item2, null);
            holder = new ViewHolder1(view);
        } else if (i == TYPE_RIGHT_IMAGE) {
            View view = View.inflate(viewGroup.getContext(), R.layout.garden_dynamic_item1, null);
            holder = new ViewHolder2(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class, not the position, decides how to bind, so it must agree with the
        // layout chosen in onCreateViewHolder.
        if (viewHolder instanceof ViewHolder1) {
            // Final so the click listener can capture it; the tap then opens the record bound
            // here.
            final GardenDynamicModel.DataBean.RecordsBean bean = datas.get(position);
            ViewHolder1 mViewHolder = (ViewHolder1) viewHolder;
            mViewHolder.gdiTitle.setText(bean.getTitle());
            mViewHolder.gdiDocket.setText(bean.getLable());
            mViewHolder.gdiTime.setText(bean.getPublishDate());

            // Visibility is set in both branches because rows are recycled: for example, isTop 0
            // hides the label with GONE so it takes no space, while isTop 1 shows it again on a
            // row that may have been hidden before.
            if (bean.getIsTop() < 1) {
                mViewHolder.gdiIsTop.setVisibility(View.GONE);
            } else {
                mViewHolder.gdiIsTop.setVisibility(View.VISIBLE);
                mViewHolder.gdiIsTop.setText("置顶");
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });


        } else if (viewHolder instanceof ViewHolder2) {
            final GardenDynamicModel.DataBean.RecordsBean bean = datas.get(position);
            ViewHolder2 mViewHolder = (ViewHolder2) viewHolder;
            mViewHolder.gdiTitle.setText(bean.getTitle());
            mViewHolder.gdiDocket.setText(bean.getLable());
            mViewHolder.gdiTime.setText(bean.getPublishDate());

            // Rounded by 4 pixels, with one drawable used both as placeholder and on failure.
            Glide.with(context)
                    .load(bean.getListImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.sy_ysdt_mr)
                            .placeholder(R.mipmap.sy_ysdt_mr))
                    .into(mViewHolder.gdiImg);
            // Same pin rule as the text-only row: below 1 hides the label, 1 or more shows it.
            if (bean.getIsTop() < 1) {
                mViewHolder.gdiIsTop.setVisibility(View.GONE);
            } else {
                mViewHolder.gdiIsTop.setVisibility(View.VISIBLE);
                mViewHolder.gdiIsTop.setText("置顶");
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        //返回Item总条数
        return datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a listImage of null or "" gives TYPE_NO_IMAGE (0), and any non-empty string
        // gives TYPE_RIGHT_IMAGE (1).
        return datas.get(position).getListImage() != null && datas.get(position).getListImage().length() > 0 ? TYPE_RIGHT_IMAGE : TYPE_NO_IMAGE;
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.gdi_title)
        TextView gdiTitle;
        @BindView(R.id.gdi_img)
        ImageView gdiImg;
        @BindView(R.id.gdi_is_top)
        TextView gdiIsTop;
        @BindView(R.id.gdi_docket)
        TextView gdiDocket;
        @BindView(R.id.gdi_time)
        TextView gdiTime;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Text-only holder: the same ids as ViewHolder2 without gdi_img, filled by ButterKnife.bind in
     * the constructor.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.gdi_title)
        TextView gdiTitle;
        @BindView(R.id.gdi_is_top)
        TextView gdiIsTop;
        @BindView(R.id.gdi_docket)
        TextView gdiDocket;
        @BindView(R.id.gdi_time)
        TextView gdiTime;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
