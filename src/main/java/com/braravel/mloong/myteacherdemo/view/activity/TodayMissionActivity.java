/*
 * Shows a paged list of today's tasks from the server, with pull-to-refresh, load-more, a name
 * search box, deleting one item and a menu for uploading files. getToDaylist sends the current
 * name filter and page number and appends the returned records to datas. It then shows the list,
 * the empty view or the error view. Refresh, search, retry and a successful upload all set page
 * back to 1 and clear datas before calling it. The fields page, sign, isLoad, isRefrensh and isEnd
 * are shared by the swipe listeners and the response callback, so that only one load-more runs at
 * a time and none starts during a refresh. Server codes 100 or 101 on the list, and 101 on delete,
 * clear the stored token and force a re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.braravel.mloong.myteacherdemo.adapter.ToDayListAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ToDaylistBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TodayMissionActivity extends BaseActivity {

    @BindView(R.id.ast_back)
    RelativeLayout astBack;
    @BindView(R.id.today_mission_swipe)
    SmartRefreshLayout todayMissionSwipe;
    @BindView(R.id.today_mission_recycler_view)
    RecyclerView todayMissionRecyclerView;
    @BindView(R.id.ima_release)
    ImageView imaRelease;
    @BindView(R.id.edi_find)
    EditText ediFind;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    @BindView(R.id.lin_find)
    LinearLayout linFind;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.nested_today)
    NestedScrollView nestedToday;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.ima_help)
    ImageView imaHelp;

    /**
     * Page number sent as "_index", starting at 1. Every full reload sets it back to 1, and
     * load-more adds one to it.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response. Load-more goes on only while sign >=
     * page + 1. For example, with sign 3 and page 2 the test is 3 >= 3, so page 3 is requested;
     * after that the test is 3 >= 4, so no more data is shown.
     */
    private int sign = 1;
    /**
     * Set by pull-to-refresh and cleared by the callback of the next list request. While it is
     * true, load-more requests are ignored.
     */
    private boolean isRefrensh = false;//是否下拉刷新
    /**
     * True while a load-more request is pending. Pull-to-refresh does nothing while it is set, and
     * the callback ends the load-more spinner only when it is set.
     */
    private boolean isLoad = false;
    /**
     * A second guard for load-more: 0 lets a new request start and 1 blocks it. It is set to 1
     * together with isLoad, and every callback branch that clears isLoad sets it back to 0.
     */
    private int isEnd = 0;
    /**
     * Records built up across pages. Each response adds its records to this list, so callers that
     * start again from page 1 must clear it first or rows would be repeated.
     */
    private List<ToDaylistBean.DataBean.RecordsBean> datas = new ArrayList<>();
    private ToDayListAdapter adapter;
    /**
     * Must match the literal case 10050 in onActivityResult; changing only one of them stops
     * upload results from reloading the list.
     */
    private int REQUEST_CODE_ISUPLOAD = 10050;//上传今日作业编码
    /**
     * Preferences file "wyq". It holds the publish-permission flag, the login token,
     * "isFirstLogin" and the id of the audio now playing.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Current search filter. It is null until the search box is used, and then getToDaylist sends
     * no "name" parameter. After the box is cleared it is "", which is sent as an empty name.
     */
    private String name;
    /**
     * A new popup is built on every tap of the release icon, and this field keeps the latest one
     * for its own listeners.
     */
    private PopupWindow uploadpopupWindow;
    //配置权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    /**
     * Collects the permissions from PERMISSIONS_STORAGE that are not yet granted. It is cleared on
     * each tap, and only its size is read.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;//权限请求码
    /**
     * Shared player instance. It is stopped whenever a list or delete request fails.
     */
    private WlMusic wlMusic;
    @Override
    protected int setLayout() {
        return R.layout.activity_todaymission;
    }

    /**
     * Sets up the player, shows or hides the publish button, then loads the first page. At this
     * point name is still null, so the request carries only _index=1.
     */
    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        //初始化音乐播放器
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        //配置参数
        wlMusic.setPlayCircle(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // The publish button shows only when the stored flag is true. A missing key defaults to
        // false and hides it.
        if(sp.getBoolean("edu-task-func-publish",false)){
            imaRelease.setVisibility(View.VISIBLE);
        }else {
            imaRelease.setVisibility(View.GONE);
        }
        //请求网络
        showloading();
        getToDaylist(name);
        //友盟统计
        MobclickAgent.onEvent(TodayMissionActivity.this, "todayTask");
    }

    /**
     * 请求权限
     */
    private void showDialog() {
        // Explains which permissions are missing. It does not request them; it only offers to open
        // the app's system settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        // The dialog is created without a message or title; the custom view is put in later.
        Dialog dialog = builder.create();
        name.setText("存储权限\n"+"相机访问权限\n"+ "麦克风访问权限");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setContentView runs after show, because an AlertDialog builds its own content when it is
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is sized at 280 by 255 dp, converted to pixels for the current screen
        // density.
        params.width = DensityUtils.dp2px(this,280);
        params.height = DensityUtils.dp2px(this,255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;//软键盘不显示
        // This assigns the flags rather than adding to them, so FLAG_DIM_BEHIND becomes the only
        // flag in these params.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;//背景变暗
        params.dimAmount = 0.5f;//半透明
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetting();
                dialog.dismiss();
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
     * 设置页面
     */
    private void toSetting() {
        // Opens this app's details page in system settings. The two branches cover API 9 and
        // above, and API 8 and below, so one of them always sets the action.
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" URI names this app, so settings opens its details rather than the app
            // list.
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected void processLogic() {
        // Automatic load-more is turned off, so the next page loads only when the user pulls up at
        // the bottom.
        todayMissionSwipe.setEnableAutoLoadMore(false);
        click();
    }

    /**
     * 点击事件
     */
    private void click() {
        //返回
        astBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               TodayMissionActivity.this.finish();
            }
        });
        //下拉刷新
        todayMissionSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新请求数据
                todayMissionSwipe.finishLoadMore();
                todayMissionSwipe.setDisableContentWhenRefresh(true);
                // A result of 0 is treated as no connection: load-more is turned off, the spinner
                // closes at once and the offline toast shows.
                int netework = NetStateUtils.getAPNType(TodayMissionActivity.this);
                if (netework == 0) {
                    todayMissionSwipe.setEnableLoadMore(false);
                    todayMissionSwipe.finishRefresh();
                    ToastUtils.getInstance(TodayMissionActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A refresh starts only when no load-more is pending. Otherwise the spinner is
                    // closed and the current list is kept.
                    if (!isLoad) {
                        todayMissionSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        // The list is cleared before the request so that page 1 replaces the old
                        // rows instead of being added after them.
                        datas.clear();
                        getToDaylist(name);
                        // The spinner is closed after 1500 ms whether or not the response has come
                        // back. The callback also closes it when isRefrensh is still set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                todayMissionSwipe.finishRefresh();
                            }
                        }, 1500);
                    } else {
                        todayMissionSwipe.finishRefresh();
                    }
                }
            }
        });
        //加载更多
        todayMissionSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //请求新数据
                todayMissionSwipe.setDisableContentWhenLoading(true);
                int netework = NetStateUtils.getAPNType(TodayMissionActivity.this);
                if (netework == 0) {
                    // With no connection, the footer is set to the no-more-data state instead of
                    // requesting a page.
                    todayMissionSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Compares the next page number with the server's page count. The request
                    // starts only when no refresh is pending and isEnd is 0; otherwise this
                    // listener returns without sending anything.
                    if (sign >= page + 1) {
                        if (!isRefrensh) {
                            if (isEnd == 0) {
                                isLoad = true;
                                // page is raised before the request because getToDaylist reads the
                                // field, not a parameter.
                                page = page + 1;
                                isEnd = 1;
                                getToDaylist(name);
                            }

                        }
                    } else {
                        todayMissionSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        //上传作业文件
        imaRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //逐个判断你要的权限是否已经通过
                mPermissionList.clear();//清空没有通过的权限
                // Each of the four permissions is checked, and the ones not granted are collected.
                for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                    if (ContextCompat.checkSelfPermission(TodayMissionActivity.this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(PERMISSIONS_STORAGE[i]);
                    }
                }
                // Any missing permission shows the explanation dialog; the upload menu opens only
                // when all four are granted.
                if (mPermissionList.size() > 0) { //存在未通过的权限
                   showDialog();
                }else {
                    // The upload menu is built again on each tap, from a fresh view, as a popup at
                    // the bottom of the screen, 340 dp high.
                    View contentView = LayoutInflater.from(TodayMissionActivity.this).inflate(R.layout.item_uploadfiles, null);
                    uploadpopupWindow = new PopupWindow(TodayMissionActivity.this);
                    uploadpopupWindow.setContentView(contentView);
                    uploadpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    uploadpopupWindow.setHeight(DensityUtils.dp2px(TodayMissionActivity.this, 340));
                    //弹出时背景半透明
                    setBackgroundAlpha(TodayMissionActivity.this, 0.5f);
                    uploadpopupWindow.setFocusable(true);
                    // PopupWindow needs a background drawable for outside touches to dismiss it on
                    // older platform versions.
                    uploadpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    uploadpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                    uploadpopupWindow.setTouchable(true);
                    uploadpopupWindow.setOutsideTouchable(true);
                    View rootView = getWindow().getDecorView();
                    uploadpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    LinearLayout linCancle = contentView.findViewById(R.id.lin_cancle);
                    LinearLayout linSound = contentView.findViewById(R.id.lin_Soundrecording);//录音
                    LinearLayout linuploadmusic = contentView.findViewById(R.id.lin_uploadmusic);//上传音频
                    LinearLayout linpicture = contentView.findViewById(R.id.lin_picture);//上传图片
                    LinearLayout linvedio = contentView.findViewById(R.id.lin_video);//上传视频
                    LinearLayout linpfd = contentView.findViewById(R.id.lin_pfd);//上传pdf
                    // The PDF option is hidden but still takes up its space in the layout, because
                    // INVISIBLE keeps its size.
                    linpfd.setVisibility(View.INVISIBLE);
                    //取消选择处理文档类型弹框
                    linCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadpopupWindow.dismiss();
                        }
                    });
                    //录音
                    linSound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A guard against repeated taps, so that quick double taps do not open
                            // two upload screens.
                            if(!NoDoubleClickUtils.isDoubleClick()){
                                //停止播放语音
                                Intent intents = new Intent();
                                // Broadcast with action "com.Teacher" and msg "2", sent before the
                                // upload screen opens.
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                // Recording goes to its own screen. The other three options open
                                // HomeUploadFilesActivity, and the "type" extra picks the kind of
                                // file.
                                Intent intent2 = new Intent(TodayMissionActivity.this, UploadMusicActivity.class);
                                intent2.putExtra("musictype", "1");
                                // The result comes back to onActivityResult with request code
                                // 10050, where a RESULT_OK reloads the list.
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    //上传已有音频
                    linuploadmusic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!NoDoubleClickUtils.isDoubleClick()){
                                //停止播放语音
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(TodayMissionActivity.this, HomeUploadFilesActivity.class);
                                intent2.putExtra("musictype", "1");//1音频，2视频
                                // "type" is 1 here, 2 for pictures and 3 for video, while
                                // "musictype" stays "1" in all three.
                                intent2.putExtra("type", "1");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    //照片
                    linpicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!NoDoubleClickUtils.isDoubleClick()){
                                //停止播放语音
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(TodayMissionActivity.this, HomeUploadFilesActivity.class);
                                intent2.putExtra("musictype", "1");//1音频，2视频
                                intent2.putExtra("type", "2");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    //选择视频
                    linvedio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!NoDoubleClickUtils.isDoubleClick()){
                                //停止播放语音
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(TodayMissionActivity.this, HomeUploadFilesActivity.class);
                                intent2.putExtra("musictype", "1");//1音频，2视频
                                intent2.putExtra("type", "3");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    // Any dismissal, whether cancel, an option or an outside tap, sets the alpha
                    // back to 1, which also clears the dim flag.
                    uploadpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(TodayMissionActivity.this, 1f);
                        }
                    });
                }
            }
        });
        //点击帮助图标
        imaHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TodayMissionActivity.this, TodayMissionHelpActivity.class);
                startActivity(intent);
            }
        });
        //输入框的操作
        ediFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入时光标显示
                ediFind.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制空格
                setEditTextInputSpace(ediFind);
                //输入删除的图标显示或隐藏
                if (s.length() == 0) {
                    imaDelete.setVisibility(View.GONE);
                    //不传值，刷新列表为原始列表
                    name = "";
                    datas.clear();
                    page = 1;
                    getToDaylist(name);
                } else {
                    imaDelete.setVisibility(View.VISIBLE);
                }

            }
        });
        //点击搜素回调
        ediFind.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager)
                            ediFind.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ediFind.getWindowToken(), 0);

                    // Searching with an empty box does the same as clearing it, and also hides the
                    // cursor.
                    if (ediFind.getText().length() == 0) {
                        name = "";
                        datas.clear();
                        page = 1;
                        getToDaylist(name);
                        ediFind.setCursorVisible(false);
                    } else {
                        datas.clear();
                        page = 1;
                        // The filter is kept in the field so that refresh, load-more and retry go
                        // on using it.
                        name = ediFind.getText().toString();
                        getToDaylist(name);
                        ediFind.setSelection(ediFind.getText().length());//光标所在的位置
                    }
                    flag = true;
                }
                return flag;
            }
        });
        //删除输入的文字
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with length 0, which reloads the
                // unfiltered list; no request is made here directly.
                ediFind.setText("");
            }
        });
        //点击重新加载数据
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view reloads page 1 with the current filter and shows the
                // loading indicator.
                showloading();
                page = 1;
                datas.clear();
                getToDaylist(name);
            }
        });
    }

    /**
     * 接口获取今日列表
     */
    private void getToDaylist(String name) {
        // Query parameters are "name", only when it is not null, and "_index", taken from the
        // shared page field.
        HashMap<String, String> map = new HashMap<>();
        if (name != null) {
            map.put("name", name);
        }
        map.put("_index", String.valueOf(page));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.todaytasklist, TodayMissionActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure clears all three guards, so that later refresh and load-more are not
                // blocked, and switches to the error view with load-more turned off.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        isLoad = false;
                        isEnd = 0;
                        isRefrensh = false;
                        ToastUtils.getInstance(TodayMissionActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);//显示没有网络图标
                        none.setVisibility(View.GONE);
                        todayMissionRecyclerView.setVisibility(View.GONE);
                        //结束播放
                        wlMusic.stop();
                        todayMissionSwipe.setEnableLoadMore(false);
                        todayMissionSwipe.finishLoadMoreWithNoMoreData();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here, because an OkHttp response body can be consumed only
                // once; the UI thread then gets only the string.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Any body that does not begin with exactly {"code": goes to the error
                        // branch, even if it is valid JSON with other spacing or key order.
                        if (!result.startsWith("{\"code\":")) {
                            isLoad = false;
                            isEnd = 0;
                            isRefrensh = false;
                            networkNone.setVisibility(View.VISIBLE);//显示没有网络图标
                            none.setVisibility(View.GONE);
                            todayMissionRecyclerView.setVisibility(View.GONE);
                            todayMissionSwipe.setEnableLoadMore(false);
                            todayMissionSwipe.finishLoadMoreWithNoMoreData();
                            // An audioId of "-1" is stored here while playback stops.
                            editor.putString("audioId", "-1").commit();//播放中的id
                            wlMusic.stop();
                            ToastUtils.getInstance(TodayMissionActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then as ToDaylistBean only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToDaylistBean bean = gson.fromJson(result, ToDaylistBean.class);
                                // The page count is refreshed on every success, so the load-more
                                // bound follows the server as results change.
                                sign = bean.getData().getPages();
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    datas.add(bean.getData().getRecords().get(i));
                                }
                                if (datas.size() > 0) {
                                    todayMissionSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // Compares the total rows held, not the size of this page. For
                                    // example, a first page of 7 rows marks no more data, while
                                    // after page 2 the total is at least 10 and this test no
                                    // longer applies.
                                    if(datas.size()<10){
                                        todayMissionSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    todayMissionRecyclerView.setVisibility(View.VISIBLE);
                                    // The adapter and layout manager are attached once, over the
                                    // whole datas list; later loads only notify it.
                                    if (todayMissionRecyclerView.getAdapter() == null) {
                                        adapter = new ToDayListAdapter(TodayMissionActivity.this, datas);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TodayMissionActivity.this);
                                        todayMissionRecyclerView.setLayoutManager(linearLayoutManager);
                                        todayMissionRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    todayMissionRecyclerView.setVisibility(View.GONE);
                                }
                                // These flags end the spinners only when a request came back with
                                // code 0. The failure branches clear isLoad and isEnd as well.
                                if (isLoad) {
                                    isLoad = false;
                                    todayMissionSwipe.finishLoadMore();//结束加载更多
                                    isEnd = 0;
                                }
                                // The refresh spinner may already be closed by the 1500 ms timer;
                                // finishing it again is harmless.
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    todayMissionSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                //token 为空
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the error view with the server's message
                                // and clears the guards.
                                networkNone.setVisibility(View.VISIBLE);//显示没有网络图标
                                none.setVisibility(View.GONE);
                                todayMissionRecyclerView.setVisibility(View.GONE);
                                isLoad = false;
                                isEnd = 0;
                                isRefrensh = false;
                                todayMissionSwipe.finishLoadMore();
                                ToastUtils.getInstance(TodayMissionActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 接口删除数据
     *
     * @param Id
     * @param position
     */
    public void delete(int Id, int position) {
        // The row is taken by position before the request, so position must be a valid index into
        // datas when called, or List.get throws.
        final ToDaylistBean.DataBean.RecordsBean item = datas.get(position);
        // The record id is added straight to the end of the delete endpoint path.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.todaydelete + Id, TodayMissionActivity.this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike the response path, the failure path does not call loadDiss.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(TodayMissionActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);//显示没有网络图标
                        none.setVisibility(View.GONE);
                        todayMissionRecyclerView.setVisibility(View.GONE);
                        wlMusic.stop();
                        todayMissionSwipe.setEnableLoadMore(false);
                        todayMissionSwipe.finishLoadMoreWithNoMoreData();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);//显示没有网络图标
                            none.setVisibility(View.GONE);
                            todayMissionRecyclerView.setVisibility(View.GONE);
                            todayMissionSwipe.setEnableLoadMore(false);
                            todayMissionSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(TodayMissionActivity.this).showToast(R.string.net_wrong);
                        } else {
                            final Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                todayMissionRecyclerView.setVisibility(View.VISIBLE);
                                // The row taken when the delete started is removed. If datas was
                                // rebuilt in between, no row is removed.
                                datas.remove(item);
                                adapter.notifyDataSetChanged();
                            } else if (responseBean.getCode() == 101) {
                                //token 为空
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);//显示没有网络图标
                                none.setVisibility(View.GONE);
                                todayMissionRecyclerView.setVisibility(View.GONE);
                                ToastUtils.getInstance(TodayMissionActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields here; they stay null until this runs, so code
        // that touches them must run after it.
        super.onCreate(savedInstanceState);
         ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled upload leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //上传作业的回调
                case 10050:
                    // Any pending load-more spinner is closed and load-more is turned on again
                    // before page 1 is reloaded.
                    todayMissionSwipe.finishLoadMore();//结束加载更多
                    todayMissionSwipe.setEnableLoadMore(true);
                    datas.clear();
                    page=1;
                    showloading();
                    getToDaylist(name);
                    break;
                default:
                    ;
            }
        }
    }
    /**
     * 登录过期的弹出框
     */
    private void popupWindow3(String text, String btn) {
        // Shows a dialog with one button. The cancel button and its divider are hidden, and
        // cancelling is turned off, so the button is the only way to close it.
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot dismiss this dialog.
        dialog.setCancelable(false);
        dialog.show();
        // As in showDialog, the custom view is put in after show so the AlertDialog's own content
        // does not replace it.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky "succeed" event and finishes this screen. A
                // sticky post is still delivered to subscribers that register after it.
                startActivity(new Intent(TodayMissionActivity.this, NavActivity.class));
                dialog.dismiss();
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity,float bgAlpha) {
        // Changes the alpha of the whole activity window; values run from 0.0 to 1.0.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Only exactly 1 clears the dim flag. Any other value, such as 0.5 when the upload menu
        // opens, adds it.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * EditText设置不能输入空格
     *
     * @param editText
     */
    public static void setEditTextInputSpace(EditText editText) {
        // A single-character filter. It drops a change only when the whole inserted text is one
        // space or one newline, so pasted text such as "a b" passes unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    // Returning "" replaces the insertion with nothing; returning null below keeps
                    // it as typed.
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the field, including any length limit set in
        // the layout.
        editText.setFilters(new InputFilter[]{filter});
    }
}
