/*
 * Lists group files by name and sends a tap on a row to a detail screen chosen by the FileType
 * given at construction. Type 1 opens TodayMissionDetailActivity, type 2 opens
 * JiaYuanVideoDetailActivity and type 3 opens jiaYuanImageShowActivity, each with the file id as
 * contentId. Types 1 and 2 first send a broadcast with action com.Teacher and msg "2"; type 3
 * sends none. Any other value makes the tap do nothing.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.GroupFileBean;

import java.util.List;

public class GroupFileAdapter extends RecyclerView.Adapter<GroupFileAdapter.ViewHolder> {
    private Context context;
    private List<GroupFileBean.DataBean.GroupsBean> list;
    /**
     * Fixed for the adapter's lifetime, so every row of one adapter opens the same kind of screen.
     */
    private int FileType;

    public GroupFileAdapter(Context context, List<GroupFileBean.DataBean.GroupsBean> list, int FileType) {
        this.context = context;
        this.list = list;
        this.FileType = FileType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated from the stored context; attachToRoot false leaves attaching the row to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_groupfile, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.txFilename.setText(list.get(position).getFileName());
        // The listener sits on the re_file container, so the whole row is the tap target; the
        // position captured at bind time picks the record id.
        viewHolder.reFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileType == 1) {
                    Intent intents=new Intent();
                    // The broadcast is sent before the detail screen is started, and msg "2" is
                    // its only extra.
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg","2");
                    context.sendBroadcast(intents);

                    Intent intent = new Intent(context, TodayMissionDetailActivity.class);
                    intent.putExtra("contentId", list.get(position).getId());
                    // The numbers extra with "more" is passed only for type 1.
                    intent.putExtra("numbers", "more");
                    context.startActivity(intent);
                } else if (FileType == 2) {

                    Intent intents=new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg","2");
                    context.sendBroadcast(intents);
                    Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                    // musictype "1" is passed for both type 2 and type 3.
                    intent.putExtra("musictype", "1");
                    intent.putExtra("contentId", list.get(position).getId());
                    context.startActivity(intent);
                } else if (FileType == 3) {
                    Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                    intent.putExtra("musictype", "1");
                    intent.putExtra("contentId", list.get(position).getId());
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
     * A static holder keeps no reference to the adapter; the file-name text and row container are
     * looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txFilename;
        RelativeLayout reFile;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txFilename = itemView.findViewById(R.id.tx_filename);
            reFile = itemView.findViewById(R.id.re_file);
        }
    }
}
