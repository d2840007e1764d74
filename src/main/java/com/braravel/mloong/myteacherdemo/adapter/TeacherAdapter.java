/*
 * Fills a letter-indexed teacher attendance list. The indexing base class asks for title rows and
 * content rows separately, and this adapter inflates and binds each kind through its own holder.
 * Each content row shows a teacher's avatar, name, title and five attendance counts taken from the
 * entity's mobile object, and colours each count by whether it is above zero. Tapping a row opens
 * the per-teacher attendance details screen, carrying that row's figures plus the start and end
 * times given at construction.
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
import com.braravel.mloong.myteacherdemo.model.bean.TeacherEntity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherAttendanceDetailsActivity;
import com.braravel.my_library.model.TeacherAttendanceDetailsBean;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class TeacherAdapter extends IndexableAdapter<TeacherEntity> {
    private LayoutInflater mInflater;
    private Context context;
    private List<TeacherAttendanceDetailsBean.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Date range strings, passed unchanged to the details screen on every row tap.
     */
    private String startTimes,endTimes;

    public TeacherAdapter(Context context, List<TeacherAttendanceDetailsBean.DataBean.ListBean> list,String startTimes,String endTimes) {
        mInflater=LayoutInflater.from(context);
        this.context=context;
        this.list=list;
        this.startTimes=startTimes;
        this.endTimes=endTimes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view=mInflater.inflate(R.layout.item_index_contact,parent,false);
        return new IndexHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view=mInflater.inflate(R.layout.item_teacherdetails,parent,false);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // Relies on the base class handing back, for title rows, holders made by
        // onCreateTitleViewHolder.
        IndexHolder vh= (IndexHolder) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final TeacherEntity entity) {
        final TeacherHolder vh= (TeacherHolder) holder;
        // A non-null URL is loaded circle-cropped, with the default avatar as both placeholder and
        // error image, so an empty or broken URL still ends on the default avatar.
        if (entity.getMobile().getHeadUrl()!= null){
            Glide.with(context).load(entity.getMobile().getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(vh.ImaPeople);
        }else {
            // Clearing first cancels any load still pending from this recycled holder's earlier
            // row, so that load cannot later overwrite the default avatar set next.
            Glide.with(context).clear(vh.ImaPeople);
            vh.ImaPeople.setImageResource(R.mipmap.wo_jiaoshitouxiang);
        }
        vh.attendteacherName.setText(entity.getMobile().getName());
        vh.attendteacherClass.setText(entity.getMobile().getTitle());
        // Counts get a unit suffix (天 for days, 次 for times). A positive count uses the darker
        // text colour; zero or less uses the muted colour that all five counts share.
        vh.attendNumber.setText(entity.getMobile().getTurn()+"天");
        if (entity.getMobile().getTurn()>0){
            vh.attendNumber.setTextColor(Color.parseColor("#535353"));
        }else {
            vh.attendNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        vh.lateNumber.setText(entity.getMobile().getLate()+"次");
        // Late, leave-early, leave and missed-clock-in counts all switch to the same alert colour
        // when positive.
        if (entity.getMobile().getLate()>0){
            vh.lateNumber.setTextColor(Color.parseColor("#FF5959"));
        }else {
            vh.lateNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        vh.leaveEarlyNumber.setText(entity.getMobile().getLeave()+"次");
        if (entity.getMobile().getLeave()>0){
            vh.leaveEarlyNumber.setTextColor(Color.parseColor("#FF5959"));
        }else {
            vh.leaveEarlyNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        // Personal and sick leave are summed as a double, so the label always shows a decimal:
        // matter 2 and sick 1 give leave 3.0 and the text 3.0天.
        final double leave = entity.getMobile().getMatter()+entity.getMobile().getSick();
        vh.leaveNumber.setText(leave+"天");
        if (leave>0){
            vh.leaveNumber.setTextColor(Color.parseColor("#FF5959"));
        }else {
            vh.leaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        vh.cardNumber.setText(entity.getMobile().getNotClockIn()+"次");
        if (entity.getMobile().getNotClockIn()>0){
            vh.cardNumber.setTextColor(Color.parseColor("#FF5959"));
        }else {
            vh.cardNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        // The listener captures this bind's entity and leave sum. Re-binding a recycled holder
        // replaces the listener, so a tap always uses the row currently shown.
        vh.LinTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,TeacherAttendanceDetailsActivity.class);
                intent.putExtra("userId",entity.getMobile().getUserId());
                intent.putExtra("image",entity.getMobile().getHeadUrl());
                intent.putExtra("name",entity.getMobile().getName());
                intent.putExtra("title",entity.getMobile().getTitle());
                intent.putExtra("attend",entity.getMobile().getTurn());
                intent.putExtra("late",entity.getMobile().getLate());
                intent.putExtra("leaveearly",entity.getMobile().getLeave());
                // Sent as a double, so the receiving screen has to read it as a double extra.
                intent.putExtra("leave",leave);
                intent.putExtra("card",entity.getMobile().getNotClockIn());
                intent.putExtra("startTime",startTimes);
                intent.putExtra("endTime",endTimes);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Title row holder showing only the index title text.
     */
    private class IndexHolder extends RecyclerView.ViewHolder{
        TextView  tv;

        public IndexHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Content row holder; the whole row layout is the tap target.
     */
    private class TeacherHolder extends RecyclerView.ViewHolder{
        LinearLayout LinTeacher;
        ImageView ImaPeople;
        TextView  attendteacherName;
        TextView attendteacherClass;
        TextView attendNumber;
        TextView lateNumber;
        TextView leaveEarlyNumber;
        TextView leaveNumber;
        TextView cardNumber;
        public TeacherHolder(View itemView) {
            super(itemView);
            LinTeacher=itemView.findViewById(R.id.lin_teacherdetails);
            ImaPeople=itemView.findViewById(R.id.ima_people);
            attendteacherName=itemView.findViewById(R.id.tx_attendteacher_name);
            attendteacherClass=itemView.findViewById(R.id.tx_attendteacher_class);
            attendNumber=itemView.findViewById(R.id.tx_attend_number);
            lateNumber=itemView.findViewById(R.id.tx_late_number);
            leaveEarlyNumber=itemView.findViewById(R.id.tx_leaveearly_number);
            leaveNumber=itemView.findViewById(R.id.tx_leave_number);
            cardNumber=itemView.findViewById(R.id.tx_card_number);
        }
    }
}
