/*
 * Binds a list of collection records into rows of item_fragment_habit and turns a tap on a row
 * into navigation. onBindViewHolder fills the texts from the record at that position. It picks the
 * placeholder, error image and overlay icon by the record's file type, and shows the delete marker
 * when delState is 2. The tap listener uses the same file type together with groupType to choose a
 * screen: a group record opens GroupFileActivity with its businessId as groupId, and a single
 * record opens a detail, video or image screen with its businessId as contentId. The list is held
 * by reference and read on every bind and every click.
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
import com.braravel.my_library.model.jiayuanCollectionBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

public class HabitFragmentAdapter extends RecyclerView.Adapter<HabitFragmentAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as passed, not copied, so getItemCount and every bind read the caller's list
     * directly; after changing it the caller has to call the adapter's notify methods.
     */
    private List<jiayuanCollectionBean.DataBean.RecordsBean> list;

    public HabitFragmentAdapter(Context context, List<jiayuanCollectionBean.DataBean.RecordsBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HabitFragmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself,
        // while the parent's layout params still apply to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_habit, viewGroup, false);
        HabitFragmentAdapter.ViewHolder viewHolder = new HabitFragmentAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HabitFragmentAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.txHabitname.setText(list.get(position).getName());
        viewHolder.txName.setText(list.get(position).getUserName());
        // Joins the read and receiver counts, so 3 readers out of 10 receivers show as "已读 3/10人".
        viewHolder.txRead.setText("已读 "+list.get(position).getReadStatistics()+"/"+list.get(position).getReceiversStatistics()+"人");
        // String.valueOf turns the counts into text; a bare int passed to setText would instead be
        // read as a string resource id.
        viewHolder.txCollection.setText(String.valueOf(list.get(position).getCollectStatistics()));
        viewHolder.txPoints.setText(String.valueOf(list.get(position).getLaudStatistics()));
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(),"yyyy-MM-dd"));
        //1音频、2视频、3图片、4文字

        if(list.get(position).getFileType() == 1)
        {
            // Types 1 to 4 each load the cover with a rounding radius of 4 pixels. Each type uses
            // its own icon both as the placeholder while loading and as the image when loading
            // fails. For any other type, neither the picture nor the overlay is touched.
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon)
                            .placeholder(R.mipmap.jyt_jrrw_yp_icon))
                    .into(viewHolder.imaPicture);
            // The overlay's visibility is set on every branch because holders are recycled and may
            // still carry the state of an earlier row.
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        }
        else if(list.get(position).getFileType() == 2)
        {
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon)
                            .placeholder(R.mipmap.jyt_jrrw_sp_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
        }
        else if(list.get(position).getFileType() == 3)
        {
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon)
                            .placeholder(R.mipmap.jyt_jrrw_jpg_icon))
                    .into(viewHolder.imaPicture);
            // Type 3 is the only type that hides the overlay icon; types 1, 2 and 4 show it with
            // their own image.
            viewHolder.imaLcon.setVisibility(View.GONE);
        }
        else if(list.get(position).getFileType() == 4)
        {
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon)
                            .placeholder(R.mipmap.jyt_jrrw_wend_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }


        // Only delState 2 shows the delete marker; every other value hides it, and it is reset on
        // each bind for recycled holders.
        if(list.get(position).getDelState()==2){
            viewHolder.imaDelete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imaDelete.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on each bind. It captures position, so it reads
        // the list at the index the row had when it was bound.
        viewHolder.reHabit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 1 with groupType 1 opens the group list with businessId as groupId.
                // Otherwise it sends the com.Teacher broadcast with msg "2" and then opens the
                // training detail with businessId as contentId and numbers "alone". This is the
                // only branch that sends the broadcast.
                if(list.get(position).getFileType()==1){
                    if(list.get(position).getGroupType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "2");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);

                    }else {
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg","2");
                    context.sendBroadcast(intents);
                    Intent intent = new Intent(context, HabitTrainingDetailActivity.class);
                    intent.putExtra("contentId", list.get(position).getBusinessId());
                    intent.putExtra("numbers", "alone");
                    context.startActivity(intent);
            }
                }
                else if(list.get(position).getFileType()==2){
                    // Video records split the same way: group records go to the group screen, and
                    // single ones open the video detail with musictype "2".
                    if(list.get(position).getGroupType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "2");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);

                    }else {
                    Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                    intent.putExtra("musictype", "2");
                    intent.putExtra("contentId", list.get(position).getBusinessId());
                    intent.putExtra("numbers", "alone");
                    context.startActivity(intent);
                }
                }else if(list.get(position).getFileType()==3){
                    // Image records follow the same split. Type 4 and any other type have no
                    // branch here, so tapping them starts nothing.
                    if(list.get(position).getGroupType()==1){
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "2");
                        intent.putExtra("groupId", list.get(position).getBusinessId());
                        context.startActivity(intent);

                    }else {
                    Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                    intent.putExtra("musictype", "2");
                    intent.putExtra("contentId", list.get(position).getBusinessId());
                    intent.putExtra("numbers", "alone");
                    context.startActivity(intent);
                }}

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; a null list would throw here.
        return list.size();
    }

    /**
     * Holds one row's views, looked up once in the constructor so that binding avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

       ImageView imaPicture;
       ImageView  imaLcon;
       RelativeLayout reLocn;
       TextView txHabitname;
       TextView txName;
       TextView txRead;
       TextView txCollection;
       LinearLayout linCollection;
       TextView txPoints;
       LinearLayout linPoints;
       TextView txTime;
       ImageView  imaDelete;
       RelativeLayout reHabit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            // The casts assume item_fragment_habit declares these ids with these view types. A
            // wrong type throws ClassCastException, and a missing id leaves the field null.
            imaPicture = (ImageView) itemView.findViewById(R.id.ima_picture);
            imaLcon = (ImageView) itemView.findViewById(R.id.ima_lcon);
            reLocn = (RelativeLayout) itemView.findViewById(R.id.re_locn);
            txHabitname = (TextView) itemView.findViewById(R.id.tx_habitname);
            txName = (TextView) itemView.findViewById(R.id.tx_name);
            txRead = (TextView) itemView.findViewById(R.id.tx_read);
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
