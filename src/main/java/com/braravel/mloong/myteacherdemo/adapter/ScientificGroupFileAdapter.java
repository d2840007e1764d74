/*
 * Lists the files of one group and opens each file's detail screen with the whole group attached.
 * The file type and check state are set once in the constructor and apply to every row. A row
 * shows only the file name and like count. A tap sends "contentId" as the file id, "numbers" as
 * "more", and the check state. For types 1 to 3 the tap also sends the full list as "groups",
 * which lets the detail screen move between siblings.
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
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ChildStoryGoupFileBean;

import java.io.Serializable;
import java.util.List;

public class ScientificGroupFileAdapter extends RecyclerView.Adapter<ScientificGroupFileAdapter.ViewHolder> {
    private Context context;
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> list;
    /**
     * FileType is fixed per adapter, not read per row. Every row in one list therefore opens the
     * same kind of screen, and any value other than 1 to 4 makes taps do nothing.
     */
    private int FileType;
    /**
     * checkState is not read here. It is only forwarded unchanged into every intent.
     */
    private int checkState;
    //    fileType	 文件类型[1： 音频；2：视频；3：图片；4：文档]
    public ScientificGroupFileAdapter(Context context, List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> list, int FileType,int checkState) {
        this.context = context;
        this.list = list;
        this.FileType = FileType;
        this.checkState=checkState;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_groupfile, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder,final int position) {
        viewHolder.txFilename.setText(list.get(position).getFileName());
        // The likes block is made visible on every bind, so it never stays hidden on a recycled
        // view.
        viewHolder.linPoints.setVisibility(View.VISIBLE);
        // Appending "" turns the int into a String. Otherwise setText(int) would treat the count
        // as a resource id.
        viewHolder.txPoints.setText(list.get(position).getLaudStatistics() + "");
        viewHolder.reFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileType == 1) {
                    // Types 1 and 2 send the "com.Teacher" broadcast with msg "2" before starting
                    // their screen; types 3 and 4 do not.
                    Intent broadcast = new Intent();
                    broadcast.setAction("com.Teacher");
                    broadcast.putExtra("msg", "2");
                    context.sendBroadcast(broadcast);
                    //音频
                    Intent intent = new Intent(context, ScientificDetailActivity.class);
                    intent.putExtra("contentId", list.get(position).getId());
                    intent.putExtra("checkState", checkState);
                    intent.putExtra("numbers", "more");
                    // The cast only succeeds if the caller's list is a Serializable implementation
                    // such as ArrayList, and its elements must also be serializable for the intent
                    // to be marshalled. Otherwise the tap throws.
                    intent.putExtra("groups", (Serializable) list);
                    context.startActivity(intent);
                } else if (FileType == 2) {//跳转到播放页面
                    Intent broadcast = new Intent();
                    broadcast.setAction("com.Teacher");
                    broadcast.putExtra("msg", "2");
                    context.sendBroadcast(broadcast);
                    Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                    intent.putExtra("musictype", "3");
                    intent.putExtra("contentId", list.get(position).getId());
                    intent.putExtra("checkState", checkState);
                    intent.putExtra("numbers", "more");
                    intent.putExtra("groups", (Serializable) list);
                    context.startActivity(intent);

                } else if (FileType == 3) {
                    Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                    intent.putExtra("musictype", "3");
                    intent.putExtra("contentId", list.get(position).getId());
                    intent.putExtra("checkState", checkState);
                    intent.putExtra("numbers", "more");
                    intent.putExtra("groups", (Serializable) list);
                    context.startActivity(intent);
                } else if (FileType == 4) {
                    // Type 4 sends no "groups" extra, so the document screen receives only the
                    // single file id.
                    Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                    intent.putExtra("musictype", "3");
                    intent.putExtra("contentId", list.get(position).getId());
                    intent.putExtra("checkState", checkState);
                    intent.putExtra("numbers", "more");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list directly, so the caller must notify the adapter
        // after changing it.
        return list.size();
    }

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
