/*
 * Lists punch records as rows of date, remark and approval status, and opens
 * PatchCardDetailsActivity for the tapped record. Binding reads one record and writes "--" when
 * the date or remark is missing. It maps the numeric status to a label and text colour, and
 * attaches a click listener that passes the record id as the "id" extra. ButterKnife fills the
 * three text views through PunchNotesAdapter$ViewHolder_ViewBinding when each holder is created.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardDetailsActivity;
import com.braravel.my_library.model.PunchRecordsBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class PunchNotesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and read by every bind and count, so it must not be null.
     */
    private List<PunchRecordsBean.DataBean.RecordsBean> datas;

    public PunchNotesAdapter(Context context, List<PunchRecordsBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates from the parent's context. The stored context is used only to start the details
        // activity.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_punch_note_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;

        final PunchRecordsBean.DataBean.RecordsBean bean = datas.get(i);
        // A formatter is made for each bind. Its pattern gives a four-digit year, a two-digit
        // month and a two-digit day joined by dashes, in the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        // Writing "--" for a missing value keeps a recycled row from showing the previous record's
        // text.
        if (bean.getSelectDate() != null) {
            mViewHolder.alniStartTime.setText(simpleDateFormat.format(bean.getSelectDate()));
        } else {
            mViewHolder.alniStartTime.setText("--");
        }

        if (bean.getRemark() != null) {
            mViewHolder.alniRemark.setText(bean.getRemark());
        } else {
            mViewHolder.alniRemark.setText("--");
        }

        // Status 1 shows "pending approval", 2 "approved", 3 "rejected" and 4 "revoked", each with
        // its own text colour. Status 5 uses the same label and colour as 1.
        if (bean.getStatus()==1) {
            mViewHolder.alniStatus.setText("待审批");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffe88422"));
        } else if (bean.getStatus()==2) {
            mViewHolder.alniStatus.setText("已通过");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ff4ad3f6"));
        } else if (bean.getStatus()==3) {
            mViewHolder.alniStatus.setText("已拒绝");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffff5959"));
        } else if (bean.getStatus()==4) {
            mViewHolder.alniStatus.setText("已撤销");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffcdcfd1"));
        } else if (bean.getStatus()==5) {
            mViewHolder.alniStatus.setText("待审批");
            mViewHolder.alniStatus.setTextColor(Color.parseColor("#ffe88422"));
        }

        // The record is captured as a final local, so a tap opens the details of the record bound
        // to this row at that time.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PatchCardDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * Its three fields must not be private, so the binding class in the same package can assign
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.alni_remark) TextView alniRemark;
        @BindView(R.id.alni_status) TextView alniStatus;
        @BindView(R.id.alni_start_time) TextView alniStartTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run in the constructor, so the fields are set before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
