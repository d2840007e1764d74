/*
 * Shows notice records in two row layouts, picked per record by whether it has a list image.
 * RecyclerView asks getItemViewType for each position, hands that value to onCreateViewHolder to
 * build a ViewHolder1 or ViewHolder2, then calls onBindViewHolder to fill text, badges and image
 * from the same datas list. A row tap opens NoticeDetailActivity only for records with status 2,
 * and a tap on gdiMore goes to the listener set through setItemClickListener. The adapter stores
 * the caller's list itself, not a copy.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.my_library.model.GardenDynamicModel;

import java.util.List;

public class MyNoticeAdapter extends RecyclerView.Adapter {
    //有图片就是1
    public static final int TYPE_RIGHT_IMAGE = 1;
    //没有图片就是0
    public static final int TYPE_NO_IMAGE = 0;
    private Context context;
    private List<GardenDynamicModel.DataBean.RecordsBean> datas;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * Must be set before any gdiMore area is tapped, since those taps call the listener without a
     * null check.
     */
    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public MyNoticeAdapter(Context context, List<GardenDynamicModel.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    //通过判断显示类型，来创建不同的View
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns 0 or 1, so one case always assigns holder and the null
        // start value is never returned.
        RecyclerView.ViewHolder holder = null;
        //根据返回的viewType来确定创建哪个类型ViewHolder
        switch (viewType) {
            // Type 0, no image, pairs layout garden_notice_item2 with ViewHolder1, while type 1
            // pairs garden_notice_item1 with ViewHolder2, so layout numbers run opposite to holder
            // numbers.
            case TYPE_NO_IMAGE:
                //加载无图的布局
                View view = View.inflate(viewGroup.getContext(), R.layout.garden_notice_item2, null);
                holder = new ViewHolder1(view);
                break;
            case TYPE_RIGHT_IMAGE:
                //加载有图的布局
                View view2 = View.inflate(viewGroup.getContext(), R.layout.garden_notice_item1, null);
                holder = new ViewHolder2(view2);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder1) {
            final GardenDynamicModel.DataBean.RecordsBean recordsBean = datas.get(i);
            ViewHolder1 mViewHolder = (ViewHolder1) viewHolder;
            //标题
            mViewHolder.gdiTitle.setText(recordsBean.getTitle());
            //标签
            mViewHolder.gdiDocket.setText(recordsBean.getLable());
            //时间
            mViewHolder.gdiTime.setText(recordsBean.getPublishDate());
            //是否置顶
            if (recordsBean.getIsTop() < 1) {
                //top=0
                mViewHolder.gdiIsTop.setVisibility(View.GONE);
            } else {
                // Reached for isTop 1 or higher, e.g. isTop 1 shows the 置顶 badge; 0 or below took
                // the branch above and hid it.
                mViewHolder.gdiIsTop.setVisibility(View.VISIBLE);
                mViewHolder.gdiIsTop.setText("置顶");
            }
            //状态为2时隐藏标识
            if (recordsBean.getStatus() == 2) {
                // Status 2 both hides gdiYxj and makes the row open the detail page, so the icon
                // shows only on rows a tap cannot open. Each branch sets visibility because a
                // recycled holder keeps its last record's state.
                mViewHolder.gdiYxj.setVisibility(View.GONE);
            } else {
                mViewHolder.gdiYxj.setVisibility(View.VISIBLE);
            }
            // The listener captures this record, so a tap acts on the record bound here; any
            // status but 2 makes the tap do nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordsBean.getStatus() == 2) {
                        Intent intent = new Intent(context, NoticeDetailActivity.class);
                        // The record id travels under the extra key id for NoticeDetailActivity to
                        // read.
                        intent.putExtra("id", recordsBean.getId());
                        context.startActivity(intent);
                    }
                }
            });

            mViewHolder.gdiMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position as it was when this row was bound, not one looked up
                    // again at tap time.
                    mOnItemClickListener.onItemClick(i);
                }
            });


        } else if (viewHolder instanceof ViewHolder2) {
            final GardenDynamicModel.DataBean.RecordsBean recordsBean = datas.get(i);
            ViewHolder2 mViewHolder = (ViewHolder2) viewHolder;
            mViewHolder.gdiTitle.setText(recordsBean.getTitle());
            mViewHolder.gdiDocket.setText(recordsBean.getLable());
            mViewHolder.gdiTime.setText(recordsBean.getPublishDate());
            // Loads the list image into gdiImg with 4-pixel rounded corners, showing sy_ysdt_mr
            // while loading and when the load fails.
            Glide.with(context)
                    .load(recordsBean.getListImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.sy_ysdt_mr)
                            .placeholder(R.mipmap.sy_ysdt_mr))
                    .into(mViewHolder.gdiImg);
            if (recordsBean.getIsTop() < 1) {
                //top=0
                mViewHolder.gdiIsTop.setVisibility(View.GONE);
            } else {
                mViewHolder.gdiIsTop.setVisibility(View.VISIBLE);
                mViewHolder.gdiIsTop.setText("置顶");
            }
            //状态为2时隐藏标识
            if (recordsBean.getStatus() == 2) {
                mViewHolder.gdiYxj.setVisibility(View.GONE);
            } else {
                mViewHolder.gdiYxj.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordsBean.getStatus() == 2) {
                        Intent intent = new Intent(context, NoticeDetailActivity.class);
                        intent.putExtra("id", recordsBean.getId());
                        context.startActivity(intent);
                    }
                }
            });
            mViewHolder.gdiMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Equals datas.size() for any list, so an empty list gives 0 rows.
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * 设置ItemView的类型
     */
    @Override
    public int getItemViewType(int position) {
        // A null or empty image string, such as "", gives TYPE_NO_IMAGE; any non-empty string,
        // even one that later fails to load, gives TYPE_RIGHT_IMAGE.
        if (datas.get(position).getListImage() != null && datas.get(position).getListImage().length() > 0) {
            return TYPE_RIGHT_IMAGE;
        } else {
            return TYPE_NO_IMAGE;
        }
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.gdi_title)
        TextView gdiTitle;
        @BindView(R.id.gdi_is_top)
        TextView gdiIsTop;
        @BindView(R.id.gdi_docket)
        TextView gdiDocket;
        @BindView(R.id.gdi_time)
        TextView gdiTime;
        @BindView(R.id.gdi_yxj)
        ImageView gdiYxj;
        @BindView(R.id.gdi_more)
        RelativeLayout gdiMore;

        public ViewHolder1(@NonNull View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Views of a row with an image: the ViewHolder1 set plus gdiImg.
     */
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
        @BindView(R.id.gdi_yxj)
        ImageView gdiYxj;
        @BindView(R.id.gdi_more)
        RelativeLayout gdiMore;

        public ViewHolder2(@NonNull View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
