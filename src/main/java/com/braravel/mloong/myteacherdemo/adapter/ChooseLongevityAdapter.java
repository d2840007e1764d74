/*
 * Fills item_chooselongevity rows from a list of people. Each row shows a circle-cropped head
 * image with a fixed fallback, a name and a birthday string, plus an extra marker only for entries
 * whose isSend is 1. Row taps report their index through an OnitemClick callback that the caller
 * sets with setOnItemClick.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.ChooseLongevityBean;

import java.util.List;

/**
 * 寿星列表的adapter
 */
public class ChooseLongevityAdapter extends RecyclerView.Adapter<ChooseLongevityAdapter.ViewHolder> {
    private Context context;
    private List<ChooseLongevityBean.DataBean> list;

    public ChooseLongevityAdapter(Context context, List<ChooseLongevityBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chooselongevity, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // The same drawable serves as the placeholder while the image loads and as the error image
        // when headUrl cannot be loaded.
        Glide.with(context).load(list.get(i).getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.imaLongevity);
        viewHolder.txLongevityname.setText(list.get(i).getName());
        viewHolder.txLongevitytime.setText(list.get(i).getBirthday());
        // An isSend of 1 shows txChoosel and any other value hides it; setting both states resets
        // recycled rows.
        if (list.get(i).getIsSend() == 1) {
            viewHolder.txChoosel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txChoosel.setVisibility(View.GONE);
        }
        // The listener is attached only if the callback exists at bind time, and the index it
        // passes is the bound position i.
        if (onItemClick != null) {
            viewHolder.reChooseLong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.itemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout reChooseLong;
        ImageView imaLongevity;
        TextView txLongevityname;
        TextView txChoosel;
        TextView txLongevitytime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reChooseLong = itemView.findViewById(R.id.re_chooselong);
            imaLongevity = itemView.findViewById(R.id.ima_longevity);
            txLongevityname = itemView.findViewById(R.id.tx_longevityname);
            txChoosel = itemView.findViewById(R.id.tx_choosel);
            txLongevitytime = itemView.findViewById(R.id.tx_longevitytime);
        }
    }

    /**
     * Optional; while it is null, rows get no click handling.
     */
    private OnitemClick onItemClick;

    public void setOnItemClick(OnitemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the position in list of the tapped row.
     */
    public interface OnitemClick {
        void itemClick(int position);
    }
}
