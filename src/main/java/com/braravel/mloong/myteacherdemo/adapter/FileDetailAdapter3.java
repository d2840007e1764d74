/*
 * Shows image resources as rounded thumbnail tiles. Tapping a tile stops any WlMusic playback,
 * sends the "com.Teacher" broadcast and posts the same four sticky events as the audio list. It
 * then opens ImageShowActivity with that file's full URL. The thumbnail URL is used only for the
 * tile, while the full-size URL is what the next screen receives.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.ImageShowActivity;
import com.braravel.my_library.model.FileDetailBean;
import com.braravel.my_library.model.PauseEnvent;
import com.braravel.my_library.model.RemindPauseEvent;
import com.braravel.my_library.model.TogetherDetailpause;
import com.braravel.my_library.model.VideoREvent;
import com.ywl5320.libmusic.WlMusic;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileDetailAdapter3 extends RecyclerView.Adapter {
    private List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas;
    private Context context;

    public FileDetailAdapter3(Context context, List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .activity_file_detail_item3, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final FileDetailBean.DataBean.ResultBean.ResourceFileListBean bean = datas.get(i);

        // RoundedCorners takes its radius in pixels, here 4. The placeholder image shows while the
        // thumbnail loads, and the error image shows if the load fails.
        Glide.with(context).load(bean.getThumbnail())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4))
                        .error(R.mipmap.zy_hc_lbmr)
                        .placeholder(R.mipmap.zy_hc_lbmr))
                .into(mViewHolder.item1Type);
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the shared player before leaving, so audio started elsewhere does not keep
                // playing over the image screen.
                if (WlMusic.getInstance().isPlaying()) {
                    WlMusic.getInstance().stop();
                }
                // Same action and msg value as the audio list's broadcast, so any receiver of
                // "com.Teacher" reacts to both lists alike.
                Intent intents = new Intent();
                intents.setAction("com.Teacher");
                intents.putExtra("msg", "2");
                context.sendBroadcast(intents);
                Intent intent3 = new Intent(context, ImageShowActivity.class);
                // Passes the full file URL, not the thumbnail loaded above.
                intent3.putExtra("path", bean.getFileUrl());
                // Posted as sticky before startActivity, so subscribers that register afterwards
                // still receive these events.
                EventBus.getDefault().postSticky(new PauseEnvent(1, -1, -2));
                EventBus.getDefault().postSticky(new TogetherDetailpause(1, -1, -2));
                EventBus.getDefault().postSticky(new VideoREvent(1, false, -2));
                EventBus.getDefault().postSticky(new RemindPauseEvent(1, -1, -2));
                context.startActivity(intent3);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns datas.size() in both branches; datas must be non-null.
        return datas.size() > 0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item3_type)
        ImageView item1Type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
