/*
 * Lists video entries held as keys of an ordered map whose Boolean values mark which entries are
 * highlighted. Each bind copies the map's keys into list in iteration order, so index i addresses
 * the entry at that place in the map. Tapping a row passes that index and entry to the start
 * method of the hosting JiaYuanVideoDetailActivity.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.my_library.model.MediasBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 宝贝故事视频adapter
 */
public class ChildStoryVideoAdapter extends RecyclerView.Adapter<ChildStoryVideoAdapter.ViewHolder> {
    private Context context;
    /**
     * LinkedHashMap keeps insertion order, so positions stay the same between binds while the map
     * is unchanged. The map is held by reference, so the caller's changes show up on the next
     * bind.
     */
    private LinkedHashMap<MediasBean, Boolean> storymap;
    private List<MediasBean> list = new ArrayList<MediasBean>();
    private int position = -1;

    public ChildStoryVideoAdapter(Context context, LinkedHashMap<MediasBean, Boolean> storymap) {
        this.context = context;
        this.storymap = storymap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jiayuanvideo, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Rebuilding from keySet on each bind keeps list in step with storymap. For example, with
        // entries A, B and C the list becomes [A, B, C] and row 1 binds B.
        list.clear();
        for (MediasBean mediasBean : storymap.keySet()) {
            list.add(mediasBean);
        }

        viewHolder.txFilesName.setText(list.get(i).getFileName());
        Glide.with(context).load(list.get(i).getThumbnail()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(viewHolder.imaHomeload);
        // true gives the highlight color and false the default one; the value is unboxed, so every
        // key needs a non-null value.
        if (storymap.get(list.get(i))) {
            viewHolder.txFilesName.setTextColor(Color.parseColor("#3ECFF5"));
        } else {
            viewHolder.txFilesName.setTextColor(Color.parseColor("#535353"));
        }
        viewHolder.reVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that NoDoubleClickUtils reports as a repeat is dropped; the context must
                // be a JiaYuanVideoDetailActivity, or the cast throws.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ((JiaYuanVideoDetailActivity) context).start(i, list.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the map, not from list, because list is filled only during a bind.
        return storymap.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaHomeload;
        ImageView imaVideo;
        RelativeLayout reHomeload;
        RelativeLayout reVideo;
        TextView txFilesName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imaHomeload = itemView.findViewById(R.id.ima_homeload);
            imaVideo = itemView.findViewById(R.id.ima_video);
            reHomeload = itemView.findViewById(R.id.re_homeload);
            reVideo = itemView.findViewById(R.id.re_video);
            txFilesName = itemView.findViewById(R.id.tx_filesname);
        }
    }
}
