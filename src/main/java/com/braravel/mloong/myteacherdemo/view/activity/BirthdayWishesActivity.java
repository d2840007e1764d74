/*
 * Shows a paged list of birthday wishes fetched from the server into a RecyclerView, and plays a
 * wish's audio through the WlMusic player. setLayout, initDatas and processLogic supply the
 * layout, read preferences, prepare the list and player, request the first page and wire the
 * click, refresh and load-more listeners. getMyBirthWishes is the only fetch path; page, sign,
 * isLoad, isRefrensh and isEnd are shared between it and the pull gestures to choose the next page
 * and keep loads from overlapping. Sending a wish opens SendBirthdayActivity after a permission
 * check, and a successful return refetches from page one.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.BirthdaySendAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PauseEnvent;
import com.braravel.my_library.model.RemindPauseEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherWishesBean;
import com.braravel.my_library.model.TogetherDetailpause;
import com.braravel.my_library.model.VideoREvent;
import com.braravel.my_library.util.DensityUtils;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnPreparedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BirthdayWishesActivity extends BaseActivity {
    @BindView(R.id.ima_birth_back)
    ImageView imaBirthBack;
    @BindView(R.id.recy_wishes)
    RecyclerView recyWishes;
    @BindView(R.id.tx_sendbirth)
    TextView txSendbirth;
    @BindView(R.id.birth_swipe)
    SmartRefreshLayout birthSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Opened in initDatas; the editor writes birthdayId, token and isFirstLogin, each with commit.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Total page count from the last successful response; starting at 1 means a load-more before
     * any response finds no next page (1 >= 2 fails).
     */
    private int sign = 1;
    /**
     * True while a pull-to-refresh fetch is running; load-more does nothing while it is set.
     */
    private boolean isRefrensh = false;//刷新
    /**
     * True while a load-more fetch is running; a refresh gesture only closes its header while it
     * is set.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more starts so a second gesture cannot request another page before the
     * response handler resets it to 0.
     */
    private int isEnd = 0;//是否加载完
    /**
     * 1-based page index sent to the server as _index.
     */
    private int page = 1;
    /**
     * Records from every fetched page, appended in order; the adapter holds this same list, so
     * notifyDataSetChanged shows appended pages.
     */
    private List<TeacherWishesBean.DataBean.RecordsBean> datas = new ArrayList<TeacherWishesBean.DataBean.RecordsBean>();
    private BirthdaySendAdapter adapter;
    /**
     * Value of the "suspension" preference, read once in initDatas and compared with "1" when
     * leaving.
     */
    private String iswindow;
    private WlMusic wlMusic;
    /**
     * Stays 0 until a wish is played or the send screen is opened, then 1; it picks the broadcast
     * sent on leaving and whether onDestroy releases the player.
     */
    private int isbirthdayplay = 0; //是否点击播放了生日祝福
    /**
     * Matched in onActivityResult to recognise the return from SendBirthdayActivity.
     */
    private int REQUEST_CODE_SEND_BIRTH = 0x12;


    /**
     * Explains which permissions are missing and offers to open this app's settings page; it does
     * not request the permissions itself.
     */
    private void showDialog() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        final AlertDialog dialog = builder.create();

        name.setText("存储权限\n相机访问权限\n麦克风访问权限");
        Window window = dialog.getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom view is set after show because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes are given in dp and converted to pixels so the dialog has the same physical size
        // on any screen density.
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces every window flag with dim-behind alone; with dimAmount 0.5 the
        // screen behind is darkened halfway.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user must grant the permissions by hand in settings; the next send click
                // checks them again.
                toSetting();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds an intent for this package's system app-details screen and starts it in a new task.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the screen is reached by action plus a package: URI; the older branch names
        // the settings class and passes the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_birth_wishes;
    }

    @Override
    protected void processLogic() {
        // Cleared so the first page starts from an empty list.
        datas.clear();
        getMyBirthWishes();
        click();
    }

    @Override
    protected void initDatas() {
        // Preferences must be read here because the click handlers and the fetch callbacks write
        // through editor.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        iswindow = sp.getString("suspension", "");
        // Broadcasts msg "2" on opening; the same value is sent when leaving after a wish was
        // played or the send screen was opened.
        Intent intents = new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg", "2");
        sendBroadcast(intents);

        // Dismissed by loadDiss in both the failure and the response callback of getMyBirthWishes.
        showloading();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyWishes.setLayoutManager(manager);
        recyWishes.setHasFixedSize(true);
        recyWishes.setNestedScrollingEnabled(false);
        // The player comes from getInstance and is configured once: no PCM callbacks or dB
        // reporting, normal speed and pitch, output at 44100 Hz.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);

        //统计点击量
        MobclickAgent.onEvent(this,"birthdayWish");
    }

    /**
     * Refilled on each send click with the permissions still not granted.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * All four must be granted before the send screen opens.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};
    private final int mRequestCode = 100;//权限请求码

    /**
     * The handlers read iswindow, editor and wlMusic, which initDatas sets.
     */
    private void click() {
        //返回键
        imaBirthBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with nothing played and "suspension" equal to "1" the back arrow
                // broadcasts msg "1"; any other value sends nothing; after playback msg "2" is
                // sent. onKeyUp repeats this for the hardware key.
                if (isbirthdayplay == 0) {
                    if (iswindow.equals("1")) {
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "1");
                        sendBroadcast(intents);
                    }

                } else if (isbirthdayplay == 1) {
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "2");
                    sendBroadcast(intents);
                }
                finish();

            }
        });

        //发送生日祝福
        txSendbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so permissions found missing on an earlier click are not counted
                // again.
                mPermissionList.clear();
                //逐个判断是否还有未通过的权限
                for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                    if (ContextCompat.checkSelfPermission(BirthdayWishesActivity.this, PERMISSIONS_STORAGE[i]) !=
                            PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(PERMISSIONS_STORAGE[i]);
                    }
                }
                // Any missing permission stops here with the explanation dialog only.
                if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                    showDialog();
                }else {
                    // Playback is stopped and the list animation reset, as when a wish finishes,
                    // before leaving for the send screen.
                    if(wlMusic.isPlaying()){
                        wlMusic.stop();
                    }
                    isbirthdayplay = 1;

                    editor.putString("birthdayId", "-1").commit();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.isAnimation(2);
                            }
                        }
                    });
                    // Four sticky events with 0 and -2 go out so that subscribers registered later
                    // still receive the latest one; birthdayplay posts the same events with the
                    // played position.
                    EventBus.getDefault().postSticky(new PauseEnvent(1, 0, -2));
                    EventBus.getDefault().postSticky(new TogetherDetailpause(1, 0, -2));
                    EventBus.getDefault().postSticky(new VideoREvent(1, false, -2));
                    EventBus.getDefault().postSticky(new RemindPauseEvent(1, 0, -2));

                    Intent intent = new Intent(BirthdayWishesActivity.this, SendBirthdayActivity.class);
                    // Started for a result so onActivityResult can refetch the list after a send.
                    startActivityForResult(intent, REQUEST_CODE_SEND_BIRTH);
                }

            }
        });


        // Load-more runs only on an explicit pull, never when the list is scrolled to its end.
        birthSwipe.setEnableAutoLoadMore(false);
        birthSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any running load-more footer is closed before the refresh is handled.
                birthSwipe.finishLoadMore();
                // An APN type of 0 is treated as no network: load-more is disabled and the refresh
                // ends with a toast.
                int netework = NetStateUtils.getAPNType(BirthdayWishesActivity.this);
                if (netework == 0) {
                    birthSwipe.setEnableLoadMore(false);
                    birthSwipe.finishRefresh();
                    ToastUtils.getInstance(BirthdayWishesActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh during a load-more would clear datas under the pending page, so it
                    // is refused and the header just closes.
                    if (!isLoad) {
                        birthSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        datas.clear();
                        // The list stays unfocusable and unclickable until a successful non-empty
                        // response switches it back.
                        recyWishes.setFocusable(false);
                        recyWishes.setClickable(false);
                        getMyBirthWishes();
                        // The header is closed after 1.5 s whether or not the response has
                        // arrived; the response handler also closes it when isRefrensh is set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                birthSwipe.finishRefresh();
                            }
                        }, 1500);
                    } else {
                        birthSwipe.finishRefresh();
                    }
                }
            }
        });
        birthSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(BirthdayWishesActivity.this);
                if (netework == 0) {
                    birthSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: with sign 3 and page 2, 3 >= 3 so page 3 is fetched; at page 3, 3
                    // >= 4 fails and the footer shows no more data.
                    if (sign >= page + 1) {
                        // Both guards must be clear: no refresh running and no earlier load-more
                        // still waiting for its response.
                        if (isRefrensh == false && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            recyWishes.setFocusable(false);
                            recyWishes.setClickable(false);
                            getMyBirthWishes();
                        }
                    } else {
                        birthSwipe.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });

        // Retry from the network-error view: shows the loader and refetches page 1 into an empty
        // list.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                datas.clear();
                recyWishes.setFocusable(false);
                recyWishes.setClickable(false);
                getMyBirthWishes();
            }
        });
    }

    //获取我的生日祝福
    private void getMyBirthWishes() {
        // The page index is the only parameter sent.
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("_index", String.valueOf(page));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.minesendbirth, this, hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback runs off the main thread, so all view changes are posted to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(BirthdayWishesActivity.this).showToast(R.string.net_wrong);
                        // Shows the network-error view, disables load-more and clears all three
                        // guards so the next gesture is accepted.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        recyWishes.setVisibility(View.GONE);
                        birthSwipe.setEnableLoadMore(false);
                        birthSwipe.finishLoadMoreWithNoMoreData();
                        isLoad = false;
                        isEnd = 0;
                        isRefrensh = false;

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, on the HTTP callback thread, because string() blocks on
                // the network; only the resulting String is passed to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // A body not starting with a code field is treated as a network error by
                        // the final else branch.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then as TeacherWishesBean only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                TeacherWishesBean bean = gson.fromJson(result, TeacherWishesBean.class);
                                // Total page count, used by onLoadMore to decide whether another
                                // page exists.
                                sign = bean.getData().getPages();
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    datas.add(bean.getData().getRecords().get(i));
                                }
                                if (datas.size() > 0) {
                                    birthSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // The check uses the accumulated list: a first page of 7
                                    // records shows no-more-data at once, while once 10 or more
                                    // are held the sign check in onLoadMore decides.
                                    if (datas.size() < 10) {
                                        birthSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    none.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.GONE);
                                    recyWishes.setVisibility(View.VISIBLE);
                                    // The adapter is built over the full list on the first page
                                    // and notified on later pages.
                                    // It stays null until the first non-empty result, which is why
                                    // every isAnimation call checks for null.
                                    if (adapter == null || page == 1) {
                                        adapter = new BirthdaySendAdapter(BirthdayWishesActivity.this, datas);
                                        recyWishes.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    recyWishes.setFocusable(true);
                                    recyWishes.setClickable(true);

                                } else {
                                    none.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    recyWishes.setVisibility(View.GONE);
                                }

                                // Whichever gesture started the fetch is finished and its guard
                                // cleared; isEnd is reset only on the load-more path.
                                if (isLoad) {
                                    isLoad = false;
                                    birthSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    birthSwipe.finishRefresh();
                                }

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                recyWishes.setVisibility(View.GONE);
                                isLoad = false;
                                isEnd = 0;
                                isRefrensh = false;
                                birthSwipe.finishLoadMore();
                                ToastUtils.getInstance(BirthdayWishesActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            recyWishes.setVisibility(View.GONE);
                            birthSwipe.setEnableLoadMore(false);
                            birthSwipe.finishLoadMoreWithNoMoreData();
                            isLoad = false;
                            isEnd = 0;
                            isRefrensh = false;
                            ToastUtils.getInstance(BirthdayWishesActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });

    }

    /**
     *  发送生日祝福之后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the send screen refetches; page 1 makes getMyBirthWishes
        // build a new adapter over the cleared list.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEND_BIRTH) {
            //刷新生日祝福列表
            page = 1;
            datas.clear();
            recyWishes.setFocusable(false);
            recyWishes.setClickable(false);
            getMyBirthWishes();
        }
    }

    /**
     * Shows a non-cancelable dialog with one button; the cancel button and its divider are hidden.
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
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sure button opens NavActivity, posts a sticky MessageEvent("succeed") and
                // finishes this screen.
                startActivity(new Intent(BirthdayWishesActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    //播放底部生日祝福
    public void birthdayplay(String audioUrl, final int playing) {
        // Playing any wish marks isbirthdayplay, so leaving broadcasts msg "2" and onDestroy
        // releases the player; any current playback is stopped first.
        isbirthdayplay=1;
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        // A playing value of -1 only stops: birthdayId is reset to "-1" and the list animation set
        // to 2.
        if (playing == -1) {
            editor.putString("birthdayId", "-1").commit();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.isAnimation(2);
                    }
                }
            });
        } else {
            // Playback does not start here; start runs in the onPrepared callback once the source
            // is ready.
            wlMusic.setSource(audioUrl);
            wlMusic.prePared();
            wlMusic.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // After start the list animation is set to 1 and the four sticky events carry
                    // the played position as their second value.
                    wlMusic.start();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.isAnimation(1);
                            }
                        }
                    });
                    EventBus.getDefault().postSticky(new PauseEnvent(1, playing, -2));
                    EventBus.getDefault().postSticky(new TogetherDetailpause(1, playing, -2));
                    EventBus.getDefault().postSticky(new VideoREvent(1, false, -2));
                    EventBus.getDefault().postSticky(new RemindPauseEvent(1, playing, -2));
                }
            });
            wlMusic.setOnErrorListener(new OnErrorListener() {
                @Override
                public void onError(int code, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A playback error only shows the network toast; the list animation is
                            // left unchanged.
                            ToastUtils.getInstance(BirthdayWishesActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            });

            wlMusic.setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    // When a wish finishes, birthdayId returns to "-1" and the animation to 2, the
                    // same reset as a stop.
                    editor.putString("birthdayId", "-1").commit();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.isAnimation(2);
                            }
                        }
                    });
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content, so they are usable only
        // after this call.
        ButterKnife.bind(this);


    }

    @Override
    protected void onDestroy() {
        // The player is shared through getInstance, so its listeners, which reference this
        // activity, are cleared and playback stopped; this happens only when a wish was played
        // here.
        if (wlMusic != null && isbirthdayplay == 1) {
            wlMusic.setOnPreparedListener(null);
            wlMusic.setOnErrorListener(null);
            wlMusic.setOnCompleteListener(null);
            if (wlMusic.isPlaying()) {
                wlMusic.stop();
            }
        }
        super.onDestroy();
    }

    /**
     * @param keyCode
     * @param event
     * @return 点击手机上的返回键，返回上一层
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware back key repeats the back arrow's broadcast, finishes, and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isbirthdayplay == 0) {
                if (iswindow.equals("1")) {
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "1");
                    sendBroadcast(intents);
                }

            } else if (isbirthdayplay == 1) {
                Intent intents = new Intent();
                intents.setAction("com.Teacher");
                intents.putExtra("msg", "2");
                sendBroadcast(intents);
            }
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }
}
