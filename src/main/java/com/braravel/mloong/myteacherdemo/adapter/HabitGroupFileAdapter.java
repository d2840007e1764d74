/*
 * Shows the files of one group as item_groupfile rows and opens a detail screen when a row is
 * tapped. The file type and checkState are fixed for the whole list by the constructor, so every
 * row in one adapter opens the same kind of screen. Each tap passes the file's id as contentId,
 * forwards checkState and marks the launch with numbers "more".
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
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.GroupFileBean;

import java.util.List;

public class HabitGroupFileAdapter extends  RecyclerView.Adapter<HabitGroupFileAdapter.ViewHolder> {

    private  Context context;
    private List<GroupFileBean.DataBean.GroupsBean> list;
    /**
     * One type for all rows: 1 opens the training detail, 2 the video detail and 3 the image
     * screen. With any other value, taps do nothing.
     */
    private  int FileType;
    /**
     * Never displayed; it is only passed on as the checkState extra of each launch.
     */
    private int checkState;


    public HabitGroupFileAdapter(Context context, List<GroupFileBean.DataBean.GroupsBean> list, int FileType,int checkState){
        this.context = context;
        this.list = list;
        this.FileType = FileType;
        this.checkState = checkState;
    }

    @NonNull
    @Override
    public HabitGroupFileAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_groupfile, viewGroup, false);
        HabitGroupFileAdapter.ViewHolder viewHolder = new HabitGroupFileAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder ,final int position) {

                viewHolder.txFilename.setText(list.get(position).getFileName());
                // Set visible on every bind, whatever the layout's default.
                viewHolder.linPoints.setVisibility(View.VISIBLE);
                // Concatenating with the empty string turns the count into text, so 12 shows as
                // "12", and it avoids setText's resource-id overload.
                viewHolder.txPoints.setText(""+list.get(position).getLaudStatistics());
                    // The listener is replaced on each bind, and the captured position is the
                    // row's index at bind time.
                    viewHolder.reFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Types 1 and 2 send the com.Teacher broadcast with msg "2" before
                            // launching; type 3 sends none.
                            if(FileType == 1)
                            {
                                //发送 com.Teacher 广播
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg","2");
                                context.sendBroadcast(intents);
                                //根据状态跳轉
                                Intent intent = new Intent(context, HabitTrainingDetailActivity.class);
                                intent.putExtra("contentId",list.get(position).getId());
                                intent.putExtra("checkState", checkState);
                                intent.putExtra("numbers", "more");
                                context.startActivity(intent);
                            }
                            else  if(FileType == 2)
                            {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg","2");
                                context.sendBroadcast(intents);
                                //根据状态跳轉
                                Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                                // The video and image launches add musictype "2"; the training
                                // detail launch does not get it.
                                intent.putExtra("musictype","2");
                                intent.putExtra("contentId",list.get(position).getId());
                                intent.putExtra("checkState", checkState);
                                intent.putExtra("numbers", "more");
                                context.startActivity(intent);

                            }
                            else  if(FileType == 3)
                            {
                                //根据状态跳轉
                                Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                                intent.putExtra("musictype","2");
                                intent.putExtra("contentId",list.get(position).getId());
                                intent.putExtra("checkState", checkState);
                                intent.putExtra("numbers", "more");
                                context.startActivity(intent);
                            }

                        }
                    });


    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list shared with the caller.
        return list.size();
    }

    /**
     * Looks up each row view once so that binds can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

      RelativeLayout reFile;
      TextView txFilename;
      LinearLayout linPoints;
      TextView txPoints;
      ImageView imaPoints;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            reFile = (RelativeLayout) itemView.findViewById(R.id.re_file);
            txFilename = (TextView) itemView.findViewById(R.id.tx_filename);
            linPoints = (LinearLayout) itemView.findViewById(R.id.lin_points);
            txPoints = (TextView) itemView.findViewById(R.id.tx_points);
            imaPoints = (ImageView) itemView.findViewById(R.id.ima_points);

        }
    }
}
