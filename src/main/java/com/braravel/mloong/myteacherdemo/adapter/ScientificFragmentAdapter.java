/*
 * Shows collected records as cards in a RecyclerView and opens the matching detail screen when a
 * card is tapped. onBindViewHolder fills each row from the record at its position: title, user
 * name, collect and like counts, and creation date. It then picks a cover placeholder and an
 * overlay icon from fileType (1 to 4), and shows the delete marker when delState is 2. The click
 * handler reads the same record again and routes on fileType and groupType. Grouped records go to
 * GroupFileActivity; single ones go to a per-type detail activity with "numbers" set to "alone".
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
import com.braravel.my_library.model.jiayuanCollectionBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

public class ScientificFragmentAdapter extends RecyclerView.Adapter<ScientificFragmentAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, not copied. Every bind and every click indexes into
     * it, so the caller must notify the adapter after changing it.
     */
    private List<jiayuanCollectionBean.DataBean.RecordsBean> list;

    public ScientificFragmentAdapter(Context context, List<jiayuanCollectionBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_collect, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.txHabitname.setText(list.get(position).getName());
        viewHolder.txName.setText(list.get(position).getUserName());
        // Both counts go through String.valueOf because TextView.setText(int) treats an int as a
        // string resource id, which would fail or show the wrong text.
        viewHolder.txCollection.setText(String.valueOf(list.get(position).getCollectStatistics()));
        viewHolder.txPoints.setText(String.valueOf(list.get(position).getLaudStatistics()));
        // The creation timestamp is formatted by DateUtils with a day-only pattern, so the time of
        // day is dropped.
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(), "yyyy-MM-dd"));
        // Types 1 to 4 each get their own placeholder icon and overlay badge. Any other value
        // loads nothing and leaves the cover and badge as the recycled view last had them.
        if (list.get(position).getFileType() == 1) {
            // The same mipmap is used as both placeholder and error image, so a missing or failed
            // cover still shows a type icon. Covers are cropped with a 4-pixel corner radius.
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        } else if (list.get(position).getFileType() == 2) {
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
        } else if (list.get(position).getFileType() == 3) {
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.GONE);
        } else if (list.get(position).getFileType() == 4) {
            Glide.with(context).load(list.get(position).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }

        // Only delState 2 shows the delete marker. The else branch matters because recycled rows
        // may still have it visible from a previous record.
        if (list.get(position).getDelState()==2){
            viewHolder.imaDelete.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imaDelete.setVisibility(View.GONE);
        }
        // The listener captures the bound position and re-reads the list only when the tap
        // happens, not at bind time.
        viewHolder.reHabit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing has two levels: fileType picks the detail screen, and groupType 1
                // overrides it with the group list screen. A fileType outside 1 to 4 makes the tap
                // do nothing.
                if (list.get(position).getFileType() == 1) {
                    // In every type branch, a grouped record opens GroupFileActivity with
                    // businessId passed as "groupId" and "musictype" fixed at "3".
                    if (list.get(position).getGroupType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }else{
                        // The "com.Teacher" broadcast with msg "2" is sent before the activity
                        // starts, and only for ungrouped type 1 records.
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.Teacher");
                        broadcast.putExtra("msg", "2");
                        context.sendBroadcast(broadcast);
                        Intent intent = new Intent(context, ScientificDetailActivity.class);
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        // "alone" marks a single item with no sibling list.
                        // ScientificGroupFileAdapter below sends "more" together with the whole
                        // group list.
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getFileType() == 2) {
                    if (list.get(position).getGroupType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getFileType() == 3) {
                    if (list.get(position).getGroupType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getFileType() == 4) {
                    if (list.get(position).getGroupType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getBusinessId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list simply shows no rows.
        return list.size();
    }

    /**
     * The views are looked up once per holder. Every id must exist in item_fragment_collect, or
     * findViewById returns null and binding throws a NullPointerException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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
            imaPicture = (ImageView) itemView.findViewById(R.id.ima_picture);
            imaLcon = (ImageView) itemView.findViewById(R.id.ima_lcon);
            reLocn = (RelativeLayout) itemView.findViewById(R.id.re_locn);
            txHabitname = (TextView) itemView.findViewById(R.id.tx_habitname);
            txName = (TextView) itemView.findViewById(R.id.tx_name);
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
