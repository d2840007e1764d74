/*
 * Lists the file names of a group and marks the entry at the stored position as current, colouring
 * it and showing a playing icon that animates only while isPlaying is true. The owner supplies the
 * list, current position and play state in the constructor and later replaces all three through
 * updata, which redraws every row. Row taps are passed to an optional OnItemClickListener together
 * with the tapped position.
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
import com.braravel.my_library.model.HabitTrainingDetailBean;

import java.util.List;

public class HabitTrainingDetailAdapter extends RecyclerView.Adapter<HabitTrainingDetailAdapter.ViewHolder> {
	private Context context;
	private List<HabitTrainingDetailBean.DataBean.GroupsBean> list;
	/**
	 * Index of the highlighted row; any value outside 0 to size-1 highlights no row.
	 */
	private int position;
	private boolean isPlaying;
	private Long exitTime = 0L;
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public HabitTrainingDetailAdapter(Context context, List<HabitTrainingDetailBean.DataBean.GroupsBean> list,
									  int position, boolean isPlaying) {
		this.context = context;
		this.list = list;
		this.position = position;
		this.isPlaying = isPlaying;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@NonNull
	@Override
	public HabitTrainingDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View inflate = LayoutInflater.from(this.context).inflate(R.layout.video_todaylist_dialog_item, viewGroup, false);
		HabitTrainingDetailAdapter.ViewHolder viewHolder = new HabitTrainingDetailAdapter.ViewHolder(inflate);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull final HabitTrainingDetailAdapter.ViewHolder viewHolder, final int i) {
		viewHolder.itemTitle.setText(list.get(i).getFileName());
		// Only the highlighted row shows the icon; the others hide it and also stop it, so an
		// animation started on a recycled holder does not keep running.
		if (i == position) {
			viewHolder.itemTitle.setTextColor(Color.parseColor("#3ECFF5"));
			viewHolder.itemIsPlay.setVisibility(View.VISIBLE);
			if (isPlaying) {
				viewHolder.itemIsPlay.start();
			} else {
				viewHolder.itemIsPlay.stop();
			}
		}else {
			viewHolder.itemTitle.setTextColor(Color.parseColor("#535353"));
			viewHolder.itemIsPlay.setVisibility(View.GONE);
			viewHolder.itemIsPlay.stop();
		}
		// A click listener is attached only if one was set before the row was bound; calling
		// setItemClickListener later affects only rows bound afterwards.
		if (mOnItemClickListener != null) {
			viewHolder.linMisiclist.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mOnItemClickListener.onItemClick(viewHolder.itemView, i);
				}
			});
		}

	}

	/**
	 * Replaces the list, highlighted index and play state together and then rebinds all rows; for
	 * example moving from index 2 to 3 recolours both rows.
	 */
	public void updata(List<HabitTrainingDetailBean.DataBean.GroupsBean> list, int position, boolean isPlaying) {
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
			linMisiclist = (RelativeLayout) itemView.findViewById(R.id.lin_misiclist);
			itemTitle = (TextView) itemView.findViewById(R.id.item_title);
			itemIsPlay = (VoisePlayingIconDetail) itemView.findViewById(R.id.item_is_play);
		}
	}
}
