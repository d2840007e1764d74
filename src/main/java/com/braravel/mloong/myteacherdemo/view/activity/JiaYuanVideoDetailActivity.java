/*
 * Plays one item from a series of videos and lets the user collect, like, comment on and share it.
 * initDatas reads the intent extras and, based on musictype and whether numbers is "alone", picks
 * one of six loaders. Each loader fetches JSON through HttpUtils, switches back to the UI thread,
 * fills the title, counters and row list, and starts the BaseVideoView when the network check or
 * the stored flow preference allows. Tapping a row goes through start(), which clears the rows,
 * stops playback and reruns the loader for that row. The collect and like buttons change server
 * state first, then the local flags and counters. Shared state lives in fields (the detail beans,
 * mFileUrl, mFileName, positions, hadCollect, hadLaud) and in one SharedPreferences editor, and
 * the lifecycle callbacks pause, resume and release the player.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ChildStoryVideoAdapter;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.cover.ControllerCover;
import com.braravel.mloong.myteacherdemo.cover.OrientationSensor;
import com.braravel.mloong.myteacherdemo.qqapi.QQUtil;
import com.braravel.mloong.myteacherdemo.qqapi.ThreadManager;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ReceiverGroupManager;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ChildStoryDetailBean;
import com.braravel.my_library.model.ChildStoryGoupFileBean;
import com.braravel.my_library.model.HabitTrainingDetailBean;
import com.braravel.my_library.model.JiaYuanVideoEvent;
import com.braravel.my_library.model.MediasBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ScientificDetailBean;
import com.braravel.my_library.model.TodayMissionDetailBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.braravel.my_library.util.PUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout, data setup and click wiring go through the setLayout, initDatas and processLogic
 * overrides of BaseActivity. Everything else is private to this screen except start(),
 * WXMusicShare and setBackgroundAlpha.
 */
public class JiaYuanVideoDetailActivity extends BaseActivity {

    public static final  String TAG ="ListNormalAdapter22";
    /**
     * Request code sent with the storage permission request from the share button. While the
     * permission is missing, a tap only asks for it, and the share sheet opens on a later tap once
     * it has been granted.
     */
    private static final int    READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    @BindView(R.id.afs_back)
    RelativeLayout afsBack;
    @BindView(R.id.afs_title)
    TextView afsTitle;
    @BindView(R.id.baseVideoView)
    BaseVideoView surVideo;
    @BindView(R.id.recy_video)
    RecyclerView recyVideo;
    /**
     * fraTitle and nestVideoinfo are both hidden by updateVideo in landscape so the player can
     * fill the screen, and shown again in portrait.
     */
    @BindView(R.id.fra_title)
    FrameLayout fraTitle;
    @BindView(R.id.nest_videoinfo)
    NestedScrollView nestVideoinfo;
    @BindView(R.id.ima_collect)
    ImageView imaCollect;
    @BindView(R.id.tx_collection)
    TextView txCollection;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.ima_points)
    ImageView imaPoints;
    @BindView(R.id.tx_points)
    TextView txPoints;
    @BindView(R.id.re_points)
    RelativeLayout rePoints;
    /**
     * Share button. It is hidden for musictype "1", which also has no branch in the share click
     * handler.
     */
    @BindView(R.id.ima_Forward)
    ImageView imaForward;
    @BindView(R.id.ima_comment)
    ImageView imaComment;
    @BindView(R.id.tx_comment)
    TextView txComment;
    @BindView(R.id.re_comment)
    RelativeLayout reComment;
    /**
     * Bar holding the collect, like and comment controls. It is hidden when checkState is 1 and
     * for musictype "1", and the detail loaders hide it whenever a load fails or returns an
     * unexpected body.
     */
    @BindView(R.id.lin_state)
    LinearLayout linState;
    /**
     * flow is the stored preference read once in initDatas. mFileName and mFileUrl are the title
     * and media URL of the item loaded last. Every successful loader overwrites them, and initPlay
     * and onMessageEvent pass them to the player as the data source.
     */
    private String flow, mFileName, mFileUrl;
    /**
     * Detail for musictype "1" and its groups. getTodayDetail sorts the groups in place, and
     * start() reads row ids from this sorted list by index.
     */
    private TodayMissionDetailBean                     todayMissionDetailBean;
    private List<TodayMissionDetailBean.DataBean.GroupsBean> groupsTodaylist;
    /**
     * Side margin in pixels, subtracted twice from the screen width to get the portrait player
     * width in updateVideo.
     */
    private int margin;
    /**
     * Written only in onConfigurationChanged. Back presses and the cover's back event read it to
     * choose between returning to portrait and leaving the screen.
     */
    private boolean isLandscape;
    private OrientationSensor    mOrientationSensor;
    /**
     * Cover receivers for the player, obtained from ReceiverGroupManager in initDatas and cleared
     * in onDestroy. Its group value carries the top-enable flag and the isLandscape flag.
     */
    private ReceiverGroup        mReceiverGroup;
    private ReceiverGroupManager mReceiverGroupManager;
    /**
     * Rows handed to the list adapter, keyed by MediasBean with a Boolean flag per row. As a
     * LinkedHashMap it keeps insertion order, so rows appear in the order the loaders add them.
     * start() clears it before each reload.
     */
    private LinkedHashMap<MediasBean, Boolean> childstorymap = new LinkedHashMap<>();
    private SharedPreferences sp;
    /**
     * Id from the opening intent, 0 when the extra is missing. Tapping rows does not change it. It
     * is used for "alone" reloads, for share(), and as the comment extra of an "alone" item.
     */
    private int               contentId;
    /**
     * Last loaded detail for musictype "4". Its result supplies the ids, counters and share text,
     * so the collect, like, comment and share handlers for that type need it to be loaded.
     */
    private ChildStoryDetailBean  childStoryDetailBean;
    /**
     * Set when the cover reports a user pause. onResume then leaves an active but paused video as
     * it is instead of resuming it.
     */
    private boolean               userPause;
    /**
     * Set once by initPlay, so the source setup there runs at most once per activity instance.
     */
    private boolean               hasStart;
    /**
     * Extra that selects the single-item path when it equals "alone". The collect and like
     * requests also turn it into their type field: "2" for alone, "1" otherwise.
     */
    private String                numbers;
    /**
     * Content kind from the intent. "4", "3", "2" and "1" each choose a loader, a share sheet and
     * an isRefresh value. Any other value loads nothing.
     */
    private String              musictype;
    /**
     * 1 hides the action bar and any other value shows it. Each loader re-applies this rule on
     * success and writes the value to the preferences under checkState.
     */
    private int        checkState;
    /**
     * The one editor used for every preference write on this screen. Puts without commit, such as
     * checkState and wxshareType, stay pending on it and are saved by the next commit made through
     * it.
     */
    private SharedPreferences.Editor editor;
    /**
     * A row is flagged true during a rebuild only when start is 1 and the row index equals
     * positions. With the initial value -1, every row is added as false.
     */
    private int                     start = -1;
    /**
     * Index of the row currently loaded, 0 at first and set by start(). The comment button reads
     * the id of the row at this index.
     */
    private int                     positions = 0;
    /**
     * Group rows passed in the intent for types "3" and "4". The non-alone loaders build the list
     * from it, and start() and the comment button read ids from it, so it must be non-null on
     * those paths.
     */
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> groupslist;
    /**
     * Detail for musictype "3", filled by both getscientific and getscientifics.
     */
    private ScientificDetailBean        scientificDetailBean;
    /**
     * Detail and groups for musictype "2". getHabitDetail sorts the groups in place by sort, and
     * start() and the comment button index into them.
     */
    private List<HabitTrainingDetailBean.DataBean.GroupsBean> groupsHabitlist;
    private HabitTrainingDetailBean     habitTrainingDetailBean;
    /**
     * Collected and liked states as last known. Each detail load sets them, and they flip only
     * after a collect or like request returns code 0. The buttons read them to choose between
     * adding and removing.
     */
    private boolean                      hadCollect;
    private boolean                      hadLaud;
    /**
     * The share sheet built most recently. Each share tap creates a new dialog, and its dismiss
     * listener restores full window alpha.
     */
    private Dialog                       sharebottomDialog;
    /**
     * QQ share type placed in the QQ bundle. It is compared with the image and audio types to
     * choose bundle keys, and with the Qzone image-text type to choose between the two Qzone
     * calls.
     */
    private int                    shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    /**
     * Qzone share type placed under SHARE_TO_QZONE_KEY_TYPE in the Qzone bundle.
     */
    private int                    shareType2 = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    /**
     * QQ SDK handle created at the end of initDatas. The three do* share methods skip the call
     * while it is null.
     */
    private Tencent                mTencent;
    /**
     * Extra flags placed in the QQ bundle. Its Qzone auto-open and hide bits select which
     * informational toast the QQ button shows.
     */
    private int                    mExtarFlag = 0x00;

    /**
     * Result callback for shareToQQ. A completed share toasts the response and reports it to the
     * server through share(). Cancel and error only toast.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            // No cancel toast for image-type shares.
            if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                QQUtil.toastMessage(JiaYuanVideoDetailActivity.this, "onCancel: ");
            }
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(JiaYuanVideoDetailActivity.this, "onComplete: " + response.toString());
            // Only a completed share is recorded with the server. Cancelled and failed shares are
            // not reported.
            share();
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(JiaYuanVideoDetailActivity.this, "onError: " + e.errorMessage, "e");
        }
    };
    /**
     * Result callback for both doShareToQzone and doPublishToQzone. It is handled like
     * qqShareListener, except that cancel always toasts.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            QQUtil.toastMessage(JiaYuanVideoDetailActivity.this, "onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(JiaYuanVideoDetailActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(JiaYuanVideoDetailActivity.this, "onComplete: " + response.toString());
            share();
        }

    };


    @Override
    protected int setLayout() {
        return R.layout.activity_jiayuanvideo;
    }

    @Override
    protected void initDatas() {
        // flow is read only here. Later writes to the stored value, as in onMessageEvent, do not
        // reach this field.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        flow = sp.getString("flow", "");
        Intent intent = getIntent();
        // Missing int extras default to 0. equals is called directly on musictype and, for types
        // "3" and "4", on numbers, so those extras must be present.
        contentId = intent.getIntExtra("contentId", 0);
        numbers = intent.getStringExtra("numbers");
        musictype = intent.getStringExtra("musictype");
        checkState = intent.getIntExtra("checkState", 0);
        // The checkState write is not committed here. It is saved by the next commit made through
        // editor.
        if (checkState == 1) {
            linState.setVisibility(View.GONE);
            editor.putInt("checkState", checkState);
        } else {
            linState.setVisibility(View.VISIBLE);
            editor.putInt("checkState", checkState);
        }
        // Nested scrolling is turned off so the list moves with the NestedScrollView that contains
        // it. setHasFixedSize tells RecyclerView that adapter changes do not change its own size.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyVideo.setLayoutManager(manager);
        recyVideo.setHasFixedSize(true);
        recyVideo.setNestedScrollingEnabled(false);
        margin = PUtil.dip2px(this, 0);
        mReceiverGroupManager = ReceiverGroupManager.get();
        mReceiverGroup = mReceiverGroupManager.getReceiverGroup(this);
        // Sets ControllerCover's top-enable key to true in the shared group value before the group
        // is attached to the player.
        mReceiverGroup.getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, true);

        // Events raised by the covers go to onVideoViewEventHandler, defined further down.
        surVideo.setEventHandler(onVideoViewEventHandler);
        surVideo.setReceiverGroup(mReceiverGroup);
        // Each of the six loaders calls loadDiss on both its success and failure paths, so the
        // indicator shown here is always closed by the first load.
        showloading();
        // Choosing the loader: "4" and "3" pick a group-file or detail endpoint based on numbers,
        // "2" always loads the habit detail, and "1" loads the today detail with the action bar
        // and share button hidden.
        if (musictype.equals("4")) {
            //幼儿成长故事
            groupslist = (List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>) intent.getSerializableExtra("groups");
            // "alone" loads a single item through the group-file endpoint, which yields one list
            // row. Any other value loads the detail endpoint, which builds the row list from
            // groupslist.
            if (numbers.equals("alone")) {
                getChildStorys(contentId);
            } else {
                getChildStory(contentId);
            }
        } else if (musictype.equals("3")) {
            //幼儿科学育儿
            groupslist = (List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>) intent.getSerializableExtra("groups");
            // Same split as for type "4": "alone" goes to getscientifics, which adds one row from
            // the loaded result, and anything else goes to getscientific, which builds the rows
            // from groupslist.
            if (numbers.equals("alone")) {
                getscientifics(contentId);
            } else {
                getscientific(contentId);
            }
        } else if (musictype.equals("2")) {
            //幼儿习惯训练
            getHabitDetail(contentId);
        } else if (musictype.equals("1")) {
            linState.setVisibility(View.GONE);
            imaForward.setVisibility(View.GONE);
            getTodayDetail(contentId);
        }
        // The QQ handle is created after the first load is queued. The share paths only use it
        // from button taps and null-check it before use.
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getApplicationContext());
    }

    /**
     * Loads a today item, sorts its groups by sort, fills the rows and title, and may start
     * playback. No counters or collect state exist for this type, and a failure does not touch
     * linState because initDatas already hid it for type "1".
     */
    private void getTodayDetail(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.todaydetail + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp callback thread, which keeps the network read off
                // the UI thread. Only the resulting string is passed to runOnUiThread, where views
                // are touched.
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only a body that starts with a code or msg key is parsed. Any other body
                        // shows the network error toast.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // The body is parsed first as the generic ResponseBean just to get
                            // code and msg, and parsed again as the full detail only when code is
                            // 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                todayMissionDetailBean = gson.fromJson(result, TodayMissionDetailBean.class);
                                mFileName = todayMissionDetailBean.getData().getTitle();
                                mFileUrl = todayMissionDetailBean.getData().getContentUrl();
                                afsTitle.setText(mFileName);
                                groupsTodaylist = todayMissionDetailBean.getData().getGroups();
                                // Sorts the list in place in ascending order of sort. For example,
                                // groups with sort values 3, 1, 2 become rows in the order 1, 2,
                                // 3, and start() later indexes this sorted order.
                                Collections.sort(groupsTodaylist, new Comparator<TodayMissionDetailBean.DataBean.GroupsBean>() {
                                    @Override
                                    public int compare(TodayMissionDetailBean.DataBean.GroupsBean o1, TodayMissionDetailBean.DataBean.GroupsBean o2) {
                                        return o1.getSort() - o2.getSort();
                                    }
                                });

                                // Each group becomes a new MediasBean holding only a file name and
                                // a thumbnail. With positions 2 and start 1, the third row would
                                // be the one flagged true and all others false.
                                for (int i = 0; i < groupsTodaylist.size(); i++) {
                                    MediasBean mediasBean = new MediasBean();
                                    mediasBean.setFileName(groupsTodaylist.get(i).getFileName());
                                    mediasBean.setThumbnail(groupsTodaylist.get(i).getThumbnail());
                                    if (positions == i && start == 1) {
                                        childstorymap.put(mediasBean, true);
                                    } else {
                                        childstorymap.put(mediasBean, false);
                                    }
                                }
                                // A new adapter is built over the same map on every load instead
                                // of refreshing the previous one.
                                ChildStoryVideoAdapter childStoryVideoAdapter = new ChildStoryVideoAdapter(JiaYuanVideoDetailActivity.this, childstorymap);
                                recyVideo.setAdapter(childStoryVideoAdapter);
                                // Playback starts only when getAPNType returns 1 or the stored
                                // flow is "2". Otherwise the title and rows are shown, and the
                                // player gets no new source until onMessageEvent or onResume
                                // supplies one.
                                int netework = NetStateUtils.getAPNType(JiaYuanVideoDetailActivity.this);
                                if (netework == 1) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                } else if (flow.equals("2")) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a habit item. Besides the title and rows, it fills the collect, like and comment
     * counters and the hadCollect and hadLaud flags that the buttons read. The rows come from this
     * response rather than from the intent.
     */
    private void getHabitDetail(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.habitdetail + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                habitTrainingDetailBean = gson.fromJson(result, HabitTrainingDetailBean.class);
                                // Re-applies the checkState rule, so a successful reload shows the
                                // bar again after an earlier failure in this method hid it.
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                mFileName = habitTrainingDetailBean.getData().getTitle();
                                mFileUrl = habitTrainingDetailBean.getData().getContentUrl();
                                afsTitle.setText(mFileName);
                                // Counters are shown as plain integers. The collect and like
                                // handlers later parse this text and add or subtract one.
                                txCollection.setText(habitTrainingDetailBean.getData().getCollectStatistics() + "");
                                hadCollect = habitTrainingDetailBean.getData().isHadCollect();
                                // Red icon and text when collected, grey otherwise. jiayuancollect
                                // and jiayuancollectdel set the same pairs when the state changes.
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(habitTrainingDetailBean.getData().getLaudStatistics() + "");
                                hadLaud = habitTrainingDetailBean.getData().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(habitTrainingDetailBean.getData().getCommentStatistics() + "");
                                // Sorted in place in ascending order of sort, so start(i) and the
                                // comment button index the same order the list shows.
                                groupsHabitlist = habitTrainingDetailBean.getData().getGroups();
                                Collections.sort(groupsHabitlist, new Comparator<HabitTrainingDetailBean.DataBean.GroupsBean>() {
                                    @Override
                                    public int compare(HabitTrainingDetailBean.DataBean.GroupsBean o1, HabitTrainingDetailBean.DataBean.GroupsBean o2) {
                                        return o1.getSort() - o2.getSort();
                                    }
                                });

                                // Rows are flagged the same way as in getTodayDetail and appended
                                // to childstorymap. The map is empty here on the first load and
                                // after start() clears it.
                                for (int i = 0; i < groupsHabitlist.size(); i++) {
                                    MediasBean mediasBean = new MediasBean();
                                    mediasBean.setFileName(groupsHabitlist.get(i).getFileName());
                                    mediasBean.setThumbnail(groupsHabitlist.get(i).getThumbnail());
                                    if (positions == i && start == 1) {
                                        childstorymap.put(mediasBean, true);
                                    } else {
                                        childstorymap.put(mediasBean, false);
                                    }
                                }
                                ChildStoryVideoAdapter childStoryVideoAdapter = new ChildStoryVideoAdapter(JiaYuanVideoDetailActivity.this, childstorymap);
                                recyVideo.setAdapter(childStoryVideoAdapter);
                                // Same playback condition as getTodayDetail: APN type 1 or a
                                // stored flow of "2".
                                int netework = NetStateUtils.getAPNType(JiaYuanVideoDetailActivity.this);
                                if (netework == 1) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                } else if (flow.equals("2")) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // A code other than 0, 100 or 101, and a body that cannot be
                                // parsed, both hide the action bar in addition to showing a toast.
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Detail load for a type "3" item inside a group. Its fields come from data.result, not from
     * data as in the habit response, and its rows come from the intent's groupslist, unsorted and
     * in the order they were sent.
     */
    private void getscientific(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childscientificdetail + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                scientificDetailBean = gson.fromJson(result, ScientificDetailBean.class);
                                // Re-applies the checkState rule so that a later successful load
                                // restores the bar hidden by a failed one.
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                mFileName = scientificDetailBean.getData().getResult().getTitle();
                                mFileUrl = scientificDetailBean.getData().getResult().getContentUrl();
                                afsTitle.setText(mFileName);
                                // Counters and flags come from the result object. The text set
                                // here is the base the collect and like handlers count up or down
                                // from.
                                txCollection.setText(scientificDetailBean.getData().getResult().getCollectStatistics() + "");
                                hadCollect = scientificDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(scientificDetailBean.getData().getResult().getLaudStatistics() + "");
                                hadLaud = scientificDetailBean.getData().getResult().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(scientificDetailBean.getData().getResult().getCommentStatistics() + "");

                                // One row per intent group, in intent order, flagged by the same
                                // positions and start rule as the other loaders.
                                for (int i = 0; i < groupslist.size(); i++) {
                                    MediasBean mediasBean = new MediasBean();
                                    mediasBean.setFileName(groupslist.get(i).getFileName());
                                    mediasBean.setThumbnail(groupslist.get(i).getThumbnail());
                                    if (positions == i && start == 1) {
                                        childstorymap.put(mediasBean, true);
                                    } else {
                                        childstorymap.put(mediasBean, false);
                                    }
                                }
                                ChildStoryVideoAdapter childStoryVideoAdapter = new ChildStoryVideoAdapter(JiaYuanVideoDetailActivity.this, childstorymap);
                                recyVideo.setAdapter(childStoryVideoAdapter);
                                // Same playback condition as the other detail loaders.
                                int netework = NetStateUtils.getAPNType(JiaYuanVideoDetailActivity.this);
                                if (netework == 1) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                } else if (flow.equals("2")) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Single-item load for type "3" with "alone". It parses the same ScientificDetailBean but
     * builds exactly one unflagged row from the result's title and thumbnail.
     */
    private void getscientifics(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childscientificgroupfile + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only a body that starts with the code key is accepted here, and further
                        // down only code 101 counts as expiry. Code 100 shows the server message
                        // instead.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                scientificDetailBean = gson.fromJson(result, ScientificDetailBean.class);
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                mFileName = scientificDetailBean.getData().getResult().getTitle();
                                mFileUrl = scientificDetailBean.getData().getResult().getContentUrl();
                                afsTitle.setText(mFileName);
                                txCollection.setText(scientificDetailBean.getData().getResult().getCollectStatistics() + "");
                                hadCollect = scientificDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(scientificDetailBean.getData().getResult().getLaudStatistics() + "");
                                hadLaud = scientificDetailBean.getData().getResult().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(scientificDetailBean.getData().getResult().getCommentStatistics() + "");
                                // The single row uses the item title as its file name, because no
                                // group entry is available for it.
                                MediasBean mediasBean = new MediasBean();
                                mediasBean.setFileName(scientificDetailBean.getData().getResult().getTitle());
                                mediasBean.setThumbnail(scientificDetailBean.getData().getResult().getThumbnail());
                                childstorymap.put(mediasBean, false);
                                ChildStoryVideoAdapter childStoryVideoAdapter = new ChildStoryVideoAdapter(JiaYuanVideoDetailActivity.this, childstorymap);
                                recyVideo.setAdapter(childStoryVideoAdapter);
                                int netework = NetStateUtils.getAPNType(JiaYuanVideoDetailActivity.this);
                                // One combined condition, equivalent to the two playback branches
                                // in the detail loaders.
                                if (netework == 1 || flow.equals("2")) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }



    /**
     * Detail load for a type "4" item in a group. It mirrors getscientific using
     * ChildStoryDetailBean, reading counters and flags from data.result and rows from the intent's
     * groupslist.
     */
    private void getChildStory(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childstorydetail + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                childStoryDetailBean = gson.fromJson(result, ChildStoryDetailBean.class);
                                // The bar is shown again on success even when an earlier failed
                                // load hid it.
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                mFileName = childStoryDetailBean.getData().getResult().getTitle();
                                mFileUrl = childStoryDetailBean.getData().getResult().getContentUrl();
                                afsTitle.setText(mFileName);
                                txCollection.setText(childStoryDetailBean.getData().getResult().getCollectStatistics() + "");
                                hadCollect = childStoryDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(childStoryDetailBean.getData().getResult().getLaudStatistics() + "");
                                hadLaud = childStoryDetailBean.getData().getResult().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(childStoryDetailBean.getData().getResult().getCommentStatistics() + "");
                                // The row list is rebuilt from groupslist on every load. When
                                // called from start(), the map has just been cleared, so the rows
                                // are not duplicated.
                                for (int i = 0; i < groupslist.size(); i++) {
                                    MediasBean mediasBean = new MediasBean();
                                    mediasBean.setFileName(groupslist.get(i).getFileName());
                                    mediasBean.setThumbnail(groupslist.get(i).getThumbnail());
                                    if (positions == i && start == 1) {
                                        childstorymap.put(mediasBean, true);
                                    } else {
                                        childstorymap.put(mediasBean, false);
                                    }
                                }
                                ChildStoryVideoAdapter childStoryVideoAdapter = new ChildStoryVideoAdapter(JiaYuanVideoDetailActivity.this, childstorymap);
                                recyVideo.setAdapter(childStoryVideoAdapter);
                                // Playback starts under the same two conditions as in the other
                                // loaders.
                                int netework = NetStateUtils.getAPNType(JiaYuanVideoDetailActivity.this);
                                if (netework == 1) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                } else if (flow.equals("2")) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }



    /**
     * Single-item load for type "4" with "alone". Like getscientifics, it accepts only the "code"
     * prefix and only code 101 as expiry.
     */
    private void getChildStorys(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childstorygroupfile + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                childStoryDetailBean = gson.fromJson(result, ChildStoryDetailBean.class);
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                mFileName = childStoryDetailBean.getData().getResult().getTitle();
                                mFileUrl = childStoryDetailBean.getData().getResult().getContentUrl();
                                afsTitle.setText(mFileName);
                                txCollection.setText(childStoryDetailBean.getData().getResult().getCollectStatistics() + "");
                                hadCollect = childStoryDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(childStoryDetailBean.getData().getResult().getLaudStatistics() + "");
                                hadLaud = childStoryDetailBean.getData().getResult().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(childStoryDetailBean.getData().getResult().getCommentStatistics() + "");
                                // One unflagged row built from the result itself.
                                MediasBean mediasBean = new MediasBean();
                                mediasBean.setFileName(childStoryDetailBean.getData().getResult().getTitle());
                                mediasBean.setThumbnail(childStoryDetailBean.getData().getResult().getThumbnail());
                                childstorymap.put(mediasBean, false);
                                ChildStoryVideoAdapter childStoryVideoAdapter = new ChildStoryVideoAdapter(JiaYuanVideoDetailActivity.this, childstorymap);
                                recyVideo.setAdapter(childStoryVideoAdapter);
                                int netework = NetStateUtils.getAPNType(JiaYuanVideoDetailActivity.this);
                                // Same combined playback condition as getscientifics.
                                if (netework == 1 || flow.equals("2")) {
                                    DataSource dataSource = new DataSource(mFileUrl);
                                    dataSource.setTitle(mFileName);
                                    surVideo.setDataSource(dataSource);
                                    surVideo.start();
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }



    @Override
    protected void processLogic() {
        click();
    }

    /**
     * Sets up back, collect, like, share and comment. The collect, like and share handlers pick
     * the detail bean by musictype and have no branch for "1", so they send nothing for that type.
     */
    private void click() {
        afsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //收藏
        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // isRefresh is committed before the request is sent, so it is set even if the
                    // request later fails. Its value names the content kind, for example "Habit0"
                    // for type "2".
                    if (musictype.equals("2")) {
                        editor.putString("isRefresh", "Habit0").commit();
                    } else if (musictype.equals("4")) {
                        editor.putString("isRefresh", "ChildStory0").commit();
                    } else if (musictype.equals("3")) {
                        editor.putString("isRefresh", "Scient0").commit();
                    }
                    // hadCollect, the icon and the counter change only when the server answers
                    // with code 0, so after a failed request the next tap sends this one again.
                    if (hadCollect) {
                        // Ids for types "4" and "3" come from data.result and for type "2" from
                        // data directly, matching the bean shapes the loaders parse. The matching
                        // bean must already be loaded.
                        if (musictype.equals("4")) {
                            jiayuancollectdel(childStoryDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("3")) {
                            jiayuancollectdel(scientificDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("2")) {
                            jiayuancollectdel(habitTrainingDetailBean.getData().getId(), musictype, numbers);
                        }
                    } else {
                        if (musictype.equals("4")) {
                            jiayuancollect(childStoryDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("3")) {
                            jiayuancollect(scientificDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("2")) {
                            jiayuancollect(habitTrainingDetailBean.getData().getId(), musictype, numbers);
                        }
                    }
                }

            }
        });
        //点赞　
        rePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the collect button: the preference write, then hadLaud, the icon
                // and the count updated only on code 0.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (musictype.equals("2")) {
                        editor.putString("isRefresh", "Habit0").commit();
                    } else if (musictype.equals("4")) {
                        editor.putString("isRefresh", "ChildStory0").commit();
                    } else if (musictype.equals("3")) {
                        editor.putString("isRefresh", "Scient0").commit();
                    }
                    // hadLaud chooses between removing and adding the like, and each type takes
                    // its id from the same place as in the collect handler.
                    if (hadLaud) {
                        if (musictype.equals("4")) {
                            jiayuanpointdel(childStoryDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("3")) {
                            jiayuanpointdel(scientificDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("2")) {
                            jiayuanpointdel(habitTrainingDetailBean.getData().getId(), musictype, numbers);
                        }
                    } else {
                        if (musictype.equals("4")) {
                            jiayuanpoint(childStoryDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("3")) {
                            jiayuanpoint(scientificDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("2")) {
                            jiayuanpoint(habitTrainingDetailBean.getData().getId(), musictype, numbers);
                        }
                    }
                }

            }
        });
        //分享
        imaForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Without storage permission, the tap only requests it. The share sheet opens
                    // on a later tap after the permission is granted.
                    if (ContextCompat.checkSelfPermission(JiaYuanVideoDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(JiaYuanVideoDetailActivity.this, new String[]
                                {Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        // The window is dimmed to half alpha first. Each share sheet's dismiss
                        // listener restores it to 1.0.
                        setBackgroundAlpha(JiaYuanVideoDetailActivity.this, 0.5f);//设置屏幕透明度
                        if (musictype.equals("4")) {
                            StoryShareshow();
                        } else if (musictype.equals("3")) {
                            ScientificShareShow();
                        } else if (musictype.equals("2")) {
                            HabitShareShow();
                        }
                    }
                }
            }
        });
        //发评论
        reComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The contentId extra is the id of the row at positions, not the id this
                    // screen was opened with, except for an "alone" item, which has no group list.
                    // The other extras come from the loaded detail bean.
                    Intent intent = new Intent(JiaYuanVideoDetailActivity.this, JiaYuanTopicsActivity.class);
                    if (musictype.equals("4")) {
                        intent.putExtra("contentId", numbers.equals("alone") ? contentId : groupslist.get(positions).getId());
                        intent.putExtra("FileType", childStoryDetailBean.getData().getResult().getContentType());
                        intent.putExtra("musictype", "4");
                        intent.putExtra("coverUrl", childStoryDetailBean.getData().getResult().getCoverUrl());
                        intent.putExtra("title", childStoryDetailBean.getData().getResult().getTitle());
                        intent.putExtra("userName", childStoryDetailBean.getData().getResult().getUserName());
                    } else if (musictype.equals("3")) {
                        intent.putExtra("contentId", numbers.equals("alone") ? contentId : groupslist.get(positions).getId());
                        intent.putExtra("FileType", scientificDetailBean.getData().getResult().getContentType());
                        intent.putExtra("musictype", "3");
                        intent.putExtra("coverUrl", scientificDetailBean.getData().getResult().getCoverUrl());
                        intent.putExtra("title", scientificDetailBean.getData().getResult().getTitle());
                        intent.putExtra("userName", scientificDetailBean.getData().getResult().getUserName());
                    } else if (musictype.equals("2")) {
                        // Type "2" always uses the row id from the sorted habit groups, so
                        // groupsHabitlist must have been loaded.
                        intent.putExtra("contentId", groupsHabitlist.get(positions).getId());
                        intent.putExtra("FileType", habitTrainingDetailBean.getData().getContentType());
                        intent.putExtra("musictype", "2");
                        intent.putExtra("coverUrl", habitTrainingDetailBean.getData().getCoverUrl());
                        intent.putExtra("title", habitTrainingDetailBean.getData().getTitle());
                        intent.putExtra("userName", habitTrainingDetailBean.getData().getUserName());
                    }
                    // For a musictype without a branch, JiaYuanTopicsActivity starts with no
                    // extras.
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 取消收藏
     *
     * @param businessId
     * @param businessType
     * @param type
     */
    private void jiayuancollectdel(int businessId, String businessType, String type) {
        // Body fields are businessId, type ("2" for an alone item, "1" otherwise) and businessType
        // (the musictype string). For example, a grouped story with id 15 sends businessId "15",
        // type "1", businessType "4".
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", businessId + "");
        if (type.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", businessType);
        // Sent as a DELETE through HttpUtils.doDeletes to the jiayuancollectdel endpoint. The add
        // path sends the same fields by doPost to jiayuancollect.
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuancollectdel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 changes local state. As in the other action requests, only
                        // code 101 leads to relogin.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("取消收藏");
                                hadCollect = false;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                // The counter is decremented from its displayed text, not from a
                                // server value: "12" becomes "11". The text must be a plain
                                // integer, as the loaders write it.
                                txCollection.setText((Integer.parseInt(txCollection.getText().toString()) - 1) + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * 收藏
     *
     * @param businessId
     * @param musictype
     * @param type
     */
    private void jiayuancollect(int businessId, String musictype, String type) {
        // Builds the same body as jiayuancollectdel. The musictype parameter shadows the field,
        // and the callers pass the field's value.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", businessId + "");
        if (type.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", musictype);
        // Posted to the jiayuancollect endpoint. Network failures only toast and leave hadCollect
        // unchanged.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuancollect, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("收藏成功");
                                // hadCollect is set only here and in the loaders, so the next tap
                                // sends a removal.
                                hadCollect = true;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                txCollection.setTextColor(Color.parseColor("#FF5959"));
                                // Incremented from the displayed text: "12" becomes "13".
                                txCollection.setText((Integer.parseInt(txCollection.getText().toString()) + 1) + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param businessId
     * @param businessType
     * @param type
     */
    private void jiayuanpointdel(int businessId, String businessType, String type) {
        // Removes a like. It mirrors jiayuancollectdel on the jiayuanpointdel endpoint and updates
        // the like views and hadLaud.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", businessId + "");
        if (type.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", businessType);
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuanpointdel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On code 0 the like icon and text turn grey and hadLaud becomes
                            // false, so the next tap sends a new like.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("取消点赞");
                                hadLaud = false;
                                imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                // The like count drops by one from its displayed text, for example
                                // "5" becomes "4".
                                txPoints.setText((Integer.parseInt(txPoints.getText().toString()) - 1) + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * 点赞
     *
     * @param businessId
     * @param musictype
     * @param type
     */
    private void jiayuanpoint(int businessId, String musictype, String type) {
        // Adds a like with the same field layout, posted to the jiayuanpoint endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", businessId + "");
        if (type.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", musictype);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuanpoint, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("点赞成功");
                                // hadLaud turns true only after the server accepts the like, so a
                                // failed request leaves the next tap sending a like again.
                                hadLaud = true;
                                imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                txPoints.setTextColor(Color.parseColor("#FF5959"));
                                // The like count rises by one from its displayed text, for example
                                // "4" becomes "5".
                                txPoints.setText((Integer.parseInt(txPoints.getText().toString()) + 1) + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reloads the screen for a tapped row. positions is recorded first so the comment button and
     * the row flags see it, the map is cleared so the loader rebuilds rather than appends, and
     * active playback is stopped before the new source arrives.
     */
    public void start(int position, MediasBean mediasBean) {
        //点击了recyclerview的哪一个item，则获取哪一个position
        positions = position;
        childstorymap.clear();
        if (surVideo.isInPlaybackState()) {
            surVideo.stop();
        }
        if (musictype.equals("4")) {
            if (numbers.equals("alone")) {
                getChildStorys(contentId);
            } else {
                // For example, tapping index 2 of a grouped story list loads
                // groupslist.get(2).getId(). An alone item reloads contentId because it has only
                // one row.
                getChildStory(groupslist.get(position).getId());
            }
        } else if (musictype.equals("3")) {
            if (numbers.equals("alone")) {
                getscientifics(contentId);
            } else {
                getscientific(groupslist.get(position).getId());
            }
        } else if (musictype.equals("2")) {
            // Types "2" and "1" read the lists sorted during their last load, so the index matches
            // the order on screen.
            getHabitDetail(groupsHabitlist.get(position).getId());
        } else if (musictype.equals("1")) {
            getTodayDetail(groupsTodaylist.get(position).getId());
        }

    }

    /**
     * Builds a bottom sheet with QQ, WeChat chat, WeChat timeline, Qzone and close buttons for a
     * type "4" item. Every button reads childStoryDetailBean's result.
     */
    private void StoryShareshow() {
        //1、使用Dialog、设置style
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        //2、设置布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框大小
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full screen width, 200 dp tall, anchored to the bottom edge.
        lp.height = DensityUtils.dp2px(this, 200);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // wxshareType is only put here. It is saved by the wxshare commit a few lines
                    // further down.
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, childStoryDetailBean.getData().getResult().getTitle());
                        // Target page: BaseURL without its last four characters, followed by the
                        // h5 share path and the item id. The WeChat and Qzone buttons build the
                        // same address.
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~");
                    }
                    // For image shares the cover URL goes under the local-image key, and for all
                    // other types under the remote-image key.
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, childStoryDetailBean.getData().getResult().getCoverUrl());
                    } else {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, childStoryDetailBean.getData().getResult().getCoverUrl());
                    }
                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, childStoryDetailBean.getData().getResult().getCoverUrl());
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    // Audio shares also carry the content URL.
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, childStoryDetailBean.getData().getResult().getContentUrl());
                    }
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    // doShareToQQ posts the call to the main handler, and qqShareListener receives
                    // the outcome.
                    doShareToQQ(params);
                }
                // dismiss is outside the double-tap guard, so even an ignored tap closes the
                // sheet.
                sharebottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    // When WeChat is not installed, the sheet stays open after the toast. It is
                    // dismissed only after a request has been sent.
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        //若没有安装微信，则提示用户
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        // wxType, wxshare and wxshareId are committed before sending, so they are
                        // stored before WeChat opens.
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", childStoryDetailBean.getData().getResult().getId() + "").commit();
                        // Scene 1 selects a chat share. The timeline button passes 2.
                        WXMusicShare(childStoryDetailBean.getData().getResult().getTitle(), childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~", childStoryDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }

            }
        });
        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        //若没有安装微信，则提示用户
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", childStoryDetailBean.getData().getResult().getId() + "").commit();
                        WXMusicShare(childStoryDetailBean.getData().getResult().getTitle(), childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~", childStoryDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }

            }
        });
        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // Qzone takes a list of image URLs, which here holds only the cover.
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, childStoryDetailBean.getData().getResult().getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~");
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(childStoryDetailBean.getData().getResult().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    // shareToQzone is used for the image-text constant and publishToQzone
                    // otherwise. Both report to qZoneShareListener.
                    if (shareType == QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT) {
                        doShareToQzone(params);
                    } else {
                        doPublishToQzone(params);
                    }
                    sharebottomDialog.dismiss();
                }

            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharebottomDialog.dismiss();
            }
        });
        // Restores the alpha lowered by the share click, whichever button or outside tap closed
        // the sheet.
        sharebottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(JiaYuanVideoDetailActivity.this, 1.0f);
            }
        });
        sharebottomDialog.show();
    }

    /**
     * Same sheet as StoryShareshow for a type "3" item, reading scientificDetailBean's result and
     * using its own summary line.
     */
    private void ScientificShareShow() {
        //1、使用Dialog、设置style
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        //2、设置布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框大小
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 200);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // Title, target URL and summary are skipped for image shares, as in the story
                    // sheet.
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, scientificDetailBean.getData().getResult().getTitle());
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~");
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, scientificDetailBean.getData().getResult().getCoverUrl());
                    } else {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, scientificDetailBean.getData().getResult().getCoverUrl());
                    }
                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, scientificDetailBean.getData().getResult().getCoverUrl());
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, scientificDetailBean.getData().getResult().getContentUrl());
                    }
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    // The outcome goes to qqShareListener, whose onComplete posts the share
                    // through share().
                    doShareToQQ(params);
                }
                sharebottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        //若没有安装微信，则提示用户
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        // WeChat shares of this type store "story" as wxType, the same as the
                        // story sheet.
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", scientificDetailBean.getData().getResult().getId() + "").commit();
                        // Chat share (scene 1) using the scientific title and summary and the
                        // shared target address.
                        WXMusicShare(scientificDetailBean.getData().getResult().getTitle(), scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~", scientificDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }

            }
        });
        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        //若没有安装微信，则提示用户
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", scientificDetailBean.getData().getResult().getId() + "").commit();
                        // Timeline share (scene 2), otherwise identical to the chat button.
                        WXMusicShare(scientificDetailBean.getData().getResult().getTitle(), scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~", scientificDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }

            }
        });
        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, scientificDetailBean.getData().getResult().getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~");
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(scientificDetailBean.getData().getResult().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    // The Qzone call is chosen by shareType, as in the story sheet.
                    if (shareType == QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT) {
                        doShareToQzone(params);
                    } else {
                        doPublishToQzone(params);
                    }
                    sharebottomDialog.dismiss();
                }

            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharebottomDialog.dismiss();
            }
        });
        // Full alpha is restored on every dismiss path.
        sharebottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(JiaYuanVideoDetailActivity.this, 1.0f);
            }
        });
        sharebottomDialog.show();
    }

    /**
     * Same sheet for a type "2" item, reading fields directly from habitTrainingDetailBean's data
     * rather than from a result object.
     */
    private void HabitShareShow() {
        //1、使用Dialog、设置style
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        //2、设置布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框大小
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 200);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, habitTrainingDetailBean.getData().getTitle());
                        // The habit target address uses data.getId(), the same id the collect and
                        // like handlers send for this type.
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~");
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, habitTrainingDetailBean.getData().getCoverUrl());
                    } else {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, habitTrainingDetailBean.getData().getCoverUrl());
                    }
                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, habitTrainingDetailBean.getData().getCoverUrl());
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, habitTrainingDetailBean.getData().getContentUrl());
                    }
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    doShareToQQ(params);
                }
                sharebottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        //若没有安装微信，则提示用户
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        // The stored share id is the habit data id, committed before WeChat opens.
                        editor.putString("wxshareId", habitTrainingDetailBean.getData().getId() + "").commit();
                        WXMusicShare(habitTrainingDetailBean.getData().getTitle(), habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~", habitTrainingDetailBean.getData().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }

            }
        });
        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        //若没有安装微信，则提示用户
                        ToastUtils.getInstance(JiaYuanVideoDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", habitTrainingDetailBean.getData().getId() + "").commit();
                        // Timeline share for the habit item.
                        WXMusicShare(habitTrainingDetailBean.getData().getTitle(), habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~", habitTrainingDetailBean.getData().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }

            }
        });
        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, habitTrainingDetailBean.getData().getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~");
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(habitTrainingDetailBean.getData().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    // The Qzone call is chosen by shareType, as in the other two sheets.
                    if (shareType == QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT) {
                        doShareToQzone(params);
                    } else {
                        doPublishToQzone(params);
                    }
                    sharebottomDialog.dismiss();
                }

            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharebottomDialog.dismiss();
            }
        });
        sharebottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(JiaYuanVideoDetailActivity.this, 1.0f);
            }
        });
        sharebottomDialog.show();
    }

    /**
     * Sends a web page share to WeChat through MyApplication.mWxApi. The message carries the
     * title, the description and the page URL. A type of 1 sends to a chat and any other value to
     * the timeline.
     */
    public void WXMusicShare(String Title, String Remake, String imageurl, String weburl, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = weburl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Title;
        msg.description = Remake;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, which differs for sends made at
        // least a millisecond apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.mWxApi.sendReq(req);
    }

    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A share is skipped when mTencent is null.
                if (null != mTencent) {
                    mTencent.shareToQQ(JiaYuanVideoDetailActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * QQ空间好友分享
     */
    private void doShareToQzone(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    // The outcome goes to qZoneShareListener, the same as for publishing.
                    mTencent.shareToQzone(JiaYuanVideoDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * QQ空间说说的分享
     */
    private void doPublishToQzone(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    // Publishing also reports to qZoneShareListener, so both Qzone paths call
                    // share() on completion.
                    mTencent.publishToQzone(JiaYuanVideoDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * Shows the relogin dialog with the text and button label given by the caller. Only the
     * confirm button is visible and the dialog cannot be cancelled, so the only way out is through
     * NavActivity.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // The custom view is set after show(), replacing the content the AlertDialog installs when
        // it is shown.
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JiaYuanVideoDetailActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted as a sticky event, so a subscriber that registers later with sticky
                // delivery still receives it.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Resizes the player for the orientation, and in landscape hides the title bar and the info
     * scroll view so the video fills the screen.
     */
    private void updateVideo(boolean landscape) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surVideo.getLayoutParams();
        if (landscape) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            fraTitle.setVisibility(View.GONE);
            nestVideoinfo.setVisibility(View.GONE);
        } else {
            // Portrait width is the screen width minus both margins, and the height is three
            // quarters of it using integer division. A 1080 px screen with margin 0 gives 1080 by
            // 810.
            layoutParams.width = PUtil.getScreenW(this) - 2 * margin;
            layoutParams.height = layoutParams.width * 3 / 4;
            fraTitle.setVisibility(View.VISIBLE);
            nestVideoinfo.setVisibility(View.VISIBLE);
        }
        surVideo.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideo(true);
        } else {
            isLandscape = false;
            updateVideo(false);
        }
        // Published in the receiver group value under isLandscape, so covers attached to the group
        // can read the current orientation.
        mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    /**
     * Handles events raised by the player covers. The base handler runs first, then the cases
     * below.
     */
    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            Log.e("onAssistHandle", eventCode + "");
            switch (eventCode) {
                // back requested by the cover
                case ControllerCover.EVENT_CODE_REQUEST_BACK:
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                // paused by the user
                case InterEvent.CODE_REQUEST_PAUSE:
                    // onResume reads this flag and skips resume() while it is true.
                    userPause = true;
                    break;
                case ControllerCover.EVENT_CODE_ERROR_SHOW:
                    // Playback stops when the cover reports its error view.
                    surVideo.stop();
                    break;
                // toggle full screen
                case ControllerCover.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                    // Requests the opposite orientation. isLandscape changes only when
                    // onConfigurationChanged runs afterwards.
                    setRequestedOrientation(!isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView videoView, Bundle bundle) {
            // A retry is forwarded only while this activity is on top, so a screen in the
            // background does not restart playback.
            if (PUtil.isTopActivity(JiaYuanVideoDetailActivity.this)) {
                super.requestRetry(videoView, bundle);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // 6: playback complete
        if (surVideo.getState() != 6) {
            if (surVideo.isInPlaybackState()) {
                surVideo.pause();
            } else {
                surVideo.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 6: playback complete
        if (surVideo.getState() != 6) {
            if (surVideo.isInPlaybackState()) {
                if (!userPause) {
                    surVideo.resume();
                }
            } else {
                // rePlay(0) restarts from the beginning when the player is not in a playback
                // state.
                surVideo.rePlay(0);
            }
            initPlay();
        }
    }

    /**
     * Sets mFileUrl and mFileName as the source and starts playback, only on the first call. The
     * values used are whatever the last load has written by then.
     */
    private void initPlay() {
        if (!hasStart) {
            DataSource dataSource = new DataSource(mFileUrl);
            dataSource.setTitle(mFileName);
            surVideo.setDataSource(dataSource);
            surVideo.start();
            hasStart = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mReceiverGroup.clearReceivers();
        mReceiverGroup = null;
        mReceiverGroupManager.clear();
        MyApplication.ignoreMobile = false;
        surVideo.stop();
        surVideo.stopPlayback();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // Exactly 1 clears the dim flag. Any other value, such as the 0.5 set by the share button,
        // adds it.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reports a completed QQ or Qzone share by posting the opening contentId and musictype to the
     * share endpoint. Failures are ignored, and the response is closed without reading the body.
     */
    private void share() {
        Map<String, String> map = new HashMap<>();
        map.put("id", contentId + "");
        map.put("businessType", musictype);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.share, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }
    /**
     * On a JiaYuanVideoEvent, delivered on the main thread, stores flow "2" and starts the current
     * item. Only the stored preference changes, and the flow field keeps the value initDatas read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JiaYuanVideoEvent event) {
        editor.putString("flow", "2").commit();
        DataSource dataSource = new DataSource(mFileUrl);
        dataSource.setTitle(mFileName);
        surVideo.setDataSource(dataSource);
        surVideo.start();
    }
}
