/*
 * Shows a preview of one media path, where tapping the image closes the hosting activity.
 * onCreateView loads the path as a bitmap into an ImageView and shows bf when the VISIB argument
 * is "1". Tapping bf plays the same path in a BaseVideoView. The video event handler stops
 * playback on an error, flips orientation on a toggle, and on back either returns to portrait or
 * finishes the activity. onDestroyView stops playback and hides the loading indicator.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.cover.ControllerCover;
import com.braravel.mloong.myteacherdemo.util.ReceiverGroupManager;
import com.braravel.my_library.util.PUtil;

public class ImagePreviewFragment2 extends Fragment {
    /**
     * Argument key for the path used both for the bitmap load and as the video DataSource.
     */
    public static final String PATH = "path";
    /**
     * Only the exact string "1" makes bf visible; any other value hides it. A null value throws
     * when equals is called on it.
     */
    public static final String VISIB = "visib";
    ImageView preview_image;
    private ImageView bf;
    private BaseVideoView videoView;
    private AVLoadingIndicatorView loading;
    private SurfaceHolder holder;
    private MediaPlayer mediaPlayer;
    private ReceiverGroup mReceiverGroup;
    private boolean isLandscape;
    private boolean userPause;

    /**
     * onCreateView reads both arguments through getArguments, so instances must come from this
     * factory, which sets them.
     */
    public static ImagePreviewFragment2 getInstance(String string,String visib) {
        ImagePreviewFragment2 imagePreviewFragment = new ImagePreviewFragment2();
        Bundle arg = new Bundle();
        arg.putString(PATH, string);
        arg.putString(VISIB, visib);
        imagePreviewFragment.setArguments(arg);
        return imagePreviewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_image_preview, container, false);
        ImageView preview_image = contentView.findViewById(R.id.preview_image);
        bf = contentView.findViewById(R.id.bf);
        videoView =  contentView.findViewById(R.id.videoview);
        loading =  contentView.findViewById(R.id.loading);
        //video
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(getActivity());
        mReceiverGroup.getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE,true);
        videoView.setEventHandler(onVideoViewEventHandler);
        videoView.setReceiverGroup(mReceiverGroup);
        // Glide shows the bysdt_mr mipmap while loading and on failure. bf is updated only when a
        // bitmap arrives, so a failed load leaves bf as it was.
        Glide.with(this).asBitmap().load(getArguments().getString(PATH)).apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.bysdt_mr).placeholder(R.mipmap.bysdt_mr)).into(new SimpleTarget<Bitmap>(480,800) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                preview_image.setImageBitmap(bitmap);
                if (getArguments().getString(VISIB).equals("1")){
                    bf.setVisibility(View.VISIBLE);
                }else {
                    bf.setVisibility(View.GONE);
                }
            }
        });

        preview_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the image ends the whole hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });

        bf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is made visible and given its DataSource before start, so start plays
                // this fragment's path.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bf.setVisibility(View.GONE);
                        loading.hide();
                        videoView.setVisibility(View.VISIBLE);
                        DataSource dataSource = new DataSource(getArguments().getString(PATH));
                        dataSource.setTitle("");
                        videoView.setDataSource(dataSource);
                        videoView.start();
                    }
                });
            }
        });

        return contentView;
    }

    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {

        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            Log.e("onAssistHandle", "" + eventCode);
            // Read from the live configuration on each event, so a toggle sent after a rotation
            // uses the new orientation.
            isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            switch (eventCode) {
                case ControllerCover.EVENT_CODE_ERROR_SHOW:
                    videoView.stop();
                    break;
                case ControllerCover.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                    // For example, an activity in landscape is asked for portrait, and one in
                    // portrait is asked for landscape.
                    getActivity().setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ControllerCover.EVENT_CODE_REQUEST_BACK:
                    // Back from landscape only returns to portrait. The activity finishes only
                    // when back arrives while already in portrait.
                    if (isLandscape) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        getActivity().finish();
                    }
                    break;
                case InterEvent.CODE_REQUEST_PAUSE:
                    userPause = true;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView videoView, Bundle bundle) {
            // Retry requests are passed to the default handling only when PUtil.isTopActivity
            // returns true for the host.
            if (PUtil.isTopActivity(getActivity()))
                super.requestRetry(videoView, bundle);
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop runs only during playback, while stopPlayback runs whenever videoView exists. Each
        // call is guarded because the views are set only in onCreateView.
        if (videoView != null && videoView.isPlaying()){
            videoView.stop();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (loading != null){
            loading.hide();
        }
    }
}
