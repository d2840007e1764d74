/*
 * Lists essay records, showing each one's name, comment count, favourite count and formatted
 * creation date, and opens a detail screen for the tapped record. The holder's view fields are
 * filled by ButterKnife when the holder is constructed. The detail screen receives type "5" and
 * the record's ID as a string.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.FileDetailActivity;
import com.braravel.my_library.model.MyEssayBean;
import com.braravel.my_library.util.DateUtils;

import java.util.List;

public class MyEssayAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Held by reference; onBindViewHolder reads the entry at each position and getItemCount
     * returns its size.
     */
    private List<MyEssayBean.DataBean.RecordsBean> datas;

    public MyEssayAdapter(Context context, List<MyEssayBean.DataBean.RecordsBean> datas) {

        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MyEssayAdapter.ViewHolder myViewHolder = new MyEssayAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_my_essay_item, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyEssayAdapter.ViewHolder mViewHolder = (MyEssayAdapter.ViewHolder) viewHolder;
        final MyEssayBean.DataBean.RecordsBean bean = datas.get(i);
        //标题
        mViewHolder.ameiTitle.setText(bean.getName());
        //评论
        mViewHolder.ameiTopic.setText("评论" + bean.getCommentQTY());
        //收藏
        mViewHolder.ameiCollect.setText("收藏" + bean.getEnshrine());
        // DateUtils turns the raw creation date into year-month-day-time text; the exact pattern
        // is set there.
        mViewHolder.ameiTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FileDetailActivity.class);
                intent.putExtra("type", "5");
                // Concatenating with an empty string turns the ID into text, so an ID of 42 is
                // sent as "42".
                intent.putExtra("resourceId", bean.getId() + "");
                context.startActivity(intent);
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amei_title)
        TextView ameiTitle;
        @BindView(R.id.amei_topic)
        TextView ameiTopic;
        @BindView(R.id.amei_collect)
        TextView ameiCollect;
        @BindView(R.id.amei_time)
        TextView ameiTime;

        public ViewHolder(View root) {
            super(root);
            // Fills the @BindView fields through the matching _ViewBinding class. The returned
            // Unbinder is not kept, so the fields stay set for the holder's life.
            ButterKnife.bind(this, root);
        }
    }

    @Override
    public int getItemCount() {
        // Equal to the list size in every case, since the conditional also yields 0 for an empty
        // list.
        return datas.size() > 0 ? datas.size() : 0;
    }

}
