/*
 * Shows honor archive records and routes taps to the matching detail screen. Two tables indexed by
 * archive type drive both steps: TYPE_NAMES supplies the label and DETAIL_SCREENS the activity
 * class. Slot 0 of each table is unused, so a type code indexes the tables directly. Binding reads
 * each record once. The click keeps the record and its type in final locals and starts the screen
 * from the adapter's context.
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

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.HonorExShareDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorGuidanceDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorPaperDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorPrizeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorTeachingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorTopicDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorTrainDetailActivity;
import com.braravel.my_library.model.HonorBean;

import java.util.List;

/**
 * Rows of the honor archive: type, name and date of each record. A tap opens the detail screen of
 * the record's archive type (1 prize, 2 teaching, 3 guidance, 4 topic, 5 training, 6 paper,
 * 7 experience sharing, the same codes as the list filter) with the record as the "data" extra.
 */
public class HonorAdapter extends RecyclerView.Adapter<HonorAdapter.ViewHolder> {
    /**
     * Indexed by archive type code; slot 0 is empty so codes 1 to 7 map straight to their labels.
     * Both tables are read with the same index, so this table and DETAIL_SCREENS must keep the
     * same length and order.
     */
    private static final String[] TYPE_NAMES = {"", "获奖", "教学", "指导", "课题", "培训", "论文", "经验分享"};
    /**
     * Parallel to TYPE_NAMES: entry n is the detail activity for type n, and slot 0 is null
     * because type 0 has no screen. Example: type 4 opens HonorTopicDetailActivity.
     */
    private static final Class<?>[] DETAIL_SCREENS = {null, HonorPrizeDetailActivity.class,
            HonorTeachingDetailActivity.class, HonorGuidanceDetailActivity.class, HonorTopicDetailActivity.class,
            HonorTrainDetailActivity.class, HonorPaperDetailActivity.class, HonorExShareDetailActivity.class};
    private Context context;
    private List<HonorBean.DataBean.RecordsBean> datas;

    public HonorAdapter(Context context, List<HonorBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public HonorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_honor_item, viewGroup, false);
        return new HonorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HonorAdapter.ViewHolder viewHolder, int position) {
        final HonorBean.DataBean.RecordsBean bean = datas.get(position);
        final int type = bean.getArchiveType();
        // Codes of 0 or below and of 8 or above show an empty label instead of throwing. Example:
        // type 3 shows TYPE_NAMES[3].
        viewHolder.ahiType.setText(type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "");
        // A missing name is shown as "-" rather than left blank; the date line below does the
        // same.
        viewHolder.ahiTitle.setText(bean.getArchiveName() == null ? "-" : bean.getArchiveName());
        viewHolder.ahiDate.setText(bean.getArchiveDate() == null ? "-" : bean.getArchiveDate());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record of an unknown type has no detail screen.
                if (type > 0 && type < DETAIL_SCREENS.length) {
                    // The same range check as the label guards the lookup, so a null slot or an
                    // index past the end is never used.
                    Intent intent = new Intent(context, DETAIL_SCREENS[type]);
                    // The detail screen finds the whole record under the key "data".
                    intent.putExtra("data", bean);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ahiType;
        TextView ahiTitle;
        TextView ahiDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ahiType = (TextView) itemView.findViewById(R.id.ahi_type);
            ahiTitle = (TextView) itemView.findViewById(R.id.ahi_title);
            ahiDate = (TextView) itemView.findViewById(R.id.ahi_date);
        }
    }
}
