/*
 * Shows the files of one group as a list in which the row at position is marked as current. That
 * row's title takes the highlight color, and its VoisePlayingIconDetail is shown and started or
 * stopped according to isPlaying. Row taps go to an OnItemClickListener supplied by the caller.
 * updata swaps in a new list, current index and play state, then rebinds every row.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.VoisePlayingIconDetail;
import com.braravel.my_library.model.ChildStoryGoupFileBean;

import java.util.List;

public class ChildStoryDetailAdapter extends RecyclerView.Adapter<ChildStoryDetailAdapter.ViewHolder> {
    private Context context;
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> list;
    /**
     * Index of the highlighted row; a value outside 0 to size-1 leaves every row in the plain
     * style.
     */
    private int position;
    private boolean isPlaying;
    private Long exitTime = 0l;

    public ChildStoryDetailAdapter(Context context, List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> list, int position, boolean isPlaying) {

        this.context = context;
        this.list = list;
        this.position = position;
        this.isPlaying = isPlaying;
    }

    /**
     * Must be set before rows are bound. Rows bound while it is null get no click listener until
     * they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    //点击点击设置方法
    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_todaylist_dialog_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        viewHolder.itemTitle.setText(list.get(i).getFileName());
        // Every branch sets the color, the visibility and the icon's running state, so a recycled
        // holder that used to be the current row is reset to the plain style.
        if (i == position) {
            viewHolder.itemTitle.setTextColor(Color.parseColor("#3ECFF5"));
            viewHolder.itemIsPlay.setVisibility(View.VISIBLE);
            if (isPlaying) {
                viewHolder.itemIsPlay.start();
            } else {
                viewHolder.itemIsPlay.stop();
            }
        } else {
            viewHolder.itemTitle.setTextColor(Color.parseColor("#535353"));
            viewHolder.itemIsPlay.setVisibility(View.GONE);
            // Stopping the icon as well as hiding it keeps the icon on a recycled holder from
            // running while hidden.
            viewHolder.itemIsPlay.stop();
        }
        if (mOnItemClickListener != null) {
            //添加监听
            viewHolder.linMisiclist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //位置i为一个index
                    mOnItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    /**
     * Replaces the list reference and both state fields, then notifyDataSetChanged rebinds every
     * row. For example, moving from index 2 to 3 repaints row 2 in the plain color and starts or
     * stops the icon on row 3.
     */
    public void updata(List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> list, int position, boolean isPlaying) {
        this.list = list;
        this.position = position;
        this.isPlaying = isPlaying;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout linMisiclist;
        TextView itemTitle;
        VoisePlayingIconDetail itemIsPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linMisiclist = itemView.findViewById(R.id.lin_misiclist);
            itemTitle = itemView.findViewById(R.id.item_title);
            itemIsPlay = itemView.findViewById(R.id.item_is_play);
        }
    }

    //创建点击方法的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
}
