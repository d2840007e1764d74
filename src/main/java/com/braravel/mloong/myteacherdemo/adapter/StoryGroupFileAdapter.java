/*
 * Lists the files of one group as item_groupfile rows showing name and like count, and opens a
 * detail screen for the tapped file. The file type and checkState are fixed when the adapter is
 * built, so every row of one adapter opens the same kind of screen. Each launch passes the tapped
 * file's id as contentId, numbers set to more, and checkState. Types 1 to 3 also pass the whole
 * group list as groups.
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

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ChildStoryGoupFileBean;

import java.io.Serializable;
import java.util.List;

public class StoryGroupFileAdapter extends RecyclerView.Adapter<StoryGroupFileAdapter.ViewHolder> {

    private Context context;
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> list;
    /**
     * File type for the whole group, chosen by the caller. It selects the activity in onClick, and
     * a value outside 1 to 4 makes taps do nothing.
     */
    private int FileType;
    /**
     * Passed unchanged to every detail screen as the checkState extra.
     */
    private int checkState;
    public StoryGroupFileAdapter(Context context, List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> list,int FileType,int checkState) {
        this.context=context;
        this.list=list;
        this.FileType=FileType;
        this.checkState=checkState;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_groupfile,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
       viewHolder.txFilename.setText(list.get(position).getFileName());
       // Set on every bind, so each row shows the like count whatever state a recycled holder had.
       viewHolder.linPoints.setVisibility(View.VISIBLE);
       // Appending an empty string turns the count into a String, which keeps setText from reading
       // it as a resource id.
       viewHolder.txPoints.setText(list.get(position).getLaudStatistics()+"");
       viewHolder.reFile.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Types 1 and 2 send a com.Teacher broadcast with msg 2 before starting their
               // screen; types 3 and 4 start theirs directly.
               if(FileType==1){
                   Intent intents=new Intent();
                   intents.setAction("com.Teacher");
                   intents.putExtra("msg","2");
                   context.sendBroadcast(intents);
                   Intent intent=new Intent(context, ChildStoryDetailActivity.class);
                   intent.putExtra("contentId",list.get(position).getId());
                   intent.putExtra("checkState",checkState);
                   intent.putExtra("numbers","more");
                   // The cast holds only if the caller's List implementation, such as ArrayList,
                   // is Serializable, and the GroupsBean items must be serializable too for the
                   // intent to be written when the activity starts.
                   intent.putExtra("groups", (Serializable)list);
                   context.startActivity(intent);
               }else if(FileType==2){
                   Intent intents=new Intent();
                   intents.setAction("com.Teacher");
                   intents.putExtra("msg","2");
                   context.sendBroadcast(intents);
                   Intent intent=new Intent(context, JiaYuanVideoDetailActivity.class);
                   intent.putExtra("musictype","4");
                   intent.putExtra("contentId",list.get(position).getId());
                   intent.putExtra("checkState",checkState);
                   intent.putExtra("numbers","more");
                   intent.putExtra("groups", (Serializable)list);
                   context.startActivity(intent);
               }else if(FileType==3){
                   Intent intent=new Intent(context,jiaYuanImageShowActivity.class);
                   intent.putExtra("musictype","4");
                   intent.putExtra("contentId",list.get(position).getId());
                   intent.putExtra("checkState",checkState);
                   intent.putExtra("numbers","more");
                   intent.putExtra("groups", (Serializable)list);
                   context.startActivity(intent);
               }else if(FileType==4){
                   // Type 4 adds no groups extra, unlike types 1 to 3.
                   Intent intent=new Intent(context, JiaYuanFileShowActivity.class);
                   intent.putExtra("musictype","4");
                   intent.putExtra("contentId",list.get(position).getId());
                   intent.putExtra("checkState",checkState);
                   intent.putExtra("numbers","more");
                   context.startActivity(intent);
               }
           }
       });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one row, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
            RelativeLayout reFile;
            TextView txFilename;
            LinearLayout linPoints;
            TextView txPoints;
            ImageView imaPoints;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reFile=itemView.findViewById(R.id.re_file);
            txFilename=itemView.findViewById(R.id.tx_filename);
            linPoints=itemView.findViewById(R.id.lin_points);
            txPoints=itemView.findViewById(R.id.tx_points);
            imaPoints=itemView.findViewById(R.id.ima_points);

        }
    }
}
