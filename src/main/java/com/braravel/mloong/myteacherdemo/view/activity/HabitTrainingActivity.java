/*
 * Shows a searchable, sortable, paged list of habit-training records fetched from the server, and
 * lets a user with the stored publish flag open upload screens for recordings, music, pictures and
 * video. Every reload and page fetch goes through getHabitList, which sends the search text, sort
 * type and page index, appends the returned records to the shared datas list and, when that list
 * is not empty, rebinds a new adapter over it. The fields page, sign, isLoad, isRefrensh and isEnd
 * are shared by the refresh and load-more listeners and by the response handlers, which set and
 * clear them. A server code of 101 from the list or delete request clears the stored token and
 * forces a return to login through popupWindow3.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.braravel.mloong.myteacherdemo.adapter.HabitTrainingAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.HabitTrainingBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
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

public class HabitTrainingActivity extends BaseActivity {
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.remind_back)
    RelativeLayout remindBack;
    @BindView(R.id.ima_release)
    ImageView imaRelease;
    @BindView(R.id.ima_help)
    ImageView imaHelp;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    @BindView(R.id.edi_find)
    EditText ediFind;
    @BindView(R.id.lin_find)
    LinearLayout linFind;
    @BindView(R.id.tx_zonghe)
    TextView txZonghe;
    @BindView(R.id.re_zonghe)
    RelativeLayout reZonghe;
    @BindView(R.id.tx_collect)
    TextView txCollect;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.tx_like)
    TextView txLike;
    @BindView(R.id.re_like)
    RelativeLayout reLike;
    @BindView(R.id.tx_new)
    TextView txNew;
    @BindView(R.id.re_new)
    RelativeLayout reNew;
    @BindView(R.id.tx_comprehensive)
    TextView txComprehensive;
    @BindView(R.id.ima_comprehensive)
    ImageView imaComprehensive;
    @BindView(R.id.re_comprehensive)
    RelativeLayout reComprehensive;
    @BindView(R.id.view_comprehensive)
    View viewComprehensive;
    @BindView(R.id.tx_suoyinxian)
    TextView txSuoyinxian;
    @BindView(R.id.re_suoyin)
    RelativeLayout reSuoyin;
    @BindView(R.id.lin_comprehensive)
    LinearLayout linComprehensive;
    @BindView(R.id.re_habit)
    RelativeLayout reHabit;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.recy_remind)
    RecyclerView recyRemind;
    @BindView(R.id.habit_training_swipe)
    SmartRefreshLayout habitTrainingSwipe;
    /**
     * Shared player instance from WlMusic.getInstance(), configured once in initDatas and stopped
     * whenever a list or delete request fails.
     */
    private WlMusic wlMusic;
    /**
     * Current search text passed to getHabitList. It stays null until the search box is first
     * cleared or searched, so the first load omits the name parameter; after a clear an empty
     * string is sent to mean no filter.
     */
    private String name;
    private HabitTrainingAdapter adapter;
    /**
     * Sort key sent as sortType: "1" from reZonghe, "2" from reCollection, "3" from reLike and "4"
     * from reNew.
     */
    private String sortType = "1";
    /**
     * page is the 1-based page index sent as _index; sign holds the page count that the last
     * successful response reported. Load-more fetches page + 1 only while that does not exceed
     * sign.
     */
    private int page = 1, sign = 1;
    /**
     * True while a pull refresh request is outstanding; it blocks load-more and is cleared by the
     * response handler or by a failure.
     */
    private boolean isRefrensh = false;
    /**
     * True from the start of a load-more until its response or failure; while it is set, a pull
     * refresh only closes its header without reloading.
     */
    private boolean isLoad = false;
    /**
     * 1 while a load-more request is open, 0 otherwise.
     */
    private int isEnd = 0;
    /**
     * Records accumulated across pages. Every path that starts over clears it and sets page to 1
     * before calling getHabitList, because each response appends to it rather than replacing it.
     */
    private List<HabitTrainingBean.DataBean.RecordsBean> datas = new ArrayList<>();
    /**
     * Preferences file "wyq"; it supplies the publish flag and the isRefresh marker read in
     * onResume, and receives the cleared token on code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Toggle for the dropdown linComprehensive: 1 means hidden, 2 means shown. Each sort choice
     * sets it back to 1 when it hides the dropdown, so the next tap on reComprehensive opens it
     * again.
     */
    private int ZHANKAI = 1;
    private HashMap<Object, Object> hashMap;
    private HashMap<Object, Object> imaMap;
    /**
     * The upload chooser; it is recreated on every successful tap of imaRelease and its option
     * listeners use this field to dismiss it.
     */
    private PopupWindow uploadpopupWindow;
    /**
     * Request code for the upload screens; onActivityResult matches it as the literal 10050, so
     * both must change together.
     */
    private int REQUEST_CODE_ISUPLOAD = 10050;
    /**
     * Permissions checked before the upload chooser opens: external storage read and write, camera
     * and audio recording.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
    };
    private final int mRequestCode = 100;// 权限请求码
    /**
     * Permissions from PERMISSIONS_STORAGE found not granted on the latest upload tap; cleared
     * before each check.
     */
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * Lists the needed permissions and offers to open the app's system settings page; it does not
     * request the permissions itself. The custom view is set after show() because an AlertDialog
     * installs its own content when first shown, which would replace a view set earlier.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name = v.findViewById(R.id.name);
        Button btn_cancel = v.findViewById(R.id.no);
        Button btn_sure = v.findViewById(R.id.yes);
        Dialog dialog = builder.create();
        name.setText("存储权限\n相机访问权限\n麦克风访问权限");
        Window window = dialog.getWindow();
        // A transparent window background leaves only the custom layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);

        // Fixed 280 x 255 dp size, converted with DensityUtils.dp2px for the device density. flags
        // is assigned rather than OR-ed, so FLAG_DIM_BEHIND becomes the only flag set here, and
        // dimAmount 0.5 darkens the screen behind to half.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        // Confirm opens the settings page and closes the dialog; cancel only closes it.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到app设置中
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
     * Opens the system screen for this app's details. On API 9 (GINGERBREAD) and up it uses the
     * APPLICATION_DETAILS_SETTINGS action with a "package:" URI built from getPackageName(); the
     * other branch covers API 8 and below, so every level sets an action. FLAG_ACTIVITY_NEW_TASK
     * starts it as a separate task.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        // Supplies this screen's layout resource to the base class.
        return R.layout.activity_habit_training;
    }

    @Override
    protected void processLogic() {
        // Auto load-more is turned off, so the next page is requested only when the user drags
        // past the end of the list and the load-more listener set in click() fires.
        habitTrainingSwipe.setEnableAutoLoadMore(false);
        click();
    }

    @Override
    protected void initDatas() {
        // Prepares preferences, the list and the player, then starts the first load with the
        // loading indicator shown.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        hashMap = new HashMap<>();
        imaMap = new HashMap<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyRemind.setLayoutManager(manager);
        recyRemind.setHasFixedSize(true);
        recyRemind.setNestedScrollingEnabled(false);
        // The singleton player is set to normal speed and pitch, no looping, no PCM callbacks or
        // PCM dB display, and output converted to 44100 Hz.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlayCircle(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // reZonghe's label starts highlighted in the accent colour because sortType starts at "1".
        txZonghe.setTextColor(Color.parseColor("#4AD3F6"));
        // The release and help icons appear only when the stored boolean "edu-habit-func-publish"
        // is true; a missing key counts as false and hides both.
        if (sp.getBoolean("edu-habit-func-publish", false)) {
            imaRelease.setVisibility(View.VISIBLE);
            imaHelp.setVisibility(View.VISIBLE);
        } else {
            imaRelease.setVisibility(View.GONE);
            imaHelp.setVisibility(View.GONE);
        }
        // First load: datas is cleared and name is still null here, so the request carries no name
        // parameter.
        showloading();
        datas.clear();
        getHabitList(name, sortType);
        // Records a "habit" event with the Umeng MobclickAgent analytics each time this screen
        // initialises.
        MobclickAgent.onEvent(this, "habit");
    }

    /**
     * Attaches every listener: back, search box, refresh and load-more, upload, help, the sort
     * dropdown and its options, and the retry area. Each handler that restarts the list clears
     * datas and sets page to 1 before calling getHabitList.
     */
    private void click() {
        //返回
        remindBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //查询
        ediFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The cursor, hidden after an empty search, is shown again as soon as typing
                // starts.
                ediFind.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setEditTextInputSpace runs on every text change and installs a fresh filter each
                // time; setFilters replaces the whole filter array on the field.
                setEditTextInputSpace(ediFind);
                linComprehensive.setVisibility(View.GONE);
                // Clearing the box, by typing or through imaDelete, immediately reloads the
                // unfiltered list with name set to "", so an empty name parameter is sent.
                // Non-empty text only shows imaDelete; the search itself runs from the keyboard
                // action.
                if (s.length() == 0) {
                    //输入框中没有东西显示是没有删除的图标，如果有东西了，显示删除图标
                    imaDelete.setVisibility(View.GONE);
                    name = "";
                    datas.clear();
                    page = 1;
                    getHabitList(name, sortType);
                } else {
                    imaDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        //软件盘搜索监听
        ediFind.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ediFind.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ediFind.getWindowToken(), 0);
                    handled = true;
                    linComprehensive.setVisibility(View.GONE);
                    // Non-empty text searches page 1 with that text and keeps the caret at its
                    // end; empty text reloads everything with name "" and hides the cursor until
                    // the next edit.
                    if (ediFind.getText().length() != 0) {
                        datas.clear();
                        page = 1;
                        name = ediFind.getText().toString();
                        getHabitList(name, sortType);
                        ediFind.setSelection(ediFind.getText().length());
                    } else {
                        name = "";
                        datas.clear();
                        page = 1;
                        getHabitList(name, sortType);
                        ediFind.setCursorVisible(false);
                    }
                }
                return handled;
            }
        });
        //清除搜索框
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text goes through afterTextChanged, which hides this icon and
                // reloads the unfiltered list.
                ediFind.setText("");
            }
        });
        //刷新
        habitTrainingSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open load-more footer is closed first so the refresh does not run alongside
                // it.
                habitTrainingSwipe.finishLoadMore();
                habitTrainingSwipe.setDisableContentWhenRefresh(true);
                // A network type of 0 is treated as offline: the header is closed at once,
                // load-more is disabled and the net_wrong toast is shown.
                int netework = NetStateUtils.getAPNType(HabitTrainingActivity.this);
                if (netework == 0) {
                    habitTrainingSwipe.setEnableLoadMore(false);
                    habitTrainingSwipe.finishRefresh();
                    ToastUtils.getInstance(HabitTrainingActivity.this).showToast(R.string.net_wrong);
                } else {
                    // When a load-more is running the refresh just closes. Otherwise page 1 is
                    // reloaded and a timer closes the header after 1500 ms even if the response
                    // has not arrived; a code 0 response also closes it while isRefrensh is set.
                    if (!isLoad) {
                        habitTrainingSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        datas.clear();
                        getHabitList(name, sortType);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                habitTrainingSwipe.finishRefresh();
                            }
                        }, 1500);

                    } else {
                        habitTrainingSwipe.finishRefresh();
                    }
                }
            }
        });
        //加载
        habitTrainingSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline, load-more ends with the no-more-data footer instead of sending a
                // request.
                habitTrainingSwipe.setDisableContentWhenLoading(true);
                int netework = NetStateUtils.getAPNType(HabitTrainingActivity.this);
                if (netework == 0) {
                    habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // sign is the reported page count. Example: with sign 3 and page 2, 3 < 3 is
                    // false, so page 3 is fetched; once page is 3, 3 < 4 is true and the footer
                    // shows no more data.
                    if (sign < page + 1) {
                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                    } else {
                        // A load-more starts only when no pull refresh is running and no earlier
                        // load-more is still open. isEnd is set to 1 here and goes back to 0 when
                        // the response arrives or the request fails.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            getHabitList(name, sortType);
                        }
                    }
                }
            }
        });
        //点击上传
        imaRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NoDoubleClickUtils reports as double clicks are ignored. Every
                // permission in PERMISSIONS_STORAGE is checked, and one missing permission is
                // enough to show showDialog instead of the chooser.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPermissionList.clear();
                    for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                        if (ContextCompat.checkSelfPermission(HabitTrainingActivity.this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(PERMISSIONS_STORAGE[i]);
                        }
                    }
                    if (mPermissionList.size() > 0) {
                        showDialog();
                    } else {
                        // The chooser is a full-width bottom popup 340 dp high. Being focusable,
                        // with a background drawable and outside touch enabled, it closes on an
                        // outside tap or back; the activity window is dimmed to alpha 0.5 until
                        // the dismiss listener restores 1.
                        View contentView = LayoutInflater.from(HabitTrainingActivity.this).inflate(R.layout.item_uploadfiles, null);
                        uploadpopupWindow = new PopupWindow(HabitTrainingActivity.this);
                        uploadpopupWindow.setContentView(contentView);
                        uploadpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                        uploadpopupWindow.setHeight(DensityUtils.dp2px(HabitTrainingActivity.this, 340));
                        setBackgroundAlpha(HabitTrainingActivity.this, 0.5f);
                        uploadpopupWindow.setFocusable(true);
                        uploadpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                        uploadpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                        uploadpopupWindow.setTouchable(true);
                        uploadpopupWindow.setOutsideTouchable(true);
                        View rootView = LayoutInflater.from(HabitTrainingActivity.this).inflate(R.layout.activity_kindergarten, null);
                        // Shown at the bottom, with a newly inflated activity_kindergarten view
                        // passed as the parent argument.
                        uploadpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        LinearLayout linCancle = contentView.findViewById(R.id.lin_cancle);
                        LinearLayout linSound = contentView.findViewById(R.id.lin_Soundrecording);
                        LinearLayout linuploadmusic = contentView.findViewById(R.id.lin_uploadmusic);
                        LinearLayout linpicture = contentView.findViewById(R.id.lin_picture);
                        LinearLayout linvedio = contentView.findViewById(R.id.lin_video);
                        LinearLayout linPDF = contentView.findViewById(R.id.lin_pfd);
                        // The PDF option is INVISIBLE, so it keeps its space in the row while not
                        // being offered.
                        linPDF.setVisibility(View.INVISIBLE);
                        linCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadpopupWindow.dismiss();
                            }
                        });
                        //录音上传
                        linSound.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    // Each upload option first broadcasts action "com.Teacher"
                                    // with msg "2", then starts its screen for a result under
                                    // REQUEST_CODE_ISUPLOAD so a successful upload reloads page 1
                                    // in onActivityResult. The recording option opens
                                    // UploadMusicActivity; the others open HomeUploadFilesActivity
                                    // with type "1" for music, "2" for pictures and "3" for video.
                                    Intent intents = new Intent();
                                    intents.setAction("com.Teacher");
                                    intents.putExtra("msg", "2");
                                    sendBroadcast(intents);
                                    Intent intent = new Intent(HabitTrainingActivity.this, UploadMusicActivity.class);
                                    intent.putExtra("musictype", "2");
                                    startActivityForResult(intent, REQUEST_CODE_ISUPLOAD);
                                    uploadpopupWindow.dismiss();
                                }
                            }
                        });
                        //音乐上传
                        linuploadmusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    Intent intents = new Intent();
                                    intents.setAction("com.Teacher");
                                    intents.putExtra("msg", "2");
                                    sendBroadcast(intents);
                                    Intent intent = new Intent(HabitTrainingActivity.this, HomeUploadFilesActivity.class);
                                    intent.putExtra("musictype", "2");
                                    intent.putExtra("type", "1");
                                    startActivityForResult(intent, REQUEST_CODE_ISUPLOAD);
                                    uploadpopupWindow.dismiss();
                                }
                            }
                        });
                        //图片上传
                        linpicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    Intent intents = new Intent();
                                    intents.setAction("com.Teacher");
                                    intents.putExtra("msg", "2");
                                    sendBroadcast(intents);
                                    Intent intent = new Intent(HabitTrainingActivity.this, HomeUploadFilesActivity.class);
                                    intent.putExtra("musictype", "2");
                                    intent.putExtra("type", "2");
                                    startActivityForResult(intent, REQUEST_CODE_ISUPLOAD);
                                    uploadpopupWindow.dismiss();
                                }
                            }
                        });
                        //视频上传
                        linvedio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    Intent intents = new Intent();
                                    intents.setAction("com.Teacher");
                                    intents.putExtra("msg", "2");
                                    sendBroadcast(intents);
                                    Intent intent = new Intent(HabitTrainingActivity.this, HomeUploadFilesActivity.class);
                                    intent.putExtra("musictype", "2");
                                    intent.putExtra("type", "3");
                                    startActivityForResult(intent, REQUEST_CODE_ISUPLOAD);
                                    uploadpopupWindow.dismiss();
                                }
                            }
                        });
                        // Restores full opacity however the chooser closes: by an option, cancel,
                        // back or an outside tap.
                        uploadpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(HabitTrainingActivity.this, 1f);
                            }
                        });
                    }
                }
            }
        });
        //点击帮助
        imaHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help screen, ignoring taps reported as double clicks.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(HabitTrainingActivity.this, HabitTrainingHelpActivity.class);
                    startActivity(intent);
                }
            }
        });
        //点击综合
        reComprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sort dropdown by flipping ZHANKAI between 1 and 2.
                if (ZHANKAI == 1) {
                    ZHANKAI = 2;
                    linComprehensive.setVisibility(View.VISIBLE);
                } else {
                    ZHANKAI = 1;
                    linComprehensive.setVisibility(View.GONE);
                }
            }
        });
        //点击综合排序
        reZonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option is highlighted and its name shown in txComprehensive; the
                // dropdown closes and page 1 is loaded behind the loading indicator.
                sortType = "1";
                txZonghe.setTextColor(Color.parseColor("#4AD3F6"));
                txCollect.setTextColor(Color.parseColor("#A4A6AB"));
                txLike.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setTextColor(Color.parseColor("#4AD3F6"));
                txNew.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setText("综合");
                imaComprehensive.setBackgroundResource(R.mipmap.jsqj_xla);
                ZHANKAI = 1;
                linComprehensive.setVisibility(View.GONE);
                datas.clear();
                page = 1;
                showloading();
                getHabitList(name, sortType);
            }
        });
        //收藏
        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as reZonghe with sortType "2"; txComprehensive shows the
                // collection-count label.
                sortType = "2";
                txCollect.setTextColor(Color.parseColor("#4AD3F6"));
                txZonghe.setTextColor(Color.parseColor("#A4A6AB"));
                txLike.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setTextColor(Color.parseColor("#4AD3F6"));
                txNew.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setText("收藏量");
                imaComprehensive.setBackgroundResource(R.mipmap.jsqj_xla);
                ZHANKAI = 1;
                linComprehensive.setVisibility(View.GONE);
                datas.clear();
                page = 1;
                showloading();
                getHabitList(name, sortType);
            }
        });
        //点赞
        reLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps with sortType "3"; txComprehensive shows the like-count label.
                sortType = "3";
                txLike.setTextColor(Color.parseColor("#4AD3F6"));
                txZonghe.setTextColor(Color.parseColor("#A4A6AB"));
                txCollect.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setTextColor(Color.parseColor("#4AD3F6"));
                txNew.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setText("点赞量");
                imaComprehensive.setBackgroundResource(R.mipmap.jsqj_xla);
                ZHANKAI = 1;
                linComprehensive.setVisibility(View.GONE);
                datas.clear();
                page = 1;
                showloading();
                getHabitList(name, sortType);
            }
        });
        //最新
        reNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other three, this option greys txComprehensive, resets its text to
                // the default label and uses icon jsqj_xl instead of jsqj_xla; txZonghe, txCollect
                // and txLike keep their colours.
                sortType = "4";
                ZHANKAI = 1;
                linComprehensive.setVisibility(View.GONE);
                txNew.setTextColor(Color.parseColor("#4AD3F6"));
                txComprehensive.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setText("综合");
                imaComprehensive.setBackgroundResource(R.mipmap.jsqj_xl);
                datas.clear();
                page = 1;
                showloading();
                getHabitList(name, sortType);
            }
        });
        //刷新
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry tap on linNonete: reloads page 1 with the current search text and sort.
                showloading();
                page = 1;
                datas.clear();
                getHabitList(name, sortType);
            }
        });
    }

    private void getHabitList(String name, String sortType) {
        // Requests one page and appends its records to datas. name is omitted only when null;
        // sortType and the page number as _index are always sent. Both callbacks post their view
        // work with runOnUiThread.
        HashMap<String, String> map = new HashMap<>();
        if (name != null) {
            map.put("name", name);
        }
        map.put("sortType", sortType);
        map.put("_index", String.valueOf(page));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.habitlist, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        isLoad = false;
                        isEnd = 0;
                        isRefrensh = false;
                        ToastUtils.getInstance(HabitTrainingActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reHabit.setVisibility(View.GONE);
                        wlMusic.stop();
                        // Load-more stays disabled until a pull refresh or a successful upload
                        // result enables it again.
                        habitTrainingSwipe.setEnableLoadMore(false);
                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting; OkHttp lets a response
                // body be read only once.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Any body not beginning with {"code": is handled like a network failure,
                        // without being parsed.
                        if (!result.startsWith("{\"code\":")) {
                            isLoad = false;
                            isEnd = 0;
                            isRefrensh = false;
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reHabit.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(HabitTrainingActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean for code and msg,
                            // then, on code 0, as HabitTrainingBean for the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                HabitTrainingBean habitTrainingBean = gson.fromJson(result, HabitTrainingBean.class);
                                // sign takes the page count reported with each page, and the
                                // records are appended so datas holds all pages loaded so far.
                                sign = habitTrainingBean.getData().getPages();
                                for (int i = 0; i < habitTrainingBean.getData().getRecords().size(); i++) {
                                    datas.add(habitTrainingBean.getData().getRecords().get(i));
                                }
                                Log.e("HAbit", "onResponse: " + result + "dsdds" + datas.size());
                                // A new adapter and layout manager are built over datas on each
                                // successful non-empty load, so the whole list is rebound. Fewer
                                // than 10 records in total shows the no-more-data footer; for
                                // example, a first page of 7 records ends paging there.
                                if (datas.size() > 0) {
                                    habitTrainingSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    if (datas.size() < 10) {
                                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    reHabit.setVisibility(View.VISIBLE);
                                    recyRemind.setVisibility(View.VISIBLE);
                                    adapter = new HabitTrainingAdapter(HabitTrainingActivity.this, datas);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HabitTrainingActivity.this);
                                    recyRemind.setLayoutManager(linearLayoutManager);
                                    recyRemind.setAdapter(adapter);
                                } else {
                                    // An empty result shows the none view and hides the list;
                                    // reHabit's visibility is left as it was.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    recyRemind.setVisibility(View.GONE);
                                }
                                // These flags are also cleared when the request fails or returns
                                // another code. The footer and header are closed here for code 0.
                                if (isLoad) {
                                    isLoad = false;
                                    habitTrainingSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    habitTrainingSwipe.finishRefresh();

                                }
                            } else if (responseBean.getCode() == 101) {
                                // Code 101: the token is cleared to "" and isFirstLogin set to
                                // true, each saved with commit, before the forced re-login dialog.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Other codes show the server's msg over the networkNone view and
                                // reset the paging flags.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reHabit.setVisibility(View.GONE);
                                isLoad = false;
                                isEnd = 0;
                                isRefrensh = false;
                                habitTrainingSwipe.finishLoadMore();
                                ToastUtils.getInstance(HabitTrainingActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    //删除
    public void delete(int Id, int position) {
        // Deletes record Id on the server. position must be a valid index into datas when called,
        // otherwise datas.get throws IndexOutOfBoundsException; the record found there is held for
        // removal after confirmation.
        final HabitTrainingBean.DataBean.RecordsBean item = datas.get(position);
        // The id is appended directly to the habitdelete path.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.habitdelete + Id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed delete shows the same error state as a failed list load but leaves
                // datas unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HabitTrainingActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reHabit.setVisibility(View.GONE);
                        wlMusic.stop();
                        habitTrainingSwipe.setEnableLoadMore(false);
                        habitTrainingSwipe.finishLoadMoreWithNoMoreData();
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
                        // Same response checks as getHabitList: a body without the {"code": prefix
                        // counts as a network error, code 0 removes the row, 101 forces re-login
                        // and any other code shows msg.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reHabit.setVisibility(View.GONE);
                            habitTrainingSwipe.setEnableLoadMore(false);
                            habitTrainingSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(HabitTrainingActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // The item taken when the delete started is removed. If the list
                                // was reloaded before the confirmation arrives, no row is removed.
                                datas.remove(item);
                                // notifyDataSetChanged redraws the whole list from datas through
                                // the adapter built by the last successful list load.
                                adapter.notifyDataSetChanged();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reHabit.setVisibility(View.GONE);
                                ToastUtils.getInstance(HabitTrainingActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the @BindView ids up in the content view, so it must run after
        // that view is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK from the upload screens (request 10050) reloads; any other result or
        // request code is ignored. The load-more footer is closed and re-enabled first because an
        // earlier failure may have disabled it.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10050:
                    habitTrainingSwipe.finishLoadMore();
                    habitTrainingSwipe.setEnableLoadMore(true);
                    datas.clear();
                    page = 1;
                    showloading();
                    getHabitList(name, sortType);
                    break;
                default:
                    break;
            }
        }
    }

    private void popupWindow3(String text, String btn) {
        // Shows a non-cancelable one-button dialog with text as the message and btn as the button
        // label; the cancel button and its divider are hidden. The custom view is set after show()
        // for the same reason as in showDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens NavActivity, posts a sticky MessageEvent("succeed") so subscribers
                // that register later still receive it, and finishes this screen.
                startActivity(new Intent(HabitTrainingActivity.this, NavActivity.class));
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

    @Override
    protected void onResume() {
        super.onResume();
        // The value "Habit0" under isRefresh triggers one reload of page 1 and is replaced with
        // "Habit11", so it fires once each time it is set; a missing key reads as "" and does
        // nothing. sp must already have been set by initDatas.
        if (sp.getString("isRefresh", "").equals("Habit0")) {
            editor.putString("isRefresh", "Habit11").commit();
            page = 1;
            datas.clear();
            getHabitList(name, sortType);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Sets the activity window's alpha and turns FLAG_DIM_BEHIND on or off to match. Example:
        // the chooser passes 0.5 when it opens and 1 when it closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // The exact comparison with 1 matches the literal 1f that callers pass; a value such as
        // 0.999f still adds the dim flag.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public static void setEditTextInputSpace(EditText editText) {
        // The filter rejects an insertion equal to exactly one space or one newline by returning
        // "", and accepts anything else unchanged by returning null. The whole inserted text is
        // compared, so a pasted "a b" passes.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the field with this one.
        editText.setFilters(new InputFilter[]{filter});
    }
}
