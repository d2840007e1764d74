/*
 * Shows honor content entries as image tiles. Each tile loads the entry's file path with Glide
 * into one image view, with 4-pixel rounded corners and a default image shown both while loading
 * and on failure. The list from the constructor is kept by reference. Row clicks go to the
 * listener set through setOnItemClickListener, which is called without a null check, so it must be
 * set before rows can be clicked.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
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
import com.braravel.my_library.model.HonorBean;

import java.util.List;

public class HonorDetailAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<HonorBean.DataBean.RecordsBean.ContentListBean> datas;
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HonorDetailAdapter2(Context context, List<HonorBean.DataBean.RecordsBean.ContentListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed without attaching, so the item layout's root layout_ attributes apply.
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_file_detail_item4, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        HonorBean.DataBean.RecordsBean.ContentListBean bean = datas.get(position);
        // Glide is tied to the context given to the constructor. When a recycled holder is bound
        // again, the new request into the same ImageView replaces the earlier one for that view.
        Glide.with(context).load(bean.getFilePath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_lbmr).placeholder(R.mipmap.zy_hc_lbmr)).into(mViewHolder.item1Type);


        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound.
                onItemClickListener.onItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * The field keeps the name item1Type even though it is bound to item4_type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item4_type)
        ImageView item1Type;


        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface onItemClickListener {
        void onItemClickListener(View view, int pos);
    }
}
