/*
 * Lets a teacher pick audio, picture, video or document files, set a title, note, receivers, cover
 * and visibility, and publish them as one of four content kinds chosen by the musictype extra,
 * with the file kind chosen by the type extra. Picked files collect in selectfile, paired with
 * changefile flags and rendered by HomeUploadAdapter, whose selection map drives the rename and
 * delete buttons through upReName. Submitting runs uoloadsub, which validates the form and then
 * starts one upload request per file against the same upload endpoint; a video first has its first
 * frame saved and uploaded so that URL becomes its thumbnail. Each successful upload appends to
 * the media list of the current musictype, and when that list reaches selectfile's size the
 * optional cover is uploaded and then filesSave, HabitSave, StoryFileSave or ScientificSave posts
 * the JSON record and finishes with RESULT_OK. A code 101 from the server clears the stored token
 * and sends the user back to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.HomeUploadAdapter;
import com.braravel.mloong.myteacherdemo.adapter.StoryTypeAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.qqapi.QQUtil;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.GifSizeFilter;
import com.braravel.mloong.myteacherdemo.util.Glide4Engine;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SendFilesBean;
import com.braravel.my_library.model.SendHabitBean;
import com.braravel.my_library.model.SendScientificBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.braravel.my_library.model.StoryTypeBean;
import com.braravel.my_library.model.StudentListBean;
import com.braravel.my_library.model.sendStoryFileBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HomeUploadFilesActivity extends BaseActivity {
    /**
     * Shared player from WlMusic.getInstance(); initDatas only configures it and stops playback
     * that is already running, nothing in this class starts it.
     */
    private WlMusic wlMusic;
    /**
     * Request code for FileFragmentActivity picks of audio and documents; onActivityResult matches
     * the literal 10010 rather than this field, so changing the value here alone stops those
     * results from being handled.
     */
    private int REQUEST_CODE_SELECT = 10010;
    /**
     * Request code for Matisse picks of pictures and videos; onActivityResult matches it as the
     * literal 10012.
     */
    private int REQUEST_CODE_SELECTS = 10012;
    private int REQUEST_CODE_SHIPSELECT = 10013;
    /**
     * Request code for ReceiverPeopleActivity; onActivityResult matches it as the literal 10011
     * and rebuilds the receiver lists from the returned "check" extra.
     */
    private int REQUEST_CODE_RECEIVER = 10011;
    /**
     * Request code for the cover picker; its result is handled after the RESULT_OK switch and
     * needs only non-null data, not a RESULT_OK code.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Content kind from the launching intent, compared against "1" to "4"; it decides which form
     * rows show in initDatas, which media list the upload callbacks fill, which validation
     * uoloadsub applies and which save method posts the record.
     */
    private String musictype;
    /**
     * Story type options parsed in getStoryType; it stays null until that request answers with
     * code 0, and the story type popup refuses to open while it is null.
     */
    private StoryTypeBean storyTypeBean;
    private PopupWindow popupWindow;
    private PopupWindow renamepopupWindow;
    private PopupWindow subpopupWindow;
    /**
     * File kind from the launching intent, "1" to "4" with labels audio, picture, video and
     * document; it picks the picker, the size warning, the video-only frame step and the numeric
     * type sent by the save methods.
     */
    private String type;
    private HomeUploadAdapter homeUploadAdapter;
    /**
     * Ordered list of picked files; an entry's index plus one becomes its upload sort value, and
     * an upload round is complete once the current media list holds as many entries as this list.
     */
    private ArrayList<FileInfos> selectfile = new ArrayList<>();
    /**
     * One int flag per picked file, appended as 0 next to each new entry and handed to the
     * adapter; the delete handler removes one flag per deleted file so its length keeps following
     * selectfile.
     */
    private ArrayList<Integer> changefile = new ArrayList<>();
    private LinkedTreeMap uploadmap = new LinkedTreeMap<>();
    private StoryTypeAdapter adapter;
    private Dialog bottomDialog;
    private String stroryname;
    private int storyType;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String flow;
    /**
     * Classes returned by ReceiverPeopleActivity; classes with no students are dropped before
     * receivers are built.
     */
    private List<StudentListBean.DataBean.OptionsBean> check;
    /**
     * Reused user list for the single-class case of musictype "1"; it is cleared before refilling
     * and becomes that receiver's users.
     */
    private ArrayList<SendFilesBean.ReceiversBean.UsersBean> users = new ArrayList<>();
    /**
     * Same as users, for musictype "2".
     */
    private ArrayList<SendHabitBean.ReceiversBean.UsersBean> habitusers = new ArrayList<>();
    /**
     * Uploaded media for musictype "1"; cleared at the start of each submit and filled by upload
     * callbacks until it matches selectfile's size.
     */
    private ArrayList<SendFilesBean.MediasBean> medias = new ArrayList<>();
    /**
     * Uploaded media for musictype "2", with the same fill and completion rule as medias.
     */
    private ArrayList<SendHabitBean.MediasBean> habitmedias = new ArrayList<>();
    /**
     * Uploaded media for musictype "3", with the same fill and completion rule as medias.
     */
    private ArrayList<sendStoryFileBean.MediasBean> storymedias = new ArrayList<>();
    /**
     * Uploaded media for musictype "4", with the same fill and completion rule as medias.
     */
    private ArrayList<SendScientificBean.MediasBean> scientificmedias = new ArrayList<>();
    /**
     * Receiver groups sent by filesSave, one per class with students; rebuilt from scratch on each
     * receiver pick.
     */
    private ArrayList<SendFilesBean.ReceiversBean> receiversBeanArrayList = new ArrayList<>();
    /**
     * Receiver groups sent by HabitSave, built the same way as receiversBeanArrayList.
     */
    private ArrayList<SendHabitBean.ReceiversBean> habitreceiversArrayList = new ArrayList<>();
    /**
     * Local paths from the cover picker; only the first entry is displayed and uploaded, and an
     * empty list means no cover is sent.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * URL returned by coverSave for the uploaded cover; the save methods read it only when images
     * is non-empty.
     */
    private String CoverUrl;
    /**
     * Thumbnail URL returned by coverSave for the uploaded cover, used together with CoverUrl.
     */
    private String thumbnails;
    /**
     * Files the adapter reports through Exceed(); while it holds anything uoloadsub refuses to
     * upload and shows a notice instead.
     */
    private List<FileInfos> exceedlist = new ArrayList<>();
    /**
     * Visibility scope: 0 until getClassList answers, then 1, 2 or 3 as set by the visibility
     * popup or by getClassList's default; sent only by StoryFileSave and ScientificSave.
     */
    private int scop = 0;
    /**
     * Set by getClassList when the teacher has at least one class; it decides whether the class
     * option is shown in the visibility popup.
     */
    private boolean haveClass = false;
    /**
     * ButterKnife fills these views in onCreate through ButterKnife.bind.
     */
    @BindView(R.id.tell_back)
    RelativeLayout tellBack;
    @BindView(R.id.ima_cancle)
    ImageView imaCancle;
    @BindView(R.id.tx_musictype)
    TextView txMusictype;
    @BindView(R.id.tx_filestype)
    TextView txFilestype;
    @BindView(R.id.tx_warning)
    TextView txWarning;
    @BindView(R.id.edi_title)
    EditText ediTitle;
    @BindView(R.id.tx_number)
    TextView txNumber;
    @BindView(R.id.tx_storytype)
    TextView txStorytype;
    @BindView(R.id.tx_sub)
    TextView txSub;
    @BindView(R.id.re_receiverpeople)
    RelativeLayout reReceiverpeople;
    @BindView(R.id.re_picture)
    RelativeLayout rePicture;
    @BindView(R.id.re_type)
    RelativeLayout reType;
    @BindView(R.id.re_sub)
    RelativeLayout reSub;
    @BindView(R.id.tx_receiver)
    TextView txReceiver;
    @BindView(R.id.tx_selectsub)
    TextView txSelectsub;
    @BindView(R.id.ima_cover)
    ImageView imaCover;
    @BindView(R.id.tx_delete)
    TextView txDelete;
    @BindView(R.id.tx_rename)
    TextView txRename;
    @BindView(R.id.edi_remake)
    EditText ediRemake;
    @BindView(R.id.recy_files)
    RecyclerView recyFiles;
    @BindView(R.id.lin_selectype)
    LinearLayout linSelectype;
    @BindView(R.id.tx_selectype)
    TextView txSelectype;
    @BindView(R.id.ima_rename)
    ImageView imaRename;
    @BindView(R.id.lin_rename)
    LinearLayout linRename;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    @BindView(R.id.lin_delete)
    LinearLayout linDelete;
    @BindView(R.id.fra_title)
    FrameLayout fraTitle;

    @Override

    protected int setLayout() {
        // The same layout is inflated again, unattached, by each popup to pass as the parent view
        // to showAtLocation.
        return R.layout.activity_homefiles;
    }

    @Override
    protected void initDatas() {
        // Lays out the form from the two intent extras: musictype decides the title and which of
        // the receiver, story type, visibility and cover rows show, and type decides the file
        // label, size warning and picker text.
        Intent intents = new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg", "2");
        // The "wyq" preferences are shared state for the whole class: token, schoolId, id and flow
        // are read from them, and expiry handling clears the token and sets isFirstLogin.
        sp = this.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // 创建WlMusic
        wlMusic = WlMusic.getInstance();
        // 设置是否返回PCM数据
        wlMusic.setCallBackPcmData(false);
        // 设置是否返回可视化数据
        wlMusic.setShowPCMDB(false);
        // 设置是否循环播放
        wlMusic.setPlayCircle(false);
        // 设置播放速度
        wlMusic.setPlaySpeed(1.0f);
        // 设置播放音调
        wlMusic.setPlayPitch(1.0f);
        // 设置播放声道
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        // 设置重采样的采样率
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // Stops any playback still running on the shared player when this screen opens.
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        Intent intent = getIntent();
        musictype = intent.getStringExtra("musictype");
        type = intent.getStringExtra("type");
        // For example musictype "3" hides the receiver row, shows story type, visibility and cover
        // rows, and requests the story type list; an unmatched value leaves every row as the
        // layout defines it.
        if (musictype.equals("1")) {
            txMusictype.setText("今日任务");
            reReceiverpeople.setVisibility(View.VISIBLE);
            reType.setVisibility(View.GONE);
            reSub.setVisibility(View.GONE);
            rePicture.setVisibility(View.GONE);
        } else if (musictype.equals("2")) {
            txMusictype.setText("习惯培养");
            reReceiverpeople.setVisibility(View.VISIBLE);
            reType.setVisibility(View.GONE);
            reSub.setVisibility(View.GONE);
            rePicture.setVisibility(View.VISIBLE);
        } else if (musictype.equals("3")) {
            txMusictype.setText("幼儿故事");
            reReceiverpeople.setVisibility(View.GONE);
            reType.setVisibility(View.VISIBLE);
            reSub.setVisibility(View.VISIBLE);
            rePicture.setVisibility(View.VISIBLE);

            // Story types are fetched only for musictype "3", the one case where the story type
            // row is visible.
            getStoryType();
        } else if (musictype.equals("4")) {
            txMusictype.setText("科学育儿");
            reReceiverpeople.setVisibility(View.GONE);
            reType.setVisibility(View.GONE);
            reSub.setVisibility(View.VISIBLE);
            rePicture.setVisibility(View.VISIBLE);
        }
        // The size limits in the warning text are display only; the picker filters for pictures
        // and videos carry their own limits.
        if (type.equals("1")) {
            txFilestype.setText("音频");
            txWarning.setText("音频最大10M，超过无法上传");
            txSelectype.setText("选择音频");
        } else if (type.equals("2")) {
            txFilestype.setText("图片");
            txWarning.setText("图片最大5M，超过无法上传");
            txSelectype.setText("选择图片");
        } else if (type.equals("3")) {
            txFilestype.setText("视频");
            txWarning.setText("视频最大50M，超过无法上传");
            txSelectype.setText("选择视频");
        } else if (type.equals("4")) {
            txFilestype.setText("文档");
            txWarning.setText("文档最大10M，超过无法上传");
            txSelectype.setText("选择文档");
        }
        // Runs for every musictype; it sets scop and the visibility label even when that row is
        // hidden, but filesSave and HabitSave never send scop.
        getClassList();
    }

    @Override
    protected void processLogic() {
        // No adapter exists yet; recyFiles gets one only after the first successful pick in
        // onActivityResult.
        selectfile.clear();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyFiles.setLayoutManager(manager);
        recyFiles.setHasFixedSize(true);
        recyFiles.setNestedScrollingEnabled(false);
        click();
        // Rename and delete start disabled because nothing is selected; upReName enables them once
        // the adapter reports a selection.
        linRename.setFocusable(false);
        linRename.setClickable(false);
        linDelete.setFocusable(false);
        linDelete.setClickable(false);
    }

    private void click() {
        /*点击返回*/
        tellBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /*输入字数*/
        ediRemake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current note length against 100, for example "37/100"; the count is
                // display only and is not enforced here.
                txNumber.setText(editable.length() + "/100");
            }
        });
        /*接收人*/
        reReceiverpeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the class and student chooser; its "check" extra comes back under request
                // 10011.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(HomeUploadFilesActivity.this, ReceiverPeopleActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_RECEIVER);
                }
            }
        });
        /*封面选择*/
        imaCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection with camera allowed; the chosen path arrives in the
                // "select_result" list under REQUEST_CODE.
                ImageSelector.builder()
                        //使用相机
                        .useCamera(true)
                        //单选
                        .setSingle(true)
                        //查看大图，最多选择一张
                        .setViewImage(true).setMaxSelectCount(1)
                        //开启选择器
                        .start(HomeUploadFilesActivity.this, REQUEST_CODE);
            }
        });
        /*清除封面*/
        imaCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying images is what makes the save methods omit cover fields and lets the
                // upload callbacks skip coverSave.
                images.clear();
                Glide.with(HomeUploadFilesActivity.this).load(R.mipmap.jygy_mrfm).into(imaCover);
                imaCancle.setVisibility(View.GONE);
            }
        });
        /*故事类型*/
        reType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the story type list from getStoryType; until it arrives the click does
                // nothing.
                if (!NoDoubleClickUtils.isDoubleClick() && storyTypeBean != null) {
                    View contentView = LayoutInflater.from(HomeUploadFilesActivity.this).inflate(R.layout.item_storytype, null);
                    popupWindow = new PopupWindow(HomeUploadFilesActivity.this);
                    popupWindow.setContentView(contentView);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A background drawable is set together with outside-touchable so that a touch
                    // outside the popup dismisses it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Dims the activity window while the popup is open; the dismiss listener
                    // restores alpha 1 whichever way the popup closes.
                    setBackgroundAlpha(HomeUploadFilesActivity.this, 0.5f);
                    popupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    View rootView = LayoutInflater.from(HomeUploadFilesActivity.this).inflate(R.layout.activity_homefiles, null);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                    GridView provincelist = (GridView) contentView.findViewById(R.id.recy_storytype);
                    provincelist.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                    LinearLayout linSub = (LinearLayout) contentView.findViewById(R.id.lin_sub);
                    // The adapter is built over the fetched options, so a grid position maps
                    // directly to an option index.
                    adapter = new StoryTypeAdapter(HomeUploadFilesActivity.this, storyTypeBean.getData().getOptions());
                    provincelist.setAdapter(adapter);
                    provincelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A tap only marks the option and records name and id in fields; the
                            // label changes only on confirm, and the fields keep the choice for
                            // the next opening.
                            adapter.changeState(position);
                            stroryname = storyTypeBean.getData().getOptions().get(position).getName();
                            storyType = storyTypeBean.getData().getOptions().get(position).getId();
                        }
                    });
                    /**
                     * 取消事件
                     */
                    linCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeUploadFilesActivity.setBackgroundAlpha(HomeUploadFilesActivity.this, 1f);
                            popupWindow.dismiss();
                        }
                    });
                    /**
                     * 确定事件
                     */
                    linSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming without tapping any option picks the first option, so
                            // stroryname and storyType are set before txStorytype is written.
                            if (stroryname == null || stroryname.isEmpty()) {
                                stroryname = storyTypeBean.getData().getOptions().get(0).getName();
                                storyType = storyTypeBean.getData().getOptions().get(0).getId();
                            }
                            txStorytype.setText(stroryname);
                            HomeUploadFilesActivity.setBackgroundAlpha(HomeUploadFilesActivity.this, 1f);
                            popupWindow.dismiss();
                        }
                    });
                    /**
                     * 关闭时恢复背景透明度
                     */
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            HomeUploadFilesActivity.setBackgroundAlpha(HomeUploadFilesActivity.this, 1f);
                        }
                    });
                }
            }
        });
        /*发布平台*/
        reSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the visibility chooser fresh on each open; the current scop decides which
                // option is highlighted.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    View contentView = LayoutInflater.from(HomeUploadFilesActivity.this).inflate(R.layout.item_sub, null);
                    subpopupWindow = new PopupWindow(HomeUploadFilesActivity.this);
                    subpopupWindow.setContentView(contentView);
                    subpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    subpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    subpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    setBackgroundAlpha(HomeUploadFilesActivity.this, 0.5f);
                    subpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                    subpopupWindow.setTouchable(true);
                    subpopupWindow.setFocusable(true);
                    subpopupWindow.setOutsideTouchable(true);
                    View rootView = LayoutInflater.from(HomeUploadFilesActivity.this).inflate(R.layout.activity_homefiles, null);
                    subpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    LinearLayout allRange = (LinearLayout) contentView.findViewById(R.id.all_range);
                    TextView tx_all_range = (TextView) contentView.findViewById(R.id.tx_all_range);
                    LinearLayout gardenRange = (LinearLayout) contentView.findViewById(R.id.garden_range);
                    TextView tx_garden_range = (TextView) contentView.findViewById(R.id.tx_garden_range);
                    TextView tx_garden_ranges = (TextView) contentView.findViewById(R.id.tx_garden_ranges);
                    RelativeLayout classRange = (RelativeLayout) contentView.findViewById(R.id.class_range);
                    TextView tx_class_range = (TextView) contentView.findViewById(R.id.tx_class_range);
                    TextView tx_class_ranges = (TextView) contentView.findViewById(R.id.tx_class_ranges);
                    LinearLayout cancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                    // The class-only option is offered only when getClassList found at least one
                    // class.
                    if (haveClass) {
                        classRange.setVisibility(View.VISIBLE);
                    } else {
                        classRange.setVisibility(View.GONE);
                    }
                    // Highlights the current choice, for example scop 3 colours both class texts
                    // and greys the rest; scop 0, before getClassList answers, leaves the layout
                    // colours.
                    if (scop == 1) {
                        tx_all_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                    } else if (scop == 2) {
                        tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                    } else if (scop == 3) {
                        tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_class_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                    }

                    // Each option writes the label that uoloadsub checks and the scop value the
                    // story and scientific saves send; dismissing restores the window alpha
                    // through the listener below.
                    allRange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            txSelectsub.setText("平台开放");
                            scop = 1;
                            subpopupWindow.dismiss();
                        }
                    });
                    gardenRange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            txSelectsub.setText("全园可见");
                            scop = 2;
                            subpopupWindow.dismiss();
                        }
                    });
                    classRange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            txSelectsub.setText("本班可见");
                            scop = 3;
                            subpopupWindow.dismiss();
                        }
                    });
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            subpopupWindow.dismiss();
                        }
                    });
                    subpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            HomeUploadFilesActivity.setBackgroundAlpha(HomeUploadFilesActivity.this, 1f);
                        }
                    });
                }
            }
        });
        /*选择文件*/
        linSelectype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is made unclickable while a picker is open and re-enabled in onResume,
                // so a second tap cannot launch another picker.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    linSelectype.setClickable(false);
                    linSelectype.setFocusable(false);
                    // Audio and documents use FileFragmentActivity and return under 10010;
                    // pictures and videos use Matisse and return under 10012.
                    if (type.equals("1")) {
                        Intent intent = new Intent(HomeUploadFilesActivity.this, FileFragmentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putString("load", "home");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    } else if (type.equals("2")) {
                        Matisse.from(HomeUploadFilesActivity.this)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))

                                //是否只显示选择的类型的缩略图，就不会把所有图片展示出来
                                .showSingleMediaType(true)
                                .theme(R.style.Matisse_Zhihu)
                                .countable(true)
                                //最大选择数量
                                .maxSelectable(1000)
                                //图片过滤
                                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                //缩略图期望大小
                                .gridExpectedSize(
                                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))

                                //设置方向为 unspecified
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                //缩略图的相对大小
                                .thumbnailScale(0.85f)
                                //设置要使用的图像引擎
                                .imageEngine(new Glide4Engine())
                                //允许拍照
                                .capture(true)
                                .captureStrategy(
                                        new CaptureStrategy(true, "Teacher.PhotoPicker"))
                                .forResult(REQUEST_CODE_SELECTS);
                    } else if (type.equals("3")) {
                        Matisse.from(HomeUploadFilesActivity.this)
                                .choose(MimeType.of(MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP, MimeType.AVI))

                                //是否只显示选择的类型的缩略图，就不会把所有图片展示出来
                                .showSingleMediaType(true)
                                .theme(R.style.Matisse_Zhihu)
                                .countable(true)
                                //最大选择数量为9
                                .maxSelectable(9)
                                //文件过滤
                                .addFilter(new GifSizeFilter(320, 320, 50 * Filter.K * Filter.K))
                                //缩略图期望大小
                                .gridExpectedSize(
                                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))

                                //设置方向为 unspecified
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                //缩略图的相对大小
                                .thumbnailScale(0.85f)
                                //设置要使用的图像引擎
                                .imageEngine(new Glide4Engine())
                                //不允许拍摄
                                .capture(false)
                                .captureStrategy(
                                        new CaptureStrategy(true, "Teacher.PhotoPicker"))
                                .forResult(REQUEST_CODE_SELECTS);
                    } else if (type.equals("4")) {
                        Intent intent = new Intent(HomeUploadFilesActivity.this, FileFragmentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putString("load", "home");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                }
            }
        });
        /*重命名*/
        linRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename works on the single selected file; upReName enables this row only when
                // exactly one entry is selected.
                View contentView = LayoutInflater.from(HomeUploadFilesActivity.this).inflate(R.layout.item_rename, null);
                renamepopupWindow = new PopupWindow(HomeUploadFilesActivity.this);
                renamepopupWindow.setContentView(contentView);
                renamepopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // The rename popup has a fixed height of 340dp converted to pixels for this
                // screen.
                renamepopupWindow.setHeight(DensityUtils.dp2px(HomeUploadFilesActivity.this, 340));
                setBackgroundAlpha(HomeUploadFilesActivity.this, 0.5f);
                renamepopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                renamepopupWindow.setFocusable(true);
                renamepopupWindow.setBackgroundDrawable(new BitmapDrawable());
                renamepopupWindow.setTouchable(true);
                renamepopupWindow.setOutsideTouchable(true);
                View rootView = LayoutInflater.from(HomeUploadFilesActivity.this).inflate(R.layout.activity_homefiles, null);
                renamepopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

                LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                LinearLayout linsub = (LinearLayout) contentView.findViewById(R.id.lin_sub);
                final EditText ediRename = (EditText) contentView.findViewById(R.id.edi_rename);
                /**
                 * 取消事件
                 */
                linCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        renamepopupWindow.dismiss();
                    }
                });
                /**
                 * 确定事件
                 */
                linsub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty name does nothing and leaves the popup open.
                        if (!ediRename.getText().toString().isEmpty()) {
                            // The loop leaves numbers at the last key of the selection map; with
                            // one selected entry that is its only key.
                            HashMap<Integer, FileInfos> selectmap = homeUploadAdapter.Select();
                            Integer numbers = null;
                            for (Integer number : selectmap.keySet()) {
                                numbers = number;
                            }
                            // The replacement carries the new name plus path, time and size of the
                            // old entry; no other field of the old entry is copied.
                            FileInfos reinfo = new FileInfos();
                            reinfo.setFileName(ediRename.getText().toString());
                            if (selectmap.get(numbers).getFilePath() != null) {
                                reinfo.setFilePath(selectmap.get(numbers).getFilePath());
                            }
                            if (selectmap.get(numbers).getTime() != null) {
                                reinfo.setTime(selectmap.get(numbers).getTime());
                            }
                            reinfo.setFileSize(selectmap.get(numbers).getFileSize());
                            // The old entry is removed from selectfile by equality and the new one
                            // inserted at the index given by the map key, so selectfile and the
                            // selection map refer to the same object.
                            selectfile.remove(selectmap.get(numbers));
                            selectfile.add(numbers, reinfo);
                            homeUploadAdapter.Select().remove(selectmap.get(numbers));
                            homeUploadAdapter.Select().put(numbers, reinfo);
                            homeUploadAdapter.notifyDataSetChanged();
                            // 隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) ediRename.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ediRename.getWindowToken(), 0);
                            renamepopupWindow.dismiss();
                        }
                    }
                });
                /**
                 * 关闭时恢复背景透明度
                 */
                renamepopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        HomeUploadFilesActivity.setBackgroundAlpha(HomeUploadFilesActivity.this, 1f);
                    }
                });
            }
        });
        /*删除*/
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each selected entry the file leaves exceedlist and selectfile by equality,
                // and one changefile flag is removed from the end.
                for (Integer number : homeUploadAdapter.Select().keySet()) {
                    exceedlist.remove(homeUploadAdapter.Select().get(number));
                    selectfile.remove(homeUploadAdapter.Select().get(number));
                    // Removing from the end keeps changefile as long as selectfile; the remaining
                    // flags are then reset to 0.
                    changefile.remove(changefile.size() - 1);
                    if (!changefile.isEmpty()) {
                        for (int i = 0; i < changefile.size(); i++) {
                            changefile.set(i, 0);
                        }
                    }
                }
                // Deleted files were dropped from exceedlist above, and it is refilled when the
                // adapter is rebuilt after the next pick. The selection map is cleared as well.
                homeUploadAdapter.Select().clear();
                homeUploadAdapter.notifyDataSetChanged();
                // The selection map was just cleared, so this branch runs after a delete and greys
                // out both buttons.
                if (homeUploadAdapter.Select().isEmpty()) {
                    imaRename.setBackgroundResource(R.mipmap.jrrw_cmm_bkdj_icon);
                    txRename.setTextColor(Color.parseColor("#BABDC2"));
                    linRename.setFocusable(false);
                    linRename.setClickable(false);
                    imaDelete.setBackgroundResource(R.mipmap.jrrw_sc_bkd_icon);
                    txDelete.setTextColor(Color.parseColor("#BABDC2"));
                    linDelete.setFocusable(false);
                    linDelete.setClickable(false);
                }
            }
        });
        /*提交*/
        txSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // When getAPNType returns anything other than 1, upload goes ahead only if the
                    // stored flow value is "2"; otherwise popupWindow5 asks first, and its confirm
                    // button stores "2" so the question is not asked again.
                    flow = sp.getString("flow", "");
                    if (NetStateUtils.getAPNType(HomeUploadFilesActivity.this) != 1) {
                        if (flow.equals("2")) {
                            uoloadsub();
                        } else {
                            popupWindow5("您处于非Wi-Fi网络环境请关注流量消耗");
                        }
                    } else {
                        uoloadsub();
                    }
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Picker results are processed only for RESULT_OK; the cover result below is checked
        // separately and only needs non-null data.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    // New files are appended after earlier picks with a 0 flag each; the same file
                    // picked twice appears twice.
                    ArrayList<FileInfos> selectfiles = data.getParcelableArrayListExtra("selectfile");
                    if (selectfiles != null && !selectfiles.isEmpty()) {
                        for (FileInfos info : selectfiles) {
                            selectfile.add(info);
                            changefile.add(0);
                        }
                    }
                    // selectfile is a field initialised at declaration, so this block runs on each
                    // 10010 result: a new adapter is built over the whole list and exceedlist is
                    // replaced by that adapter's Exceed list.
                    if (selectfile != null || !selectfile.isEmpty()) {
                        homeUploadAdapter = new HomeUploadAdapter(HomeUploadFilesActivity.this, selectfile, type, changefile);
                        recyFiles.setAdapter(homeUploadAdapter);
                        exceedlist = homeUploadAdapter.Exceed();
                    }
                    break;
                case 10011:
                    // Classes with no students are dropped first, so an empty class adds neither a
                    // receiver group nor a name.
                    check = (List<StudentListBean.DataBean.OptionsBean>) data.getSerializableExtra("check");
                    Iterator<StudentListBean.DataBean.OptionsBean> it = check.iterator();
                    while (it.hasNext()) {
                        if (it.next().getStudentBaseBOS().isEmpty()) {
                            it.remove();
                        }

                    }
                    // Receiver groups are rebuilt from scratch on each return from the chooser,
                    // replacing earlier picks.
                    String receiverNames = "";
                    receiversBeanArrayList.clear();
                    habitreceiversArrayList.clear();
                    // With no class left the name text becomes empty, which uoloadsub reads as no
                    // receivers chosen for musictype "1" and "2".
                    if (check.size() == 0) {
                        receiverNames = "";
                    } else if (check.size() == 1) {
                        users.clear();
                        habitusers.clear();
                        if (musictype.equals("1")) {
                            SendFilesBean.ReceiversBean receiversBean = new SendFilesBean.ReceiversBean();
                            receiversBean.setKlassId(check.get(0).getId());
                            // The school id comes from preferences as a string and is parsed to an
                            // int for each receiver group.
                            receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                            for (int i = 0; i < check.get(0).getStudentBaseBOS().size(); i++) {
                                SendFilesBean.ReceiversBean.UsersBean usersBean = new SendFilesBean.ReceiversBean.UsersBean();
                                usersBean.setAvatarUrl(check.get(0).getStudentBaseBOS().get(i).getHeadUrl());
                                usersBean.setUserId(check.get(0).getStudentBaseBOS().get(i).getId());
                                usersBean.setUserName(check.get(0).getStudentBaseBOS().get(i).getName());
                                receiverNames += check.get(0).getStudentBaseBOS().get(i).getName() + "、";
                                users.add(usersBean);
                            }
                            receiversBean.setUsers(users);
                            receiversBeanArrayList.add(receiversBean);
                        } else if (musictype.equals("2")) {
                            SendHabitBean.ReceiversBean receiversBean = new SendHabitBean.ReceiversBean();
                            receiversBean.setKlassId(check.get(0).getId());
                            receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                            for (int i = 0; i < check.get(0).getStudentBaseBOS().size(); i++) {
                                SendHabitBean.ReceiversBean.UsersBean usersBean = new SendHabitBean.ReceiversBean.UsersBean();
                                usersBean.setAvatarUrl(check.get(0).getStudentBaseBOS().get(i).getHeadUrl());
                                usersBean.setUserId(check.get(0).getStudentBaseBOS().get(i).getId());
                                usersBean.setUserName(check.get(0).getStudentBaseBOS().get(i).getName());
                                receiverNames += check.get(0).getStudentBaseBOS().get(i).getName() + "、";
                                habitusers.add(usersBean);
                            }
                            receiversBean.setUsers(habitusers);
                            habitreceiversArrayList.add(receiversBean);
                        }
                    } else {
                        // With several classes each group gets its own new user list, unlike the
                        // single-class case, which reuses the users or habitusers field.
                        if (musictype.equals("1")) {
                            for (int i = 0; i < check.size(); i++) {
                                SendFilesBean.ReceiversBean receiversBean = new SendFilesBean.ReceiversBean();
                                receiversBean.setKlassId(check.get(i).getId());
                                receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                                ArrayList<SendFilesBean.ReceiversBean.UsersBean> userIds = new ArrayList<>();
                                for (int j = 0; j < check.get(i).getStudentBaseBOS().size(); j++) {
                                    SendFilesBean.ReceiversBean.UsersBean usersBean = new SendFilesBean.ReceiversBean.UsersBean();
                                    usersBean.setAvatarUrl(check.get(i).getStudentBaseBOS().get(j).getHeadUrl());
                                    usersBean.setUserId(check.get(i).getStudentBaseBOS().get(j).getId());
                                    usersBean.setUserName(check.get(i).getStudentBaseBOS().get(j).getName());
                                    receiverNames += check.get(i).getStudentBaseBOS().get(j).getName() + "、";
                                    userIds.add(usersBean);
                                }
                                receiversBean.setUsers(userIds);
                                receiversBeanArrayList.add(receiversBean);
                            }
                        } else if (musictype.equals("2")) {
                            for (int i = 0; i < check.size(); i++) {
                                SendHabitBean.ReceiversBean receiversBean = new SendHabitBean.ReceiversBean();
                                receiversBean.setKlassId(check.get(i).getId());
                                receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                                ArrayList<SendHabitBean.ReceiversBean.UsersBean> habituserIds = new ArrayList<>();
                                for (int j = 0; j < check.get(i).getStudentBaseBOS().size(); j++) {
                                    SendHabitBean.ReceiversBean.UsersBean usersBean = new SendHabitBean.ReceiversBean.UsersBean();
                                    usersBean.setAvatarUrl(check.get(i).getStudentBaseBOS().get(j).getHeadUrl());
                                    usersBean.setUserId(check.get(i).getStudentBaseBOS().get(j).getId());
                                    usersBean.setUserName(check.get(i).getStudentBaseBOS().get(j).getName());
                                    receiverNames += check.get(i).getStudentBaseBOS().get(j).getName() + "、";
                                    habituserIds.add(usersBean);
                                }
                                receiversBean.setUsers(habituserIds);
                                habitreceiversArrayList.add(receiversBean);
                            }
                        }
                    }
                    // 去掉末尾的分隔符
                    if (receiverNames.length() > 0) {
                        // Drops the trailing separator, for example "Amy、Ben、" becomes "Amy、Ben".
                        receiverNames = receiverNames.substring(0, receiverNames.length() - 1);
                    }
                    // uoloadsub uses this text, not the receiver lists, to decide whether
                    // receivers were chosen.
                    txReceiver.setText(receiverNames);
                    break;
                case 10012:
                    // Each returned URI is turned into a FileInfos with path, file name and size;
                    // missing files and unresolved paths are skipped.
                    for (int i = 0; i < Matisse.obtainResult(data).size(); i++) {
                        // URIs whose text does not end in a picture extension, including content
                        // URIs and videos, are resolved through getFilePathByUri.
                        if (!Matisse.obtainResult(data).get(i).toString().endsWith(".jpg") && !Matisse.obtainResult(data).get(i).toString().endsWith(".png") &&
                                !Matisse.obtainResult(data).get(i).toString().endsWith(".gif") && !Matisse.obtainResult(data).get(i).toString().endsWith(".jpeg") &&
                                !Matisse.obtainResult(data).get(i).toString().endsWith(".JPG") && !Matisse.obtainResult(data).get(i).toString().endsWith(".PNG") &&
                                !Matisse.obtainResult(data).get(i).toString().endsWith(".JPEG") && !Matisse.obtainResult(data).get(i).toString().endsWith(".GIF")) {
                            String path = getFilePathByUri(HomeUploadFilesActivity.this, Matisse.obtainResult(data).get(i));
                            if (path == null) {
                                continue;
                            }
                            File f = new File(path);
                            if (f.exists()) {
                                try {
                                    FileInfos info = new FileInfos();
                                    info.setFilePath(path);
                                    info.setFileName(f.getName());
                                    info.setFileSize(f.length());
                                    selectfile.add(info);
                                    changefile.add(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // For URIs ending in a picture extension the file path is the URI path
                            // with its first 15 characters removed.
                            String path = Matisse.obtainResult(data).get(i).getPath().substring(15, Matisse.obtainResult(data).get(i).getPath().length() + 0);
                            File f = new File(path);
                            if (f.exists()) {
                                try {
                                    FileInfos info = new FileInfos();
                                    info.setFilePath(path);
                                    info.setFileName(f.getName());
                                    info.setFileSize(f.length());
                                    selectfile.add(info);
                                    changefile.add(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // selectfile is never null here, so the adapter is rebuilt over the whole list
                    // after each Matisse result and exceedlist is replaced by its Exceed list.
                    if (selectfile != null || !selectfile.isEmpty()) {
                        homeUploadAdapter = new HomeUploadAdapter(HomeUploadFilesActivity.this, selectfile, type, changefile);
                        recyFiles.setAdapter(homeUploadAdapter);
                        exceedlist = homeUploadAdapter.Exceed();
                    }
                    break;
            }
        }
        // Paths are appended to images, and only the first entry is shown and later uploaded as
        // the cover.
        if (requestCode == REQUEST_CODE && data != null) {
            imaCancle.setVisibility(View.VISIBLE);
            images.addAll(data.getStringArrayListExtra("select_result"));
            Glide.with(HomeUploadFilesActivity.this).load(new File(images.get(0))).into(imaCover);
        }
    }

    private void getStoryType() {
        // Loads the story type options; the result is only stored, the popup reads it when opened.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.storytypelist, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A body that does not start with the code prefix is treated like a
                        // network failure; each callback in this class makes the same check before
                        // parsing.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                storyTypeBean = gson.fromJson(result, StoryTypeBean.class);
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 查看是否有选择的
     */
    public void upReName() {
        Log.e("homeUploadAdapter", homeUploadAdapter.Select().toString());
        // Delete needs at least one selected entry and rename exactly one; two or more selections
        // enable delete and grey out rename.
        if (homeUploadAdapter.Select() != null && !homeUploadAdapter.Select().isEmpty()) {
            imaDelete.setBackgroundResource(R.mipmap.jrrw_sc_icon);
            txDelete.setTextColor(Color.parseColor("#535353"));
            linDelete.setFocusable(true);
            linDelete.setClickable(true);
            if (homeUploadAdapter.Select().size() > 1) {
                imaRename.setBackgroundResource(R.mipmap.jrrw_cmm_bkdj_icon);
                txRename.setTextColor(Color.parseColor("#BABDC2"));
                linRename.setFocusable(false);
                linRename.setClickable(false);
            } else if (homeUploadAdapter.Select().size() == 1) {
                imaRename.setBackgroundResource(R.mipmap.jrrw_cmm_icon);
                txRename.setTextColor(Color.parseColor("#535353"));
                linRename.setFocusable(true);
                linRename.setClickable(true);
            }
        } else {
            imaRename.setBackgroundResource(R.mipmap.jrrw_cmm_bkdj_icon);
            txRename.setTextColor(Color.parseColor("#BABDC2"));
            linRename.setFocusable(false);
            linRename.setClickable(false);
            imaDelete.setBackgroundResource(R.mipmap.jrrw_sc_bkd_icon);
            txDelete.setTextColor(Color.parseColor("#BABDC2"));
            linDelete.setFocusable(false);
            linDelete.setClickable(false);
        }
    }

    /**
     * 提交
     */
    public void uoloadsub() {
        // Checks run in order: title, then the rows the current musictype requires, then
        // exceedlist, then that files exist; the first failing check shows its notice and stops
        // the submit.
        if (ediTitle.getText().toString().isEmpty()) {
            popupWindow2("标题不能为空，请输入");
        } else {
            // Musictype "1" and "2" need receivers; "3" needs a story type and visibility; other
            // values need visibility.
            if (musictype.equals("1") || musictype.equals("2")) {
                if (txReceiver.getText().toString().isEmpty()) {
                    popupWindow2("接收人未选择，请选择");
                    return;
                }
            } else if (musictype.equals("3")) {
                if (txStorytype.getText().toString().isEmpty()) {
                    popupWindow2("故事类型未选择，请选择");
                    return;
                } else if (txSelectsub.getText().toString().isEmpty()) {
                    popupWindow2("发布平台未选择，请选择");
                    return;
                }
            } else {
                if (txSelectsub.getText().toString().isEmpty()) {
                    popupWindow2("发布平台未选择，请选择");
                    return;
                }
            }
            // While the adapter reports files in exceedlist nothing is uploaded, even if other
            // files are fine.
            if (exceedlist.size() != 0) {
                popupWindow2("部分文件无法上传");
                Log.e("dsdsds", "" + exceedlist.size());
            } else if (selectfile != null && !selectfile.isEmpty()) {
                // Media lists start empty on each submit, since completion is detected by their
                // size reaching selectfile's size.
                medias.clear();
                habitmedias.clear();
                storymedias.clear();
                scientificmedias.clear();
                // Shows the loading state that the failure paths and the final save response end
                // with loadDiss.
                uploadshowloading();
                // For video each file first gets its first frame read and saved as a PNG, and
                // savePic then starts the two-stage upload.
                if (type.equals("3")) {
                    for (int i = 0; i < selectfile.size(); i++) {
                        String[] arr = selectfile.get(i).getFilePath().split("/");
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(selectfile.get(i).getFilePath());
                        Bitmap videoBitmap = media.getFrameAtTime();
                        try {
                            media.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The frame goes to a Teacher_Pictures folder under external storage,
                        // named "video" plus the current time in milliseconds plus ".png".
                        String videofileName = "video" + System.currentTimeMillis() + ".png";
                        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                        String videofilePath = sdCardPath + File.separator + "Teacher_Pictures" + File.separator + videofileName;
                        // arr's last element is the name part of the path, used as the multipart
                        // file name and for MIME lookup, while the FileInfos name, which may have
                        // been renamed, is sent as the display name; sort is the one-based
                        // position.
                        savePic(videoBitmap, videofilePath, arr[arr.length - 1], selectfile.get(i).getFilePath(), i + 1, selectfile.get(i).getFileName(), videofilePath, videofileName);
                    }
                } else {
                    for (int i = 0; i < selectfile.size(); i++) {
                        String[] arr = selectfile.get(i).getFilePath().split("/");
                        // For example path "/sdcard/Music/a.mp3" at index 0 uploads as "a.mp3"
                        // with sort 1 and the entry's possibly renamed name.
                        upLoad(arr[arr.length - 1], selectfile.get(i).getFilePath(), i + 1, selectfile.get(i).getFileName());
                    }
                }
            } else {
                if (type.equals("1")) {
                    popupWindow2("请选择音频");
                } else if (type.equals("2")) {
                    popupWindow2("请选择图片");
                } else if (type.equals("3")) {
                    popupWindow2("请选择视频");
                } else if (type.equals("4")) {
                    popupWindow2("请选择文档");
                }
            }
        }
    }

    private void upLoad(String fileName, String filePath, int sort, String name) {
        File file = new File(filePath);
        // The MIME type comes from the file name through judgeType, falling back to
        // application/octet-stream.
        MediaType type = MediaType.parse(judgeType(fileName));
        final RequestBody fileBody = RequestBody.create(type, file);
        //创建RequestBody 封装file参数
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", fileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        // Each upload is a multipart form with the file part and a "type" field of "0".
        RequestBody multiBody = mBuilder.addFormDataPart("type", "0")
                .build();
        Request requestPostFile = null;
        try {
            // The same headers are sent on each upload: device id, device, role, stored token, app
            // version name and content type.
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName)
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)//地址
                    .post(multiBody)//添加请求体
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // OkHttp runs these callbacks off the main thread, so UI work and the shared media lists
        // are touched inside runOnUiThread.
        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);

                        Log.i("qingjiatupian", "onFailure: " + e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                                // The response's url and thumbnail become a media entry for the
                                // current musictype, carrying the display name and sort passed in.
                                if (musictype.equals("1")) {
                                    SendFilesBean.MediasBean mediasBean = new SendFilesBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    mediasBean.setThumbnail(bean.getData().getThumbnail());
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    medias.add(mediasBean);
                                    // Uploads finish in arrival order, so the list order may
                                    // differ from selectfile, but sort keeps each file's position;
                                    // with three files the third response to arrive triggers the
                                    // save.
                                    if (medias.size() == selectfile.size()) {
                                        filesSave();
                                    }
                                } else if (musictype.equals("2")) {
                                    SendHabitBean.MediasBean mediasBean = new SendHabitBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    mediasBean.setThumbnail(bean.getData().getThumbnail());
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    habitmedias.add(mediasBean);
                                    if (habitmedias.size() == selectfile.size()) {
                                        // With a cover picked, coverSave uploads it first and then
                                        // calls the matching save; without one the save runs at
                                        // once.
                                        if (images == null || images.isEmpty()) {
                                            HabitSave();
                                        } else {
                                            coverSave(System.currentTimeMillis() + ".jpg", images.get(0));
                                        }

                                    }
                                } else if (musictype.equals("3")) {
                                    sendStoryFileBean.MediasBean mediasBean = new sendStoryFileBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    mediasBean.setThumbnail(bean.getData().getThumbnail());
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    storymedias.add(mediasBean);
                                    if (storymedias.size() == selectfile.size()) {
                                        if (images == null || images.isEmpty()) {
                                            StoryFileSave();
                                        } else {
                                            coverSave(System.currentTimeMillis() + ".jpg", images.get(0));
                                        }
                                    }
                                } else if (musictype.equals("4")) {
                                    SendScientificBean.MediasBean mediasBean = new SendScientificBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    mediasBean.setThumbnail(bean.getData().getThumbnail());
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    scientificmedias.add(mediasBean);
                                    if (scientificmedias.size() == selectfile.size()) {
                                        if (images == null || images.isEmpty()) {
                                            ScientificSave();
                                        } else {
                                            coverSave(System.currentTimeMillis() + ".jpg", images.get(0));
                                        }
                                    }
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });
                                // On a non-zero code the message from the server is shown and the
                                // round stops; the media list never reaches full size, so no save
                                // happens.
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });
            }
        });
    }

    private void videoupLoad(String fileName, String filePath, int sort, String name, String videofilePath, String videofileName) {
        // First stage of a video upload: sends the saved frame PNG, while fileName and filePath of
        // the video itself are passed through to the second stage.
        File file = new File(videofilePath);
        MediaType type = MediaType.parse(judgeType(videofileName));
        final RequestBody fileBody = RequestBody.create(type, file);
        //创建RequestBody 封装file参数
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", videofileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.addFormDataPart("type", "0")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        try {
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(getApplication()))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName)
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)//地址
                    .post(multiBody)//添加请求体
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                                Log.e("fdfdfd", bean.getData().getUrl());
                                // The frame's uploaded URL becomes the thumbnail handed to
                                // videoupLoads.
                                videoupLoads(fileName, filePath, sort, name, bean.getData().getUrl());

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });
            }
        });
    }

    private void videoupLoads(String fileName, String filePath, int sort, String name, String ThumbnailUrl) {
        // Second stage of a video upload: sends the video file and records the frame URL from the
        // first stage as the media thumbnail, then applies the same completion rule as upLoad.
        File file = new File(filePath);
        MediaType type = MediaType.parse(judgeType(fileName));
        final RequestBody fileBody = RequestBody.create(type, file);
        //创建RequestBody 封装file参数
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", fileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.addFormDataPart("type", "0")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        try {
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName)
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)//地址
                    .post(multiBody)//添加请求体
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);

                        Log.i("qingjiatupian", "onFailure: " + e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                                if (musictype.equals("1")) {
                                    SendFilesBean.MediasBean mediasBean = new SendFilesBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    // Unlike upLoad, the thumbnail here is the frame URL passed
                                    // in, not the one in this response.
                                    mediasBean.setThumbnail(ThumbnailUrl);
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    medias.add(mediasBean);
                                    if (medias.size() == selectfile.size()) {
                                        filesSave();
                                    }
                                } else if (musictype.equals("2")) {
                                    SendHabitBean.MediasBean mediasBean = new SendHabitBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    mediasBean.setThumbnail(ThumbnailUrl);
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    habitmedias.add(mediasBean);
                                    if (habitmedias.size() == selectfile.size()) {
                                        if (images == null || images.isEmpty()) {
                                            HabitSave();
                                        } else {
                                            coverSave(System.currentTimeMillis() + ".jpg", images.get(0));
                                        }

                                    }
                                } else if (musictype.equals("3")) {
                                    sendStoryFileBean.MediasBean mediasBean = new sendStoryFileBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    mediasBean.setThumbnail(ThumbnailUrl);
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    storymedias.add(mediasBean);
                                    if (storymedias.size() == selectfile.size()) {
                                        if (images == null || images.isEmpty()) {
                                            StoryFileSave();
                                        } else {
                                            coverSave(System.currentTimeMillis() + ".jpg", images.get(0));
                                        }
                                    }
                                } else if (musictype.equals("4")) {
                                    SendScientificBean.MediasBean mediasBean = new SendScientificBean.MediasBean();
                                    mediasBean.setFileName(name);
                                    mediasBean.setSort(sort);
                                    mediasBean.setThumbnail(ThumbnailUrl);
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    scientificmedias.add(mediasBean);
                                    if (scientificmedias.size() == selectfile.size()) {
                                        if (images == null || images.isEmpty()) {
                                            ScientificSave();
                                        } else {
                                            coverSave(System.currentTimeMillis() + ".jpg", images.get(0));
                                        }
                                    }
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });
            }
        });
    }

    private void coverSave(String filename, String filepath) {
        // Uploads the first cover image under a fresh millisecond-based ".jpg" name, so judgeType
        // sees a ".jpg" name whatever the source file is.
        File file = new File(filepath);
        MediaType type = MediaType.parse(judgeType(filename));
        final RequestBody fileBody = RequestBody.create(type, file);
        //创建RequestBody 封装file参数
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", filename, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.addFormDataPart("type", "0")
                .build();
        Request requestPostFile = null;
        try {
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName)
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)//地址
                    .post(multiBody)//添加请求体
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);

                        Log.i("qingjiatupian", "onFailure: " + e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                                // The cover's URL and thumbnail are kept in fields because the
                                // save methods read them from there.
                                thumbnails = bean.getData().getThumbnail();
                                CoverUrl = bean.getData().getUrl();
                                // Only musictype "2", "3" and "4" reach coverSave; "1" saves
                                // through filesSave without it.
                                if (musictype.equals("2")) {
                                    HabitSave();
                                } else if (musictype.equals("3")) {
                                    StoryFileSave();
                                } else if (musictype.equals("4")) {
                                    ScientificSave();
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Posts the habit record as JSON built from the form, the uploaded habit media and the habit
     * receivers.
     */
    private void HabitSave() {
        SendHabitBean sendHabitBean = new SendHabitBean();
        sendHabitBean.setTaskTitle(ediTitle.getText().toString());
        if (!ediRemake.getText().toString().isEmpty()) {
            sendHabitBean.setDesc(ediRemake.getText().toString());
        }
        // The cover fields are sent only when a cover was picked, in which case coverSave has
        // already set CoverUrl and thumbnails.
        if (images != null && !images.isEmpty()) {
            sendHabitBean.setCoverUrl(CoverUrl);
            sendHabitBean.setThumbnailUrl(thumbnails);
        }
        sendHabitBean.setMedias(habitmedias);
        sendHabitBean.setTaskType(1);
        // The file kind maps to the number the server gets: "1" to 1, "2" to 3, "3" to 2 and "4"
        // to 4, so a picture is sent as 3.
        if (type.equals("1")) {
            sendHabitBean.setType(1);
        } else if (type.equals("2")) {
            sendHabitBean.setType(3);
        } else if (type.equals("3")) {
            sendHabitBean.setType(2);
        } else if (type.equals("4")) {
            sendHabitBean.setType(4);
        }
        sendHabitBean.setReceivers(habitreceiversArrayList);
        Gson gson = new Gson();
        String param = gson.toJson(sendHabitBean);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.habitsave, this, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading state ends before the response is checked, whatever its
                        // outcome.
                        loadDiss();
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast("发布成功！");
                                // On success the screen returns RESULT_OK with an intent naming
                                // HabitTrainingActivity and closes.
                                Intent intent = new Intent(HomeUploadFilesActivity.this, HabitTrainingActivity.class);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    private void StoryFileSave() {
        // Posts the story record as JSON with title, optional note and cover, scope, story type
        // and the uploaded story media.
        sendStoryFileBean sendStoryFileBean = new sendStoryFileBean();
        sendStoryFileBean.setTitle(ediTitle.getText().toString());
        if (!ediRemake.getText().toString().isEmpty()) {
            sendStoryFileBean.setDescription(ediRemake.getText().toString());
        }
        if (images != null && !images.isEmpty()) {
            sendStoryFileBean.setCoverUrl(CoverUrl);
            sendStoryFileBean.setThumbnail(thumbnails);
        }
        // Validation in uoloadsub requires the story type label, which is written only on confirm,
        // so storyType has been set from an option by now.
        sendStoryFileBean.setScop(scop);
        sendStoryFileBean.setStoryType(storyType);
        sendStoryFileBean.setType(1);
        // Same file kind mapping as HabitSave, here sent as fileType.
        if (type.equals("1")) {
            sendStoryFileBean.setFileType(1);
        } else if (type.equals("2")) {
            sendStoryFileBean.setFileType(3);
        } else if (type.equals("3")) {
            sendStoryFileBean.setFileType(2);
        } else if (type.equals("4")) {
            sendStoryFileBean.setFileType(4);
        }
        sendStoryFileBean.setMedias(storymedias);
        Gson gson = new Gson();
        String param = gson.toJson(sendStoryFileBean);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.childstory, this, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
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
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast("发布成功！");
                                Intent intent = new Intent(HomeUploadFilesActivity.this, ChildStoryActivity.class);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    private void ScientificSave() {
        // Posts the scientific record as JSON with title, optional note and cover, scope and the
        // uploaded scientific media; no receivers or story type are sent.
        SendScientificBean sendScientificBean = new SendScientificBean();
        sendScientificBean.setTitle(ediTitle.getText().toString());
        if (!ediRemake.getText().toString().isEmpty()) {
            sendScientificBean.setDescription(ediRemake.getText().toString());
        }
        if (images != null && !images.isEmpty()) {
            sendScientificBean.setCoverUrl(CoverUrl);
            sendScientificBean.setThumbnail(thumbnails);
        }
        sendScientificBean.setScop(scop);
        sendScientificBean.setType(1);
        if (type.equals("1")) {
            sendScientificBean.setFileType(1);
        } else if (type.equals("2")) {
            sendScientificBean.setFileType(3);
        } else if (type.equals("3")) {
            sendScientificBean.setFileType(2);
        } else if (type.equals("4")) {
            sendScientificBean.setFileType(4);
        }
        sendScientificBean.setMedias(scientificmedias);
        Gson gson = new Gson();
        String param = gson.toJson(sendScientificBean);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.childscientific, this, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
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
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast("发布成功！");
                                Intent intent = new Intent(HomeUploadFilesActivity.this, ScientificActivity.class);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the today task record as JSON with the uploaded media and the receivers built for
     * musictype "1".
     */
    private void filesSave() {
        SendFilesBean sendFilesBean = new SendFilesBean();
        sendFilesBean.setTaskTitle(ediTitle.getText().toString());
        if (!ediRemake.getText().toString().isEmpty()) {
            sendFilesBean.setDesc(ediRemake.getText().toString());
        }
        // The cover value is the first entry of images as it stands; this path never calls
        // coverSave.
        if (images != null && !images.isEmpty()) {
            sendFilesBean.setCoverUrl(images.get(0));
        }
        sendFilesBean.setMedias(medias);
        sendFilesBean.setTaskType(1);
        // Same file kind mapping as HabitSave, sent as type.
        if (type.equals("1")) {
            sendFilesBean.setType(1);
        } else if (type.equals("2")) {
            sendFilesBean.setType(3);
        } else if (type.equals("3")) {
            sendFilesBean.setType(2);
        } else if (type.equals("4")) {
            sendFilesBean.setType(4);
        }
        sendFilesBean.setReceivers(receiversBeanArrayList);
        Gson gson = new Gson();
        String param = gson.toJson(sendFilesBean);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.todaytasksave, this, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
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
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast("发布成功！");
                                Intent intent = new Intent(HomeUploadFilesActivity.this, TodayMissionActivity.class);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 获取班级列表，决定默认可见范围
     */
    private void getClassList() {
        // The request URL ends with the teacher id stored under "id"; the result sets the default
        // visibility and whether the class option is offered.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), HomeUploadFilesActivity.this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast is posted only while the activity is not destroyed.
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (HomeUploadFilesActivity.this != null) {
                    // Parsing happens on the callback thread; only the UI updates are posted to
                    // the main thread.
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);
                                    // No classes, or a null class list, makes the default "全园可见"
                                    // with scop 2; at least one class makes it "本班可见" with scop 3.
                                    if (bean.getData().getKlassIdList() == null || bean.getData().getKlassIdList().size() <= 0) {
                                        txSelectsub.setText("全园可见");
                                        scop = 2;
                                        haveClass = false;
                                    } else {
                                        txSelectsub.setText("本班可见");
                                        scop = 3;
                                        haveClass = true;
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(HomeUploadFilesActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private static String judgeType(String path) {
        // Looks up the MIME type by file name in the platform file name map; a name the map does
        // not know gives application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 提示弹窗
     */
    private void popupWindow2(String text) {
        // One-button notice dialog: the cancel button and divider are hidden, leaving a single
        // button that only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("好的");
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The custom view replaces the dialog content after show(), once the dialog window has
        // been set up.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Re-login dialog with a caller-supplied button text and a single button.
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cannot be cancelled with back or an outside touch, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky MessageEvent "succeed" for subscribers
                // registered later, and closes this screen.
                startActivity(new Intent(HomeUploadFilesActivity.this, NavActivity.class));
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

    private void popupWindow5(String text) {
        // Mobile-data confirmation with two buttons, built with the platform AlertDialog rather
        // than the support one.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("使用流量发布");
        btn_cancel.setText("关闭");
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores flow "2" before submitting, so later submits skip this question.
                editor.putString("flow", "2").commit();
                uoloadsub();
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
     * Sets window alpha and toggles the dim flag: 1 clears FLAG_DIM_BEHIND and any other value,
     * such as the 0.5 the popups use, adds it.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Turns a picker URI into a file path, returning null when no branch matches.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        String path = null;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String[] split;
        String type;
        // Document URIs from API 19 on are split by provider: external storage, downloads and
        // media documents each resolve differently.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (QQUtil.isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                split = docId.split(":");
                type = split[0];
                // For example document id "primary:DCIM/a.jpg" gives the external storage
                // directory plus "/DCIM/a.jpg"; ids of other volumes fall through to the final
                // null.
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return path;
                }
            } else if (QQUtil.isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a long and appended to the public
                // downloads URI before the data column is read.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                path = QQUtil.getDataColumn(context, contentUri, null, null);
                return path;
            } else if (QQUtil.isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                split = docId.split(":");
                type = split[0];
                Uri contentUri = null;
                // The part before the colon picks the MediaStore table and the part after it is
                // queried as _id, for example "image:42" queries the image table for id 42.
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                path = QQUtil.getDataColumn(context, contentUri, selection, selectionArgs);
                return path;
            }
        } else {
            // A content URI from Google Photos yields its last path segment; other content URIs go
            // through the data column query.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = QQUtil.isGooglePhotosUri(uri) ? uri.getLastPathSegment() : QQUtil.getDataColumn(context, uri, null, null);
                return path;
            }

            // File URIs carry the path directly.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
                return path;
            }
        }

        return path;
    }

    /**
     * Writes the video frame PNG and, once it is written, starts the two-stage video upload;
     * strFileName and videofilePath are passed the same path by uoloadsub.
     */
    private void savePic(Bitmap b, String strFileName, String fileName, String filePath, int sort, String name, String videofilePath, String videofileName) {
        try {
            File file = new File(strFileName);
            File fileParent = file.getParentFile();
            // Creates the parent folder on first use so the file can be created.
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(new File(strFileName));
            if (fos != null) {
                // PNG is lossless, so the quality value 90 does not change the output.
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                videoupLoad(fileName, filePath, sort, name, videofilePath, videofileName);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            loadDiss();
        } catch (IOException e) {
            e.printStackTrace();
            loadDiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables file picking after returning from a picker, undoing the lock set in the pick
        // handler.
        linSelectype.setClickable(true);
        linSelectype.setFocusable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base onCreate.
        ButterKnife.bind(this);
    }
}
