/*
 * Lists the receivers of a file, each with a round avatar, a user name and whether they have read
 * it. The rows are read by position from the list passed to the constructor on every bind.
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
import com.braravel.my_library.model.FileReceiverBean;

import java.util.List;

public class ReFilePeopleAdapter extends RecyclerView.Adapter<ReFilePeopleAdapter.ViewHolder> {

    private Context context;
    private List<FileReceiverBean.DataBean.ListBean> list;
    public ReFilePeopleAdapter(Context context, List<FileReceiverBean.DataBean.ListBean> list) {
        this.context=context;
        this.list=list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imaPeople;
        TextView txPeoplename,txRead;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imaPeople = (ImageView) itemView.findViewById(R.id.ima_people);
            txPeoplename = (TextView) itemView.findViewById(R.id.tx_peoplename);
            txRead = (TextView) itemView.findViewById(R.id.tx_read);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_refilepeople, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The same default avatar mipmap is the placeholder while loading and the error image, so
        // the default picture stays when a load fails. The image is circle-cropped.
        Glide.with(context).load(list.get(i).getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(viewHolder.imaPeople);
        viewHolder.txPeoplename.setText(list.get(i).getUserName());

        // Only readState 1 shows "已读" (read); every other value, such as 0, shows "未读" (unread).
        if (list.get(i).getReadState() == 1) {
            viewHolder.txRead.setText("已读");
        } else {
            viewHolder.txRead.setText("未读");
        }
    }

    @Override
    public int getItemCount() {
        // list must not be null; an empty list gives no rows.
        return list.size();
    }
}
