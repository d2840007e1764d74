/*
 * Shows a server-backed list of records that can be searched, sorted four ways, pulled to refresh
 * and paged with load-more, and lets the user upload new items or change or delete existing ones.
 * Every list fetch goes through getScientficList, which sends the current title, sort and page,
 * appends the reply's records to datas and refreshes the one adapter built over that list. The
 * shared fields page, sort, title, sign, isLoad, isRefrensh and isEnd decide which request may
 * start and how a reply is merged. listRequestId drops replies to superseded requests. Upload,
 * scope change and delete open popups whose results lead back into a list reload.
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
import com.braravel.mloong.myteacherdemo.adapter.ScientificAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ScientificBean;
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

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ScientificActivity extends BaseActivity {
    /**
     * Sort code sent as the "sort" query value; the four sort buttons set "1" to "4", and the
     * start value "1" matches the tab highlighted in initDatas.
     */
    private String sort = "1";
    /**
     * One-based page index sent as "_index". Every restart of the list sets it back to 1 together
     * with datas.clear(), and only the load-more listener increments it.
     */
    private int page = 1;
    /**
     * Player instance taken from WlMusic.getInstance() and set up in initDatas; failure branches
     * stop it.
     */
    private WlMusic wlMusic;
    /**
     * Total page count from the last successful list reply (getPages). Load-more goes ahead only
     * while sign >= page + 1, so with sign 3 and page 2 page 3 is fetched, and at page 3 the
     * footer is marked as having no more data.
     */
    private int sign = 1;
    /**
     * Search text; null until the search field is used, in which case no "title" key is sent, and
     * "" after the field is cleared.
     */
    private String title;
    /**
     * True while a pull-to-refresh request is pending; while it is set, load-more does nothing.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; while it is set, a pull-to-refresh only closes
     * its header and fetches nothing.
     */
    private boolean isLoad = false;
    /**
     * Load-more gate: 0 lets a load-more start, 1 marks one as running, so repeated pull-ups
     * cannot increment page twice before a reply arrives.
     */
    private int isEnd = 0;
    /**
     * Number of the latest list request; replies to older requests are ignored.
     */
    private int listRequestId = 0;
    /**
     * Backing list handed to ScientificAdapter; the adapter is built over this same list, so
     * changes here appear after a notify.
     */
    private List<ScientificBean.DataBean.RecordsBean> datas = new ArrayList<>();
    private ScientificAdapter adapter;
    /**
     * Preferences read for the login id, the publish flag and the refresh flag; editor writes the
     * token and refresh flag back with commit.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private PopupWindow subpopupWindow;
    /**
     * Views in this group are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.tx_suoyinxian)
    TextView txSuoyinxian;
    @BindView(R.id.re_suoyin)
    RelativeLayout reSuoyin;
    @BindView(R.id.recy_scientific)
    RecyclerView recyScientific;
    @BindView(R.id.tx_zonghe)
    TextView txZonghe;
    @BindView(R.id.tx_collect)
    TextView txCollect;
    @BindView(R.id.tx_like)
    TextView txLike;
    @BindView(R.id.tx_comprehensive)
    TextView txComprehensive;
    @BindView(R.id.tx_new)
    TextView txNew;
    @BindView(R.id.re_zonghe)
    RelativeLayout reZonghe;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.re_like)
    RelativeLayout reLike;
    @BindView(R.id.re_new)
    RelativeLayout reNew;
    @BindView(R.id.re_scientific)
    RelativeLayout reScientific;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.remind_back)
    RelativeLayout remindBack;
    @BindView(R.id.view_comprehensive)
    View viewComprehensive;
    @BindView(R.id.re_comprehensive)
    RelativeLayout reComprehensive;
    @BindView(R.id.lin_comprehensive)
    LinearLayout linComprehensive;
    @BindView(R.id.ima_comprehensive)
    ImageView imaComprehensive;
    @BindView(R.id.ima_release)
    ImageView imaRelease;
    @BindView(R.id.ima_help)
    ImageView imaHelp;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.edi_find)
    EditText ediFind;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    @BindView(R.id.lin_find)
    LinearLayout linFind;
    @BindView(R.id.scientific_swipe)
    SmartRefreshLayout scientificSwipe;
    /**
     * Dropdown state for the sort menu: 1 means linComprehensive is hidden, 2 means it is shown;
     * every sort choice resets it to 1.
     */
    private int ZHANKAI = 1;
    /**
     * Request code for the upload screens. onActivityResult matches the literal 10050, so both
     * places must change together.
     */
    private int REQUEST_CODE_ISUPLOAD = 10050;
    private PopupWindow uploadpopupWindow;
    /**
     * Rebuilt on each tap of the release button; holds the entries of PERMISSIONS_STORAGE that are
     * not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;// 权限请求码
    /**
     * Set by getClassList once its reply arrives; until then it is false and editScope hides the
     * class option.
     */
    private boolean haveClass = false;//是否有班级

    /**
     * The four permissions that must all be granted before the upload menu opens.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    //用户没有允许该权限时调用，引导去设置中开启
    private void showDialog() {
        // Builds a custom dialog that lists the needed permissions and offers to open the app's
        // settings page; it does not request the permissions itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name = v.findViewById(R.id.name);
        Button btn_cancel = v.findViewById(R.id.no);
        Button btn_sure = v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();


        name.setText("存储权限"+"\n"+"相机访问权限"+"\n"+"麦克风访问权限");

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // AlertDialog sets up its own layout when first shown, so the custom view is put in after
        // show() and the size and dim settings are applied after that.
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed dialog size of 280 by 255 dp, converted to pixels for the current screen density.
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings page for this app, where the user can grant the
                // permissions by hand.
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
     * Builds an intent for this app's details page in system settings. Every SDK level is either
     * at least GINGERBREAD or at most FROYO, so one branch always sets the action.
     * FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views of the layout that setLayout names.
        ButterKnife.bind(this);
    }


    @Override
    protected int setLayout() {
        // Layout resource the base activity inflates for this screen.
        return R.layout.activity_scientific;
    }

    @Override
    protected void processLogic() {
        // Auto load-more is off, so the load-more listener runs only when the user pulls up at the
        // end of the list.
        scientificSwipe.setEnableAutoLoadMore(false);
        click();
    }

    @Override
    protected void initDatas() {
        // Opens the "wyq" preferences; the release button is shown only when the stored
        // "edu-scien-func-publish" flag is true.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyScientific.setLayoutManager(manager);
        recyScientific.setHasFixedSize(true);
        recyScientific.setNestedScrollingEnabled(false);
        // Player setup: no PCM callbacks, no loop, normal speed and pitch, centre channel and a
        // 44100 Hz output rate.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        //设置播放完成是否循环播放
        wlMusic.setPlayCircle(false);
        //播放倍速设置
        wlMusic.setPlaySpeed(1.0f);
        // 播放音调设置
        wlMusic.setPlayPitch(1.0f);
        //设置声道
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        //转换播放采样频率
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        txZonghe.setTextColor(Color.parseColor("#4AD3F6"));
        if (sp.getBoolean("edu-scien-func-publish",false)){
            imaRelease.setVisibility(View.VISIBLE);
        }else {
            imaRelease.setVisibility(View.GONE);
        }
        // First load: title is still null here, so the request carries no "title" key; the class
        // list is fetched at the same time so editScope knows whether to offer the class scope.
        showloading();
        getScientficList(title, sort);
        getClassList();
        MobclickAgent.onEvent(ScientificActivity.this, "education");

    }

    /**
     * Wires every listener on the screen; each path that restarts the list clears datas and sets
     * page to 1 before calling getScientficList.
     */
    private void click() {
        remindBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Watches the search field. A search starts only from the keyboard's search action, but
        // emptying the field, by typing or through the delete icon, reloads the full list at once.
        ediFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ediFind.setCursorVisible(true);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Installs the no-space filter again on each change; setFilters replaces the whole
                // filter array, so the result stays a single filter.
                setEditTextInputSpace(ediFind);
                linComprehensive.setVisibility(View.GONE);
                // Empty text means no search: title becomes "" and page 1 of the unfiltered list
                // is requested.
                if (s.length() == 0) {
                    imaDelete.setVisibility(View.GONE);
                    title = "";
                    datas.clear();
                    page = 1;
                    getScientficList(title, sort);
                } else {
                    imaDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // Handles the keyboard's search key only. Other actions return false so the default
        // handling still runs.
        ediFind.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) ediFind.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ediFind.getWindowToken(), 0);
                    linComprehensive.setVisibility(View.GONE);
                    // Non-empty text becomes the new title and the list restarts at page 1; empty
                    // text reloads without a title and hides the cursor.
                    if (ediFind.getText().length() != 0) {
                        datas.clear();
                        page = 1;
                        title = ediFind.getText().toString();
                        getScientficList(title, sort);
                        ediFind.setSelection(ediFind.getText().length());

                    } else {
                        title = "";
                        datas.clear();
                        page = 1;
                        getScientficList(title, sort);
                        ediFind.setCursorVisible(false);
                    }


                    return true;
                }
                return false;
            }
        });
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires afterTextChanged with length 0, which performs the reload, so
                // this listener needs no request of its own.
                ediFind.setText("");
            }
        });
        // Pull-to-refresh. With no network (getAPNType returns 0) it shows an error and disables
        // load-more. If a load-more is pending it only closes the header, so two page sequences
        // never mix in datas.
        scientificSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                scientificSwipe.finishLoadMore();
                scientificSwipe.setDisableContentWhenRefresh(true);
                int netework = NetStateUtils.getAPNType(ScientificActivity.this);
                if (netework == 0) {
                    scientificSwipe.setEnableLoadMore(false);
                    scientificSwipe.finishRefresh();
                    ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                } else {
                    if (isLoad) {
                        scientificSwipe.finishRefresh();
                    } else {
                        scientificSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        // Rows are cleared and the adapter notified before the request, so the old
                        // list disappears while page 1 loads.
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getScientficList(title, sort);
                        // The header is closed after 1500 ms whether or not the reply has come;
                        // the success branch also finishes the refresh when isRefrensh is set.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                scientificSwipe.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        // Load-more. Example: after page 1 of a 3-page result, sign is 3, so 3 >= 2 passes, page
        // becomes 2, isEnd becomes 1 and page 2 is fetched; a second pull-up before the reply
        // finds isEnd 1 and does nothing.
        scientificSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
                                                  @Override
                                                  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                                      scientificSwipe.setDisableContentWhenLoading(true);
                                                      int netework = NetStateUtils.getAPNType(ScientificActivity.this);
                                                      if (netework == 0) {
                                                          // Without a network the footer is put in its
                                                          // no-more-data state.
                                                          scientificSwipe.finishLoadMoreWithNoMoreData();
                                                      } else {
                                                          if (sign >= page + 1) {
                                                              if (isRefrensh) {
                                                              } else {
                                                                  if (isEnd == 0) {
                                                                      isLoad = true;
                                                                      page++;
                                                                      isEnd = 1;
                                                                      getScientficList(title, sort);
                                                                  }
                                                              }
                                                          } else {
                                                              scientificSwipe.finishLoadMoreWithNoMoreData();
                                                          }
                                                      }
                                                  }
                                              }
        );
        // Release button: collects the permissions that are not granted. If any are missing it
        // shows the settings dialog; otherwise it opens the bottom upload menu.
        imaRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPermissionList.clear();
                for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                    if (ContextCompat.checkSelfPermission(ScientificActivity.this, PERMISSIONS_STORAGE[i])
                            != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(PERMISSIONS_STORAGE[i]);
                    }

                }

                /**
                 * 判断是否有未通过的权限
                 */
                if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                    showDialog();
                } else {//说明权限都已经通过，可以做你想做的事情去
                    View contentView = LayoutInflater.from(ScientificActivity.this).inflate(R.layout.item_uploadfiles, null);
                    uploadpopupWindow = new PopupWindow(ScientificActivity.this);
                    uploadpopupWindow.setContentView(contentView);
                    uploadpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    uploadpopupWindow.setHeight(DensityUtils.dp2px(ScientificActivity.this, 340));
                    // Dims this window to half opacity while the menu is open; the dismiss
                    // listener restores it.
                    setBackgroundAlpha(ScientificActivity.this, 0.5f);
                    uploadpopupWindow.setFocusable(true);
                    uploadpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    uploadpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                    uploadpopupWindow.setTouchable(true);
                    uploadpopupWindow.setOutsideTouchable(true);
                    // A freshly inflated layout is passed as the parent view for showAtLocation,
                    // and the menu is placed at the bottom of the screen.
                    View rootView = LayoutInflater.from(ScientificActivity.this).inflate(R.layout.activity_kindergarten, null);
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
                    // Each upload entry follows the same steps: a double-click guard, a
                    // "com.Teacher" broadcast with msg "2", then an upload screen started for a
                    // result with REQUEST_CODE_ISUPLOAD, so a successful upload reloads the list
                    // in onActivityResult.
                    linSound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent1 = new Intent(ScientificActivity.this, SendMusicActivity.class);
                                intent1.putExtra("musictype", "4");
                                startActivityForResult(intent1, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();

                            }
                        }
                    });
                    linuploadmusic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intents = new Intent();
                                intents.setAction("com.Teacher");
                                intents.putExtra("msg", "2");
                                sendBroadcast(intents);
                                Intent intent3 = new Intent(ScientificActivity.this, HomeUploadFilesActivity.class);
                                intent3.putExtra("musictype", "4");
                                // The "type" extra values 1 to 4 tell HomeUploadFilesActivity
                                // which of the four file entries was chosen; the recording entry
                                // opens SendMusicActivity instead.
                                intent3.putExtra("type", "1");
                                startActivityForResult(intent3, REQUEST_CODE_ISUPLOAD);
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
                                Intent intent3 = new Intent(ScientificActivity.this, HomeUploadFilesActivity.class);
                                intent3.putExtra("musictype", "4");
                                intent3.putExtra("type", "2");
                                startActivityForResult(intent3, REQUEST_CODE_ISUPLOAD);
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
                                Intent intent3 = new Intent(ScientificActivity.this, HomeUploadFilesActivity.class);
                                intent3.putExtra("musictype", "4");
                                intent3.putExtra("type", "3");
                                startActivityForResult(intent3, REQUEST_CODE_ISUPLOAD);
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
                                Intent intent3 = new Intent(ScientificActivity.this, HomeUploadFilesActivity.class);
                                intent3.putExtra("musictype", "4");
                                intent3.putExtra("type", "4");
                                startActivityForResult(intent3, REQUEST_CODE_ISUPLOAD);
                                uploadpopupWindow.dismiss();

                            }
                        }
                    });
                    // However the menu closes (cancel, an entry, or a tap outside), the window is
                    // made fully opaque again.
                    uploadpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //将透明度改为1.0表示完全不透明
                            setBackgroundAlpha(ScientificActivity.this, 1f);
                        }
                    });
                }
            }
        });
        imaHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScientificActivity.this, ScientificHelpActivity.class);
                startActivity(intent);
            }
        });
        // Toggles the sort dropdown between hidden (ZHANKAI 1) and shown (ZHANKAI 2).
        reComprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZHANKAI == 1) {
                    ZHANKAI = 2;
                    linComprehensive.setVisibility(View.VISIBLE);
                } else {
                    ZHANKAI = 1;
                    linComprehensive.setVisibility(View.GONE);
                }

            }
        });
        // Sort choices: each sets its sort code and highlights its own tab and the dropdown label,
        // collapses the dropdown and restarts the list from page 1 with the loading view.
        reZonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "1";
                txZonghe.setTextColor(Color.parseColor("#4AD3F6"));
                txCollect.setTextColor(Color.parseColor("#A4A6AB"));
                txLike.setTextColor(Color.parseColor("#A4A6AB"));
                // The dropdown label takes the name of the chosen dropdown sort and stays in the
                // accent colour.
                txComprehensive.setTextColor(Color.parseColor("#4AD3F6"));
                txNew.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setText("综合");
                imaComprehensive.setBackgroundResource(R.mipmap.jsqj_xla);
                ZHANKAI = 1;
                linComprehensive.setVisibility(View.GONE);
                datas.clear();
                page = 1;
                showloading();
                getScientficList(title, sort);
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
                getScientficList(title, sort);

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
                getScientficList(title, sort);
            }
        });
        reNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sort "4" is a separate tab, so the dropdown label goes back to "综合" in grey with
                // the jsqj_xl icon rather than jsqj_xla.
                sort = "4";
                ZHANKAI = 1;
                linComprehensive.setVisibility(View.GONE);
                txNew.setTextColor(Color.parseColor("#4AD3F6"));
                txComprehensive.setTextColor(Color.parseColor("#A4A6AB"));
                txComprehensive.setText("综合");
                imaComprehensive.setBackgroundResource(R.mipmap.jsqj_xl);
                datas.clear();
                page = 1;
                showloading();
                getScientficList(title, sort);
            }
        });
        // Retry from the no-network view: load-more is enabled again and its no-more-data state,
        // set by the failure branches, is cleared before page 1 is fetched.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                scientificSwipe.setEnableLoadMore(true);
                scientificSwipe.setNoMoreData(false);
                page = 1;
                datas.clear();
                getScientficList(title, sort);

            }
        });
    }

    /**
     * Fetches one page of the list. The title argument hides the field of the same name, and every
     * caller passes the field. Replies are merged on the UI thread into datas at the current page.
     */
    private void getScientficList(String title, final String sort) {

        HashMap<String, String> map = new HashMap<>();

        // With a null title no "title" key is sent; "" is sent as an empty value.
        if (title != null) {
            map.put("title", title);
        }


        map.put("sort", sort);
        map.put("_index", String.valueOf(page));
        // Each call takes a new number. Example: tapping sort 2 and then sort 3 quickly gives ids
        // 5 and 6; when the reply for 5 arrives, listRequestId is already 6, so it is dropped and
        // only sort 3 rows reach datas.
        final int requestId = ++listRequestId;

        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.childscientific, ScientificActivity.this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The handlers move to the UI thread before touching views, datas or the flags,
                // all of which are also changed by listeners on that thread.
                ScientificActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestId != listRequestId) {
                            return;
                        }
                        loadDiss();
                        // Clearing the three flags lets the next refresh or load-more start after
                        // a failure.
                        isLoad = false;
                        isEnd = 0;
                        isRefrensh = false;
                        ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reScientific.setVisibility(View.GONE);
                        wlMusic.stop();
                        // Load-more stays disabled until a retry, refresh-independent reload or
                        // upload result enables it again.
                        scientificSwipe.setEnableLoadMore(false);
                        scientificSwipe.finishLoadMoreWithNoMoreData();


                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, since reading it is blocking I/O, and
                // only the finished string is passed to the UI thread.
                final String result = response.body().string();
                ScientificActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestId != listRequestId) {
                            return;
                        }
                        loadDiss();
                        // A body counts as JSON only when it begins with {"code":; anything else,
                        // such as an error page, is handled like a network failure.
                        if (!result.startsWith("{\"code\":")) {
                            isLoad = false;
                            isEnd = 0;
                            isRefrensh = false;
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reScientific.setVisibility(View.GONE);
                            scientificSwipe.setEnableLoadMore(false);
                            scientificSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();

                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ScientificBean scientificBean = gson.fromJson(result, ScientificBean.class);
                                // sign takes the server's page count so the load-more listener
                                // knows when to stop.
                                sign = scientificBean.getData().getPages();
                                for (int i = 0; i < scientificBean.getData().getRecords().size(); i++) {
                                    datas.add(scientificBean.getData().getRecords().get(i));
                                }
                                if (datas.size() > 0) {
                                    scientificSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // The check is on the total rows held, not on this page: a
                                    // first page of 7 rows marks the footer as done, while page 2
                                    // adding nothing to 10 rows does not.
                                    if (datas.size()<10){
                                        scientificSwipe.finishLoadMoreWithNoMoreData();}
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    reScientific.setVisibility(View.VISIBLE);
                                    recyScientific.setVisibility(View.VISIBLE);
                                    // The adapter is built once over the whole datas list;
                                    // later pages only notify it, so the list keeps its place.
                                    if (adapter == null) {
                                        adapter = new ScientificAdapter(ScientificActivity.this, datas);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScientificActivity.this);
                                        recyScientific.setLayoutManager(linearLayoutManager);
                                        recyScientific.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    recyScientific.setVisibility(View.GONE);

                                }
                                // Clearing isLoad, isRefrensh and isEnd here re-enables the next
                                // load-more or refresh; the failure branches reset them too.
                                if (isLoad) {
                                    isLoad = false;
                                    scientificSwipe.finishLoadMore();
                                    isEnd = 0;
                                }
                                if (isRefrensh) {
                                    isRefrensh = false;
                                    scientificSwipe.finishRefresh();
                                }


                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the error view with the server's message
                                // and resets the flags so paging can resume.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reScientific.setVisibility(View.GONE);
                                isLoad = false;
                                isEnd = 0;
                                isRefrensh = false;
                                scientificSwipe.finishLoadMore();
                                ToastUtils.getInstance(ScientificActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Deletes one record on the server by Id. position must be a valid index into datas when this
     * is called, or datas.get throws; the row object taken here is what the success branch
     * removes.
     */
    public void delete(int Id, final int position) {
        final ScientificBean.DataBean.RecordsBean item = datas.get(position);
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.childscientificdelete + Id, ScientificActivity.this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ScientificActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                        // A failed delete switches the whole screen to the no-network view and
                        // stops load-more, as a failed list fetch does.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reScientific.setVisibility(View.GONE);
                        wlMusic.stop();
                        scientificSwipe.setEnableLoadMore(false);
                        scientificSwipe.finishLoadMoreWithNoMoreData();


                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                ScientificActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Same body check as the list reply: only text starting with {"code": is
                        // parsed.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reScientific.setVisibility(View.GONE);
                            scientificSwipe.setEnableLoadMore(false);
                            scientificSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();

                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // The row taken when the delete started is removed. If datas was
                                // rebuilt in between, no row is removed.
                                datas.remove(item);
                                adapter.notifyDataSetChanged();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reScientific.setVisibility(View.GONE);
                                ToastUtils.getInstance(ScientificActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });


    }

    /**
     * Asks the server for the classes tied to the stored "id" (empty when none is stored) and
     * records only whether at least one exists in haveClass.
     */
    private void getClassList() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), ScientificActivity.this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast is posted only while the activity is not destroyed.
                if (!ScientificActivity.this.isDestroyed()) {
                    ScientificActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ScientificActivity.this != null) {
                    // A body that does not start with {"code": gives just a toast; haveClass keeps
                    // its value.
                    if (!result.startsWith("{\"code\":")) {
                        ScientificActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        // Parsing happens on the callback thread, and the result is applied on the
                        // UI thread, where editScope reads haveClass.
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        ScientificActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);
                                    // A null or empty class id list both mean no class, so the
                                    // class scope option stays hidden.
                                    if (bean.getData().getKlassIdList() != null && bean.getData().getKlassIdList().size() > 0) {
                                        //有班级
                                        haveClass = true;
                                    } else {
                                        haveClass = false;
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ScientificActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });

                    }

                }

            }
        });
    }


    /**
     * Sends the new scope for record id as a PUT form with fields "id" and "scope". On success the
     * model at position gets the new scope, so a later editScope for that row highlights it.
     */
    private void putScope(int id, int scope, final int position) {

        FormBody build = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("scope", String.valueOf(scope))
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childscientificscope, ScientificActivity.this, build, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ScientificActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed scope change switches the screen to the no-network view, like
                        // the other requests.
                        ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        reScientific.setVisibility(View.GONE);
                        wlMusic.stop();
                        scientificSwipe.setEnableLoadMore(false);
                        scientificSwipe.finishLoadMoreWithNoMoreData();

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                ScientificActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Same JSON prefix check as the other replies.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            reScientific.setVisibility(View.GONE);
                            scientificSwipe.setEnableLoadMore(false);
                            scientificSwipe.finishLoadMoreWithNoMoreData();
                            wlMusic.stop();
                            ToastUtils.getInstance(ScientificActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // position must still point at the same row in datas; the list is
                                // not searched by id here.
                                datas.get(position).setScope(scope);
                                ToastUtils.getInstance(ScientificActivity.this).showToast("平台切换成功");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                reScientific.setVisibility(View.GONE);
                                ToastUtils.getInstance(ScientificActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });

            }
        });
    }

    //编辑模式
    public void editScope(final int id, final int scope, final int position) {
        // Bottom menu for one row: choose scope 1, 2 or 3, delete, or cancel. The current scope is
        // highlighted; the class option appears only when haveClass is true.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_editscope, null);
        subpopupWindow = new PopupWindow(this);
        subpopupWindow.setContentView(contentView);
        subpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        subpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        subpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims this window while the menu is open; the dismiss listener restores full opacity.
        setBackgroundAlpha(this, 0.5f);
        subpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
        subpopupWindow.setTouchable(true);
        subpopupWindow.setFocusable(true);
        subpopupWindow.setOutsideTouchable(true);
        // A newly inflated copy of this screen's layout is passed as the parent view for
        // showAtLocation.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_scientific, null);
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
        if (haveClass) {
            classRange.setVisibility(View.VISIBLE);
        } else {
            classRange.setVisibility(View.GONE);
        }
        // The current scope gets the accent colour and the others get the dark text colour; a
        // scope outside 1 to 3 leaves the layout's default colours.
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

        allRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each scope option sends its number to putScope even when it is already the
                // current scope, then closes the menu.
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
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does not act at once: it opens a confirmation dialog that carries id and
                // position on to delete.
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
        subpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //将透明度改为1.0表示完全不透明
                setBackgroundAlpha(ScientificActivity.this, 1f);
            }
        });


    }

    /**
     * Only a RESULT_OK from the upload screens (request code 10050) matters: load-more is
     * re-enabled and the list restarts at page 1 so the new item can appear. Cancelled results and
     * other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10050:
                    scientificSwipe.finishLoadMore();
                    scientificSwipe.setEnableLoadMore(true);
                    datas.clear();
                    page = 1;
                    showloading();
                    getScientficList(title, sort);
                    break;


                default:
                    break;
            }

        }
    }


    /**
     * Confirmation dialog for a delete; yes runs delete(id, position), and the string passed to
     * onYesClick is not used.
     */
    private void popupWindow2(String text, String btn, final int id, final int position) {
        final deleteDialog delete = new deleteDialog(this);
        delete.setTitle("确定要删除吗？");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                ScientificActivity.this.delete(id, position);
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
     * Expired-login dialog with one button that cannot be dismissed by back or an outside tap; the
     * cancel button and divider are hidden.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(ScientificActivity.this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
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
                // Opens NavActivity, posts a sticky "succeed" MessageEvent so an EventBus
                // subscriber that registers later still receives it, and closes this screen.
                startActivity(new Intent(ScientificActivity.this, NavActivity.class));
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
     * Reloads the list on resume only when the "isRefresh" preference equals "Scient0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sp.getString("isRefresh", "").equals("Scient0")) {
            // The flag is overwritten before reloading, so later resumes do not reload again
            // unless the value is set back to "Scient0". This reload does not show the loading
            // view.
            editor.putString("isRefresh", "Scient11");
            editor.commit();
            page = 1;
            datas.clear();
            getScientficList(title, sort);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Sets the alpha of the activity's own window. Exactly 1 clears the dim flag; any other
        // value sets it, so 0.5f gives a half-transparent, dimmed window and 1f restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * * 限制EditText 输入空格
     * *
     * * @param editText
     */
    public static void setEditTextInputSpace(EditText editText) {
        // Drops input only when the inserted text is exactly one space or one newline; returning
        // null keeps the input as typed. Pasted text such as "a b" passes, because it is not equal
        // to " ".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces all filters the field had, including one from a maxLength set in the
        // layout.
        editText.setFilters(new InputFilter[]{filter});
    }

}
