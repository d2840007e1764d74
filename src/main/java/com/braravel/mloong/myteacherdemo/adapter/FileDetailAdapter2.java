/*
 * Lists audio resource files by name. Tapping a row stops any WlMusic playback and sends a
 * "com.Teacher" broadcast. It then posts four sticky pause-type events and opens
 * MusicDetailActivity. That screen gets the whole file list, the user name and the tapped
 * position.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.MusicDetailActivity;
import com.braravel.my_library.model.FileDetailBean;
import com.braravel.my_library.model.PauseEnvent;
import com.braravel.my_library.model.RemindPauseEvent;
import com.braravel.my_library.model.TogetherDetailpause;
import com.braravel.my_library.model.VideoREvent;
import com.ywl5320.libmusic.WlMusic;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileDetailAdapter2 extends RecyclerView.Adapter {
    private List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas;
    private String userName;
    private Context context;

    public FileDetailAdapter2(Context context, List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas,
                              String userName) {
        this.context = context;
        this.datas = datas;
        this.userName = userName;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder myViewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .activity_file_detail_item2, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        final FileDetailBean.DataBean.ResultBean.ResourceFileListBean bean = datas.get(i);
        mViewHolder.item1Title.setText(bean.getName());
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the shared WlMusic player first if it is playing, so earlier audio does
                // not keep running under the new screen.
                if (WlMusic.getInstance().isPlaying()) {
                    WlMusic.getInstance().stop();
                }
                // Implicit broadcast with action "com.Teacher" and msg "2". It reaches any
                // receiver registered for that action and is sent before the new activity starts.
                Intent intents = new Intent();
                intents.setAction("com.Teacher");
                intents.putExtra("msg", "2");
                context.sendBroadcast(intents);
                Intent intent3 = new Intent(context, MusicDetailActivity.class);
                // The cast needs datas to be a Serializable list implementation such as ArrayList;
                // otherwise it throws ClassCastException on tap. The full list plus position i
                // lets the next screen start at the tapped file and move to the others.
                intent3.putExtra("datas", (Serializable) datas);
                intent3.putExtra("userName", userName);
                intent3.putExtra("position", i);
                // Sticky events stay on the default bus after posting. A subscriber that registers
                // later, for example in the activity started below, still receives the latest
                // event of each type.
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
        // Returns datas.size() in both branches, since a size is never negative; datas must be
        // non-null.
        return datas.size() > 0 ? datas.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item2_title)
        TextView item1Title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
