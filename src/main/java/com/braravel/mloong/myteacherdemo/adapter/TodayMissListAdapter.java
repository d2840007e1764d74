/*
 * Renders a playlist of group files inside a dialog, highlighting the row at the stored position
 * and driving its playing indicator from the stored isPlaying flag. The owner pushes new state
 * through updata, which replaces the list, position and flag and rebinds every row. Row taps go
 * back to the owner through OnItemClickListener with the tapped index.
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
import com.braravel.my_library.model.TodayMissionDetailBean;

import java.util.List;

public class TodayMissListAdapter extends RecyclerView.Adapter<TodayMissListAdapter.ViewHolder> {
    private Long exitTime = 0L;
    private Context context;
    private List<TodayMissionDetailBean.DataBean.GroupsBean> list;
    private int position;
    private boolean isPlaying;

    public TodayMissListAdapter(Context context, List<TodayMissionDetailBean.DataBean.GroupsBean> list, int position, boolean isPlaying) {
        this.context = context;
        this.list = list;
        this.position = position;
        this.isPlaying = isPlaying;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_todaylist_dialog_item,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.itemTitle.setText(list.get(i).getFileName());
        // Only the row whose index equals position is highlighted, so a position of -1 or past the
        // end highlights none. Example: position 2 with isPlaying false colours row 2 #3ECFF5 and
        // shows its indicator stopped, while rows 0, 1 and 3 get #535353 with the indicator hidden
        // and stopped.
        if (i == position) {
            viewHolder.itemTitle.setTextColor(Color.parseColor("#3ECFF5"));
            viewHolder.itemIsPlay.setVisibility(View.VISIBLE);
            if (isPlaying) {
                viewHolder.itemIsPlay.start();
            } else {
                viewHolder.itemIsPlay.stop();
            }
        } else {
            // Colour and indicator are reset here because a recycled holder may last have been
            // bound as the highlighted row.
            viewHolder.itemTitle.setTextColor(Color.parseColor("#535353"));
            viewHolder.itemIsPlay.setVisibility(View.GONE);
            viewHolder.itemIsPlay.stop();
        }

        // The click listener is attached only if one was set before this bind. A listener set
        // later takes effect only once rows are rebound, for example through updata.
        if (mOnItemClickListener != null) {
            viewHolder.linMisiclist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView,i);
                }
            });
        }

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

    public void updata(List<TodayMissionDetailBean.DataBean.GroupsBean> list,int position,boolean isplaying) {
        this.list = list;
        this.position = position;
        this.isPlaying = isplaying;
        // Rebinding every row is needed because a new position changes at least two rows and the
        // list itself may differ.
        notifyDataSetChanged();

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    // 设置item的点击事件
    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list throws here, and an empty one shows no rows.
        return list.size();
    }
}
