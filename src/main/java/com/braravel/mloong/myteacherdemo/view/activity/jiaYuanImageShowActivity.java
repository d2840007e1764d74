/*
 * Displays one image item whose kind is picked by the musictype extra ("4", "3", "2" or "1"). It
 * fetches the item's detail JSON over HTTP and fills the title and the picture, and for kinds 2 to
 * 4 also the collect, like and comment counters. initDatas reads the launch extras, decides which
 * controls are visible and starts one loader. Each loader parses its reply on the UI thread and
 * rewrites the shared state: the detail bean, hadCollect, hadLaud, index and, in three of them,
 * contentId. The click handlers read that state to step through the group list, toggle collect and
 * like, open comments, or open a share sheet for QQ, Qzone or WeChat. A reply with code 100 or 101
 * clears the stored token and opens popupWindow3, which leads back to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.qqapi.QQUtil;
import com.braravel.mloong.myteacherdemo.qqapi.ThreadManager;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ChildStoryDetailBean;
import com.braravel.my_library.model.ChildStoryGoupFileBean;
import com.braravel.my_library.model.HabitTrainingDetailBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ScientificDetailBean;
import com.braravel.my_library.model.TodayMissionDetailBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseActivity and fills its hooks. setLayout names the layout, initDatas reads the intent
 * and starts the first load, and processLogic wires the click listeners. The view fields below are
 * bound by ButterKnife in onCreate.
 */
public class jiaYuanImageShowActivity extends BaseActivity {

    /**
     * Request code sent with the storage permission request. That request is made when the forward
     * icon is tapped while READ_EXTERNAL_STORAGE is not granted, and such a tap does not open the
     * share sheet.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    @BindView(R.id.afs_back)
    RelativeLayout afsBack;
    @BindView(R.id.afs_title)
    TextView afsTitle;
    @BindView(R.id.img)
    ImageView img;
    /**
     * syz and xyz are the previous and next controls. initDatas shows them outside 'alone' mode.
     * getHabitDetail and getTodayDetail decide their visibility again from the size of the group
     * list in the reply.
     */
    @BindView(R.id.syz)
    RelativeLayout syz;
    @BindView(R.id.xyz)
    RelativeLayout xyz;
    /**
     * Collect icon and count. The icon is a background resource that the loaders and the toggle
     * callbacks swap between two mipmaps, and the count text goes between two colours.
     */
    @BindView(R.id.ima_collect)
    ImageView imaCollect;
    @BindView(R.id.tx_collection)
    TextView txCollection;
    /**
     * Like icon and count, kept in step with hadLaud the same way the collect pair follows
     * hadCollect.
     */
    @BindView(R.id.ima_points)
    ImageView imaPoints;
    @BindView(R.id.tx_points)
    TextView txPoints;
    /**
     * Forward icon that opens the share sheet for kinds 2 to 4. initDatas hides it for kind 1.
     */
    @BindView(R.id.ima_Forward)
    ImageView imaForward;
    @BindView(R.id.ima_comment)
    ImageView imaComment;
    @BindView(R.id.tx_comment)
    TextView txComment;
    /**
     * Row holding the collect, like and comment controls. It is hidden when checkState is 1 and
     * for kind 1. For kinds 2 to 4 it is also hidden after a network failure, after an unparsable
     * reply, or after a non-zero code other than 100 or 101. A later successful load of those
     * kinds shows it again when checkState is not 1.
     */
    @BindView(R.id.lin_state)
    LinearLayout linState;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.re_comment)
    RelativeLayout reComment;
    @BindView(R.id.re_points)
    RelativeLayout rePoints;

    /**
     * Position of the shown item inside the group list of the current kind. The id-based loaders
     * set it by searching the list, and previous, next and the comment button read it. It starts
     * at 0 and keeps its old value when a search finds no matching id.
     */
    private int index;
    /**
     * Title and content URL of the last item loaded. Each successful loader overwrites both, and
     * the title goes to afsTitle.
     */
    private String mFileUrl;
    private String mFileName;
    /**
     * Group entries for kinds 4 and 3, taken from the 'groups' extra in the order the caller
     * stored them. Unlike the other two lists, it is not sorted here.
     */
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> groupslist;
    /**
     * Group entries for kind 2. Each successful getHabitDetail reply replaces the list, which is
     * then sorted ascending by getSort before index is searched.
     */
    private List<HabitTrainingDetailBean.DataBean.GroupsBean> groupsHabitlist;
    /**
     * Group entries for kind 1, filled and sorted the same way by getTodayDetail.
     */
    private List<TodayMissionDetailBean.DataBean.GroupsBean> groupsTodaylist;
    /**
     * Parsed reply of the last successful load, one field per kind. The collect, like, comment and
     * share handlers read them, so each stays null until a load of its kind has succeeded.
     */
    private ScientificDetailBean scientificDetailBean;
    private ChildStoryDetailBean childStoryDetailBean;
    private TodayMissionDetailBean todayMissionDetailBean;
    private HabitTrainingDetailBean habitTrainingDetailBean;
    /**
     * Id from the launch intent. The detail loaders set it to each item they show, so share()
     * reports the item on screen.
     */
    private int contentId;
    /**
     * 'alone' marks a single item: collect is offered and stepping is hidden. The four toggle
     * requests then send type 2; any other value sends type 1.
     */
    private String numbers;
    /**
     * Content kind as a string. "4" and "3" use the child-story and scientific endpoints and
     * beans, "2" the habit ones and "1" the today-mission ones. Nearly every handler branches on
     * it.
     */
    private String musictype;
    /**
     * Whether the current user has liked the shown item. Each loader of kinds 2 to 4 copies it
     * from the reply, and the like handler uses it to choose between removing and adding a like.
     */
    private boolean hadLaud;
    /**
     * Collect counterpart of hadLaud. jiayuancollect and jiayuancollectdel flip it only on a
     * code-0 reply.
     */
    private boolean hadCollect;
    /**
     * Share sheet built anew by each *ShareShow call. The field lets the listeners inside the
     * sheet dismiss it.
     */
    private Dialog sharebottomDialog;

    /**
     * Tencent SDK handle created at the end of initDatas. The three QQ share helpers skip their
     * SDK call while it is null.
     */
    private Tencent mTencent;
    /**
     * QQ share type used by the QQ builders to choose between the image-only fields and the link
     * fields, and by qqShareListener.onCancel. It holds SHARE_TO_QQ_TYPE_DEFAULT from this
     * declaration.
     */
    private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    /**
     * Value put under SHARE_TO_QZONE_KEY_TYPE by the qkj buttons.
     */
    private int shareType2 = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    /**
     * Extra QQ flag bits. At 0x00 both flag tests in the QQ builders are false, so neither Qzone
     * hint toast appears.
     */
    private int mExtarFlag = 0x00;
    /**
     * Value of the checkState extra; 1 hides linState. The loaders apply this rule again after
     * each successful load, because the error paths may have hidden the row in between.
     */
    private int checkState;
    /**
     * The 'wyq' preferences and one editor shared by the whole activity. A value put without
     * commit is written to the file by the next commit on this editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_jiayuanimageshow;
    }

    @Override
    protected void processLogic() {
        // Listeners are wired here, apart from the data loading in initDatas.
        click();
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        // contentId defaults to 0 when the extra is absent, and that 0 is then appended to the
        // detail URL.
        contentId = intent.getIntExtra("contentId",0);
        // numbers and musictype are compared later with equals on the value itself, so the caller
        // has to supply both extras.
        numbers = intent.getStringExtra("numbers");
        musictype = intent.getStringExtra("musictype");
        checkState = intent.getIntExtra("checkState",0);
        // The checkState value is put into the editor in both branches; only the visibility
        // differs.
        if(checkState == 1){
            linState.setVisibility(View.GONE);
            editor.putInt("checkState",checkState);
        }else{
            linState.setVisibility(View.VISIBLE);
            editor.putInt("checkState",checkState);
        }
        // The loading indicator started here is closed by loadDiss in both the failure and the
        // response callback of the loader started below.
        showloading();

        // Kinds 4 and 3 take their group list from the 'groups' extra. In 'alone' mode they call
        // the group-file endpoint and show collect. Otherwise they call the detail endpoint, which
        // also sets contentId and index, and they show previous and next.
        if(musictype.equals("4")){
            groupslist = (List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>) intent.getSerializableExtra("groups");
            if(numbers.equals("alone")){
                reCollection.setVisibility(View.VISIBLE);
                syz.setVisibility(View.GONE);
                xyz.setVisibility(View.GONE);
                // getChildStorys fills the views but keeps contentId and index, so a share count
                // from this mode reports the launch id.
                getChildStorys(contentId);
            }else{
                reCollection.setVisibility(View.GONE);
                syz.setVisibility(View.VISIBLE);
                xyz.setVisibility(View.VISIBLE);
                getChildStory(contentId);
            }
        }else if(musictype.equals("3")){
            groupslist = (List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>) intent.getSerializableExtra("groups");
            if(numbers.equals("alone")){
                reCollection.setVisibility(View.VISIBLE);
                syz.setVisibility(View.GONE);
                xyz.setVisibility(View.GONE);
                // Same split for the scientific kind: getscientifics for one item, getscientific
                // below for a group.
                getscientifics(contentId);
            }else{
                reCollection.setVisibility(View.GONE);
                syz.setVisibility(View.VISIBLE);
                xyz.setVisibility(View.VISIBLE);
                getscientific(contentId);
            }
        }else if(musictype.equals("2")){
            // Kind 2 loads through getHabitDetail in both modes. That loader reads the group list
            // from the reply and can hide previous and next again when the list has one entry.
            if(numbers.equals("alone")){
                reCollection.setVisibility(View.VISIBLE);
                syz.setVisibility(View.GONE);
                xyz.setVisibility(View.GONE);
            }else{
                reCollection.setVisibility(View.GONE);
                syz.setVisibility(View.VISIBLE);
                xyz.setVisibility(View.VISIBLE);
            }
            getHabitDetail(contentId);
        }else if(musictype.equals("1")){
            // Kind 1 hides the action row and the forward icon. getTodayDetail fills only the
            // title, the group data and the picture.
            linState.setVisibility(View.GONE);
            imaForward.setVisibility(View.GONE);
            getTodayDetail(contentId);
        }

        // Created for the share helpers, each of which checks it for null before calling the SDK.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }

    private void click() {
        afsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //上一张
        syz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous is skipped at index 0. Otherwise it loads the entry one position
                // earlier, and that loader updates index from the reply, so index moves only after
                // a successful load. Example: ids [5, 8, 11] with index 2 load id 8, and index
                // becomes 1.
                if(index != 0){
                    if(musictype.equals("4")){
                        getChildStory(groupslist.get(index-1).getId());
                    }else if(musictype.equals("3")){
                        getscientific(groupslist.get(index-1).getId());
                    }else if(musictype.equals("2")){
                        getHabitDetail(groupsHabitlist.get(index-1).getId());
                    }else if(musictype.equals("1")){
                        linState.setVisibility(View.GONE);
                        // Kind 1 hides the action row before its request.
                        getTodayDetail(groupsTodaylist.get(index-1).getId());
                    }
                }
            }
        });
        //下一张
        xyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next loads the entry at index + 1 unless index is already the last position.
                // With 3 entries and index 2, 2 + 1 equals the size and nothing happens.
                if(musictype.equals("4")){
                    if(index+1 != groupslist.size()) {
                        getChildStory(groupslist.get(index + 1).getId());
                    }
                }else if(musictype.equals("3")){
                    if(index+1 != groupslist.size()) {
                        getscientific(groupslist.get(index + 1).getId());
                    }
                }else if(musictype.equals("2")){
                    if(index+1 != groupsHabitlist.size()) {
                        getHabitDetail(groupsHabitlist.get(index + 1).getId());
                    }
                }else if(musictype.equals("1")){
                    // The row is hidden before the bound check, so for kind 1 it disappears even
                    // on a tap at the last entry.
                    linState.setVisibility(View.GONE);
                    if(index+1 != groupsTodaylist.size()) {
                        getTodayDetail(groupsTodaylist.get(index + 1).getId());
                    }
                }
            }
        });
        //收藏
        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick filters rapid repeat taps; when it returns true, the tap does
                // nothing.
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    // Before the request, a refresh tag for the kind is committed under
                    // 'isRefresh'; kind 1 writes none. The commit also writes the checkState value
                    // buffered in initDatas.
                    if (musictype.equals("2")) {
                        editor.putString("isRefresh", "Habit0").commit();
                    } else if (musictype.equals("4")) {
                        editor.putString("isRefresh", "ChildStory0").commit();
                    } else if (musictype.equals("3")) {
                        editor.putString("isRefresh", "Scient0").commit();
                    }

                    // The branch is chosen by the current flag. The flag, the icon and the count
                    // change only when the reply has code 0.
                    if (hadCollect) {
                        if (musictype.equals("4")) {
                            // The id sent is the one in the loaded bean,
                            // getData().getResult().getId() for kinds 4 and 3 and
                            // getData().getId() for kind 2, not the contentId field.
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

                // Like handler. It writes the same refresh tags as collect, then chooses
                // jiayuanpointdel or jiayuanpoint from hadLaud.
                if(!NoDoubleClickUtils.isDoubleClick()) {

                    if (musictype.equals("2")) {
                        editor.putString("isRefresh", "Habit0").commit();
                    } else if (musictype.equals("4")) {
                        editor.putString("isRefresh", "ChildStory0").commit();
                    } else if (musictype.equals("3")) {
                        editor.putString("isRefresh", "Scient0").commit();
                    }
                    // Same rule as collect, applied to the like flag.
                    if (hadLaud) {
                        if (musictype.equals("4")) {
                            // The third argument passes numbers, which becomes the type field of
                            // the form.
                            jiayuanpointdel(childStoryDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("3")) {
                            jiayuanpointdel(scientificDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("2")) {
                            jiayuanpointdel(habitTrainingDetailBean.getData().getId(), musictype,numbers);
                        }
                    } else {
                        if (musictype.equals("4")) {
                            jiayuanpoint(childStoryDetailBean.getData().getResult().getId(), musictype, numbers);
                        } else if (musictype.equals("3")) {
                            jiayuanpoint(scientificDetailBean.getData().getResult().getId(), musictype,numbers);
                        } else if (musictype.equals("2")) {
                            jiayuanpoint(habitTrainingDetailBean.getData().getId(), musictype,numbers);
                        }
                    }
                }
            }
        });

        //转发
        imaForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    // Without READ_EXTERNAL_STORAGE, the tap only asks for the permission. The
                    // sheet opens on a tap made once it has been granted.
                    if(ContextCompat.checkSelfPermission(jiaYuanImageShowActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        //弹出提示框
                        ActivityCompat.requestPermissions(jiaYuanImageShowActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},READ_EXTERNAL_STORAGE_REQUEST_CODE);

                    }else {
                        // Dims the window to 0.5 before the sheet opens. The sheet's dismiss
                        // listener sets it back to 1.0. Kind 1 has no sheet, and its forward icon
                        // is hidden in initDatas.
                        setBackgroundAlpha(jiaYuanImageShowActivity.this, 0.5f);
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

        //评论
        reComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    // Opens JiaYuanTopicsActivity with the item id from the group list at index.
                    // It adds the content type, cover, title and author from the loaded bean of
                    // the current kind.
                    Intent intent = new Intent(jiaYuanImageShowActivity.this, JiaYuanTopicsActivity.class);
                    if (musictype.equals("4")) {
                        intent.putExtra("contentId", groupslist.get(index).getId());
                        intent.putExtra("FileType", childStoryDetailBean.getData().getResult().getContentType());
                        intent.putExtra("musictype", "4");
                        intent.putExtra("coverUrl", childStoryDetailBean.getData().getResult().getCoverUrl());
                        intent.putExtra("title", childStoryDetailBean.getData().getResult().getTitle());
                        intent.putExtra("userName", childStoryDetailBean.getData().getResult().getUserName());
                    } else if (musictype.equals("3")) {
                        intent.putExtra("contentId", groupslist.get(index).getId());
                        intent.putExtra("FileType", scientificDetailBean.getData().getResult().getContentType());
                        intent.putExtra("musictype", "3");
                        intent.putExtra("coverUrl", scientificDetailBean.getData().getResult().getCoverUrl());
                        intent.putExtra("title", scientificDetailBean.getData().getResult().getTitle());
                        intent.putExtra("userName", scientificDetailBean.getData().getResult().getUserName());
                    } else if (musictype.equals("2")) {
                        intent.putExtra("contentId", groupsHabitlist.get(index).getId());
                        intent.putExtra("FileType", habitTrainingDetailBean.getData().getContentType());
                        intent.putExtra("musictype", "2");
                        intent.putExtra("coverUrl", habitTrainingDetailBean.getData().getCoverUrl());
                        intent.putExtra("title", habitTrainingDetailBean.getData().getTitle());
                        intent.putExtra("userName", habitTrainingDetailBean.getData().getUserName());
                    }
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Loads one child-story item by id from the detail endpoint. On success it fills the bean,
     * title, counters and icons, records contentId, finds index in groupslist and loads the
     * picture. The parameter is final so the anonymous callbacks can read the requested id.
     */
    private void getChildStory(final int contentId) {
        // The id is appended to the path as text; for example, id 42 gives BaseURL +
        // childstorydetail + "42".
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childstorydetail +contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read here on the OkHttp worker thread. Only the finished string is
                // passed into runOnUiThread, because views may be touched only on the main thread.
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only text that begins with a code or msg key is parsed. Anything else,
                        // an empty body included, shows the network error toast.
                        if(result.startsWith("{\"code\":")||result.startsWith("{\"msg\":")){

                            Gson gson = new Gson();
                            // A first parse into ResponseBean reads just the code and message. The
                            // full detail bean is parsed from the same string only for code 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if(responseBean.getCode() == 0){
                                childStoryDetailBean = gson.fromJson(result,ChildStoryDetailBean.class);
                                if(checkState == 1){
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState",checkState);
                                }else{
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState",checkState);
                                }

                                mFileName = childStoryDetailBean.getData().getResult().getTitle();
                                mFileUrl = childStoryDetailBean.getData().getResult().getContentUrl();

                                afsTitle.setText(mFileName);
                                txCollection.setText(childStoryDetailBean.getData().getResult().getCollectStatistics()+"");
                                // The flag that decides between the add and remove requests comes
                                // from the server reply, together with the icon and colour that
                                // show it.
                                hadCollect = childStoryDetailBean.getData().getResult().isHadCollect();
                                if(hadCollect){
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                }else{
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }

                                txPoints.setText(childStoryDetailBean.getData().getResult().getLaudStatistics()+"");
                                hadLaud = childStoryDetailBean.getData().getResult().isHadLaud();
                                if(hadLaud){
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                }else{
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(childStoryDetailBean.getData().getResult().getCommentStatistics()+"");
                                // Recording the requested id here is what later lets share()
                                // report the item now on screen.
                                jiaYuanImageShowActivity.this.contentId = contentId;
                                // Linear search: if the id occurs more than once, the last match
                                // wins; if it is absent, index stays unchanged. Example: ids [3,
                                // 7, 9] with contentId 7 give index 1.
                                for(int i = 0 ; i < groupslist.size() ; i ++){
                                    if(contentId == groupslist.get(i).getId()){
                                        index = i;
                                    }
                                }
                                // Glide loads the content URL with corners rounded by 4 pixels and
                                // shows the same mipmap while loading and on error.
                                Glide.with(jiaYuanImageShowActivity.this)
                                        .load(childStoryDetailBean.getData().getResult().getContentUrl())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr))
                                        .into(img);

                            }else if(responseBean.getCode() == 100 || responseBean.getCode() == 101){
                                // Codes 100 and 101 clear the token and set isFirstLogin, each
                                // committed at once, before the relogin dialog appears.
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                // Any other code hides the action row and shows the server's
                                // message.
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a single child-story item in 'alone' mode from the group-file endpoint. It fills the
     * same views as getChildStory but accepts only replies that start with a code key. It leaves
     * contentId and index as they were.
     */
    private void getChildStorys(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childstorygroupfile +contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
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
                        // No msg-key prefix is accepted here, so a reply starting with msg falls
                        // to the network error toast.
                        if(result.startsWith("{\"code\":")){

                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 parses the same text into ChildStoryDetailBean, so both
                            // endpoints are read with the same bean layout.
                            if(responseBean.getCode() == 0){
                                childStoryDetailBean = gson.fromJson(result,ChildStoryDetailBean.class);
                                if(checkState == 1){
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState",checkState);
                                }else{
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState",checkState);
                                }
                                mFileName = childStoryDetailBean.getData().getResult().getTitle();
                                mFileUrl = childStoryDetailBean.getData().getResult().getContentUrl();

                                afsTitle.setText(mFileName);
                                txCollection.setText(childStoryDetailBean.getData().getResult().getCollectStatistics()+"");
                                hadCollect = childStoryDetailBean.getData().getResult().isHadCollect();
                                if(hadCollect){
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                }else{
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }

                                txPoints.setText(childStoryDetailBean.getData().getResult().getLaudStatistics()+"");
                                hadLaud = childStoryDetailBean.getData().getResult().isHadLaud();
                                if(hadLaud){
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                }else{
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(childStoryDetailBean.getData().getResult().getCommentStatistics()+"");

                                // Picture loading matches getChildStory; no group search follows,
                                // since this mode shows no arrows.
                                Glide.with(jiaYuanImageShowActivity.this)
                                        .load(childStoryDetailBean.getData().getResult().getContentUrl())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr))
                                        .into(img);

                            }else if(responseBean.getCode() == 100 || responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Scientific counterpart of getChildStory: the same steps on ScientificDetailBean, including
     * setting contentId and searching groupslist for index.
     */
    private void getscientific(final int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childscientificdetail +contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("dianzan", "onResponse: "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // The row is hidden before the reply is checked. The code-0 branch shows
                        // it again when checkState is not 1, so a bad or rejected reply leaves it
                        // hidden.
                        linState.setVisibility(View.GONE);
                        if(result.startsWith("{\"code\":")||result.startsWith("{\"msg\":")){
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if(responseBean.getCode() == 0){
                                    scientificDetailBean = gson.fromJson(result,ScientificDetailBean.class);
                                    if(checkState == 1){
                                        linState.setVisibility(View.GONE);
                                        editor.putInt("checkState",checkState);
                                    }else{
                                        linState.setVisibility(View.VISIBLE);
                                        editor.putInt("checkState",checkState);
                                    }
                                    mFileName = scientificDetailBean.getData().getResult().getTitle();
                                    mFileUrl = scientificDetailBean.getData().getResult().getContentUrl();

                                    afsTitle.setText(mFileName);
                                    txCollection.setText(scientificDetailBean.getData().getResult().getCollectStatistics()+"");
                                    hadCollect = scientificDetailBean.getData().getResult().isHadCollect();
                                    if(hadCollect){
                                        imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                        txCollection.setTextColor(Color.parseColor("#FF5959"));
                                    }else{
                                        imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                        txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                    }

                                    txPoints.setText(scientificDetailBean.getData().getResult().getLaudStatistics()+"");
                                    hadLaud = scientificDetailBean.getData().getResult().isHadLaud();
                                    if(hadLaud){
                                        imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                        txPoints.setTextColor(Color.parseColor("#FF5959"));
                                    }else{
                                        imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                        txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                    }
                                    txComment.setText(scientificDetailBean.getData().getResult().getCommentStatistics()+"");
                                    // Recorded only on success, so a failed step keeps the
                                    // previous id for share().
                                    jiaYuanImageShowActivity.this.contentId = contentId;
                                    for(int i = 0 ; i < groupslist.size() ; i ++){
                                        if(contentId == groupslist.get(i).getId()){
                                            index = i;
                                        }
                                    }

                                    Glide.with(jiaYuanImageShowActivity.this)
                                            .load(scientificDetailBean.getData().getResult().getContentUrl())
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr))
                                            .into(img);
                                }else if(responseBean.getCode() == 100 || responseBean.getCode() == 101){
                                    editor.putString("token","").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    popupWindow3("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    linState.setVisibility(View.GONE);
                                    ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                                }
                            }else {
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Scientific counterpart of getChildStorys for 'alone' mode; contentId and index stay as they
     * were.
     */
    private void getscientifics(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childscientificgroupfile +contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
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

                        // Accepts only a reply that starts with a code key, and 100 or 101 forces a
                        // new login.
                        if(result.startsWith("{\"code\":")){

                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if(responseBean.getCode() == 0){
                                scientificDetailBean = gson.fromJson(result,ScientificDetailBean.class);
                                if(checkState == 1){
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState",checkState);
                                }else{
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState",checkState);
                                }

                                mFileName = scientificDetailBean.getData().getResult().getTitle();
                                mFileUrl = scientificDetailBean.getData().getResult().getContentUrl();

                                afsTitle.setText(mFileName);
                                txCollection.setText(scientificDetailBean.getData().getResult().getCollectStatistics()+"");
                                hadCollect = scientificDetailBean.getData().getResult().isHadCollect();
                                if(hadCollect){
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                }else{
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }

                                txPoints.setText(scientificDetailBean.getData().getResult().getLaudStatistics()+"");
                                hadLaud = scientificDetailBean.getData().getResult().isHadLaud();
                                if(hadLaud){
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                }else{
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(scientificDetailBean.getData().getResult().getCommentStatistics()+"");

                                Glide.with(jiaYuanImageShowActivity.this)
                                        .load(scientificDetailBean.getData().getResult().getContentUrl())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr))
                                        .into(img);

                            } else if(responseBean.getCode() == 100 || responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a habit item by id. Besides the fields the other loaders fill, it takes the group list
     * from the reply itself, sorts it, finds index and decides whether previous and next are
     * shown.
     */
    private void getHabitDetail(final int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.habitdetail +contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("dianzan", "onResponse: "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if(result.startsWith("{\"code\":")||result.startsWith("{\"msg\":")){
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if(responseBean.getCode() == 0){
                                    // Habit fields sit directly under getData(), one level higher
                                    // than in the story and scientific beans.
                                    habitTrainingDetailBean = gson.fromJson(result,HabitTrainingDetailBean.class);
                                    if(checkState == 1){
                                        linState.setVisibility(View.GONE);
                                        editor.putInt("checkState",checkState);
                                    }else{
                                        linState.setVisibility(View.VISIBLE);
                                        editor.putInt("checkState",checkState);
                                    }
                                    mFileName = habitTrainingDetailBean.getData().getTitle();
                                    mFileUrl = habitTrainingDetailBean.getData().getContentUrl();

                                    afsTitle.setText(mFileName);
                                    txCollection.setText(habitTrainingDetailBean.getData().getCollectStatistics()+"");
                                    hadCollect = habitTrainingDetailBean.getData().isHadCollect();
                                    if(hadCollect){
                                        imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                        txCollection.setTextColor(Color.parseColor("#FF5959"));
                                    }else{
                                        imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                        txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                    }

                                    txPoints.setText(habitTrainingDetailBean.getData().getLaudStatistics()+"");
                                    hadLaud = habitTrainingDetailBean.getData().isHadLaud();
                                    if(hadLaud){
                                        imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                        txPoints.setTextColor(Color.parseColor("#FF5959"));
                                    }else{
                                        imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                        txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                    }
                                    txComment.setText(habitTrainingDetailBean.getData().getCommentStatistics()+"");

                                    jiaYuanImageShowActivity.this.contentId = contentId;
                                    groupsHabitlist = habitTrainingDetailBean.getData().getGroups();
                                    // Sorted ascending by getSort, so previous and next follow
                                    // that order rather than the reply order. For example, sort
                                    // values 3, 1, 2 end up as 1, 2, 3, and index is searched
                                    // afterwards.
                                    Collections.sort(groupsHabitlist, new Comparator<HabitTrainingDetailBean.DataBean.GroupsBean>() {
                                        @Override
                                        public int compare(HabitTrainingDetailBean.DataBean.GroupsBean o1, HabitTrainingDetailBean.DataBean.GroupsBean o2) {
                                            return o1.getSort() - o2.getSort();
                                        }
                                    });

                                    for(int i = 0 ; i < groupsHabitlist.size() ; i ++){
                                        if(contentId == groupsHabitlist.get(i).getId()){
                                            index = i ;
                                        }
                                    }
                                    // A single entry leaves nothing to step to, so both arrows are
                                    // hidden. Two or more entries show them, in 'alone' mode too,
                                    // overriding initDatas.
                                    if(groupsHabitlist.size() == 1){
                                        syz.setVisibility(View.GONE);
                                        xyz.setVisibility(View.GONE);
                                    }else{
                                        syz.setVisibility(View.VISIBLE);
                                        xyz.setVisibility(View.VISIBLE);
                                    }
                                    Glide.with(jiaYuanImageShowActivity.this)
                                            .load(habitTrainingDetailBean.getData().getContentUrl())
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr))
                                            .into(img);

                                }else if(responseBean.getCode() == 100 || responseBean.getCode() == 101){
                                    editor.putString("token","").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    popupWindow3("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    linState.setVisibility(View.GONE);
                                    ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                                }
                            }else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a today-mission item by id. It sets the title, the group list, index, the arrows and
     * the picture. Counters, flags, contentId and linState are left alone.
     */
    private void getTodayDetail(final int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.todaydetail +contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Unlike the other loaders, a failure here does not change linState.
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("dianzan", "onResponse: "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if(result.startsWith("{\"code\":")||result.startsWith("{\"msg\":")){

                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if(responseBean.getCode() == 0){
                                todayMissionDetailBean = gson.fromJson(result,TodayMissionDetailBean.class);
                                mFileName = todayMissionDetailBean.getData().getTitle();
                                mFileUrl = todayMissionDetailBean.getData().getContentUrl();
                                afsTitle.setText(mFileName);

                                // Same ascending sort as the habit list, done before index is
                                // searched.
                                groupsTodaylist = todayMissionDetailBean.getData().getGroups();
                                Collections.sort(groupsTodaylist, new Comparator<TodayMissionDetailBean.DataBean.GroupsBean>() {
                                    @Override
                                    public int compare(TodayMissionDetailBean.DataBean.GroupsBean o1, TodayMissionDetailBean.DataBean.GroupsBean o2) {
                                        return o1.getSort() - o2.getSort();
                                    }
                                });

                                for(int i = 0 ; i < groupsTodaylist.size() ; i ++){
                                    if(contentId == groupsTodaylist.get(i).getId()){
                                        index = i ;
                                    }
                                }
                                // Same arrow rule as for habits: hidden when the reply lists one
                                // entry.
                                if(groupsTodaylist.size() == 1){
                                    syz.setVisibility(View.GONE);
                                    xyz.setVisibility(View.GONE);
                                }else{
                                    syz.setVisibility(View.VISIBLE);
                                    xyz.setVisibility(View.VISIBLE);
                                }
                                Glide.with(jiaYuanImageShowActivity.this)
                                        .load(todayMissionDetailBean.getData().getContentUrl())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr))
                                        .into(img);

                            }else if(responseBean.getCode() == 100 || responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }


    //取消收藏
    private void jiayuancollectdel(int businessId,String businessType,String type){
        // Removes the collect mark. The form carries the item id, type 2 for 'alone' or 1
        // otherwise, and the kind string as businessType, and it is sent through
        // HttpUtils.doDeletes.
        HashMap<String,String> map = new HashMap<>();
        map.put("businessId",String.valueOf(businessId));
        if(type.equals("alone")) {
            map.put("type", "2");
        }else{
            map.put("type", "1");
        }
        map.put("businessType",businessType);

        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuancollectdel,this,map,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only shows a toast and leaves hadCollect as it was.
                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a reply starting with a code key is accepted. The code-0 branch
                        // clears hadCollect, switches to the default icon and colour and lowers
                        // the shown count.
                        if(result.startsWith("{\"code\":")){

                            Gson gson = new Gson();

                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                            if(responseBean.getCode() == 0){

                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("取消收藏");
                                hadCollect = false;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                // The new count is computed from the displayed text, not taken
                                // from the server: "12" becomes "11". It relies on the text being
                                // a plain integer, as set by the loaders from
                                // getCollectStatistics.
                                txCollection.setText((Integer.parseInt(txCollection.getText().toString())-1)+"");

                            }else if(responseBean.getCode() == 101){
                                // In the toggle callbacks only code 101 leads to the relogin
                                // dialog. Any other non-zero code, 100 included, shows the server
                                // message.
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }
    //添加收藏
    private void jiayuancollect(int businessId,String musictype,String type){
        // Adds the collect mark with the same form as jiayuancollectdel, sent by doPost to the
        // collect endpoint.
        HashMap<String,String> map = new HashMap<>();
        map.put("businessId",String.valueOf(businessId));
        if(type.equals("alone")) {
            map.put("type", "2");
        }else{
            map.put("type", "1");
        }
        map.put("businessType",musictype);

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuancollect,this,map,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result.startsWith("{\"code\":")){

                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                            // Code 0 sets hadCollect, so the next collect tap sends the remove
                            // request.
                            if(responseBean.getCode() == 0){

                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("收藏成功");
                                hadCollect = true;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                txCollection.setTextColor(Color.parseColor("#FF5959"));
                                // Raises the shown count by one from its text; for example, "12"
                                // becomes "13".
                                txCollection.setText((Integer.parseInt(txCollection.getText().toString())+1)+"");

                            }else if(responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    //取消点赞
    private void jiayuanpointdel(int businessId,String businessType,String type){
        // Removes the like mark, with the same form and reply handling as jiayuancollectdel, sent
        // to the like-removal endpoint.
        HashMap<String,String> map = new HashMap<>();
        map.put("businessId",String.valueOf(businessId));
        if(type.equals("alone")) {
            map.put("type", "2");
        }else{
            map.put("type", "1");
        }
        map.put("businessType",businessType);

        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuanpointdel,this,map,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result.startsWith("{\"code\":")){

                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if(responseBean.getCode() == 0){

                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("取消点赞");
                                hadLaud = false;
                                imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                // Lowers the like count on screen by one from its current text;
                                // for example, "5" becomes "4".
                                txPoints.setText((Integer.parseInt(txPoints.getText().toString())-1) +"");

                            }else if(responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }
    //点赞
    private void jiayuanpoint(int businessId,String businessType,String type){
        // Adds a like, with the same form as the other three toggle requests, sent by doPost.
        HashMap<String,String> map = new HashMap<>();
        map.put("businessId",String.valueOf(businessId));
        if(type.equals("alone")) {
            map.put("type", "2");
        }else{
            map.put("type", "1");
        }
        map.put("businessType",businessType);

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuanpoint,this,map,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result.startsWith("{\"code\":")){

                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                            if(responseBean.getCode() == 0){

                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("点赞成功");
                                hadLaud = true;
                                imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                txPoints.setTextColor(Color.parseColor("#FF5959"));
                                // Like count plus one from the displayed text; for example, "0"
                                // becomes "1".
                                txPoints.setText((Integer.parseInt(txPoints.getText().toString())+1)+"");

                            }else if(responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(responseBean.getMsg());
                            }
                        }else {
                            ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    //分享
    private void StoryShareshow() {
        // Builds and shows the bottom share sheet for a child story. Its qq, wx, pyq and qkj
        // buttons read childStoryDetailBean, so a story must have loaded first. The sheet is
        // rebuilt on every call.
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        // #80000000 is black at alpha 0x80, about half opaque.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is full width, 200 dp high and anchored to the bottom of the screen; dp2px
        // converts the height for the device density.
        lp.height = DensityUtils.dp2px(this, 200f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    // wxshareType and wxshare go into the shared editor, and the commit just after
                    // writes both.
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {// 图片分享时，title，summary，targetUrl 不会被处理
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, childStoryDetailBean.getData().getResult().getTitle());// Title
                        // The link drops the last four characters of BaseURL and appends the h5
                        // share path with the item id. For example, a 24-character base keeps its
                        // first 20 characters, followed by h5/#/shareDetails?key=teacher&id= and
                        // the id.
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+childStoryDetailBean.getData().getResult().getId());// 内容跳转链接
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, childStoryDetailBean.getData().getResult().getUserName()+"分享一个很好的故事哦，快来看看吧~"); // 内容说明
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE){
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, childStoryDetailBean.getData().getResult().getCoverUrl());// 本地图片路径
                    }else{
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,childStoryDetailBean.getData().getResult().getCoverUrl());
                    }
                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, childStoryDetailBean.getData().getResult().getCoverUrl());// 图片
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端"); //应用名称
                    // The QQ type and the extra flag bits travel in the same bundle as the text
                    // fields.
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    // The audio URL is added only when shareType is the audio type.
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, childStoryDetailBean.getData().getResult().getContentUrl());
                    }
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    //自定义分享内容
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    doShareToQQ(params);
                }
                // The sheet is dismissed even when the tap was filtered as a double click. The wx,
                // pyq and qkj buttons dismiss only inside their guard.
                sharebottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    // mWxApi comes from MyApplication. If WeChat is not installed, only a toast
                    // appears and the sheet stays open.
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        // Tags for this share are committed to the 'wyq' preferences before the
                        // request is sent: the 'story' kind tag, the share marker and the item id.
                        editor.putString("wxshareId", String.valueOf(childStoryDetailBean.getData().getResult().getId())).commit();
                        // The last argument 1 makes WXMusicShare target a chat session; the pyq
                        // button passes 2 for the timeline.
                        WXMusicShare(childStoryDetailBean.getData().getResult().getTitle(), childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~", childStoryDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+childStoryDetailBean.getData().getResult().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });

        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", String.valueOf(childStoryDetailBean.getData().getResult().getId())).commit();
                        WXMusicShare(childStoryDetailBean.getData().getResult().getTitle(), childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~", childStoryDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+childStoryDetailBean.getData().getResult().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });

        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // The Qzone bundle uses shareType2 for its type and passes the cover inside a
                    // one-element list.
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, childStoryDetailBean.getData().getResult().getTitle());// 标题
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, childStoryDetailBean.getData().getResult().getUserName()+"分享一个很好的故事哦，快来看看吧~");  // 摘要
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+childStoryDetailBean.getData().getResult().getId());// 内容地址
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(childStoryDetailBean.getData().getResult().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls); // 图片

                    // shareType is compared with the Qzone image-text constant to choose between
                    // shareToQzone and publishToQzone. Both report to qZoneShareListener.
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
        // Every way the sheet closes, including a touch outside it, goes through this listener,
        // which undoes the 0.5 dimming set by the forward handler.
        sharebottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(jiaYuanImageShowActivity.this,1.0f);
            }
        });
        sharebottomDialog.show();
    }
    //分享
    private void ScientificShareShow() {
        // Same sheet as StoryShareshow, filled from scientificDetailBean with its own summary
        // text.
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 200f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {// 图片分享时，title，summary，targetUrl 不会被处理
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, scientificDetailBean.getData().getResult().getTitle());// Title
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+scientificDetailBean.getData().getResult().getId());// 内容跳转链接
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, scientificDetailBean.getData().getResult().getUserName()+"送您一个科学育儿小知识，快来看看吧~");// 内容说明
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE){
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, scientificDetailBean.getData().getResult().getCoverUrl());// 本地图片路径
                    }else{
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,scientificDetailBean.getData().getResult().getCoverUrl());
                    }
                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, scientificDetailBean.getData().getResult().getCoverUrl());// 图片
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端"); //应用名称
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, scientificDetailBean.getData().getResult().getContentUrl());
                    }
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    //自定义分享内容
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    doShareToQQ(params);
                }
                sharebottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        // Writes the same 'story' wxType tag as the story sheet.
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", String.valueOf(scientificDetailBean.getData().getResult().getId())).commit();
                        WXMusicShare(scientificDetailBean.getData().getResult().getTitle(), scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~", scientificDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+scientificDetailBean.getData().getResult().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });

        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", String.valueOf(scientificDetailBean.getData().getResult().getId())).commit();
                        WXMusicShare(scientificDetailBean.getData().getResult().getTitle(), scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~", scientificDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+scientificDetailBean.getData().getResult().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });

        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, scientificDetailBean.getData().getResult().getTitle());// 标题
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, scientificDetailBean.getData().getResult().getUserName()+"送您一个科学育儿小知识，快来看看吧~");  // 摘要
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+scientificDetailBean.getData().getResult().getId());// 内容地址
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(scientificDetailBean.getData().getResult().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls); // 图片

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
                setBackgroundAlpha(jiaYuanImageShowActivity.this,1.0f);
            }
        });
        sharebottomDialog.show();
    }

    //分享
    private void HabitShareShow() {
        // Same sheet for kind 2, filled from habitTrainingDetailBean, whose fields sit directly
        // under getData().
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 200f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {// 图片分享时，title，summary，targetUrl 不会被处理
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, habitTrainingDetailBean.getData().getTitle());// Title
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+habitTrainingDetailBean.getData().getId());// 内容跳转链接
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, habitTrainingDetailBean.getData().getUserName()+"送您一个幼儿习惯培养小妙招，快来看看吧~");// 内容说明
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE){
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, habitTrainingDetailBean.getData().getCoverUrl());// 本地图片路径
                    }else{
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,habitTrainingDetailBean.getData().getCoverUrl());
                    }

                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, habitTrainingDetailBean.getData().getCoverUrl());// 图片
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端"); //应用名称
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, habitTrainingDetailBean.getData().getContentUrl());
                    }
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    //自定义分享内容
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    doShareToQQ(params);
                }
                sharebottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", String.valueOf(habitTrainingDetailBean.getData().getId())).commit();
                        // Chat-session share of the habit link; the id in the URL comes from
                        // getData().getId().
                        WXMusicShare(habitTrainingDetailBean.getData().getTitle(), habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~", habitTrainingDetailBean.getData().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+habitTrainingDetailBean.getData().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });

        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(jiaYuanImageShowActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", String.valueOf(habitTrainingDetailBean.getData().getId())).commit();
                        WXMusicShare(habitTrainingDetailBean.getData().getTitle(), habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~", habitTrainingDetailBean.getData().getCoverUrl(), ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+habitTrainingDetailBean.getData().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });
        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", musictype);
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, habitTrainingDetailBean.getData().getTitle());// 标题
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, habitTrainingDetailBean.getData().getUserName()+"送您一个幼儿习惯培养小妙招，快来看看吧~");  // 摘要
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0,ApiUtil.BaseURL.length() - 4)+"h5/#/shareDetails?key=teacher&id="+habitTrainingDetailBean.getData().getId());// 内容地址
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(habitTrainingDetailBean.getData().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls); // 图片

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
                setBackgroundAlpha(jiaYuanImageShowActivity.this,1.0f);
            }
        });
        sharebottomDialog.show();
    }
    //微信分享
    public void WXMusicShare(String Title,String Remake,String imageurl,String weburl,int type){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = weburl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Title;
        msg.description = Remake;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag, so each request gets its
        // own id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(type==1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Only hands the request to the shared API object; nothing here reports the result.
        MyApplication.mWxApi.sendReq(req);
    }

    // QQ
    private void doShareToQQ(final Bundle params) {
        // Posts the QQ share to the main handler from ThreadManager, so it runs on the UI thread
        // whichever thread calls it. The SDK call is skipped while mTencent is null.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(jiaYuanImageShowActivity.this, params, qqShareListener);
                }
            }
        });

    }

    // QQ空间
    private void doShareToQzone(final Bundle params) {
        // Qzone share using the same posting pattern, reporting to qZoneShareListener.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(jiaYuanImageShowActivity.this, params, qZoneShareListener);
                }
            }
        });

    }

    // 发表到QQ空间
    private void doPublishToQzone(final Bundle params) {
        // Publishes to Qzone with the same pattern. The qkj buttons choose it when shareType is
        // not the image-text type.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.publishToQzone(jiaYuanImageShowActivity.this, params, qZoneShareListener);
                }
            }
        });

    }

    /**
     * Receives the outcome of shareToQQ. Only onComplete calls share(), so cancelled or failed
     * shares are not counted.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            // With the default shareType this test is true, and the cancel toast is shown.
            if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                QQUtil.toastMessage(jiaYuanImageShowActivity.this, "onCancel: ");
            }
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(jiaYuanImageShowActivity.this, "onComplete: " + response.toString());
            share();

        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(jiaYuanImageShowActivity.this, "onError: " + e.errorMessage, "e");
        }
    };

    /**
     * Receives the results of both shareToQzone and publishToQzone. As with QQ, only completion
     * records the share.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            QQUtil.toastMessage(jiaYuanImageShowActivity.this, "onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(jiaYuanImageShowActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(jiaYuanImageShowActivity.this, "onComplete: " + response.toString());
            share();
        }
    };

    /**
     * Modal dialog used for codes 100 and 101. It shows the text and a single button, hides the
     * cancel button and the divider, and cannot be cancelled with back or by touching outside.
     */
    private void popupWindow3(String text,String btn)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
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
        // builder.create() builds the dialog without content; the inflated view is attached to its
        // window after show().
        final Dialog dialog=builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.show();
        // The custom view is set on the window after show(), replacing the layout AlertDialog
        // installs when shown. The transparent window background lets the view's own corners show.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, closes the dialog, and posts a sticky MessageEvent "succeed"
                // on the default EventBus, so a subscriber that registers later still receives it.
                // It then finishes this activity.
                startActivity(new Intent(jiaYuanImageShowActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));

                finish();
            }
        });
        // The cancel button is hidden above, so this listener does not fire while it stays hidden.
        btn_cancel.setOnClickListener(new View.OnClickListener() {//设置取消按钮的点击事件
            @Override
            public void onClick(View arg0)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the given activity's window. Any value other than exactly 1 also adds
     * FLAG_DIM_BEHIND, and 1 clears it; for example, 0.5f dims and 1.0f restores.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate. The listeners and loaders read these
        // fields, which stay null until binding has run.
        ButterKnife.bind(this);
    }

    //分享次数记录
    private void share(){
        // Sends contentId of the shown item together with musictype. The reply and any
        // failure are ignored, so a lost request leaves no trace on screen.
        Map<String,String> map = new HashMap<>();
        // contentId is the field set by the id-based loaders, so after stepping with previous or
        // next it names the item on screen.
        map.put("id",contentId+"");
        map.put("businessType",musictype);

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.share,this,map,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException { response.close(); }
        });
    }
}
