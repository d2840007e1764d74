/*
 * Lists habit-training records; each row shows title, read count over receivers, collect and laud
 * counts, creation date, a thumbnail with a per-file-type fallback and overlay, a delete icon and
 * a review-status badge. Tapping the row opens a screen chosen by the record's fileType and type.
 * Tapping the delete icon reports the bound position to the OnItemClickListener given through
 * setItemClickListener. The list is kept as passed, so the caller edits it and notifies the
 * adapter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.HabitTrainingBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class MineHobbyAdapter extends RecyclerView.Adapter<MineHobbyAdapter.ViewHolder> {
    private Context context;
    private List<HabitTrainingBean.DataBean.RecordsBean> list;
    /**
     * This is null until setItemClickListener is called. The delete click calls it without a
     * check, so it must be set before any row with a visible delete icon can be tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public MineHobbyAdapter(Context context, List<HabitTrainingBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with the adapter's context and measured against the parent without
        // attaching it, so layout_ attributes on the item root take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_hobby_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.txHabitname.setText(list.get(position).getTitle());
        // For example, 3 readers out of 10 receivers show as 已读 3/10人.
        viewHolder.txRead.setText("已读 " + list.get(position).getReadStatistics() + "/" + list.get(position).getReceiversStatistics() + "人");
        viewHolder.txCollection.setText(String.valueOf(list.get(position).getCollectStatistics()));
        viewHolder.txPoints.setText(String.valueOf(list.get(position).getLaudStatistics()));
        // The creation date is shown as year-month-day only, for example 2020-05-01, with no time
        // part.
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(), "yyyy-MM-dd"));
        // File types 1 to 4 each load the thumbnail with 4px corners and their own placeholder and
        // error icon. Any other value leaves the image and overlay as the previous binding set
        // them.
        if (list.get(position).getFileType() == 1) {//音频
            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(4)) //设置圆角
                            .error(R.mipmap.jyt_jrrw_yp_icon)
                            .placeholder(R.mipmap.jyt_jrrw_yp_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            // The overlay is drawn as the view's background, not its image, so it sits under any
            // image content set on imaLcon.
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        } else if (list.get(position).getFileType() == 2) {//视频
            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(4)) //设置圆角
                            .error(R.mipmap.jyt_jrrw_sp_icon)
                            .placeholder(R.mipmap.jyt_jrrw_sp_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
        } else if (list.get(position).getFileType() == 3) {//图文
            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(4)) //设置圆角
                            .error(R.mipmap.jyt_jrrw_jpg_icon)
                            .placeholder(R.mipmap.jyt_jrrw_jpg_icon))
                    .into(viewHolder.imaPicture);
            // Type 3 (image and text) is the only file type that hides the overlay.
            viewHolder.imaLcon.setVisibility(View.GONE);
        } else if (list.get(position).getFileType() == 4) {//文档
            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(4)) //设置圆角
                            .error(R.mipmap.jyt_jrrw_wend_icon)
                            .placeholder(R.mipmap.jyt_jrrw_wend_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }
        // Only isDel equal to 1 shows the delete icon; every other value hides it, so recycled
        // rows never keep a stale icon.
        if(list.get(position).getIsDel()==1){
            viewHolder.imaDelete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imaDelete.setVisibility(View.GONE);
        }
        //审核状态
        if(list.get(position).getCheckState()==1){//待审核
            viewHolder.imaStatus.setVisibility(View.VISIBLE);
            viewHolder.imaStatus.setImageResource(R.mipmap.jyt_jrrw_dsh_icon);
        }else if(list.get(position).getCheckState()==3){//未通过
            viewHolder.imaStatus.setVisibility(View.VISIBLE);
            viewHolder.imaStatus.setImageResource(R.mipmap.jyt_jrrw_wtg_icon);
        }else {
            viewHolder.imaStatus.setVisibility(View.GONE);
        }


        // The handler reads list.get(position) again when tapped, using the position captured at
        // bind time.
        viewHolder.reHabit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).getFileType()==1){//音频
                    // For file types 1 to 3, type 1 opens GroupFileActivity with the businessId as
                    // groupId, the check state and musictype "2". Other types open a detail screen
                    // for the single item.
                    if(list.get(position).getType()==1){
                        Intent intent=new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","2");
                        intent.putExtra("groupId",list.get(position).getBusinessId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        context.startActivity(intent);
                    }else{
                        // A broadcast with action com.Teacher and msg "2" is sent before the audio
                        // detail screen starts. Only this audio branch sends it.
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);
                        Intent intent = new Intent(context, HabitTrainingDetailActivity.class);
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }else if(list.get(position).getFileType()==2){//视频
                    if(list.get(position).getType()==1){
                        Intent intent=new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","2");
                        intent.putExtra("groupId",list.get(position).getBusinessId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        context.startActivity(intent);
                    }else{
                        // Unlike the audio branch, the video and image-text detail screens also
                        // get musictype "2" and no broadcast is sent.
                        Intent intent=new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype","2");
                        intent.putExtra("contentId",list.get(position).getBusinessId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        intent.putExtra("numbers","alone");
                        context.startActivity(intent);
                    }
                }else if(list.get(position).getFileType()==3){//图文
                    if(list.get(position).getType()==1){
                        Intent intent=new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","2");
                        intent.putExtra("groupId",list.get(position).getBusinessId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        context.startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype","2");
                        intent.putExtra("contentId",list.get(position).getBusinessId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        intent.putExtra("numbers","alone");
                        context.startActivity(intent);
                    }
                }
            }
        });
        viewHolder.imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is skipped whenever NoDoubleClickUtils.isDoubleClick returns true,
                // so a quick repeat tap does not report the same deletion twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike MCResourceAdapter, the size is returned directly; a null list throws here.
        return list.size();
    }

    /**
     * The class is static, so a holder keeps no reference to the adapter. It looks each view up
     * once, and later binds reuse these fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaPicture;
        ImageView imaLcon;
        RelativeLayout reLocn;
        TextView txHabitname;
        TextView txRead;
        TextView txCollection;
        LinearLayout linCollection;
        TextView txPoints;
        LinearLayout linPoints;
        TextView txTime;
        ImageView imaDelete;
        RelativeLayout reHabit;
        ImageView imaStatus;

        /**
         * findViewById returns null for an id that mine_hobby_item lacks, and the first bind that
         * uses such a field then throws.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imaPicture = itemView.findViewById(R.id.ima_picture);
            imaLcon = itemView.findViewById(R.id.ima_lcon);
            reLocn = itemView.findViewById(R.id.re_locn);
            txHabitname = itemView.findViewById(R.id.tx_habitname);
            txRead = itemView.findViewById(R.id.tx_read);
            txCollection = itemView.findViewById(R.id.tx_collection);
            linCollection = itemView.findViewById(R.id.lin_Collection);
            txPoints = itemView.findViewById(R.id.tx_points);
            linPoints = itemView.findViewById(R.id.lin_points);
            txTime = itemView.findViewById(R.id.tx_time);
            imaDelete = itemView.findViewById(R.id.ima_delete);
            reHabit = itemView.findViewById(R.id.re_habit);
            imaStatus=itemView.findViewById(R.id.ima_status);

        }
    }
}
