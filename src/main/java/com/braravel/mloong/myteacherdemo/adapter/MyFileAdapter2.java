/*
 * Shows selected media files as thumbnails that Glide loads from each file path, with a delete
 * button per row and an optional play overlay. The isAudio flag, fixed at construction, shows or
 * hides the overlay on every row alike. Deleting removes the entry from the caller's list and
 * redraws all rows, and getNum reports the remaining count.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.FileBean;

import java.util.List;

public class MyFileAdapter2 extends RecyclerView.Adapter {


    private Context context;
    private List<FileBean> datas;
    /**
     * Set only in the constructor, so every row of one adapter gets the same overlay visibility.
     */
    private boolean isAudio;//是否显示播放音频

    public MyFileAdapter2(Context context, List<FileBean> datas, boolean isAudio) {

        this.context = context;
        this.datas = datas;
        this.isAudio = isAudio;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_upload_file_item2, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final FileBean bean = datas.get(i);
        // Logs the whole list on every bind under the tag tupianlujing, and the path with its
        // position just below.
        Log.i("tupianlujing", "onBindViewHolder: " + datas);
        if (isAudio) {
            mViewHolder.itemPlay.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.itemPlay.setVisibility(View.GONE);
        }
        Log.i("tupianlujing", "onBindViewHolder: " + bean.getPath() + i);
        // The path is loaded for every row whatever its file type, with no placeholder or error
        // image given.
        Glide.with(context).load(bean.getPath()).into(mViewHolder.itemImg);
        mViewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bind-time position. notifyDataSetChanged rebinds every row, so later
                // delete buttons pick up their shifted indices: removing index 0 of three files
                // makes the former index-1 row rebind as 0.
                datas.remove(i);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Remaining file count after deletions; the same value getItemCount returns.
     */
    public int getNum() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_delete)
        RelativeLayout itemDelete;
        @BindView(R.id.item_play)
        RelativeLayout itemPlay;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Equal to the list size in every case, since the conditional also yields 0 for an empty
        // list.
        return datas.size() > 0 ? datas.size() : 0;
    }

}
