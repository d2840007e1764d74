/*
 * Lists a child's parent contacts from an attendance result in a RecyclerView, one
 * item_familyphone row per contact. Each row shows the relation with a phone suffix and the mobile
 * number. Tapping a row starts an ACTION_DIAL intent that opens the dialer with the number filled
 * in. The call itself is not placed.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.BabyAttendanceBean;

import java.util.List;

public class BabyAttendanceAdapter extends RecyclerView.Adapter<BabyAttendanceAdapter.ViewHolder> {

    private Context context;
    /**
     * Read directly for the count, the labels and each tap, so it must be non-null and stay in
     * step with what is shown.
     */
    private List<BabyAttendanceBean.DataBean.ResultBean.AttendanceBean.ParendInfosBean> list;

    public BabyAttendanceAdapter(Context context, List<BabyAttendanceBean.DataBean.ResultBean.AttendanceBean.ParendInfosBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BabyAttendanceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot false lets RecyclerView attach the row while it keeps the parent's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_familyphone, viewGroup, false);
        BabyAttendanceAdapter.ViewHolder viewHolder = new BabyAttendanceAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BabyAttendanceAdapter.ViewHolder viewHolder, final int position) {
        // The relation value is followed by a fixed phone suffix, for example a relation text
        // followed by 电话.
        viewHolder.familyName.setText(list.get(position).getRelation() + "电话");
        viewHolder.familyPhone.setText(list.get(position).getMobile());

        // A click handler is attached on every bind, with no listener check. The whole rePhone
        // container is the tap target.
        viewHolder.rePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from the list at tap time, using the position captured at
                // bind time.
                String tel = list.get(position).getMobile();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                // Launched from the adapter's context. ACTION_DIAL only prefills the dialer, so no
                // call permission is involved.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the tap container and the two text views of item_familyphone once per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rePhone;
        TextView familyName;
        TextView familyPhone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rePhone = (RelativeLayout) itemView.findViewById(R.id.re_phone);
            familyName = (TextView) itemView.findViewById(R.id.tx_family_name);
            familyPhone = (TextView) itemView.findViewById(R.id.tx_family_phone);
        }
    }
}
