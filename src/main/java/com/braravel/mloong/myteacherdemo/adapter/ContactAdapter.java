/*
 * Fills an indexed contact list of attendance summaries. Section header rows show the index title,
 * and each content row shows a UserEntity's avatar, name, class and three day counts. Each count
 * is colored by whether it is positive. Tapping a row opens BabyWorkAttendanceActivity. It passes
 * that row's figures plus the start and end time strings given to the constructor, so every row
 * opened from one adapter shares the same time range.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.model.bean.UserEntity;
import com.braravel.mloong.myteacherdemo.view.activity.BabyWorkAttendanceActivity;
import com.braravel.my_library.model.BabyAttendanceDetailsBean;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<UserEntity> {
    private LayoutInflater mInflater;
    private Context context;
    private List<BabyAttendanceDetailsBean.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Passed unchanged as the startTime and endTime extras on every row click. They are fixed at
     * construction, so showing a different range needs a new adapter.
     */
    private String startTimes;
    private String endTimes;

    public ContactAdapter(Context context,List<BabyAttendanceDetailsBean.DataBean.ListBean> list,String startTimes,String endTimes) {
        // Built once from the constructor context and reused when inflating both header and
        // content rows.
        this.mInflater = LayoutInflater.from(context);
        this.context=context;
        this.list=list;
        this.startTimes=startTimes;
        this.endTimes=endTimes;
    }

    /**
     * Header rows hold a single TextView that onBindTitleViewHolder fills with the section's index
     * title.
     */
    @Override public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because header holders come only from onCreateTitleViewHolder; the same
        // pairing with onCreateContentViewHolder backs the cast to ContentVH below.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final UserEntity entity) {
        ContentVH vh = (ContentVH) holder;
        // A URL load starts only when the head URL is non-null; on null the default avatar is
        // loaded instead. While loading, or if the load fails, the default avatar is shown, cropped to
        // a circle.
        if (entity.getMobile().getHeadUrl()!=null){
            //用来处理显示图片路径的，glide将图片转换成圆形并指定显示图片
            Glide.with(context).load(entity.getMobile().getHeadUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.wo_jiaoshitouxiang)
                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(vh.ImaPeople);
        }else{
            // On a null URL the default avatar resource is loaded through Glide with the same
            // circle crop. A null row therefore still shows a round avatar, and a recycled holder
            // does not keep the previous row's picture.
            Glide.with(context).load(R.mipmap.wo_jiaoshitouxiang)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(vh.ImaPeople);
        }
        vh.attendbabyName.setText(entity.getMobile().getName());
        vh.attendbabyClass.setText(entity.getMobile().getKlass());
        // Shows the count followed by the day suffix; for example, turn 3 shows "3天".
        vh.attendNumber.setText(entity.getMobile().getTurn()+"天");
        // Positive counts get the first color and zero or negative counts the second. Both
        // branches always set a color, so a recycled view never keeps the previous row's color;
        // turn 0 shows "0天" in the second color. The leave and not-clock-in counts below follow
        // the same rule.
        if (entity.getMobile().getTurn()>0){
            vh.attendNumber.setTextColor(Color.parseColor("#535353"));
        }else{
            vh.attendNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        vh.leaveNumber.setText(entity.getMobile().getLeave()+"天");
        if (entity.getMobile().getLeave()>0){
            vh.leaveNumber.setTextColor(Color.parseColor("#535353"));
        }else{
            vh.leaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        vh.noleaveNumber.setText(entity.getMobile().getNotClockIn()+"天");
        if (entity.getMobile().getNotClockIn()>0){
            vh.noleaveNumber.setTextColor(Color.parseColor("#535353"));
        }else{
            vh.noleaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        // A new listener is set on every bind and captures this row's entity, so a recycled view
        // opens the entry it currently shows.
        vh.BabyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every extra is read from the entity when the row is tapped, and the time range
                // comes from the constructor. No new-task flag is added, so the constructor
                // context needs to be an Activity for startActivity to work.
                Intent intent=new Intent(context, BabyWorkAttendanceActivity.class);
                intent.putExtra("userId",entity.getMobile().getUserId());
                intent.putExtra("image",entity.getMobile().getHeadUrl());
                intent.putExtra("name",entity.getMobile().getName());
                intent.putExtra("klass",entity.getMobile().getKlass());
                intent.putExtra("attend",entity.getMobile().getTurn());
                intent.putExtra("leave",entity.getMobile().getLeave());
                intent.putExtra("notClockIn",entity.getMobile().getNotClockIn());
                intent.putExtra("startTime",startTimes);
                intent.putExtra("endTime",endTimes);
                context.startActivity(intent);
            }
        });
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the content row's views, looked up once by id when the holder is created, so binding
     * does not search the layout again.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        ImageView ImaPeople;
        TextView attendbabyName;
        TextView attendbabyClass;

        TextView leaveNumber;//请假天数
        TextView noleaveNumber;//未签到天数

        TextView attendNumber;//签到天数
        LinearLayout BabyDetails;
         public ContentVH(View itemView) {
            super(itemView);
             BabyDetails = (LinearLayout)itemView.findViewById(R.id.Lin_babydetails);
             ImaPeople = (ImageView) itemView.findViewById(R.id.ima_people);
             attendbabyName = (TextView)itemView.findViewById(R.id.tx_attendbaby_name);
             attendbabyClass = (TextView)itemView.findViewById(R.id.tx_attendbaby_class);
             attendNumber = (TextView)itemView.findViewById(R.id.tx_attend_number);
             leaveNumber = (TextView)itemView.findViewById(R.id.tx_leave_number);
             noleaveNumber = (TextView)itemView.findViewById(R.id.tx_noleave_number);
        }
    }
}
