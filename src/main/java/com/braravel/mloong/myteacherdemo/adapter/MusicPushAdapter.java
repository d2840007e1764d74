/*
 * Binds a list of pushed music records into RecyclerView rows inflated from item_music_push. Each
 * record carries a JSON string. onBindViewHolder parses that string with Gson into a JsonDataBean,
 * which supplies the thumbnail, the poster's avatar and name, and an optional comment. The record
 * itself supplies the date and the content text. A caller may register an OnItemClickListener
 * through setItemClickListener; rows bound after that forward clicks on their detail area with the
 * row's position.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.JsonDataBean;
import com.braravel.my_library.model.MusicPushBean;

import java.util.List;

public class MusicPushAdapter extends RecyclerView.Adapter<MusicPushAdapter.Viewholder> {
    /**
     * Records shown in order; getItemCount returns its size and each bind reads the entry at the
     * bound position, so the caller's later edits show once the adapter is notified.
     */
    private List<MusicPushBean.DataBean.RecordsBean> list;
    private Context context;
    private String type;

    /**
     * Null until setItemClickListener is called; while it is null, onBindViewHolder attaches no
     * click handler to the row.
     */
    private MusicPushAdapter.OnItemClickListener mOnItemClickListener;

    public MusicPushAdapter(Context context, List<MusicPushBean.DataBean.RecordsBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setItemClickListener(MusicPushAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_push, viewGroup, false);
        Viewholder viewHolder = new Viewholder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder viewholder, final int i) {
        Gson gson = new Gson();
        // The record's JSON text is parsed afresh on every bind with a new Gson instance, so each
        // row that scrolls into view repeats the parse.
        JsonDataBean jsonDataBean = gson.fromJson(list.get(i).getJsonData(), JsonDataBean.class);

        // The thumbnail block is hidden when the URL is null or empty. It is set visible again in
        // the other branch because a recycled holder may have been hidden by an earlier row.
        if (jsonDataBean.getThumbnail() != null && !jsonDataBean.getThumbnail().isEmpty()) {
            viewholder.reMusic.setVisibility(View.VISIBLE);
            // Corners are rounded by 4 pixels, and the same mipmap shows while loading and if the
            // load fails.
            Glide.with(context).load(jsonDataBean.getThumbnail())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.mipmap.jygy_mrt)
                            .placeholder(R.mipmap.jygy_mrt))
                    .into(viewholder.imaMusic);
        } else {
            viewholder.reMusic.setVisibility(View.GONE);
        }

        // The avatar is loaded for every row regardless of the thumbnail, cropped to a circle,
        // with its own placeholder and error image.
        Glide.with(context).load(jsonDataBean.getUserAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                .into(viewholder.imaMusicPush);

        viewholder.txMusicWorks.setText(jsonDataBean.getUserName());
        viewholder.txMusicTime.setText(list.get(i).getCrDate());

        // Only null hides the comment view; an empty comment string still shows it, with blank
        // text.
        if (jsonDataBean.getComment() != null) {
            viewholder.txPL.setVisibility(View.VISIBLE);
            viewholder.txMusicDetail.setText(list.get(i).getContent());
            viewholder.txPL.setText(jsonDataBean.getComment());
        } else {
            viewholder.txPL.setVisibility(View.GONE);
            viewholder.txMusicDetail.setText(list.get(i).getContent());
        }

        // Rows bound before setItemClickListener get no handler until they are rebound.
        if (mOnItemClickListener != null) {
            viewholder.relaDetail.setOnClickListener(new View.OnClickListener() {//item点击事件
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time rather than the holder's current
                    // adapter position.
                    mOnItemClickListener.onItemClick(viewholder.itemView, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each inflated row looks up all eight child views once here, so binds reuse the fields
     * instead of searching the view tree.
     */
    public static class Viewholder extends RecyclerView.ViewHolder {
        ImageView imaMusicPush, imaMusic;
        RelativeLayout reMusic, relaDetail;
        TextView txMusicWorks, txMusicTime, txMusicDetail, txPL;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            imaMusicPush = itemView.findViewById(R.id.ima_music_push);
            imaMusic = itemView.findViewById(R.id.ima_music);
            reMusic = itemView.findViewById(R.id.re_music);
            relaDetail = itemView.findViewById(R.id.rela_detail);
            txMusicWorks = itemView.findViewById(R.id.tx_music_works);
            txMusicTime = itemView.findViewById(R.id.tx_music_time);
            txMusicDetail = itemView.findViewById(R.id.tx_music_detail);
            txPL = itemView.findViewById(R.id.tx_pl);
        }
    }

    /**
     * Implemented by the caller; the view passed is the whole row, even though the click is taken
     * on the detail area.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
