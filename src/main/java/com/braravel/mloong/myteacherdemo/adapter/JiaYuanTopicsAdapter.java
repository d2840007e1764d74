/*
 * Lists comment records, each showing an avatar, a user name, a formatted time and the comment
 * text. Every bind reads the record at the position straight from the list given to the
 * constructor. A long press on a row's comment area is passed to the listener together with the
 * holder's item view and the bound position. The long-press handler is attached only if a listener
 * was set before the row was bound.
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
import com.braravel.my_library.model.JiaYuanCommentlistBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

public class JiaYuanTopicsAdapter extends RecyclerView.Adapter<JiaYuanTopicsAdapter.ViewHolder> {
    private Context context;
    private List<JiaYuanCommentlistBean.DataBean.RecordsBean> list;
    private OnLongItemClickListener onLongItemClickListener;

    /**
     * 创建一个回调接口
     */
    public interface OnLongItemClickListener {
        void OnLongItemClickListener(View v, int position);
    }

    public void setOnLongItemClickListener(OnLongItemClickListener onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    public JiaYuanTopicsAdapter(Context context, List<JiaYuanCommentlistBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_file_detail_comment_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The avatar is cropped to a circle, and the default avatar image shows while loading and
        // when loading fails.
        Glide.with(context).load(list.get(i).getAvatarUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.itemHead);
        viewHolder.itemName.setText(list.get(i).getUserName());
        // The creation date is converted with Long.valueOf before DateUtils formats it for
        // display.
        viewHolder.itemTime.setText(DateUtils.dateYearMonthDayTimeFormat(Long.valueOf(list.get(i).getCrDate())));
        viewHolder.itemComment.setText(list.get(i).getContent());

        // Holders bound while no listener is set get no long-press handler, and a recycled holder
        // keeps whatever handler it was given earlier.
        if (onLongItemClickListener != null) {
            viewHolder.reCommentItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onLongItemClickListener.OnLongItemClickListener(viewHolder.itemView, i);

                    // Returning true marks the long press as consumed, so it is not also handled
                    // as a plain click.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list must not be null.
        return list.size();
    }

    /**
     * A static holder that looks up the row's five views by id once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemHead;
        TextView itemName;
        TextView itemTime;
        TextView itemComment;
        RelativeLayout reCommentItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemHead = itemView.findViewById(R.id.item_head);
            itemName = itemView.findViewById(R.id.item_name);
            itemTime = itemView.findViewById(R.id.item_time);
            itemComment = itemView.findViewById(R.id.item_comment);
            reCommentItem = itemView.findViewById(R.id.re_comment_item);

        }
    }
}
