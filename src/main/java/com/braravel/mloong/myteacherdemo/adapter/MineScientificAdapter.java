/*
 * Binds a list of ScientificBean records to rows of the mine_story_item layout in a RecyclerView.
 * Each row shows a title, collect and laud counts, the creation date, a cover image and status
 * badges. onCreateViewHolder inflates a row and ViewHolder looks up its views once.
 * onBindViewHolder then fills them from list.get(position) and attaches two click handlers. A tap
 * on the row starts a group or detail screen chosen by contentType and type, and a tap on the
 * imaSub icon goes to the OnItemClickListener set through setItemClickListener.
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
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ScientificBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class MineScientificAdapter extends RecyclerView.Adapter<MineScientificAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: every bind and getItemCount read it directly, so changes the
     * caller makes show only after it notifies the adapter.
     */
    private List<ScientificBean.DataBean.RecordsBean> list;
    private Context context;

    /**
     * context has to be an Activity, because the click handlers call context.startActivity without
     * FLAG_ACTIVITY_NEW_TASK, which the platform rejects from a non-Activity context.
     */
    public MineScientificAdapter(Context context, List<ScientificBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Called with no null check when imaSub is tapped, so it must be set before any row with a
     * visible imaSub can be clicked.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * The attached handlers read this field when the click happens, not when the row is bound, so
     * a replacement listener takes effect for rows already on screen.
     */
    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The viewType argument is ignored, so every row uses the same layout. attachToRoot is
        // false so that the row gets layout params from viewGroup while RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_story_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        viewHolder.txStoryname.setText(list.get(position).getTitle());
        // The counts go through String.valueOf, so setText receives text and does not treat an int
        // value as a string resource id.
        viewHolder.txCollection.setText(String.valueOf(list.get(position).getCollect()) );
        viewHolder.txPoints.setText( String.valueOf(list.get(position).getLaud()));
        // crDate is formatted with the yyyy-MM-dd pattern, so the row shows only the day and no
        // time of day.
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(), "yyyy-MM-dd"));


        // Each content type loads coverUrl with 4-pixel rounded corners. It uses one type-specific
        // icon both as the placeholder while loading and as the error image when the load fails.
        if (list.get(position).getContentType() == 1) {    //音频

            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jyt_jrrw_yp_icon) .placeholder(R.mipmap.jyt_jrrw_yp_icon))

                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE) ;
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);

        }else  if (list.get(position).getContentType() == 2) {   //视频

            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jyt_jrrw_sp_icon)   .placeholder(R.mipmap.jyt_jrrw_sp_icon))

                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE) ;
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);

        }else  if (list.get(position).getContentType() == 3) {   //图片

            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jyt_jrrw_jpg_icon) .placeholder(R.mipmap.jyt_jrrw_jpg_icon))

                    .into(viewHolder.imaPicture);
            // Image rows must set the overlay to GONE here, because a recycled holder may still
            // show the overlay set for an audio, video or file row.
            viewHolder.imaLcon.setVisibility(View.GONE) ;
        }else  if (list.get(position).getContentType() == 4) {  //文件

            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jyt_jrrw_wend_icon)  .placeholder(R.mipmap.jyt_jrrw_wend_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE) ;
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);

        }

        // Hiding imaSub also removes its click target, so rows with canShow 0 can never reach
        // mOnItemClickListener.
        if(list.get(position).getCanShow()==0){   //等于0隐藏，否则显示
            viewHolder.imaSub.setVisibility(View.GONE) ;
        }else {
            viewHolder.imaSub.setVisibility(View.VISIBLE) ;

        }


        // Only checkState 1 and 3 get a badge. Every other value sets imaStatus to GONE, so a
        // recycled row drops a badge left from an earlier record.
        if(list.get(position).getCheckState()==1){  //待审核
            viewHolder.imaStatus.setVisibility(View.VISIBLE) ;
            viewHolder.imaStatus.setImageResource( R.mipmap.jyt_jrrw_dsh_icon) ;

        }else if(list.get(position).getCheckState()==3){   //未通过
            viewHolder.imaStatus.setVisibility(View.VISIBLE) ;
            viewHolder.imaStatus.setImageResource( R.mipmap.jyt_jrrw_wtg_icon) ;
        }else {
            viewHolder.imaStatus.setVisibility(View.GONE) ;
        }

        // The handler is attached on every bind so that it captures this row's position.
        // NoDoubleClickUtils.isDoubleClick drops a rapid repeat tap, so one burst of taps gives
        // one callback. The value passed is the index in list, not a record id.
        viewHolder.imaSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });


        // For every contentType, type 1 opens GroupFileActivity with the record id as groupId.
        // Other types open a type-specific screen with the id as contentId and numbers set to
        // "alone". Every launch carries checkState. All launches except the audio detail one pass
        // musictype "3". A contentType outside 1 to 4 makes the tap do nothing. The record is
        // looked up at click time by the captured position.
        viewHolder.reStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).getContentType()==1){  //音频详情

                    if (list.get(position).getType()==1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        context.startActivity(intent);
                    }else {
                        // Only the audio detail path sends the com.Teacher broadcast with msg "2".
                        // sendBroadcast returns at once, so its receivers may run before or after
                        // ScientificDetailActivity starts.
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);

                        Intent intent = new Intent(context, ScientificDetailActivity.class);
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }else if (list.get(position).getContentType()==2){  //视频详情

                    if (list.get(position).getType()==1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }else if (list.get(position).getContentType()==3){ //图片详情

                    if (list.get(position).getType()==1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }else if (list.get(position).getContentType()==4){ //文件详情

                    if (list.get(position).getType()==1){

                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("checkState", list.get(position).getCheckState());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // An empty list gives zero rows, and a null list throws here.
        return list.size();
    }


    /**
     * Looks up the row's views once when a row is inflated, so repeated binds of a recycled holder
     * avoid calling findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imaPicture;
        ImageView imaLcon;
        RelativeLayout reStory;
        RelativeLayout reLocn;
        TextView txStoryname;
        TextView txCollection;
        LinearLayout linCollection;
        TextView txPoints;
        LinearLayout linPoints;
        TextView txTime;
        ImageView imaSub;
        ImageView imaStatus;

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


    /**
     * Called back for imaSub taps. The int argument is the row's position in the adapter's list,
     * and the implementer has to map it to a record itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }
}
