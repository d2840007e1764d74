/*
 * Shows a paged, searchable and sortable list of stories loaded from the server, with controls to
 * filter by story type, publish new material, and change a story's visibility or delete it. On
 * startup three independent requests run: the first page of stories, the story-type options and
 * the user's class list. Each is answered through OkHttp callbacks that post back to the UI thread
 * with runOnUiThread. The fields page, sign, title, sort, storyType and datas form the shared
 * query and result state. Every trigger (search, sort tab, type choice, refresh, load-more, upload
 * result, resume flag) adjusts them and calls getChildStory, whose response appends to datas and
 * rebuilds the adapter. The flags isLoad, isEnd and isRefrensh keep refresh and load-more from
 * overlapping, and every branch of the list response except code 101 clears them.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ChildStoryAdapter;
import com.braravel.mloong.myteacherdemo.adapter.StoryTypeAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.MyGridView;
import com.braravel.my_library.model.ChildStoryBean;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StoryTypeBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.braravel.my_library.util.deleteDialog;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the story list screen. The public methods delete and editScope take a story's server id
 * together with its index in datas, so a caller must pass an index that is valid for the list as
 * it currently stands.
 */
public class ChildStoryActivity extends BaseActivity {

    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.ast_back)
    RelativeLayout astBack;
    @BindView(R.id.edi_find)
    EditText ediFind;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    @BindView(R.id.ima_help)
    ImageView imaHelp;
    @BindView(R.id.ima_release)
    ImageView imaRelease;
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
    @BindView(R.id.story_together_recycler_view)
    RecyclerView storyTogetherRecyclerView;
    @BindView(R.id.tx_comprehensive)
    TextView txComprehensive;
    @BindView(R.id.ima_comprehensive)
    ImageView imaComprehensive;
    @BindView(R.id.re_comprehensive)
    RelativeLayout reComprehensive;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.story_together_swipe)
    SmartRefreshLayout storyTogetherSwipe;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.nested_scr)
    NestedScrollView nestedScr;
    @BindView(R.id.tx_storytype)
    TextView txStorytype;
    @BindView(R.id.ima_storytype)
    ImageView imaStorytype;
    @BindView(R.id.re_storytype)
    RelativeLayout reStorytype;
    @BindView(R.id.recy_storytype)
    MyGridView recyStorytype;
    @BindView(R.id.lin_storytype)
    LinearLayout linStorytype;
    @BindView(R.id.view_storytype)
    View viewStorytype;
    @BindView(R.id.view_comprehensive)
    View viewComprehensive;
    @BindView(R.id.lin_comprehensive)
    LinearLayout linComprehensive;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.re_suoyin)
    RelativeLayout reSuoyin;
    @BindView(R.id.re_childstory)
    RelativeLayout reChildstory;
    /**
     * Rebuilt from datas after each successful list response, so it is null until the first one
     * arrives; every notify call checks for null first.
     */
    private ChildStoryAdapter adapter;
    /**
     * Sort key sent with every list request. The four sort tabs set it to "1" through "4", and it
     * starts at "1" to match the first tab, which initDatas highlights.
     */
    private String sort = "1";
    /**
     * Search text sent as the title parameter. It is "" when no search is active, and only the
     * keyboard search action or clearing the box changes it.
     */
    private String title = "";
    /**
     * One-based page index sent as _index. Every reset puts it back to 1, and load-more raises it
     * by one just before fetching.
     */
    private int page = 1;
    /**
     * Page count reported by the last successful list response. Load-more fetches another page
     * only while sign is at least page + 1.
     */
    private int sign = 1;
    /**
     * True from a pull-to-refresh until its response or failure arrives, and it blocks load-more
     * from starting in the meantime.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is in flight. A refresh that begins during that time only
     * closes its animation and does not refetch.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when load-more sends a request and back to 0 when that request ends, so repeated
     * load-more gestures put at most one request in flight.
     */
    private int isEnd = 0;
    /**
     * Records from all pages loaded since the last reset. This same list is handed to every new
     * adapter, and delete and putScope index into it.
     */
    private List<ChildStoryBean.DataBean.RecordsBean> datas = new ArrayList<>();
    private StoryTypeAdapter adapters;
    /**
     * Null until getStoryType succeeds. After that, its options list begins with the locally
     * inserted entry at index 0, ahead of the server's options.
     */
    private StoryTypeBean storyTypeBean;
    /**
     * Id of the chosen type. Null means no filter, and the storyType parameter is then left out of
     * the request.
     */
    private String storyType;
    /**
     * Open state of the story-type panel: 1 means closed and 2 means open.
     */
    private int STORYTYPE = 1;
    /**
     * Open state of the sort drop-down, using the same values: 1 closed, 2 open.
     */
    private int ZHANKAI = 1;
    private String storyname;
    /**
     * Preferences opened in initDatas. They hold the token, id, isFirstLogin, the publish switch
     * and the isRefresh value that onResume reads.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private PopupWindow uploadpopupWindow;
    private PopupWindow subpopupWindow;
    private WlMusic wlMusic;
    /**
     * Request code for every upload screen opened from the upload sheet; onActivityResult matches
     * it as the literal 10050.
     */
    private int REQUEST_CODE_ISUPLOAD=10050;
    /**
     * Every one of these must be granted before the upload sheet opens; otherwise the
     * missing-permission dialog is shown instead.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};
    /**
     * Rebuilt on each press of the publish icon and holds the permissions from PERMISSIONS_STORAGE
     * that are not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;
    /**
     * Set by the class-list response and decides whether editScope offers the class-level option.
     * It stays false if that request fails.
     */
    private boolean haveClass=false;

    // 显示缺失权限提示
    private void showDialog() {

        // Lists the needed permissions and offers a jump to this app's settings page. It does not
        // request the permissions at runtime itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(ChildStoryActivity.this);

        View v = LayoutInflater.from(ChildStoryActivity.this).inflate(R.layout.window_tell_permission, null);

        TextView name = (TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();
        name.setText("存储权限" + "\n" +
                "相机访问权限" + "\n" +
                "麦克风访问权限");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before setContentView and before the window attributes are applied,
        // so the custom view replaces the builder's default content and the size below takes
        // effect.
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // The 280 by 255 dp size is converted to pixels, so the box keeps the same physical size
        // on every screen density.
        params.width = DensityUtils.dp2px(ChildStoryActivity.this, 280);
        params.height = DensityUtils.dp2px(ChildStoryActivity.this, 255);
        //手动设置软键盘的弹出方式
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        //手动设置popupWindow的背景
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Assigning flags replaces any existing window flags with just the dim flag, and a
        // dimAmount of 0.5 half-darkens the screen behind the box.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // Confirming opens the settings page first and then closes the dialog; cancelling only
        // closes it.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到系统设置权限页面
                toSetting();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // 启动权限设置页面
    private void toSetting() {
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and later, the app-details screen is opened for this package through a package
        // URI. The branch for API 8 and below names the settings component directly and passes the
        // package as an extra. Between them, the two conditions cover every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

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
        return R.layout.activity_child_story;
    }

    @Override
    protected void processLogic() {
        // With auto load-more off, the next page is fetched only through the explicit load-more
        // gesture handled in click().
        storyTogetherSwipe.setEnableAutoLoadMore(false);
        click();
    }

    @Override
    protected void initDatas() {
        // Preferences must be opened before anything below runs, and before onResume, which reads
        // sp and editor.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // Playback options for the WlMusic instance: no PCM callbacks or decibel reporting, no
        // looping, normal speed and pitch, centre channel and 44100 Hz output. The failure paths
        // later call stop on this same instance.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlayCircle(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // Highlights the first sort tab to match the default sort value "1".
        txZonghe.setTextColor(Color.parseColor("#4AD3F6"));
        // The publish icon is visible only when the edu-story-func-publish preference is true; a
        // missing key counts as false.
        boolean isHomePublish = sp.getBoolean("edu-story-func-publish", false);
        if (isHomePublish){
            imaRelease.setVisibility(View.VISIBLE);
        }else {
            imaRelease.setVisibility(View.GONE);
        }
        // The three requests below run independently. Only the list request's callbacks dismiss
        // the loading indicator shown here.
        showloading();
        getChildStory(title, storyType, sort);
        getStoryType();
        getClassList();
        // Records an analytics event named kidStory each time the screen is set up.
        MobclickAgent.onEvent(ChildStoryActivity.this, "kidStory");

    }


    private void click() {
        astBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        storyTogetherSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any pending load-more animation is closed first, so the header and footer
                // indicators never run together.
                storyTogetherSwipe.finishLoadMore();
                storyTogetherSwipe.setDisableContentWhenRefresh(true);
                // A type of 0 is treated as no connection. The refresh then ends at once and
                // load-more stays disabled until a later refresh or an upload result turns it back
                // on.
                int netework = NetStateUtils.getAPNType(ChildStoryActivity.this);
                if (netework == 0) {
                    storyTogetherSwipe.setEnableLoadMore(false);
                    storyTogetherSwipe.finishRefresh();
                    ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                } else {
                    // While a load-more request is in flight, the refresh is dropped, so two
                    // requests never race to append into datas.
                    if (!isLoad) {
                        storyTogetherSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        // Resets to the first page and empties the list before the request, so the
                        // response appends to an empty list instead of after stale rows.
                        page = 1;
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getChildStory(title, storyType, sort);
                        // Closes the refresh animation after 1.5 seconds even if the response has
                        // not arrived. When the response does arrive, it closes the animation
                        // again if isRefrensh is still set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                storyTogetherSwipe.finishRefresh();
                            }
                        }, 1500);
                    } else {
                        storyTogetherSwipe.finishRefresh();
                    }

                }
            }
        });
        storyTogetherSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override

            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When offline, the footer switches to its no-more-data state instead of retrying.
                storyTogetherSwipe.setDisableContentWhenLoading(true);
                int netework = NetStateUtils.getAPNType(ChildStoryActivity.this);
                if (netework == 0) {
                    storyTogetherSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // Worked example: with sign 3 and page 2, the check 3 >= 3 passes, so page
                    // becomes 3 and that page is fetched. On the next pull, 3 >= 4 fails and the
                    // footer shows no more data.
                    if (sign >= page + 1) {
                        // Load-more is skipped while a refresh is pending or while isEnd is 1.
                        // isEnd goes back to 0 when the list response or failure arrives.
                        if (isRefrensh == false && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            getChildStory(title, storyType, sort);
                        }
                    } else {
                        storyTogetherSwipe.finishLoadMoreWithNoMoreData();
                    }
                }
            }


        });

        // Search works in two steps. Editing only clears the filter when the box becomes empty,
        // and a non-empty search runs only from the keyboard's search action.
        ediFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit makes the cursor visible again after an empty search hid it.
                ediFind.setCursorVisible(true);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces the field's filter array on every change with the single space and
                // newline filter.
                setEditTextInputSpace(ediFind);
                linComprehensive.setVisibility(View.GONE);
                // Emptying the box, whether by typing or through the clear icon, drops the title
                // filter and reloads page 1 right away without the loading indicator. Non-empty
                // text only reveals the clear icon.
                if (s.length() == 0) {
                    imaDelete.setVisibility(View.GONE);
                    title = "";
                    datas.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    page = 1;
                    getChildStory(title, storyType, sort);
                } else {
                    imaDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        ediFind.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true consumes it, while false
                // leaves every other action to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /**隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) ediFind.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ediFind.getWindowToken(), 0);
                    linComprehensive.setVisibility(View.GONE);
                    // An empty box reloads without a title filter; otherwise the box text becomes
                    // the new title. In both cases datas is emptied and the adapter notified
                    // first, so old rows disappear while the request runs.
                    if (ediFind.getText().length() == 0) {
                        title = "";
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        page = 1;
                        getChildStory(title, storyType, sort);
                        ediFind.setCursorVisible(false);
                    } else {
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        page = 1;
                        title = ediFind.getText().toString();
                        getChildStory(title, storyType, sort);
                        // Keeps the cursor at the end of the searched text.
                        ediFind.setSelection(ediFind.getText().length());
                    }

                    return true;
                }
                return false;
            }
        });
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which clears the title filter and
                // reloads page 1.
                ediFind.setText("");
            }
        });


        imaRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限
                mPermissionList.clear();//清空申请的没有通过的权限
                //逐个判断你要的权限是否已经通过
                for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                    if (ContextCompat.checkSelfPermission(ChildStoryActivity.this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(PERMISSIONS_STORAGE[i]);//添加还未授予的权限
                    }
                }
                // Any missing permission shows the explanation dialog instead of the sheet, and
                // nothing is retried until the icon is pressed again.
                if (mPermissionList.size()>0) {
                    showDialog();
                }else {
                    // Bottom sheet of upload choices, full width and 340 dp tall. The window
                    // behind is dimmed to alpha 0.5 until the dismiss listener restores it to 1.
                    View contentView = LayoutInflater.from(ChildStoryActivity.this).inflate(R.layout.item_uploadfiles, null);
                    uploadpopupWindow = new PopupWindow(ChildStoryActivity.this);
                    uploadpopupWindow.setContentView(contentView);
                    uploadpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                    uploadpopupWindow.setHeight(DensityUtils.dp2px(ChildStoryActivity.this, 340));//高度
                    setBackgroundAlpha(ChildStoryActivity.this, 0.5f);
                    uploadpopupWindow.setFocusable(true);
                    uploadpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    uploadpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                    uploadpopupWindow.setTouchable(true);
                    uploadpopupWindow.setOutsideTouchable(true);
                    View rootView = LayoutInflater.from(ChildStoryActivity.this).inflate(R.layout.activity_kindergarten, null); //这里的id随便找的一个布局id,不要纠结
                    uploadpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    LinearLayout linCancle = contentView.findViewById(R.id.lin_cancle);
                    LinearLayout linSound = contentView.findViewById(R.id.lin_Soundrecording);
                    LinearLayout linuploadmusic = contentView.findViewById(R.id.lin_uploadmusic);
                    LinearLayout linpicture = contentView.findViewById(R.id.lin_picture);
                    LinearLayout linvedio = contentView.findViewById(R.id.lin_video);
                    LinearLayout linpdf = contentView.findViewById(R.id.lin_pfd);
                    linCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadpopupWindow.dismiss();
                        }
                    });
                    // Each option first broadcasts action com.Teacher with msg "2", then opens its
                    // upload screen for a result with REQUEST_CODE_ISUPLOAD and closes the sheet.
                    // A tap that isDoubleClick reports as a repeat does nothing.
                    linSound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(ChildStoryActivity.this, SendMusicActivity.class);
                                intent2.putExtra("musictype", "3");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    // HomeUploadFilesActivity receives type "1" here and "2", "3" and "4" from the
                    // next three options, always with musictype "3". The recording option above
                    // sends musictype "3" to SendMusicActivity instead.
                    linuploadmusic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(ChildStoryActivity.this, HomeUploadFilesActivity.class);
                                intent2.putExtra("musictype", "3");
                                intent2.putExtra("type", "1");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });

                    linpicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(ChildStoryActivity.this, HomeUploadFilesActivity.class);
                                intent2.putExtra("musictype", "3");
                                intent2.putExtra("type", "2");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    linvedio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(ChildStoryActivity.this, HomeUploadFilesActivity.class);
                                intent2.putExtra("musictype", "3");
                                intent2.putExtra("type", "3");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    linpdf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent2 = new Intent(ChildStoryActivity.this, HomeUploadFilesActivity.class);
                                intent2.putExtra("musictype", "3");
                                intent2.putExtra("type", "4");
                                startActivityForResult(intent2, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();
                            }
                        }
                    });
                    // Restores full opacity however the sheet closes: an option tap, cancel, an
                    // outside touch or back.
                    uploadpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(ChildStoryActivity.this, 1f);
                        }
                    });

                }

            }
        });


        imaHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChildStoryActivity.this, ChildStoryHelpActivity.class);
                startActivity(intent);
            }
        });
        reComprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sort drop-down. Opening it also hides the story-type panel.
                if (ZHANKAI == 1) {
                    ZHANKAI = 2;
                    linComprehensive.setVisibility(View.VISIBLE);
                    linStorytype.setVisibility(View.GONE);

                } else {
                    ZHANKAI = 1;
                    linComprehensive.setVisibility(View.GONE);
                }

            }
        });
        // The four sort tabs share one pattern: set sort, recolour the tab texts, update the
        // drop-down label and arrow, close the drop-down, then clear datas and load page 1 behind
        // the loading indicator. Tabs "1" to "3" put their own title on the drop-down label and
        // colour it blue.
        reZonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "1";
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
                getChildStory(title, storyType, sort);
            }
        });
        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "2";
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
                getChildStory(title, storyType, sort);
            }
        });
        reLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "3";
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
                getChildStory(title, storyType, sort);
            }
        });
        reNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab "4" greys the drop-down label, resets its text, shows the other arrow image
                // and also closes the story-type panel.
                sort = "4";
                ZHANKAI = 1;
                linComprehensive.setVisibility(View.GONE);
                linStorytype.setVisibility(View.GONE);
                txNew.setTextColor(Color.parseColor("#4AD3F6"));
                txComprehensive.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setText("综合");
                imaComprehensive.setBackgroundResource(R.mipmap.jsqj_xl);
                datas.clear();
                page = 1;
                showloading();
                getChildStory(title, storyType, sort);
            }
        });
        reStorytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel also closes the sort drop-down. If the type list never loaded,
                // a network toast appears and the panel opens with nothing to pick.
                if (STORYTYPE == 1) {
                    STORYTYPE = 2;
                    linStorytype.setVisibility(View.VISIBLE);
                    linComprehensive.setVisibility(View.GONE);
                    if (storyTypeBean == null) {
                        ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                    } else {
                        // The item listener is set again on each opening. Position 0 is the entry
                        // inserted in getStoryType and clears the filter; any other position reads
                        // the name and id of the option at that same index.
                        recyStorytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                adapters.changeState(position);
                                txStorytype.setTextColor(Color.parseColor("#4AD3F6"));
                                imaStorytype.setBackgroundResource(R.mipmap.jsqj_xla);
                                if (position == 0) {
                                    storyname = "故事类型";
                                    storyType = null;
                                } else {
                                    storyname = String.valueOf(storyTypeBean.getData().getOptions().get(position).getName());
                                    storyType = String.valueOf(storyTypeBean.getData().getOptions().get(position).getId());
                                }
                                // Choosing a type closes the panel, resets STORYTYPE to 1 and
                                // reloads page 1 with the chosen filter.
                                txStorytype.setText(storyname);
                                datas.clear();
                                page = 1;
                                STORYTYPE = 1;
                                linStorytype.setVisibility(View.GONE);
                                showloading();
                                getChildStory(title, storyType, sort);
                            }
                        });
                    }
                } else {
                    STORYTYPE = 1;
                    linStorytype.setVisibility(View.GONE);

                }


            }
        });
        // Tapping linNonete reloads page 1 with the current title, type and sort behind the
        // loading indicator.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                page = 1;
                datas.clear();
                getChildStory(title, storyType, sort);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * _index carries the current page; sort and title are always sent, with title possibly "", and
     * storyType is added only when not null.
     */
    private void getChildStory(String title, String storyType, String sort) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("_index", String.valueOf(page));
        map.put("sort", sort);
        map.put("title", title);
        if (storyType != null) {
            map.put("storyType", storyType);
        }
        // OkHttp runs both callbacks off the main thread, so each view change is posted with
        // runOnUiThread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.childstory, this, map, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure clears all three paging flags, shows the network-error view,
                // stops playback, and closes the footer in its no-more-data state with load-more
                // disabled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        isLoad = false;
                        isEnd = 0;
                        isRefrensh = false;
                        ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reChildstory.setVisibility(View.GONE);
                        wlMusic.stop();
                        storyTogetherSwipe.setEnableLoadMore(false);
                        storyTogetherSwipe.finishLoadMoreWithNoMoreData();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the resulting String is handed
                // to the UI thread.
                final String result = response.body().string();
                Log.i("gushi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // A body that does not start with {"code": is handled as a network error
                        // without any parsing.
                        if (!result.startsWith("{\"code\":")) {
                            isLoad = false;
                            isEnd = 0;
                            isRefrensh = false;
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reChildstory.setVisibility(View.GONE);
                            storyTogetherSwipe.setEnableLoadMore(false);
                            storyTogetherSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read code, then
                            // as ChildStoryBean for the page data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ChildStoryBean bean = gson.fromJson(result, ChildStoryBean.class);
                                // The pages value from this response becomes the load-more limit
                                // kept in sign.
                                sign = bean.getData().getPages();
                                // Records are appended. After a reset only the new page is
                                // present; after load-more the list holds every page loaded so
                                // far.
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    datas.add(bean.getData().getRecords().get(i));
                                }
                                if (datas.size() > 0) {
                                    storyTogetherSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // The check uses the total loaded so far. For example, a first
                                    // page of 7 records gives 7 < 10 and switches the footer to no
                                    // more data at once, while 10 or more leaves load-more
                                    // available.
                                    if (datas.size() < 10) {
                                        storyTogetherSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    reChildstory.setVisibility(View.VISIBLE);
                                    storyTogetherRecyclerView.setVisibility(View.VISIBLE);
                                    // Each success creates a new adapter over the same datas list
                                    // and sets it on the list together with a new layout manager.
                                    adapter = new ChildStoryAdapter(ChildStoryActivity.this, datas);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChildStoryActivity.this);
                                    storyTogetherRecyclerView.setLayoutManager(linearLayoutManager);
                                    storyTogetherRecyclerView.setAdapter(adapter);
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    storyTogetherRecyclerView.setVisibility(View.GONE);
                                }
                                // isLoad and isEnd are cleared here and in the failure branches.
                                if (isLoad) {
                                    isLoad = false;
                                    storyTogetherSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    storyTogetherSwipe.finishRefresh();
                                }
                            } else if (responseBean.getCode() == 101) {
                                // Code 101 empties the stored token and sets isFirstLogin, then
                                // popupWindow3 shows a dialog that cannot be cancelled and leads
                                // to NavActivity. The paging flags are left as they were.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the error view and the server's msg, and
                                // clears all paging flags.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reChildstory.setVisibility(View.GONE);
                                isLoad = false;
                                isEnd = 0;
                                isRefrensh = false;
                                storyTogetherSwipe.finishLoadMore();
                                ToastUtils.getInstance(ChildStoryActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Deletes the story with server id Id. The record at position is read before the request, so
     * an out-of-range position throws before anything is sent.
     */
    public void delete(int Id, int position) {
        final ChildStoryBean.DataBean.RecordsBean item = datas.get(position);

        // The id is appended directly to the delete path.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.childstorydelete + Id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On transport failure the list is left unchanged and the network-error view is
                // shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reChildstory.setVisibility(View.GONE);
                        wlMusic.stop();
                        storyTogetherSwipe.setEnableLoadMore(false);
                        storyTogetherSwipe.finishLoadMoreWithNoMoreData();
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
                        // Uses the same response checks as getChildStory: a non-JSON body counts
                        // as a network error, code 101 ends the session, and other codes show msg.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reChildstory.setVisibility(View.GONE);
                            storyTogetherSwipe.setEnableLoadMore(false);
                            storyTogetherSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // The story taken when the delete started is removed, only after
                                // the server returns code 0.
                                datas.remove(item);
                                adapter.notifyDataSetChanged();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reChildstory.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildStoryActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs only from initDatas, so after a failure the type panel has nothing to show until the
     * screen is created again.
     */
    private void getStoryType() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.storytypelist, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                storyTypeBean = gson.fromJson(result, StoryTypeBean.class);
                                // An option that has only the name "不限" is inserted at index 0, so
                                // grid position n maps straight to getOptions().get(n). The type
                                // click handler treats position 0 as no filter.
                                StoryTypeBean.DataBean.OptionsBean optionsBean = new StoryTypeBean.DataBean.OptionsBean();
                                optionsBean.setName("不限");
                                storyTypeBean.getData().getOptions().add(0, optionsBean);
                                // A transparent selector hides the grid's default press highlight;
                                // the chosen item is instead passed to changeState on each click.
                                recyStorytype.setSelector(new ColorDrawable(Color.TRANSPARENT));
                                adapters = new StoryTypeAdapter(ChildStoryActivity.this, storyTypeBean.getData().getOptions());
                                recyStorytype.setAdapter(adapters);
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ChildStoryActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });

            }
        });
    }
    /**
     * Fetches the class list for the id stored in preferences, or "" when absent, and uses the
     * result only to set haveClass.
     */
    private void getClassList() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id",""), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // isDestroyed skips posting the toast once the activity has been destroyed.
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: "+result);
                if (ChildStoryActivity.this!=null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        // ResponseBean is parsed on the callback thread, and ClassIdBean later on
                        // the UI thread. Unlike the other requests, this one treats both code 100
                        // and code 101 as an ended session.
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        ChildStoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode()==0) {
                                    ClassIdBean bean  = gson.fromJson(result, ClassIdBean.class);
                                    // haveClass becomes true only when klassIdList is present and
                                    // non-empty.
                                    if (bean.getData().getKlassIdList()!=null&&bean.getData().getKlassIdList().size()>0) {
                                        haveClass = true;
                                    }else {
                                        haveClass = false;
                                    }
                                } else if (responseBean.getCode()==101||responseBean.getCode()==100){
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ChildStoryActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends id and scope as a form-encoded PUT body. The scope values 1, 2 and 3 come from the
     * three options in editScope.
     */
    private void putScope(int id, int scope, int position) {
        FormBody build = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("scope", String.valueOf(scope))
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childstorydscope, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reChildstory.setVisibility(View.GONE);
                        wlMusic.stop();
                        storyTogetherSwipe.setEnableLoadMore(false);
                        storyTogetherSwipe.finishLoadMoreWithNoMoreData();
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
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reChildstory.setVisibility(View.GONE);
                            storyTogetherSwipe.setEnableLoadMore(false);
                            storyTogetherSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(ChildStoryActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On code 0, the record at position takes the new scope and a success
                            // toast is shown.
                            if (responseBean.getCode() == 0) {
                                datas.get(position).setScope(scope);
                                ToastUtils.getInstance(ChildStoryActivity.this).showToast("平台切换成功");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reChildstory.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildStoryActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Bottom sheet for one story, offering three visibility options, delete and cancel. scope is
     * the story's current value and decides which option is coloured; values other than 1, 2 or 3
     * leave every text in its layout colour.
     */
    public void editScope(int id, int scope, int position) {
        View contentView = LayoutInflater.from(ChildStoryActivity.this).inflate(R.layout.item_editscope, null);
        subpopupWindow = new PopupWindow(ChildStoryActivity.this);
        subpopupWindow.setContentView(contentView);
        subpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        subpopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        subpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(ChildStoryActivity.this, 0.5f);
        subpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
        subpopupWindow.setTouchable(true);
        subpopupWindow.setFocusable(true);
        subpopupWindow.setOutsideTouchable(true);
        View rootView = LayoutInflater.from(ChildStoryActivity.this).inflate(R.layout.activity_child_story, null); //这里的id随便找的一个布局id,不要纠结
        subpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        LinearLayout allRange = contentView.findViewById(R.id.all_range);
        TextView tx_all_range = contentView.findViewById(R.id.tx_all_range);
        LinearLayout gardenRange = contentView.findViewById(R.id.garden_range);
        TextView tx_garden_range = contentView.findViewById(R.id.tx_garden_range);
        TextView tx_garden_ranges = contentView.findViewById(R.id.tx_garden_ranges);
        RelativeLayout classRange = contentView.findViewById(R.id.class_range);
        TextView tx_class_range = contentView.findViewById(R.id.tx_class_range);
        TextView tx_class_ranges = contentView.findViewById(R.id.tx_class_ranges);
        LinearLayout linDelete = contentView.findViewById(R.id.lin_delete);
        LinearLayout cancle = contentView.findViewById(R.id.lin_cancle);
        // The class option is shown only when getClassList found at least one class.
        if (haveClass){
            classRange.setVisibility(View.VISIBLE);
        }else {
            classRange.setVisibility(View.GONE);
        }

        if (scope == 1) {
            tx_all_range.setTextColor(Color.parseColor("#3ECFF5"));
            tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
        } else if (scope == 2) {
            tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_range.setTextColor(Color.parseColor("#3ECFF5"));
            tx_garden_ranges.setTextColor(Color.parseColor("#3ECFF5"));
            tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
        } else if (scope == 3) {
            tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
            tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
            tx_class_range.setTextColor(Color.parseColor("#3ECFF5"));
            tx_class_ranges.setTextColor(Color.parseColor("#3ECFF5"));
        }
        // Each option sends its scope and closes the sheet right away, without waiting for the
        // server's answer.
        allRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putScope(id, 1, position);
                subpopupWindow.dismiss();
            }
        });
        gardenRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putScope(id, 2, position);
                subpopupWindow.dismiss();
            }
        });
        classRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putScope(id, 3, position);
                subpopupWindow.dismiss();
            }
        });
        // Delete goes through the confirmation in popupWindow2 instead of calling delete directly.
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2("删除后，不可恢复！", "确定", id, position);
                subpopupWindow.dismiss();

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subpopupWindow.dismiss();
            }
        });
        // Removes the dim from the window however the sheet is closed.
        subpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(ChildStoryActivity.this, 1f);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from an upload screen (request 10050, the value of REQUEST_CODE_ISUPLOAD)
        // triggers a reload. Load-more is re-enabled and page 1 refetched so the new item can
        // appear.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10050:
                    storyTogetherSwipe.finishLoadMore();
                    storyTogetherSwipe.setEnableLoadMore(true);
                    datas.clear();
                    page = 1;
                    showloading();
                    getChildStory(title, storyType, sort);
                    break;
            }
        }
    }

    /**
     * Confirmation dialog for deletion. Only the yes button calls delete with the same id and
     * position, and both buttons close the dialog.
     */
    private void popupWindow2(String text, String btn, int id, int position) {
        deleteDialog delete = new deleteDialog(this);
        delete.setTitle("确定要删除吗？");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                ChildStoryActivity.this.delete(id, position);
                delete.dismiss();
            }
        });
        delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                delete.dismiss();
            }
        });
        delete.show();
    }

    /**
     * Single-button blocking dialog used for ended sessions. The cancel button and divider are
     * hidden, and setCancelable(false) blocks back and outside taps.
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
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens NavActivity, posts a sticky MessageEvent("succeed") so a
                // subscriber that registers later still receives it, then finishes this screen.
                startActivity(new Intent(ChildStoryActivity.this, NavActivity.class));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; every view field is null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the stored isRefresh value is ChildStory0, it is overwritten with ChildStory11
        // before reloading, so the reload runs once each time that value is stored. Any other
        // value, or none, skips the reload.
        if (sp.getString("isRefresh", "").equals("ChildStory0")){
            editor.putString("isRefresh", "ChildStory11").commit();
            page=1;
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getChildStory(title, storyType, sort);
        }
    }
    //背景色
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the whole activity window's opacity, for example 0.5 while a sheet is open and 1
        // after it closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // An alpha of exactly 1 removes the dim flag, and any other value adds it. The float
        // comparison works because callers pass the literal 1f.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 禁止editext输入空格和换行符
     *
     * @param editText EditText输入框
     */
    public static void setEditTextInputSpace(EditText editText) {
        // Returning "" drops the inserted text and null keeps it. Only input that is exactly one
        // space or one newline is dropped; pasted text such as "a b" passes because it is compared
        // as a whole.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().equals(" ") || source.toString().contentEquals("\n") ? "" : null;
            }
        };
        // setFilters replaces the whole filter array, so after this call the field carries only
        // this one filter.
        editText.setFilters(new InputFilter[]{filter});
    }

}
