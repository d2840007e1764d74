/*
 * Lists contacts for records marked as not on leave in a RecyclerView, one item_familyphone row
 * per contact. Each row shows the relation with a phone suffix and the mobile number. Tapping a
 * row opens the dialer with that number through an ACTION_DIAL intent. The row layout and dial
 * flow match the attendance contact list but read NotForLeaveBean records.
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
import com.braravel.my_library.model.BabyNoLeaveBean;

import java.util.List;

public class BabyNoLeaveAdapter extends RecyclerView.Adapter<BabyNoLeaveAdapter.ViewHolder> {

    private Context context;
    /**
     * Read directly for the count, the text and each tap, so it must be non-null.
     */
    private List<BabyNoLeaveBean.DataBean.ResultBean.NotForLeaveBean> list;

    public BabyNoLeaveAdapter(Context context, List<BabyNoLeaveBean.DataBean.ResultBean.NotForLeaveBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BabyNoLeaveAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the item_familyphone row layout, so the holder looks up the same three view ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_familyphone, viewGroup, false);
        BabyNoLeaveAdapter.ViewHolder viewHolder = new BabyNoLeaveAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BabyNoLeaveAdapter.ViewHolder viewHolder, final int position) {
        // The relation text gets the fixed 电话 suffix appended, and the mobile number is shown
        // unchanged beneath it.
        viewHolder.familyName.setText(list.get(position).getRelation() + "电话");
        viewHolder.familyPhone.setText(list.get(position).getMobile());

        // A handler is set on every bind, with no listener needed. The whole rePhone container
        // dials.
        viewHolder.rePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up when tapped, using the position captured when the row was bound.
                String tel = list.get(position).getMobile();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                // ACTION_DIAL opens the dialer with the tel: URI prefilled and leaves placing the
                // call to the user.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches rePhone and the two text views from item_familyphone once per inflated row.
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
