/*
 * Shows a list of story records as rows in a RecyclerView, one row per element of the caller's
 * list. Each row shows a title, collect and laud counts, a date, a cover image, an overlay icon
 * and a review badge, all picked from the record's fields. Tapping the row opens a screen that
 * depends on the record's content type and on whether its type is 1. Tapping the imaSub view
 * passes the row position to a listener that is registered separately. The adapter keeps the
 * caller's list by reference, so the row count and each bind always read that list as it is at
 * that moment.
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
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ChildStoryBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

/**
 * Builds each row from mine_story_item and keeps no per-row state of its own; all display and
 * routing decisions are re-derived from the record at the bound position.
 */
public class MineNStoryAdapter extends RecyclerView.Adapter<MineNStoryAdapter.ViewHolder> {

    /**
     * Used to inflate rows, as Glide's load scope, and to start activities and send the broadcast,
     * so it must be able to start activities.
     */
    private Context context;
    /**
     * Backing records; the same list object the caller passed in, so changes made by the caller
     * show up once the adapter is notified.
     */
    private List<ChildStoryBean.DataBean.RecordsBean> list;
    /**
     * Receives the position when imaSub is tapped; it stays null until setItemClickListener is
     * called, and the click handler calls it without checking.
     */
    private MineNStoryAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Callback for the imaSub tap; it gets only the adapter position, so the receiver looks the
     * record up in its own copy of the list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; rows bound before this call still reach the new one, because
     * the click handler reads the field at tap time.
     */
    public void setItemClickListener(MineNStoryAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Stores both arguments as given; nothing is loaded or formatted until rows are bound.
     */
    public MineNStoryAdapter(Context context, List<ChildStoryBean.DataBean.RecordsBean> list) {

        this.context = context;
        this.list = list;

    }


    @NonNull
    @Override
    public MineNStoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // viewGroup still lets the layout's own size parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_story_item, viewGroup, false);
        MineNStoryAdapter.ViewHolder viewHolder = new MineNStoryAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
         // The counts go through String.valueOf because setText with an int would be read as a
         // string resource id.
         viewHolder.txStoryname.setText(list.get(position).getTitle());
         viewHolder.txCollection.setText(String.valueOf(list.get(position).getCollect()));
         viewHolder.txPoints.setText(String.valueOf(list.get(position).getLaud()));
         // getCrDate is handed to DateUtils with a year-month-day pattern, so a row shows only the
         // date part, such as 2020-05-01.
         viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(),"yyyy-MM-dd"));

        // Content type picks the placeholder and error drawable and the overlay icon: 1 and 2 show
        // play icons, 4 shows its own icon, and 3 hides the overlay.
        if(list.get(position).getContentType() == 1) {
            // The cover is cut to corners of radius 4 px; the type's icon shows while loading and
            // stays if the load fails.
            Glide.with(context).
                    load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4) )

                            .error(R.mipmap.jyt_jrrw_yp_icon)
                            .placeholder(R.mipmap.jyt_jrrw_yp_icon))
                    .into(viewHolder.imaPicture);
            // The overlay is set as a background drawable, not as the image, so it does not
            // compete with any src the layout gives imaLcon.
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);

        }else if(list.get(position).getContentType() ==2) {
            Glide.with(context).
                    load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4) )

                            .error(R.mipmap.jyt_jrrw_sp_icon)
                            .placeholder(R.mipmap.jyt_jrrw_sp_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);

        }else if(list.get(position).getContentType() ==3) {
            Glide.with(context).
                    load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4) )

                            .error(R.mipmap.jyt_jrrw_jpg_icon)
                            .placeholder(R.mipmap.jyt_jrrw_jpg_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.GONE);
        }else if(list.get(position).getContentType() ==4) {
            Glide.with(context).
                    load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4) )

                            .error(R.mipmap.jyt_jrrw_wend_icon)
                            .placeholder(R.mipmap.jyt_jrrw_wend_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);

        }


        // Only a canShow of exactly 0 hides imaSub; any other value, such as 1 or 2, shows it.
        if(list.get(position).getCanShow() == 0){
            viewHolder.imaSub.setVisibility(View.GONE);
        }else {
            viewHolder.imaSub.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures the position passed to this bind,
        // so a tap reports the index the row had when it was last bound.
        viewHolder.imaSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDoubleClick filters out taps it counts as repeats, so a quick second tap does
                // not call the listener twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    //防重复点击操作

                    mOnItemClickListener.onItemClick(position);

                }
            }
        });


        // A checkState of 1 or 3 shows a badge with its own icon; every other value hides it,
        // which also clears a badge left from the row this holder showed before.
        if( list.get(position).getCheckState() == 1){
            viewHolder.imaStatus.setVisibility(View.VISIBLE);
            viewHolder.imaStatus.setImageResource(R.mipmap.jyt_jrrw_dsh_icon);
        }else if( list.get(position).getCheckState() == 3) {
            viewHolder.imaStatus.setVisibility(View.VISIBLE);
            viewHolder.imaStatus.setImageResource(R.mipmap.jyt_jrrw_wtg_icon);
        }else {
            viewHolder.imaStatus.setVisibility(View.GONE);
        }


        // For each content type 1 to 4, a type of 1 opens GroupFileActivity with the record id as
        // groupId; any other type opens that content type's detail screen with the id as contentId
        // and numbers set to alone. checkState is sent in every case. For example, content type 3
        // with type 0 opens jiaYuanImageShowActivity.
        viewHolder.reStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(list.get(position).getContentType()==1){
                    if(list.get(position).getType() == 1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        // musictype is always the string 4 in every branch, whatever the content
                        // type.
                        intent.putExtra("musictype","4");
                        intent.putExtra("groupId",list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        context.startActivity(intent);

                    }else {
                        // Only this branch, content type 1 with a type other than 1, sends a
                        // broadcast with action com.Teacher and msg 2, and it does so before the
                        // detail screen starts.
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg","2");           //设置标识
                        context.sendBroadcast(intents);

                        Intent intent = new Intent(context, ChildStoryDetailActivity.class);
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }

                }else if(list.get(position).getContentType()==2) {
                    if(list.get(position).getType() == 1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","4");
                        intent.putExtra("groupId",list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        context.startActivity(intent);

                    }else {
                        // Content type 2 that is not grouped goes to the video detail screen;
                        // unlike the type 1 branch, it also sends musictype here.
                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }

                }else if(list.get(position).getContentType() ==3) {
                    if(list.get(position).getType() == 1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","4");
                        intent.putExtra("groupId",list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        context.startActivity(intent);

                    }else {
                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }

                }else if(list.get(position).getContentType() ==4) {
                    if(list.get(position).getType() == 1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype","4");
                        intent.putExtra("groupId",list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        context.startActivity(intent);

                    }else {
                        // Content type 4 that is not grouped goes to the file display screen with
                        // the same extras as the image and video branches.
                        Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState",list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }

                }



            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is read from the list each time, so it changes as soon as the caller's list
        // changes.
        return list.size();
    }

    /**
     * Finds each child view once per inflated row, so binding a recycled row only sets values and
     * does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaPicture,imaLcon,imaSub,imaStatus;
        RelativeLayout reStory,reLocn;
        TextView txStoryname,txCollection,txPoints,txTime;
        LinearLayout linCollection,linPoints;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imaPicture = itemView.findViewById(R.id.ima_picture);
            imaLcon = itemView.findViewById(R.id.ima_lcon);
            reStory = itemView.findViewById(R.id.re_story);
            reLocn = itemView.findViewById(R.id.re_locn);
            txStoryname = itemView.findViewById(R.id.tx_storyname);
            txCollection = itemView.findViewById(R.id.tx_collection);
            linCollection = itemView.findViewById(R.id.lin_Collection);
            txPoints = itemView.findViewById(R.id.tx_points);
            linPoints = itemView.findViewById(R.id.lin_points);
            txTime = itemView.findViewById(R.id.tx_time);
            imaSub = itemView.findViewById(R.id.ima_sub);
            imaStatus = itemView.findViewById(R.id.ima_status);
        }
    }
}
