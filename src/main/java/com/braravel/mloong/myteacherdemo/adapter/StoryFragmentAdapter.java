/*
 * Binds collected records into item_fragment_collect cards and sends a tap on a card to a screen
 * picked by the record's file type and group type. onCreateViewHolder inflates the row and
 * ViewHolder looks up its views once. onBindViewHolder then fills in the name, user, counts and
 * date. It loads the cover through Glide with rounded corners and a placeholder for each type,
 * then sets the overlay icon, the delete mark and the click listener. The adapter reads the
 * caller's list directly, so the caller must notify the adapter after changing that list.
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
import com.braravel.my_library.model.jiayuanCollectionBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

public class StoryFragmentAdapter extends RecyclerView.Adapter<StoryFragmentAdapter.ViewHolder>{


    /**
     * Context used to inflate rows, load covers through Glide, send the broadcast and start
     * activities.
     */
    private Context context;
    /**
     * Records shown one per row; getItemCount reads its size, so it has to be non-null before the
     * RecyclerView asks for a count.
     */
    private List<jiayuanCollectionBean.DataBean.RecordsBean> list;
    public StoryFragmentAdapter(Context context, List<jiayuanCollectionBean.DataBean.RecordsBean> list) {
        this.context=context;

        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the row to the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_fragment_collect,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.txHabitname.setText(list.get(position).getName());
        viewHolder.txName.setText(list.get(position).getUserName());
        // Counts go through String.valueOf because TextView.setText(int) would treat a bare int as
        // a string resource id and look up that resource.
        viewHolder.txCollection.setText(String.valueOf(list.get(position).getCollectStatistics()));
        viewHolder.txPoints.setText(String.valueOf(list.get(position).getLaudStatistics()));
        // crDate goes to DateUtils with the pattern yyyy-MM-dd, so the card shows only the day.
        viewHolder.txTime.setText( DateUtils.getDateToString(list.get(position).getCrDate(),"yyyy-MM-dd"));

        // File types 1 to 4 each pick their own error and placeholder drawable and overlay icon. A
        // type outside 1 to 4 matches no branch, so the cover and imaLcon keep whatever this
        // recycled holder last showed.
        if(list.get(position).getFileType()==1){
            // RoundedCorners(4) rounds the loaded bitmap's corners by 4 pixels; the same drawable
            // shows while loading and again if the load fails.
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                    .error(R.mipmap.jyt_jrrw_yp_icon)
                    .placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(viewHolder.imaPicture);
            // The overlay is set with setBackgroundResource, so it draws behind any src image
            // imaLcon may have.
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        }else if(list.get(position).getFileType()==2){
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                    .error(R.mipmap.jyt_jrrw_sp_icon)
                    .placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
        }else if(list.get(position).getFileType()==3){
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                    .error(R.mipmap.jyt_jrrw_jpg_icon)
                    .placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(viewHolder.imaPicture);
            // Type 3 is the only type that hides the overlay icon.
            viewHolder.imaLcon.setVisibility(View.GONE);
        }else if(list.get(position).getFileType()==4){
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                    .error(R.mipmap.jyt_jrrw_wend_icon)
                    .placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }

        // Visibility is set in both branches, so a recycled holder never keeps the delete mark of
        // an earlier row.
        if(list.get(position).getDelState()==2){
          viewHolder.imaDelete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imaDelete.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind. It captures this bind's position and
        // reads whatever record is at that index when the tap happens.
        viewHolder.reHabit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).getFileType()==1){
                  // A record with groupType 1 opens GroupFileActivity with its businessId as
                  // groupId, whatever its file type. Other group types open a single-item screen
                  // with numbers set to alone.
                  if(list.get(position).getGroupType()==1){
                      Intent intent=new Intent(context,GroupFileActivity.class);
                      intent.putExtra("musictype","4");
                      intent.putExtra("groupId",list.get(position).getBusinessId());
                      context.startActivity(intent);
                  }
                  else{
                      // Only this branch broadcasts action com.Teacher with msg 2 before opening
                      // the detail screen, and only this single-item branch leaves out the
                      // musictype extra.
                      Intent intents=new Intent();
                      intents.setAction("com.Teacher");
                      intents.putExtra("msg","2");
                      context.sendBroadcast(intents);
                      Intent intent=new Intent(context, ChildStoryDetailActivity.class);
                      intent.putExtra("contentId",list.get(position).getBusinessId());
                      // Every non-group branch passes businessId as contentId, not as groupId.
                      intent.putExtra("numbers","alone");
                      context.startActivity(intent);
                  }
                }else if(list.get(position).getFileType()==2){
                  if(list.get(position).getGroupType()==1){
                      Intent intent=new Intent(context,GroupFileActivity.class);
                      intent.putExtra("musictype","4");
                      intent.putExtra("groupId",list.get(position).getBusinessId());
                      context.startActivity(intent);
                  }else{
                      Intent intent=new Intent(context,JiaYuanVideoDetailActivity.class);
                      intent.putExtra("musictype","4");
                      intent.putExtra("contentId",list.get(position).getBusinessId());
                      intent.putExtra("numbers","alone");
                      context.startActivity(intent);
                  }
                }else if(list.get(position).getFileType()==3){
                  if(list.get(position).getGroupType()==1){
                      Intent intent=new Intent(context,GroupFileActivity.class);
                      intent.putExtra("musictype","4");
                      intent.putExtra("groupId",list.get(position).getBusinessId());
                      context.startActivity(intent);
                  }else{
                      Intent intent=new Intent(context,jiaYuanImageShowActivity.class);
                      intent.putExtra("musictype","4");
                      intent.putExtra("contentId",list.get(position).getBusinessId());
                      intent.putExtra("numbers","alone");
                      context.startActivity(intent);
                  }
                }else if(list.get(position).getFileType()==4){
                  if(list.get(position).getGroupType()==1){
                      Intent intent=new Intent(context,GroupFileActivity.class);
                      intent.putExtra("musictype","4");
                      intent.putExtra("groupId",list.get(position).getBusinessId());
                      context.startActivity(intent);
                  }else{
                      //filedrtail
                      Intent intent=new Intent(context,JiaYuanFileShowActivity.class);
                      intent.putExtra("musictype","4");
                      intent.putExtra("contentId",list.get(position).getBusinessId());
                      intent.putExtra("numbers","alone");
                      context.startActivity(intent);
                  }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so each index given to onBindViewHolder
        // is below it.
        return list.size();
    }


    /**
     * Caches a row's views once per inflated row, so each bind only sets values and needs no
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imaPicture;
        ImageView imaLcon;
        RelativeLayout reLocn;
        TextView txHabitname;
        TextView txName;
        TextView txCollection;
        LinearLayout linCollection;
        TextView txPoints;
        LinearLayout linPoints;
        TextView txTime;
        ImageView imaDelete;
        RelativeLayout reHabit;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imaPicture=itemView.findViewById(R.id.ima_picture);
            imaLcon=itemView.findViewById(R.id.ima_lcon);
            reLocn=itemView.findViewById(R.id.re_locn);
            txHabitname=itemView.findViewById(R.id.tx_habitname);
            txName=itemView.findViewById(R.id.tx_name);
            txCollection=itemView.findViewById(R.id.tx_collection);
            linCollection=itemView.findViewById(R.id.lin_Collection);
            txPoints=itemView.findViewById(R.id.tx_points);
            linPoints=itemView.findViewById(R.id.lin_points);
            txTime=itemView.findViewById(R.id.tx_time);
            imaDelete=itemView.findViewById(R.id.ima_delete);
            reHabit=itemView.findViewById(R.id.re_habit);
        }
    }
}
