/*
 * Shows habit-training records as cards, each with a title, author, read count, collect and like
 * counts, creation date and a rounded thumbnail whose placeholder and overlay icon depend on the
 * record's file type. Tapping a card first stores a refresh flag in shared preferences, then opens
 * a group screen or a single-item screen chosen from the record's file type and type, in some
 * cases after sending a "com.Teacher" broadcast. Tapping the delete icon, shown only when the
 * record's isDel is 1, opens a confirm dialog whose Yes handler passes the record id and row
 * position to the hosting HabitTrainingActivity.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.HabitTrainingBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.deleteDialog;

import java.util.List;

/**
 * The list is kept by reference, so later changes the caller makes to it appear only after the
 * caller notifies this adapter.
 */
public class HabitTrainingAdapter extends RecyclerView.Adapter<HabitTrainingAdapter.ViewHolder> {
	private Context context;
	private List<HabitTrainingBean.DataBean.RecordsBean> list;
	/**
	 * Both are created once in the constructor, and every card tap reuses this one editor.
	 */
	private final SharedPreferences.Editor editor;
	private final SharedPreferences sp;

	public HabitTrainingAdapter(Context context, List<HabitTrainingBean.DataBean.RecordsBean> list) {
		this.context = context;
		this.list = list;
		// The "isRefresh" flag written when a row is tapped is stored in this "wyq" file.
		sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	@NonNull
	@Override
	public HabitTrainingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_habittraing, viewGroup, false);
		HabitTrainingAdapter.ViewHolder viewHolder = new HabitTrainingAdapter.ViewHolder(inflate);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull HabitTrainingAdapter.ViewHolder viewHolder, final int i) {
		// Every text is set on each bind because a recycled holder still carries the previous
		// record's values.
		viewHolder.txHabitname.setText(list.get(i).getTitle());
		viewHolder.txName.setText(list.get(i).getUserName());
		// The read counter combines two statistics; for example 3 readers out of 10 receivers
		// gives "已读 3/10人".
		viewHolder.txRead.setText("已读 "+list.get(i).getReadStatistics()+"/"+list.get(i).getReceiversStatistics()+"人");
		viewHolder.txCollection.setText(String.valueOf(list.get(i).getCollectStatistics()));
		viewHolder.txPoints.setText(String.valueOf(list.get(i).getLaudStatistics()));
		viewHolder.txTime.setText(DateUtils.getDateToString(list.get(i).getCrDate(),"yyyy-MM-dd"));
		// File type picks the placeholder and error image for the thumbnail, cut with 4 px rounded
		// corners, and the overlay icon: types 1, 2 and 4 show the overlay with their own icon,
		// while type 3 hides it. Any other value changes neither view.
		if(list.get(i).getFileType()==1){
			Glide.with(context).load(list.get(i).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(viewHolder.imaPicture);
			viewHolder.imaLcon.setVisibility(View.VISIBLE);
			viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
		}else if(list.get(i).getFileType()==2){
			Glide.with(context).load(list.get(i).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(viewHolder.imaPicture);
			viewHolder.imaLcon.setVisibility(View.VISIBLE);
			viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
		}else if(list.get(i).getFileType()==3){
			Glide.with(context).load(list.get(i).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(viewHolder.imaPicture);
			viewHolder.imaLcon.setVisibility(View.GONE);
		}else if(list.get(i).getFileType()==4){
			Glide.with(context).load(list.get(i).getThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(viewHolder.imaPicture);
			viewHolder.imaLcon.setVisibility(View.VISIBLE);
			viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
		}
		// Visibility is set in both branches so a recycled row never keeps the previous record's
		// delete icon.
		if(list.get(i).getIsDel()==1){
			viewHolder.imaDelete.setVisibility(View.VISIBLE);
		}else {
			viewHolder.imaDelete.setVisibility(View.GONE);
		}
		// Both listeners capture i at bind time, but list.get(i) is read when the tap happens, so
		// it returns whatever the list holds at that index then.
		viewHolder.reHabit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes the flag synchronously, so it is stored before the next screen
				// starts.
				editor.putString("isRefresh", "Habit1").commit();
				// For file types 1 to 3, type 1 opens GroupFileActivity with the business id as
				// groupId; any other type opens a single-item screen with the business id as
				// contentId and numbers set to "alone". File type 4 and other values start
				// nothing, so the tap only writes the flag.
				if(list.get(i).getFileType()==1){
					if(list.get(i).getType()==1){
						Intent intent = new Intent(context, GroupFileActivity.class);
						intent.putExtra("musictype", "2");
						intent.putExtra("groupId", list.get(i).getBusinessId());
						context.startActivity(intent);
					}else {
						// For file types 1 and 2 a broadcast with action "com.Teacher" and msg "2"
						// is sent before the detail screen starts; file type 3 skips it.
						Intent intents = new Intent();
						intents.setAction("com.Teacher");
						intents.putExtra("msg", "2");
						context.sendBroadcast(intents);
						Intent intent = new Intent(context, HabitTrainingDetailActivity.class);
						intent.putExtra("contentId",list.get(i).getBusinessId());
						intent.putExtra("numbers","alone");
						context.startActivity(intent);
					}
				}else if(list.get(i).getFileType()==2){
					if(list.get(i).getType()==1){
						Intent intent = new Intent(context, GroupFileActivity.class);
						intent.putExtra("musictype", "2");
						intent.putExtra("groupId", list.get(i).getBusinessId());
						context.startActivity(intent);
					}else {
						Intent intents = new Intent();
						intents.setAction("com.Teacher");
						intents.putExtra("msg", "2");
						context.sendBroadcast(intents);
						Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
						intent.putExtra("musictype", "2");
						intent.putExtra("contentId",list.get(i).getBusinessId());
						intent.putExtra("numbers","alone");
						context.startActivity(intent);
					}
				}else if(list.get(i).getFileType()==3){
					if(list.get(i).getType()==1){
						Intent intent = new Intent(context, GroupFileActivity.class);
						intent.putExtra("musictype", "2");
						intent.putExtra("groupId", list.get(i).getBusinessId());
						context.startActivity(intent);
					}else {
						Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
						intent.putExtra("musictype", "2");
						intent.putExtra("contentId",list.get(i).getBusinessId());
						intent.putExtra("numbers","alone");
						context.startActivity(intent);
					}
				}
			}
		});
		viewHolder.imaDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// i is the position captured at bind time, and it reaches delete as the position
				// argument.
				popupWindow2("删除后，不可恢复！", "确定",list.get(i).getId(),i);
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	/**
	 * text is the dialog message and btn is the confirm label. position carries the adapter
	 * position through to delete.
	 */
	private void popupWindow2(String text, String btn, final int id, final int position) {
		// The dialog is built anew on each delete tap, and both buttons dismiss it.
		final deleteDialog delete = new deleteDialog(context); // 创建自定义样式dialog
		delete.setTitle("确定要删除吗？");
		delete.setMessage(text);
		// The Yes handler casts the adapter's context to HabitTrainingActivity, so the adapter
		// must be built with that activity as its context or confirming throws ClassCastException.
		// The delete request is made before the dialog is dismissed.
		delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
			@Override
			public void onYesClick(String PassWord) {
				((HabitTrainingActivity) context).delete(id,position);
				delete.dismiss();
			}
		});
		delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				delete.dismiss();
			}
		});
		delete.show();
	}

	/**
	 * Each row view is looked up once when the holder is created, so binding does not search the
	 * layout again.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView imaPicture;
		ImageView imaLcon;
		RelativeLayout reLocn;
		TextView txHabitname;
		TextView txName;
		TextView txRead;
		TextView txCollection;
		LinearLayout linCollection;
		TextView txPoints;
		LinearLayout linPoints;
		TextView txTime;
		ImageView imaDelete;
		RelativeLayout reHabit;
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			imaPicture = (ImageView) itemView.findViewById(R.id.ima_picture);
			imaLcon = (ImageView) itemView.findViewById(R.id.ima_lcon);
			reLocn = (RelativeLayout) itemView.findViewById(R.id.re_locn);
			txHabitname = (TextView) itemView.findViewById(R.id.tx_habitname);
			txName = (TextView) itemView.findViewById(R.id.tx_name);
			txRead = (TextView) itemView.findViewById(R.id.tx_read);
			txCollection = (TextView) itemView.findViewById(R.id.tx_collection);
			linCollection = (LinearLayout) itemView.findViewById(R.id.lin_Collection);
			txPoints = (TextView) itemView.findViewById(R.id.tx_points);
			linPoints = (LinearLayout) itemView.findViewById(R.id.lin_points);
			txTime = (TextView) itemView.findViewById(R.id.tx_time);
			imaDelete = (ImageView) itemView.findViewById(R.id.ima_delete);
			reHabit = (RelativeLayout) itemView.findViewById(R.id.re_habit);
		}
	}
}
