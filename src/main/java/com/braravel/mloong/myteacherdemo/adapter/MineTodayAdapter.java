/*
 * Binds ToDaylistBean records to rows of the mine_today_item layout in a RecyclerView. Each row
 * shows a title, a read count out of receivers, the creation date, a thumbnail chosen by fileType,
 * a delete icon and a check-state badge. onCreateViewHolder inflates a row, ViewHolder caches its
 * views, and onBindViewHolder fills them from list.get(position) and attaches two listeners.
 * Tapping the row starts a group or detail screen using businessId. Tapping imaDelete hands the
 * position to the OnItemClickListener set through setItemClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ToDaylistBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class MineTodayAdapter extends RecyclerView.Adapter<MineTodayAdapter.ViewHolder> {

    /**
     * Held by reference and read on every bind and count, so after changing it the caller must
     * notify the adapter. A null list fails in getItemCount.
     */
    private List<ToDaylistBean.DataBean.RecordsBean> list;
    private Context context;

    /**
     * context must be an Activity, because the row listener calls context.startActivity without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public MineTodayAdapter(Context context, List<ToDaylistBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Invoked with no null check from the imaDelete handler. imaDelete is visible only when isDel
     * is 1, so the listener must be set before any such row can be tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // viewType is ignored, so every row uses mine_today_item. The parent supplies layout
        // params while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_today_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.txStoryname.setText(list.get(position).getTitle());
        // Example: readStatistics 3 and receiversStatistics 10 give "已读 3/10人". String
        // concatenation turns the numbers into text, so setText(int) is never involved.
        viewHolder.txRead.setText("已读 " + list.get(position).getReadStatistics() + "/"
                + list.get(position).getReceiversStatistics() + "人");
        // Only the date is shown, in yyyy-MM-dd form, with no time of day.
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(), "yyyy-MM-dd"));


        // Uses the same four-way thumbnail scheme as the scientific list, but keyed on fileType
        // and loading thumbnailUrl with a 4-pixel corner radius. An unmatched fileType leaves
        // imaPicture and imaLcon as the previous binding of this holder left them.
        if (list.get(position).getFileType() == 1) {    //音频

            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon) .placeholder(R.mipmap.jyt_jrrw_yp_icon))

                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE) ;
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        } else if (list.get(position).getFileType() == 2) {    //视频

            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jyt_jrrw_sp_icon) .placeholder(R.mipmap.jyt_jrrw_sp_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE) ;
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);

        } else if (list.get(position).getFileType() == 3) {   //图片

            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jyt_jrrw_jpg_icon) .placeholder(R.mipmap.jyt_jrrw_jpg_icon))

                    .into(viewHolder.imaPicture);
            // The overlay has to be hidden explicitly here, since a recycled holder may still show
            // the icon set for another file type.
            viewHolder.imaLcon.setVisibility(View.GONE) ;
        } else if (list.get(position).getFileType() == 4) {  //文件

            Glide.with(context)
                    .load(list.get(position).getThumbnailUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jyt_jrrw_wend_icon) .placeholder(R.mipmap.jyt_jrrw_wend_icon))

                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE) ;
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }

        // Any isDel other than 1 hides imaDelete, which also removes the only path to the delete
        // callback for that row.
        if(list.get(position).getIsDel()==1) {
            viewHolder.imaDelete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imaDelete.setVisibility(View.GONE);
        }

        // Only checkState 1 and 3 show a badge. Every other value sets imaStatus to GONE, so a
        // recycled holder does not keep an old badge.
        if(list.get(position).getCheckState()==1){  //待审核
            viewHolder.imaStatus.setVisibility(View.VISIBLE) ;
            viewHolder.imaStatus.setImageResource( R.mipmap.jyt_jrrw_dsh_icon) ;

        }else if(list.get(position).getCheckState()==3){   //未通过
            viewHolder.imaStatus.setVisibility(View.VISIBLE) ;
            viewHolder.imaStatus.setImageResource( R.mipmap.jyt_jrrw_wtg_icon) ;
        }else {
            viewHolder.imaStatus.setVisibility(View.GONE) ;
        }

        // Unlike the scientific list, no checkState or numbers extra is sent, and each record is
        // read by the captured position at click time. A fileType outside 1 to 4 makes the tap do
        // nothing.
        viewHolder.reToDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For every file type, type 1 opens GroupFileActivity with businessId as groupId;
                // otherwise businessId is passed as contentId. Documents come only from uploads,
                // which are groups, so a document row opens its group only. musictype is "1"
                // throughout this adapter.
                if (list.get(position).getFileType() == 1) {    //音频

                    if (list.get(position).getType() == 1) {

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "1");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);

                    } else {

                        // This broadcast is sent only on the audio detail path, before
                        // TodayMissionDetailActivity starts. Because sendBroadcast returns
                        // immediately, its receivers may run before or after that screen starts.
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);

                        Intent intent = new Intent(context, TodayMissionDetailActivity.class);

                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getFileType() == 2) {    //视频

                    if (list.get(position).getType() == 1) {

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "1");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype", "1");
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getFileType() == 3) {   //图片

                    if (list.get(position).getType() == 1) {

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "1");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    } else {

                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype", "1");
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getFileType() == 4) {   //文件

                    // When type is not 1 for a file row, no branch matches, so the click is
                    // consumed and nothing starts.
                    if (list.get(position).getType() == 1) {

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "1");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }
                }
            }
        });

        // NoDoubleClickUtils.isDoubleClick suppresses a quick second tap, so one tap burst sends
        // one callback. The argument is the position captured at bind time, and rows not rebound
        // after a removal still pass their old position until the adapter is notified.
        viewHolder.imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return list.size();
    }


    /**
     * Finds each view of the row once at inflation, so later binds of the recycled holder reuse
     * the stored references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imaPicture;
        ImageView imaLcon;
        RelativeLayout reLocn;
        RelativeLayout reToDay;
        TextView txStoryname;
        TextView txRead;
        TextView txTime;
        ImageView imaDelete;
        ImageView imaStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imaPicture = itemView.findViewById(R.id.ima_picture);
            imaLcon = itemView.findViewById(R.id.ima_lcon);
            reLocn = itemView.findViewById(R.id.re_locn);
            reToDay = itemView.findViewById(R.id.re_today);
            txStoryname = itemView.findViewById(R.id.tx_storyname);
            txRead = itemView.findViewById(R.id.tx_read);
            txTime = itemView.findViewById(R.id.tx_time);
            imaDelete = itemView.findViewById(R.id.ima_delete);
            imaStatus = itemView.findViewById(R.id.ima_status);
        }
    }


    /**
     * Callback for imaDelete taps. The int received is the row's index in list, not a record or
     * business id.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

}
