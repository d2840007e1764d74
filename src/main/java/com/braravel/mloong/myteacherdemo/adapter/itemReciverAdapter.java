/*
 * Shows students as RecyclerView rows, each with a round head image loaded by Glide and the
 * student's name. onCreateViewHolder inflates the row, and the ViewHolder constructor finds its
 * two views by id. onBindViewHolder fills them from the list entry at that position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.StudentsReciverBean;

import java.util.List;

public class itemReciverAdapter extends RecyclerView.Adapter<itemReciverAdapter.ViewHolder> {

    private Context context;

    private List<StudentsReciverBean.DataBean.ResultBean.StudentsBean> list;

    public itemReciverAdapter(Context context, List<StudentsReciverBean.DataBean.ResultBean.StudentsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        // Inflates with the adapter's context rather than the parent's; attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_recivier, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The default avatar resource shows while the image loads and again if loading fails.
        // CircleCrop makes the loaded picture round.
        Glide.with(context)
                .load(list.get(i).getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                .into(viewHolder.imaBaby);

        // The student name is written as given, with no substitute text when it is missing.
        viewHolder.txBabyName.setText(list.get(i).getStudentName());


    }

    @Override
    public int getItemCount() {

        // The list is read directly, so there is one row for each entry currently in it.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imaBaby;
        private TextView txBabyName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are found once here and kept in the holder, so binding does no id lookups.
            imaBaby = (ImageView) itemView.findViewById(R.id.ima_baby);
            txBabyName = (TextView) itemView.findViewById(R.id.tx_babyname);
        }
    }
}
