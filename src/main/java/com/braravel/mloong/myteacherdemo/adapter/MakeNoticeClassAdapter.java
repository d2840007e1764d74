/*
 * Lets the notice editor pick classes by toggling a checked flag stored on each
 * MakeNoticeClassBean. The adapter keeps no selection of its own. A tap flips the bean's flag and
 * rebinds that row, which redraws the check icon, and getChoose reads the flags back. Because the
 * flags live in the beans, any other holder of the same list sees the choices too.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.MakeNoticeClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class list of the notice editor's class picker. A tap toggles a class's checked state;
 * getChoose returns the positions of all checked classes in list order.
 */
public class MakeNoticeClassAdapter extends RecyclerView.Adapter<MakeNoticeClassAdapter.ViewHolder> {
    private Context context;
    private List<MakeNoticeClassBean> datas;

    public MakeNoticeClassAdapter(Context context, List<MakeNoticeClassBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Positions of the checked classes, ascending.
     */
    public List<Integer> getChoose() {
        // Walks the whole list; an empty or all-unchecked list gives an empty result. Example:
        // checks on rows 0 and 2 of four give [0, 2].
        List<Integer> choose = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isChecked()) {
                choose.add(i);
            }
        }
        return choose;
    }

    @NonNull
    @Override
    public MakeNoticeClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.make_notice_class_item, viewGroup, false);
        return new MakeNoticeClassAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MakeNoticeClassAdapter.ViewHolder viewHolder, final int position) {
        final MakeNoticeClassBean bean = datas.get(position);
        viewHolder.mnciName.setText(bean.getName());
        // The icon follows only the bean's flag, so a recycled row never keeps the previous
        // class's checked look.
        viewHolder.mnciCheck.setBackgroundResource(bean.isChecked() ? R.mipmap.xzlb_xzzt : R.mipmap.wxzlb_xzzt);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped first; notifyItemChanged then rebinds the row, which picks
                // the icon from the new value. Without the notify, the icon would stay unchanged
                // until the row happened to be rebound.
                bean.setChecked(!bean.isChecked());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mnciName;
        ImageView mnciCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mnciName = (TextView) itemView.findViewById(R.id.mnci_name);
            mnciCheck = (ImageView) itemView.findViewById(R.id.mnci_check);
        }
    }
}
