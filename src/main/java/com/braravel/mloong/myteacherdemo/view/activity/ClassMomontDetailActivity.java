/*
 * Shows the media of one class-moment record passed in through the launching Intent, along with
 * its like count, description and page counter, and lets the user like or unlike it, change its
 * visibility scope, delete it or save the current media file. initDatas reads the Intent extras
 * and screen size and builds the image pager. processLogic reads the same fields, so it needs
 * initDatas to have run first; it builds the path-laid RecyclerView strip and the video player,
 * then chooses between the image pager and video playback. Every network call uses the same
 * response pattern: bodies that do not start with a JSON "code" field give a network-error toast,
 * code 0 updates the UI, codes 100 and 101 clear the stored token and force a new login, and any
 * other code shows the server's message. The url field holds the media currently in view; pager
 * and strip selection update it and the save action reads it.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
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
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.CircleDetailAdapter;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.cover.ControllerCover;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.DensityUtil;
import com.braravel.mloong.myteacherdemo.util.DownloadUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ReceiverGroupManager;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.fragment.ImagePreviewFragment;
import com.braravel.mloong.myteacherdemo.widget.CustomViewPager;
import com.braravel.my_library.model.CircleEvent;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.ClassMomentEvent;
import com.braravel.my_library.model.ClassMomentsBean;
import com.braravel.my_library.model.LongClickEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.RefreshEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.braravel.my_library.util.PUtil;
import com.wuyr.pathlayoutmanager.PathLayoutManager;

import java.io.File;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in instance fields that the click handlers and the HTTP callbacks share; each
 * HTTP callback changes views only inside runOnUiThread.
 */
public class ClassMomontDetailActivity extends BaseActivity {
    @BindView(R.id.acmd_recycler_view)
    RecyclerView acmdRecyclerView;
    @BindView(R.id.acmd_pre)
    TextView acmdPre;
    @BindView(R.id.acmd_favour_img)
    ImageView acmdFavourImg;
    @BindView(R.id.acmd_favour_num)
    TextView acmdFavourNum;
    @BindView(R.id.acmd_desc)
    TextView acmdDesc;
    @BindView(R.id.acmd_more)
    RelativeLayout acmdMore;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    /**
     * Image pager whose pages come from images; initDatas enables paging and processLogic shows it
     * when the first item's URL ends in an image extension.
     */
    @BindView(R.id.preview_pager)
    CustomViewPager viewPager;
    /**
     * One-based index of the opened item, read from the "position" extra; lists are indexed with
     * position - 1, so position 3 opens pager page and list slot 2, and the code needs a value of
     * at least 1.
     */
    private int position;
    /**
     * URLs from datas' list with nulls dropped, so it can be shorter than that list; it backs
     * SimpleFragmentAdapter and the pager's counter text.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Record passed in under the "datas" extra; it supplies the item list, like state and count,
     * owner flag and text, and the like calls update it in place.
     */
    private ClassMomentsBean.DataBean.RecordsBean datas;
    /**
     * Item id used to find the item to scroll to and fill in; it defaults to 0 when the extra is
     * absent.
     */
    private int momentId;
    private int page;
    private CircleDetailAdapter adapter;
    /**
     * Lays the strip's items along the horizontal path built in processLogic; getList and del
     * scroll it too.
     */
    private PathLayoutManager layoutManager;
    /**
     * Screen width and height in pixels, read in initDatas; processLogic uses them for the path
     * geometry and item spacing.
     */
    private int width;
    private int height;
    /**
     * Private "wyq" preferences; getClassList reads "id" from them, and the expired-login branches
     * write an empty "token" and set "isFirstLogin".
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Id of the record, taken from the "id" extra; the like, unlike, scope and delete requests all
     * send it.
     */
    private int mId;
    private ClassMomentsBean bean;
    /**
     * Shared by show and choose; each call makes a new Dialog, so the field only refers to the
     * sheet opened last.
     */
    private Dialog bottomDialog;
    /**
     * Progress HUD that choose shows before a save; downLoadFile's success and failure callbacks
     * dismiss it.
     */
    private SVProgressHUD load;
    /**
     * Rebuilt on each downLoadFile call with the permissions from PERMISSIONS_STORAGE that are not
     * granted yet.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * URL of the media in view; pager page changes, strip selection and strip clicks set it, and
     * the save sheet downloads it.
     */
    private String url;
    /**
     * All three must be granted before a save goes ahead; if any is missing, downLoadFile shows
     * the permission prompt.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private final int mRequestCode = 100;

    @BindView(R.id.videoview)
    BaseVideoView videoView;
    /**
     * Player receiver group from ReceiverGroupManager; its group values pass flags such as the
     * top-bar switch and "isLandscape" to the player covers.
     */
    private ReceiverGroup mReceiverGroup;
    /**
     * Handles player events and retry requests from videoView, which processLogic registers as its
     * event handler.
     */
    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            Log.e("onAssistHandle", "" + eventCode);
            // Event codes sent by the player's receiver group
            switch (eventCode) {
                case InterEvent.CODE_REQUEST_PAUSE:
                    // Records that the pause came from the user; nothing else in this class sets
                    // the flag.
                    userPause = true;
                    break;
                case ControllerCover.EVENT_CODE_ERROR_SHOW:
                    // When the controller cover reports its error view, playback stops instead of
                    // continuing.
                    videoView.stop();
                    break;
                // Turning the screen leads to onConfigurationChanged, which updates isLandscape,
                // so the next toggle goes back the other way.
                case ControllerCover.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                    // Toggle between landscape and portrait
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ControllerCover.EVENT_CODE_REQUEST_BACK:
                    // Back from full screen only returns to portrait; a second back in portrait
                    // closes the activity.
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView videoView, Bundle bundle) {
            // A retry goes to the default handler only while this activity is on top, so a
            // background retry does not restart playback.
            if (PUtil.isTopActivity(ClassMomontDetailActivity.this)) {
                super.requestRetry(videoView, bundle);
            }
        }
    };
    /**
     * Set in onConfigurationChanged; the toggle and back cases above read it.
     */
    private boolean isLandscape;
    private boolean userPause;
    /**
     * Items the strip adapter shows; it can hold each record item many times because of the
     * copying in processLogic and getList.
     */
    private List<ClassMomentsBean.DataBean.RecordsBean.ListBean> urlList = new ArrayList<>();
    /**
     * Maps the index of a record in getList's response to that record; updateRange writes the new
     * scope into entries whose id matches.
     */
    private Map<Integer,ClassMomentsBean.DataBean.RecordsBean> mMap=new HashMap<>();
    /**
     * Set by getClassList from whether the class id list is non-empty; show uses it to add or hide
     * the class scope row.
     */
    private boolean haveClass=false;
    /**
     * Loading dialog set up in processLogic; each playback path dismisses it before starting the
     * video.
     */
    private ProgressDialog progressDialog;
    /**
     * Public Pictures directory; the download success callback only writes it to the log.
     */
    private File filePath=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());

    /**
     * Tells the user which permissions a save needs; "yes" opens this app's system settings page
     * and "no" just closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();
        name.setText("存储权限\n相机访问权限");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets a fixed window size of 280 by 255 dp, converted to pixels for this screen, with the
        // area behind dimmed to half.
        params.width = DensityUtils.dp2px(this,280);
        params.height = DensityUtils.dp2px(this,255);
        params.softInputMode =  WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.flags =
                WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetting();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the system details page for this package so the user can grant permissions there; the
     * two branches cover every API level.
     */
    private void toSetting()
    {
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // From API 9 the details screen takes the package as a "package:" URI.
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // API 8 and below reach the settings component directly and pass the package name as
            // an extra.
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(ClassMomentEvent messageEvent) {
        if (messageEvent.getMode() == 1) {
            acmdDesc.setVisibility(View.VISIBLE);
        } else if (messageEvent.getMode() == 0) {
            acmdDesc.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(LongClickEvent messageEvent) {
        setBackgroundAlpha(this, 0.5f);
        choose();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_class_momont_detail;
    }

    @Override
    protected void processLogic() {
        // Allows long descriptions to scroll inside the view, which matters once the height is
        // capped below.
        acmdDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Items move along this horizontal path
        Path path = new Path();
        // The path is a straight line at half the screen height plus 40 dp, from one screen width
        // left of the screen to two widths right of it; with width 1080 it runs from x = -1080 to
        // x = 2160, a length of 3240 px.
        path.moveTo(-width, (height / 2 + DensityUtils.dp2px(this, 40)));
        path.lineTo(width * 2, (height / 2 + DensityUtils.dp2px(this, 40)));
        layoutManager = new PathLayoutManager(path, width);
        layoutManager.setScrollMode(1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setItemDirectionFixed(true);
        layoutManager.setAutoSelect(true);
        layoutManager.setFlingEnable(false);
        // Spacing of width + 40 px means at most one item sits on screen at a time; video mode
        // widens it to five widths.
        layoutManager.setItemOffset(width+40);
        layoutManager.smoothScrollToPosition(0);
        acmdRecyclerView.setLayoutManager(layoutManager);

        adapter = new CircleDetailAdapter(this, urlList);
        acmdRecyclerView.setAdapter(adapter);
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup1(this);
        // Turns on the controller's top bar through the receiver group's shared values before the
        // group is attached to the player.
        mReceiverGroup.getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, true);
        videoView.setEventHandler(onVideoViewEventHandler);
        videoView.setReceiverGroup(mReceiverGroup);
        // Selection reports an index into urlList, which can repeat items, so the counter uses the
        // index of the first item in datas with the same id.
        layoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                // With datas holding A and B and urlList holding them eight times, selecting slot
                // 5 (B) matches i = 1 and shows "2/2".
                for (int i = 0; i < datas.getList().size(); i++) {
                    Integer selectedId = urlList.get(position).getId();
                    Integer itemId = datas.getList().get(i).getId();
                    // Compares boxed ids with equals, and treats two null ids as a match instead
                    // of throwing.
                    if (selectedId == null ? itemId == null : selectedId.equals(itemId)) {
                        acmdPre.setText((i + 1) + "/" + datas.getList().size());
                        url = urlList.get(position).getImgUrl();
                        break;
                    }
                }
            }
        });
        progressDialog = new ProgressDialog(this,android.app.AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Clicking a strip item plays that item's URL in the player, makes the player visible and
        // sets it as the URL to save.
        adapter.setOnItemSelectListener(new CircleDetailAdapter.onItemSelectListener() {
            @Override
            public void onItemClickListener(int position) {
                progressDialog.dismiss();
                loading.hide();
                videoView.setVisibility(View.VISIBLE);
                url=urlList.get(position).getImgUrl();
                DataSource source=new DataSource(urlList.get(position).getImgUrl());
                source.setTitle("");
                videoView.setDataSource(source);
                videoView.start();

            }
        });
        // Tapping the player stops playback and hides it, which shows the strip or pager under it
        // again.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stop();
                progressDialog.dismiss();
                videoView.setVisibility(View.GONE);
            }
        });
        // Copies the record's items into the list the adapter already holds, so
        // notifyDataSetChanged below shows them.
        urlList.addAll(datas.getList());
        // ArrayList.addAll copies the argument to an array first, so each call doubles the list;
        // three calls give eight copies, for example 3 items become 24.
        if(urlList.size()<=3){
            urlList.addAll(urlList);
            urlList.addAll(urlList);
            urlList.addAll(urlList);
        }
        // Only the first item's extension is checked, in lower or upper case; a match means image
        // mode with the pager, anything else means video mode.
        if(urlList.get(0).getImgUrl().endsWith("jpg")||urlList.get(0).getImgUrl().endsWith("png")
                ||urlList.get(0).getImgUrl().endsWith("gif")
                ||urlList.get(0).getImgUrl().endsWith("jpeg")||urlList.get(0).getImgUrl().endsWith("JPG")
                ||urlList.get(0).getImgUrl().endsWith("PNG")
                ||urlList.get(0).getImgUrl().endsWith("GIF")
                ||urlList.get(0).getImgUrl().endsWith("JPEG")){
            progressDialog.dismiss();
            viewPager.setVisibility(View.VISIBLE);
        }else {
            viewPager.setVisibility(View.GONE);
            // In video mode the pager is hidden, the strip spacing widens, and the item at
            // position - 1 starts playing at once.
            layoutManager.setItemOffset(width*5);
            progressDialog.dismiss();
            loading.hide();
            videoView.setVisibility(View.VISIBLE);
            DataSource dataSource = new DataSource(urlList.get(position - 1).getImgUrl());
            dataSource.setTitle("");
            videoView.setDataSource(dataSource);
            videoView.start();
        }

        // Refreshes the strip after urlList was filled above, before the scroll below relies on
        // it.
        adapter.notifyDataSetChanged();

        // Looks for the item whose unboxed id equals momentId; on a match it scrolls the strip
        // there and fills the counter, like count, like icon, owner menu and description.
        for (int i = 0; i < datas.getList().size(); i++) {
            if (datas.getList().get(i).getId() == momentId) {
                layoutManager.scrollToPosition(i);
                adapter.notifyDataSetChanged();
                // The counter takes the one-based position extra directly, while later selections
                // compute it from the matching item's index.
                acmdPre.setText((position) + "/" + datas.getList().size());
                acmdFavourNum.setText(datas.getLaudStatistics() + "");
                // Like state 1 shows the liked icon and red count; any other state shows the plain
                // icon and white count.
                if (datas.getLaudState() == 1) {
                    acmdFavourImg.setImageResource(R.mipmap.bjq_dtzs_dz_y_icon);
                    acmdFavourNum.setTextColor(Color.parseColor("#FE7373"));
                } else {
                    acmdFavourImg.setImageResource(R.mipmap.bjq_dtzs_dz_w_icon);
                    acmdFavourNum.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // The more button only shows for the user's own moments; INVISIBLE keeps its space
                // in the layout.
                if (datas.getMyMoments() == 1) {
                    acmdMore.setVisibility(View.VISIBLE);
                } else {
                    acmdMore.setVisibility(View.INVISIBLE);
                }
                // A null or empty description hides the view; text over 150 characters caps the
                // height at 140 dp so the scrolling set above comes into play.
                if(datas.getContent()==null||datas.getContent().equals("")){
                    acmdDesc.setVisibility(View.GONE);
                }else {
                    acmdDesc.setText(datas.getContent());
                    if(datas.getContent().length()>150){
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) acmdDesc.getLayoutParams();
                        params.height = DensityUtil.dp2px(140);
                        acmdDesc.setLayoutParams(params);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isLandscape is kept here and copied into the receiver group under "isLandscape", so the
        // cover's full-screen switch shows the same orientation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) videoView.stopPlayback();
    }

    @Override
    protected void initDatas() {
        // Builds the save HUD only once; choose shows it later with this text.
        if (load == null) {
            load = new SVProgressHUD(this);
        }
        load.setText("保存中，请稍后……");

        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Screen size in pixels from the default display, used for the path geometry in
        // processLogic.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        loading.hide();
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        // Absent extras default to id 0, momentId 0, position 0 and page 1; "datas" has no default
        // and must be present.
        mId = intent.getIntExtra("id", 0);
        momentId = intent.getIntExtra("momentId", 0);
        position = intent.getIntExtra("position", 0);
        page = intent.getIntExtra("page", 1);
        datas = (ClassMomentsBean.DataBean.RecordsBean) intent.getSerializableExtra("datas");

        // Only non-null URLs go into images, so pager indices match the list only when none are
        // null.
        for (int i = 0; i < datas.getList().size(); i++) {
            if (datas.getList().get(i).getImgUrl() != null) {
                images.add(datas.getList().get(i).getImgUrl());
            }
        }

        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager()));
        // Opens the pager on the item the caller chose, taking one from the one-based position,
        // and uses its URL as the first to save.
        viewPager.setCurrentItem(position - 1);
        url = datas.getList().get(position - 1).getImgUrl();
        viewPager.setIsPagingEnabled(true);
        registerListener();
    }

    /**
     * Gives one preview fragment per entry in images; an image extension passes "2" and any other
     * URL passes "1".
     */
    public class SimpleFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Holds the fragment getItem built last; each call replaces it.
         */
        ImagePreviewFragment mFragment;

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (images.get(position).endsWith("jpg")||images.get(position).endsWith("png")
                    ||images.get(position).endsWith("gif")
                    ||images.get(position).endsWith("jpeg")||images.get(position).endsWith("JPG")
                    ||images.get(position).endsWith("PNG")
                    ||images.get(position).endsWith("GIF")
                    ||images.get(position).endsWith("JPEG")) {
                mFragment = ImagePreviewFragment.getInstance(images.get(position), "2");
            } else {
                mFragment = ImagePreviewFragment.getInstance(images.get(position), "1");
            }
            return mFragment;
        }

        @Override
        public int getCount() {
            return images.size();
        }

    }

    /**
     * Page changes update the one-based counter against the size of images and set url to the
     * page's image, for example page 0 of 4 shows "1/4".
     */
    public void registerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                acmdPre.setText((position + 1) + "/" + images.size());
                url = images.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.acmd_back, R.id.acmd_do_favour, R.id.acmd_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acmd_back:
                finish();
                break;
            case R.id.acmd_do_favour:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Like state 1 means already liked, so the tap unlikes; any other state likes.
                    if (datas.getLaudState() == 1) {
                        cancelFavor("" + mId);
                    } else {
                        doFavor("" + mId);
                    }
                }
                break;
            case R.id.acmd_more:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The more action first fetches the user's class list, so the sheet knows
                    // whether to offer the class scope.
                    getClassList(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one record per page, optionally by id and with a sort value, appends every item of
     * the returned records to urlList, and stores each record in mMap by index.
     */
    private void getList(final int id, String front) {
        Map<String, String> map = new HashMap<>();
        map.put("_size", "1");
        // An id of 0 leaves out the id filter, and a null front leaves out the sort parameter.
        if (id != 0) {
            map.put("id", id + "");
        }
        if (front != null) {
            map.put("sort", front);
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.picClassMoments, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the HTTP callback thread, and every view change below goes
                // through runOnUiThread.
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomontDetailActivity.this != null) {
                    // The prefix check keeps bodies that are not the expected JSON away from Gson,
                    // such as an error page.
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                if (responseBean.getCode() == 0) {
                                    // The body is parsed twice: first into ResponseBean for the
                                    // code, then into ClassMomentsBean for the records.
                                    bean = gson.fromJson(result, ClassMomentsBean.class);
                                    for (int i=0;i<bean.getData().getRecords().size();i++){
                                        for (int j = 0; j < bean.getData().getRecords().get(i).getList().size(); j++) {
                                            urlList.add(bean.getData().getRecords().get(i).getList().get(j));
                                        }
                                        mMap.put(i,bean.getData().getRecords().get(i));
                                    }
                                    // Two self-appends give four copies when there are at most 3
                                    // items, for example 2 items become 8.
                                    if(urlList.size()<=3){
                                        urlList.addAll(urlList);
                                        urlList.addAll(urlList);
                                    }

                                    adapter.notifyDataSetChanged();
                                    // Only a call without an id scrolls to momentId and fills the
                                    // header from the record whose id equals mId.
                                    if (id == 0) {
                                        for (int i = 0; i < urlList.size(); i++) {
                                            if (urlList.get(i).getId() == momentId) {
                                                layoutManager.scrollToPosition(i);
                                                adapter.notifyDataSetChanged();
                                                // For the record whose id equals mId, the header
                                                // shows its like count, like state, owner menu and
                                                // text; a null text shows "-".
                                                for (Map.Entry<Integer, ClassMomentsBean.DataBean.RecordsBean> entry : mMap.entrySet()) {
                                                    if (mId == entry.getValue().getId()){
                                                        acmdPre.setText(position + "/" + entry.getValue().getList().size() );
                                                        acmdFavourNum.setText(bean.getData().getRecords().get(entry.getKey()).getLaudStatistics() + "");
                                                        if (bean.getData().getRecords().get(entry.getKey()).getLaudState() == 1) {
                                                            acmdFavourImg.setImageResource(R.mipmap.bjq_dtzs_dz_y_icon);
                                                            acmdFavourNum.setTextColor(Color.parseColor("#FE7373"));
                                                        } else {
                                                            acmdFavourImg.setImageResource(R.mipmap.bjq_dtzs_dz_w_icon);
                                                            acmdFavourNum.setTextColor(Color.parseColor("#FFFFFF"));
                                                        }
                                                        if (bean.getData().getRecords().get(entry.getKey()).getMyMoments() == 1) {
                                                            acmdMore.setVisibility(View.VISIBLE);
                                                        } else {
                                                            acmdMore.setVisibility(View.INVISIBLE);
                                                        }
                                                        if (bean.getData().getRecords().get(entry.getKey()).getContent() != null)
                                                            acmdDesc.setText(bean.getData().getRecords().get(entry.getKey()).getContent());
                                                        else {
                                                            acmdDesc.setText("-");
                                                        }
                                                    }
                                                }

                                                break;
                                            }
                                        }
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录","重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Sends a PUT with the id as form data; on code 0 it marks datas as liked, adds one to the
     * stored and shown counts, and posts a sticky CircleEvent for other screens.
     */
    private void doFavor(final String id) {
        FormBody build = new FormBody.Builder()
                .add("id", id)
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.doFavour, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomontDetailActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    datas.setLaudState(1);
                                    datas.setLaudStatistics(datas.getLaudStatistics()+1);
                                    acmdFavourNum.setTextColor(Color.parseColor("#FE7373"));
                                    acmdFavourImg.setImageResource(R.mipmap.bjq_dtzs_dz_y_icon);
                                    // The new count comes from the text on screen, which must
                                    // parse as an integer; for example "7" becomes "8".
                                    acmdFavourNum.setText((Integer.parseInt(acmdFavourNum.getText().toString()) + 1) + "");
                                    // The sticky post keeps the event for a subscriber that
                                    // registers after this screen closes.
                                    EventBus.getDefault().postSticky(new CircleEvent(Integer.parseInt(id), true));
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录","重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reverses doFavor: on code 0 it sets like state 2, takes one from both counts and posts a
     * sticky CircleEvent with false.
     */
    private void cancelFavor(final String id) {
        FormBody build = new FormBody.Builder()
                .add("id", id)
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.undoFavour, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomontDetailActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    datas.setLaudState(2);
                                    datas.setLaudStatistics(datas.getLaudStatistics()-1);
                                    acmdFavourNum.setTextColor(Color.parseColor("#FFFFFF"));
                                    acmdFavourImg.setImageResource(R.mipmap.bjq_dtzs_dz_w_icon);
                                    // Parses the shown count and takes one, for example "8"
                                    // becomes "7".
                                    acmdFavourNum.setText((Integer.parseInt(acmdFavourNum.getText().toString()) - 1) + "");

                                    EventBus.getDefault().postSticky(new CircleEvent(Integer.parseInt(id), false));
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录","重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends the new scope with a PUT; on code 0 it writes the scope into matching mMap records and
     * posts a sticky RefreshEvent with the delete flag false.
     */
    private void updateRange(final String id, final int scope) {
        FormBody build = new FormBody.Builder()
                .add("id", id)
                .add("scope", scope + "")
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.updateRange, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomontDetailActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    for (Map.Entry<Integer, ClassMomentsBean.DataBean.RecordsBean> entry : mMap.entrySet()) {
                                        // mMap is only filled by getList, so without that call
                                        // this loop has nothing to update and only the toast and
                                        // event follow.
                                        if (entry.getValue().getId() == Integer.parseInt(id)){
                                            entry.getValue().setScope(scope);
                                        }
                                    }
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast("更新成功！");
                                    EventBus.getDefault().postSticky(new RefreshEvent(Integer.parseInt(id), scope, false));
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录","重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends a DELETE with the id added to the path; on code 0 it drops the opened item from
     * urlList, closes the screen and posts a sticky RefreshEvent with scope 0 and the delete flag
     * true.
     */
    private void del(final String id) {
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delCircle + id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomontDetailActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast("删除成功！");
                                    // Removes the item at the one-based position minus one, for
                                    // example position 2 removes index 1.
                                    urlList.remove(position - 1);
                                    layoutManager.scrollToPosition(position-1);
                                    adapter.notifyDataSetChanged();
                                    // finish is called before the post; the sticky event is still
                                    // kept for subscribers that register later.
                                    finish();
                                    EventBus.getDefault().postSticky(new RefreshEvent(Integer.parseInt(id), 0, true));
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录","重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Bottom sheet for the owner's record: three scope rows send scope 1, 2 or 3, delete asks for
     * confirmation first, and cancel only closes the sheet.
     */
    private void show(int position) {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_update_range, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        LinearLayout classRange=(LinearLayout)contentView.findViewById(R.id.class_range);
        // With a class the sheet is 260 dp tall and shows the class row; without one it is 210 dp
        // and the row is hidden.
        if (haveClass){
            lp.height = DensityUtils.dp2px(this,260);
            classRange.setVisibility(View.VISIBLE);
        }else {
            lp.height= DensityUtils.dp2px(this,210);
            classRange.setVisibility(View.GONE);
        }

        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.all_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRange(mId + "", 1);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.garden_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRange(mId + "", 2);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.class_range).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRange(mId + "", 3);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3("确定要删除吗？删除后，不可恢复！", "确定");
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Any dismissal, whether by a button or a tap outside, brings the window back to full
        // alpha after getClassList dimmed it.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(ClassMomontDetailActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }

    /**
     * Confirmation dialog for deletion; the positive button calls del with mId and the negative
     * one only closes the dialog.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // 去掉Dialog默认的边框效果
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // 内容视图在show之后设置
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(mId+"");
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets the window's alpha and switches FLAG_DIM_BEHIND on for any value other than exactly 1,
     * for example 0.5 while a sheet is open and 1 when it closes.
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
     * Single-button login-expired dialog that cannot be cancelled; its button opens NavActivity,
     * posts a sticky MessageEvent "succeed" and finishes this screen.
     */
    private void popupWindow2(String text,String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);// 定义弹出框
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and divider are hidden, so the confirm button is the only way out.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // 去掉Dialog默认的边框效果
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // 内容视图在show之后设置
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ClassMomontDetailActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Requests the classes for the "id" stored in preferences, then sets haveClass, dims the
     * window and opens the scope sheet.
     */
    private void getClassList(final int position) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass+sp.getString("id","") , this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ClassMomontDetailActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        final Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean=gson.fromJson(result,ClassIdBean.class);
                                    // A null or empty class id list means no class scope, so show
                                    // hides that row.
                                    if (bean.getData().getKlassIdList()!=null&&bean.getData().getKlassIdList().size()>0){
                                        haveClass=true;
                                    }else {
                                        haveClass=false;
                                    }
                                    setBackgroundAlpha(ClassMomontDetailActivity.this, 0.5f);
                                    show(position);
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录","重新登录");
                                } else {
                                    ToastUtils.getInstance(ClassMomontDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Bottom sheet 100 dp tall for saving the current media; the save row shows the HUD and
     * downloads url, and cancel only closes the sheet.
     */
    private void choose() {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_save_photo, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 100);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                load.show();
                downLoadFile(url);
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(ClassMomontDetailActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }

    /**
     * Only downloads when all three permissions in PERMISSIONS_STORAGE are granted; otherwise it
     * shows the settings prompt instead of asking at runtime.
     */
    private void downLoadFile(String url) {

        mPermissionList.clear();
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(PERMISSIONS_STORAGE[i]);
            }
        }

        if (mPermissionList.size() > 0) {
            showDialog();
        } else {
            long timeStamp = System.currentTimeMillis();
            // The file name is the current time in milliseconds plus the text after the URL's last
            // dot, for example time 1000 and "a/b.jpg" give "1000.jpg".
            String[] name = url.split("\\.");
            final String fileName = timeStamp + "." + name[name.length - 1];

        // Each callback below switches to the UI thread before changing views, so the HUD is
        // dismissed on both success and failure.
        DownloadUtil.get().download(ClassMomontDetailActivity.this, url, "", fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            load.dismiss();
                            // Asks the media store to index the saved file so it shows up in the
                            // gallery.
                            refresh(file);
                            // Logs the Pictures directory field, not the path of the downloaded
                            // file.
                            Log.i("xxxxx", "onDownloadSuccess: "+String.valueOf(filePath));
                            ToastUtils.getInstance( ClassMomontDetailActivity.this).showToast("已保存到相册");
                        }

                    });
            }
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        load.dismiss();
                        ToastUtils.getInstance( ClassMomontDetailActivity.this).showToast("保存失败");
                    }
                });
            }
        });
        }
    }
    /**
     * From API 19 it scans the single file and then broadcasts a scan intent with the URI the scan
     * returned; older versions broadcast MEDIA_MOUNTED for the file's parent directory.
     */
    private void refresh(File filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 通知图库更新
            MediaScannerConnection.scanFile(this, new String[]{filePath.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            // The parent directory stands in for the file here, so the older broadcast covers the
            // whole directory.
            String relationDir = filePath.getParent();
            File file = new File(relationDir);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }
}
